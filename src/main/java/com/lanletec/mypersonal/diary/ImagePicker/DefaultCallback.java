package com.lanletec.mypersonal.diary.ImagePicker;

import java.io.File;
import java.util.List;

/**
 * Receives what EasyImage.handleActivityResult finds: the picked files, a cancel or an error.
 * type is the request code the launch used.
 */
public abstract class DefaultCallback {

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
