package videomodel;

/**
 * A video file on the device, as the video album lists it.
 */
public class LocalVideoModel {
    private String videoPath;
    private long duration;

    public LocalVideoModel(String videoPath, long duration) {
        this.videoPath = videoPath;
        this.duration = duration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
