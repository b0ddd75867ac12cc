package listener;

/**
 * Receives the progress of an upload in percent (0 to 100).
 */
public interface ProgressListener {
    void progressUpdate(int percent);
}
