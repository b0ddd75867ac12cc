/*
 * Returns the first last-known location that the device reports across its location providers, or
 * null. The call needs fine or coarse location permission to have been granted.
 */
package com.chat.pickzon.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

import androidx.core.content.ContextCompat;

public final class LocationUtils {
    public static Location getLastKnownLocation(boolean enableProvider, Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(enableProvider);
        Location bestLocation = null;
        // Providers are tried in list order, and the first non-null fix is returned as is, with no
        // comparison by accuracy or age. An empty provider list returns null.
        for (String provider : providers) {
            // If neither permission is granted, the method returns null on the first provider
            // without querying any provider.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                bestLocation = l;
                break;
            } else {
                return null;
            }
        }
        return bestLocation;
    }
}
