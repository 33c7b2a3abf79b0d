/*
 * Holds one diary entry as a bindable, parcelable object. Each setter stores its value and raises
 * the data-binding id of the view text that depends on it. The Parcel constructor and
 * writeToParcel copy every field in one fixed order. Date texts come from the millisecond
 * timestamp through the per-instance SimpleDateFormat fields, and the two comparators sort entries
 * by that timestamp.
 */
package com.lanletec.mypersonal.diary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.lanletec.mypersonal.diary.BR;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * One diary entry. Setters notify the BR ids the bindings listen to; two entries are equal when
 * they have the same id, so an edited or unparcelled copy is found in a list.
 */
public class DiaryData extends BaseObservable implements Parcelable {

    /**
     * Each entry builds its own formatters with the locale current at construction, so a later
     * locale change does not reach entries that already exist; "EEE dd" gives a short weekday and
     * day, such as "Mon 05" in English.
     */
    public SimpleDateFormat SIMPLE_DATE_FORMAT_WEEKDAY_DATA = new SimpleDateFormat("EEE dd", Locale.getDefault());
    private SimpleDateFormat SIMPLE_DATE_FORMAT_ALL = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat SIMPLE_TIME_OF_MONTH = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    private SimpleDateFormat SIMPLE_MONTH_YEAR = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    /**
     * The arguments are swapped, so with timestamps 1000 and 2000, compare(entry1000, entry2000)
     * returns Long.compare(2000, 1000) = 1 and the older entry sorts later. This comparator uses
     * no state of its own instance, so any DiaryData can supply it.
     */
    public Comparator<DiaryData> diaryDataComparatorNewFirst = new Comparator<DiaryData>() {
        @Override
        public int compare(DiaryData o1, DiaryData o2) {
            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
        }
    };
    /**
     * Ascending timestamps, the reverse of the comparator above.
     */
    public Comparator<DiaryData> diaryDataComparatorOldFirst = new Comparator<DiaryData>() {
        @Override
        public int compare(DiaryData o1, DiaryData o2) {
            return Long.compare(o1.getTimestamp(), o2.getTimestamp());
        }
    };

    private long id;
    private String title = "";
    private String body = "";
    private long timestamp;
    private String date = "";
    private String moodName = "";
    private int moodEmoji;
    private String imagePath = "";
    private int imageCount;
    private int status;
    private String locationAddress = "";
    private ArrayList<String> tagList = new ArrayList<>();
    private int actualPos;

    public DiaryData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added, removed or
     * moved in only one of the two methods shifts every later read. A string written as null comes
     * back null, not as the "" default.
     */
    protected DiaryData(Parcel in) {
        id = in.readLong();
        title = in.readString();
        body = in.readString();
        timestamp = in.readLong();
        date = in.readString();
        moodName = in.readString();
        moodEmoji = in.readInt();
        imagePath = in.readString();
        imageCount = in.readInt();
        status = in.readInt();
        locationAddress = in.readString();
        tagList = in.createStringArrayList();
        actualPos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeLong(timestamp);
        dest.writeString(date);
        dest.writeString(moodName);
        dest.writeInt(moodEmoji);
        dest.writeString(imagePath);
        dest.writeInt(imageCount);
        dest.writeInt(status);
        dest.writeString(locationAddress);
        dest.writeStringList(tagList);
        dest.writeInt(actualPos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<DiaryData> CREATOR = new Creator<DiaryData>() {
        @Override
        public DiaryData createFromParcel(Parcel in) {
            return new DiaryData(in);
        }

        @Override
        public DiaryData[] newArray(int size) {
            return new DiaryData[size];
        }
    };

    /**
     * The timestamp is in epoch milliseconds, as Date expects; passing
     * SIMPLE_DATE_FORMAT_WEEKDAY_DATA gives the short weekday-and-day text.
     */
    public String getFormattedDate(SimpleDateFormat format) {
        return format.format(new Date(timestamp));
    }

    /**
     * These bindable getters give the formatters BR ids, and setTimestamp raises those ids so that
     * expressions using the formatters are evaluated again.
     */
    @Bindable
    public SimpleDateFormat getSIMPLE_DATE_FORMAT_ALL() {
        return SIMPLE_DATE_FORMAT_ALL;
    }

    @Bindable
    public SimpleDateFormat getSIMPLE_TIME_OF_MONTH() {
        return SIMPLE_TIME_OF_MONTH;
    }

    @Bindable
    public SimpleDateFormat getSIMPLE_MONTH_YEAR() {
        return SIMPLE_MONTH_YEAR;
    }

    public long getId() {
        return id;
    }

    /**
     * Raises no notification. Because equals and hashCode use id, changing it while the entry is
     * in a hash-based collection leaves the entry under its old hash.
     */
    public void setId(long id) {
        this.id = id;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
        notifyPropertyChanged(BR.body);
    }

    public long getTimestamp() {
        return timestamp;
    }

    // the date, month and time texts are all formatted from the timestamp
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        notifyPropertyChanged(BR.SIMPLE_DATE_FORMAT_ALL);
        notifyPropertyChanged(BR.SIMPLE_MONTH_YEAR);
        notifyPropertyChanged(BR.SIMPLE_TIME_OF_MONTH);
    }

    public String getDate() {
        return date;
    }

    /**
     * Only the full-date formatter's id is raised, because the date string has no bindable getter.
     */
    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(BR.SIMPLE_DATE_FORMAT_ALL);
    }

    @Bindable
    public String getMoodName() {
        return moodName;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
        notifyPropertyChanged(BR.moodName);
    }

    @Bindable
    public int getMoodEmoji() {
        return moodEmoji;
    }

    public void setMoodEmoji(int moodEmoji) {
        this.moodEmoji = moodEmoji;
        notifyPropertyChanged(BR.moodEmoji);
    }

    /**
     * Index of the entry's mood picture in the emoji list; 0 ("None") when it is not there.
     */
    public int getMoodEmojidata() {
        ArrayList<EmojiModel> emojiList = DiaryDataSingaltons.getInstance().getEmojiList();
        // The first matching picture wins, so a match at index 0 cannot be told apart from no
        // match.
        for (int i = 0; i < emojiList.size(); i++) {
            if (emojiList.get(i).getEmojiIcon() == moodEmoji) {
                return i;
            }
        }
        return 0;
    }

    @Bindable
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        notifyPropertyChanged(BR.imagePath);
    }

    @Bindable
    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
        notifyPropertyChanged(BR.imageCount);
    }

    /**
     * A count of 0 or less gives "", 1 gives "1 photo" and 3 gives "3 photos".
     */
    public String getImageCountLabel() {
        if (imageCount == 1) {
            return "1 photo";
        }
        return imageCount > 1 ? imageCount + " photos" : "";
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    /**
     * The location, tag and position setters raise no binding notification.
     */
    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    /**
     * Returns the entry's own list. setTagList stores the reference it is given, so later changes
     * to that list object show up in the entry.
     */
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    public int getActualPos() {
        return actualPos;
    }

    public void setActualPos(int actualPos) {
        this.actualPos = actualPos;
    }

    /**
     * Equality ignores every field except id, so two entries whose ids are both still 0 are equal;
     * hashCode hashes the same id, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DiaryData && ((DiaryData) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
