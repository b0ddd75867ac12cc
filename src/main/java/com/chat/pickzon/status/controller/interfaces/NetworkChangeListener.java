package com.chat.pickzon.status.controller.interfaces;

/**
 * Told when the API keys are loaded (CoreController.loadKeyMain) and requests may go out.
 */
public interface NetworkChangeListener {
    void networkAvailable(boolean isAvailable);
}
