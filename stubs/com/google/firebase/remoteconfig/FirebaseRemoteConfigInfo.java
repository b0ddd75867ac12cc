// Stand-in for Firebase Remote Config (not served by the registry here): the settings in use.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
