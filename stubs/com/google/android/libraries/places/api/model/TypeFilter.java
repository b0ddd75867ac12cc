// Stand-in for Google Places SDK (not on Maven Central): the filters the app passes.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS
}
