package com.chat.pickzon.app.activity;

import android.content.Intent;

import app.chat.model2.LocationPassRequest;

/**
 * Location picker of the listing search (ListingFragment, letgofilterActivity: the place is stored
 * in the session) and of the chat's "share location" (the place comes back as the result extra
 * "locationPassRequest").
 */
public class LocationActivity extends CheckLocationActivity {

    @Override
    protected void onResolved(LocationPassRequest request) {
        if (request != null) {
            Intent data = new Intent();
            data.putExtra("locationPassRequest", request);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
    }
}
