/*
 * Receives failure, fractional progress and completion of an encode.
 */
package app.video;

public interface EncoderCallback {
    public void onFailed(Exception e);

    public void onProgress(float i);

    public void onCompleted();
}
