/*
 * Holds the sound attached to a clip as Gson reads it from JSON. Each field maps to one JSON key
 * and is marked Expose, so a Gson built to honour Expose still reads and writes it. The id and
 * description have only getters; the name, audio path and thumbnail can also be replaced after
 * parsing.
 */
package app.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sound of a clip in a FeedItem: its id, name, description, audio file and thumbnail.
 */
public class ClipSound {
    /**
     * This field is read from the JSON key "_id", not "id".
     */
    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("soundname")
    private String soundname;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("audioPath")
    private String audioPath;

    @Expose
    @SerializedName("thum")
    private String thum;

    public String getId() {
        return id;
    }

    public String getSoundname() {
        return soundname;
    }

    public void setSoundname(String soundname) {
        this.soundname = soundname;
    }

    public String getDescription() {
        return description;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getThum() {
        return thum;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }
}
