/*
 * Runs only LaunchScenario's launch test through JUnitCore, prints each failure's message and
 * stack trace to standard error, and exits with status 0 on success or 1 otherwise.
 */
package com.chat.pickzon.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Command-line entry: mvn -q test-compile exec:exec  (runs LaunchScenario in Robolectric). */
public final class Launch {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchScenario.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println("Launch failed: " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
