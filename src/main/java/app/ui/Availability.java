/*
 * Declares a single yes/no query for whether something is currently available.
 */
package app.ui;

public interface Availability {
    boolean isAvailable();
}
