package com.lanletec.mypersonal.diary.Event;

import com.lanletec.mypersonal.diary.model.UserModel;

/**
 * EventBus event posted after sign-in (the account) and sign-out (a UserModel with an empty
 * e-mail).
 */
public class AccountEvent {
    private UserModel userModel;

    public AccountEvent(UserModel userModel) {
        this.userModel = userModel;
    }

    public UserModel getUserModel() {
        return userModel;
    }
}
