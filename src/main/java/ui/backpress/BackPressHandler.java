/*
 * Contract for objects offered a back press; true means consumed.
 */
package ui.backpress;

public interface BackPressHandler {
    boolean onBackPressed();
}
