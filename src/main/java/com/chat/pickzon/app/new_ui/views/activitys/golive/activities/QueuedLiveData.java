/*
 * A MutableLiveData whose background posts are queued and delivered one per main-thread setValue,
 * where plain postValue would keep only the last pending value.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;

// Values posted while one is still pending are queued and delivered one after another.
public final class QueuedLiveData<T> extends MutableLiveData<T> {
    /**
     * The head of the queue is the value posted but not yet delivered. Every access is
     * synchronized on the queue itself.
     */
    private final LinkedList<T> queue = new LinkedList<>();

    @Override // androidx.lifecycle.MutableLiveData
    public void postValue(T value) {
        synchronized (this.queue) {
            this.queue.add(value);
            // Only the first value into an empty queue is posted. For example, posting A, B and C
            // gives the queue [A, B, C] and posts only A. setValue(A) then removes A and posts B,
            // and so on.
            if (this.queue.size() == 1) {
                super.postValue(value);
            }
        }
    }

    @Override // androidx.lifecycle.MutableLiveData
    public void setValue(T value) {
        super.setValue(value);
        synchronized (this.queue) {
            // Any setValue call removes the oldest entry, including a direct call from the main
            // thread.
            this.queue.pollFirst();
            T next = this.queue.peekFirst();
            if (!this.queue.isEmpty()) {
                super.postValue(next);
            }
        }
    }
}
