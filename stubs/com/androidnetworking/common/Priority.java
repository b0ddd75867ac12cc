// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking is not on Maven
// Central): request priorities.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
