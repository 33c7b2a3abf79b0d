package com.lanletec.mypersonal.diary.response;

/**
 * Called on the main thread once ImageCompressionAsyncTask has stored the images.
 */
public interface GetImagesStringPath {
    void getImage(Boolean success, String path);
}
