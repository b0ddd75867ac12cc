package com.chat.pickzon.app.Simpleclasses;

/** Receives the body of an ApiClient request. */
public interface ResponseCallback {
    void Responce(String response);
}
