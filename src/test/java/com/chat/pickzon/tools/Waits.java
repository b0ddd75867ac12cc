package com.chat.pickzon.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: network answers arrive on other threads. */
public final class Waits {
    private Waits() {
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** until, letting the main looper's clock run so that delayed posts fire too. */
    public static void withClock(String what, BooleanSupplier condition) {
        until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The next screen that an activity starts, waited for with until, or withClock when delayed posts start it. */
    public static Intent nextStarted(String what, Activity from, boolean withClock) {
        AtomicReference<Intent> next = new AtomicReference<>();
        BooleanSupplier started = () -> {
            if (next.get() == null) next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        };
        if (withClock) withClock(what, started); else until(what, started);
        return next.get();
    }
}
