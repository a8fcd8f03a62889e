/*
 * Stand-in for the outside gesture library's MoveGestureDetector: reports how far the focus of
 * the fingers on the screen (their average position) moved since the last event.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector {
    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);
    }

    private final OnMoveGestureListener listener;
    private final PointF focus = new PointF();
    private final PointF focusDelta = new PointF();

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A finger that goes up no longer counts towards the focus.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        if (count == 0) {
            return false;
        }
        float x = sumX / count, y = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            focusDelta.set(x - focus.x, y - focus.y);
            focus.set(x, y);
            return listener.onMove(this);
        }
        // Fingers going down or up move the focus without moving the photo.
        focus.set(x, y);
        return true;
    }

    /** How far the focus moved with the last event. */
    public PointF getFocusDelta() {
        return focusDelta;
    }
}
