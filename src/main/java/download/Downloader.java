/*
 * Lifecycle contract for a closeable downloader: start, pause, resume, stop, plus state queries.
 */
package download;

import java.io.Closeable;

public interface Downloader<T> extends Closeable {
     void pause();

     void resume();

     void start();

     void stop();

     boolean isPaused();

     boolean isCanceled();
}
