package com.lanletec.mypersonal.diary.ItemClick;

/**
 * Tap on an image page.
 */
public interface ImageItemClick {
    void onClick(int position);
}
