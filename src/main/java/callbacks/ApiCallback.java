package callbacks;

/**
 * A result handed back as loose values (for a clip: the image file name, then the video file name).
 */
public interface ApiCallback {
    void Data_call_back(Object... array);
}
