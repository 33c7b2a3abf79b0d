package com.lanletec.mypersonal.diary.model;

/**
 * A mood of the emoji picker: its name and picture.
 */
public class EmojiModel {
    private String emojiName;
    private int emojiIcon;

    public EmojiModel(String emojiName, int emojiIcon) {
        this.emojiName = emojiName;
        this.emojiIcon = emojiIcon;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public int getEmojiIcon() {
        return emojiIcon;
    }
}
