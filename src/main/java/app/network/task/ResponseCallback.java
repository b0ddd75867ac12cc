/*
 * Receives a task's result on the UI thread: a response string, or null on failure.
 */
package app.network.task;

public interface ResponseCallback {

    public void processResponse(Object response);
}
