package app.video;

/**
 * Base of the frame sources the image-to-video encoder draws from.
 */
public abstract class MediaSource2 {
}
