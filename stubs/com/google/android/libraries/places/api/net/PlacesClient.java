// Stand-in for Google Places SDK (not on Maven Central): the app only holds a client.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
