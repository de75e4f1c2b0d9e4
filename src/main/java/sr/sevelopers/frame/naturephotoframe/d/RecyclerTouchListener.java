/*
 * Turns touches on a RecyclerView into tap and long-press callbacks that carry the touched child
 * view and its adapter position. Each intercepted event goes to a GestureDetector. A single tap-up
 * makes onInterceptTouchEvent report a click, and a long press is reported from the detector's own
 * callback. Events are never consumed, so the list keeps scrolling normally.
 */
package sr.sevelopers.frame.naturephotoframe.d;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private OnItemClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        clickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what lets onInterceptTouchEvent treat the event as a tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Finds the child under the press point. A press on empty space gives null and is
                // skipped.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (listener != null && child != null) {
                    // The position can be RecyclerView.NO_POSITION if the child is no longer bound
                    // to an adapter item.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector is fed only when a child is under the touch and a listener exists, so
        // gestures over empty space are never tracked.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
            clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // The result is always false, so the RecyclerView handles every event itself and this
        // class's onTouchEvent is not invoked.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
