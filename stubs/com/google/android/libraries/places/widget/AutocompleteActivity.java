// Stand-in for Google Places SDK (not on Maven Central): the place search service can't be reached,
// so the screen answers at once with RESULT_ERROR and a status message.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(Autocomplete.EXTRA_STATUS, "Places is not available");
        setResult(RESULT_ERROR, result);
        finish();
    }
}
