package api;

/**
 * Callback a screen keeps for the upload service; the post screen holds one but the service does
 * not call back through it.
 */
public interface ServiceCallback {
}
