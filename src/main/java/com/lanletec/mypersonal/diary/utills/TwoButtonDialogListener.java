package com.lanletec.mypersonal.diary.utills;

/**
 * Answer of Ad_Constants.showPersonalizeDialog. check is the state of the "personalised ads" box.
 */
public interface TwoButtonDialogListener {
    void onCancel();

    void onOk(boolean check);
}
