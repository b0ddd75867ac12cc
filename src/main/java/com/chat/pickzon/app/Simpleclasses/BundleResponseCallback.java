package com.chat.pickzon.app.Simpleclasses;

import android.os.Bundle;

/** Lets a dialog or fragment hand its result back to the screen that opened it. */
public interface BundleResponseCallback {
    void Responce(Bundle bundle);
}
