/*
 * Holds the mood list and the tag list for the whole process. The mood list is built once, on the
 * first getInstance call, and its positions are the numbers entries store as their mood, so
 * inserting or reordering moods changes what stored entries mean. The tag list is a static field
 * that setTagDataList swaps as a whole.
 */
package com.lanletec.mypersonal.diary.utills;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.EmojiModel;
import com.lanletec.mypersonal.diary.model.TagModel;

import java.util.ArrayList;

/**
 * The mood list (index 0 is "None"; an entry stores the index as MOOD) and the shared tag list.
 */
public class DiaryDataSingaltons {
    private static DiaryDataSingaltons instance;
    /**
     * Static and separate from the instance, so it exists before getInstance is ever called.
     */
    private static ArrayList<TagModel> tagDataList = new ArrayList<>();
    private final ArrayList<EmojiModel> emojiList = new ArrayList<>();

    private DiaryDataSingaltons() {
        emojiList.add(new EmojiModel("None", R.drawable.mood_none));
        emojiList.add(new EmojiModel("Happy", R.drawable.mood_happy));
        emojiList.add(new EmojiModel("Loved", R.drawable.mood_loved));
        emojiList.add(new EmojiModel("Excited", R.drawable.mood_excited));
        emojiList.add(new EmojiModel("Calm", R.drawable.mood_calm));
        emojiList.add(new EmojiModel("Sad", R.drawable.mood_sad));
        emojiList.add(new EmojiModel("Angry", R.drawable.mood_angry));
        emojiList.add(new EmojiModel("Tired", R.drawable.mood_tired));
        emojiList.add(new EmojiModel("Sick", R.drawable.mood_sick));
    }

    /**
     * synchronized so two threads calling at once cannot build two instances.
     */
    public static synchronized DiaryDataSingaltons getInstance() {
        if (instance == null) {
            instance = new DiaryDataSingaltons();
        }
        return instance;
    }

    public ArrayList<EmojiModel> getEmojiList() {
        return emojiList;
    }

    // name of the mood stored as index mood
    public static String getEmojiText(int mood) {
        ArrayList<EmojiModel> list = getInstance().getEmojiList();
        // Out-of-range values give "": getEmojiText(1) is "Happy", while -1 or 9 return "".
        return mood >= 0 && mood < list.size() ? list.get(mood).getEmojiName() : "";
    }

    public static ArrayList<TagModel> getTagDataList() {
        return tagDataList;
    }

    public static void setTagDataList(ArrayList<TagModel> tagList) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show here
        // too.
        tagDataList = tagList;
    }
}
