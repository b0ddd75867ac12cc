package com.chat.pickzon.app.SegmentProgress;

/**
 * Told, on each frame of SegmentedProgressBar's auto progress, how many milliseconds have passed.
 */
public interface TimeProgressListener {
    void TimeinMill(long time);
}
