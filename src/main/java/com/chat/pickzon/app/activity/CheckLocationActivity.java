/*
 * The location is resolved synchronously in onCreate, written to the session only when found, then
 * passed to the onResolved hook just before the activity finishes, so it never shows a screen.
 * Subclasses change what happens with the place by overriding onResolved, which runs whether or
 * not a fix exists, and can override resolveLocation to supply the place differently.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.core.SessionManager;

import java.util.List;
import java.util.Locale;

import app.chat.model2.LocationPassRequest;

/**
 * Takes the device's last known location (the callers asked for the permission first), looks up
 * its address and stores both in the session (lat, log, address, area, city, country), which the
 * ad forms (CommanAdPostActivity, EditAdPostActivity, CreateListingActivity) read on resume.
 */
public class CheckLocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationPassRequest request = resolveLocation();
        if (request != null) {
            SessionManager session = SessionManager.getInstance(this);
            session.setlat(request.getLatti());
            session.setlog(request.getLongi());
            session.setaddress(request.getAddress());
            session.setsearcharea(request.getArea());
            session.setcity(request.getCity());
            session.setcountry(request.getCountry());
        }
        // onResolved runs before finish so a subclass can still set the activity result that
        // finish delivers.
        onResolved(request);
        finish();
    }

    /** Called with the place found, or null when there is no location fix. */
    protected void onResolved(LocationPassRequest request) {
    }

    protected LocationPassRequest resolveLocation() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                // Only enabled providers are asked; of their cached fixes the newest by time wins,
                // e.g. gps at 5000 ms and network at 7000 ms gives the network fix.
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without location permission the whole lookup yields null, so the session is left
            // unchanged.
            return null;
        }
        if (best == null) {
            return null;
        }
        String address = "", country = "", city = "", state = "", zip = "", area = "";
        try {
            // Geocoding asks for one address at most; any failure, or no result, keeps the empty
            // strings and still returns the coordinates.
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                country = a.getCountryName() != null ? a.getCountryName() : "";
                city = a.getLocality() != null ? a.getLocality() : "";
                state = a.getAdminArea() != null ? a.getAdminArea() : "";
                zip = a.getPostalCode() != null ? a.getPostalCode() : "";
                // Without a sub-locality the area falls back to the city, itself empty when
                // unknown.
                area = a.getSubLocality() != null ? a.getSubLocality() : city;
            }
        } catch (Exception e) {
            // no geocoder answer: the coordinates alone are kept
        }
        return new LocationPassRequest(String.valueOf(best.getLatitude()), String.valueOf(best.getLongitude()),
                address, country, city, state, zip, area);
    }
}
