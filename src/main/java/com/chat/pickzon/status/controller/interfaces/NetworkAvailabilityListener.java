package com.chat.pickzon.status.controller.interfaces;

/**
 * Told when the device goes online or offline (NetworkChangeReceiver).
 */
public interface NetworkAvailabilityListener {
    void networkAvailable(boolean isConnected);
}
