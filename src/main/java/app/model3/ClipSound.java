package app.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sound of a clip in a FeedItem: its name and thumbnail.
 */
public class ClipSound {
    @Expose
    @SerializedName("soundname")
    private String soundname;

    @Expose
    @SerializedName("thum")
    private String thum;

    public String getSoundname() {
        return soundname;
    }

    public void setSoundname(String soundname) {
        this.soundname = soundname;
    }

    public String getThum() {
        return thum;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }
}
