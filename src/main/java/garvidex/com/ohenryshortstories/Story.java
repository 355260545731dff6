package garvidex.com.ohenryshortstories;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One story of raw/data: title, text and reading time in minutes. Parcelable, so it can travel
 * as the "story" extra.
 */
public class Story implements Parcelable {
    private String title;
    private String detail;
    private int minutes;

    public Story(String title, String detail, int minutes) {
        this.title = title;
        this.detail = detail;
        this.minutes = minutes;
    }//end Story

    public String getTitle() {
        return title;
    }//end getTitle

    public String getDetail() {
        return detail;
    }//end getDetail

    public int getMinutes() {
        return minutes;
    }//end getMinutes

    @Override
    public int describeContents() {
        return 0;
    }//end describeContents

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeInt(minutes);
    }//end writeToParcel

    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in.readString(), in.readString(), in.readInt());
        }//end createFromParcel

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }//end newArray
    };
}//end Story
