/*
 * Detects taps and long presses on RecyclerView rows by feeding intercepted touch events to a
 * GestureDetector. A completed single tap makes onInterceptTouchEvent report onItemClick for the
 * child under the touch. A long press is reported from the detector's own callback, with the child
 * under the press point. The listener never intercepts, so the rows and the list still get every
 * event and scrolling is unaffected.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports taps and long presses on a RecyclerView's rows with the row's view and position. */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ItemClickCallback callback;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a single tap, and onInterceptTouchEvent treats that as the click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press is located from the press point, independently of
                // onInterceptTouchEvent's check.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && callback != null) {
                    callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuit order means the detector is only fed events that land on a row while a
        // callback is set. A gesture that starts on empty space is never tracked.
        if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition may give NO_POSITION for a row that is being animated out.
            callback.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
