/*
 * Stand-in for the outside gesture library's ShoveGestureDetector: reports two fingers moving
 * up or down together.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class ShoveGestureDetector {
    public interface OnShoveGestureListener {
        boolean onShove(ShoveGestureDetector detector);
    }

    private final OnShoveGestureListener listener;
    private float firstY, secondY;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return false;
        }
        float first = event.getY(0), second = event.getY(1);
        boolean shoved = false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float firstDelta = first - firstY, secondDelta = second - secondY;
            // A shove is both fingers going the same way.
            if (firstDelta * secondDelta > 0) {
                shoved = listener.onShove(this);
            }
        }
        firstY = first;
        secondY = second;
        return shoved;
    }
}
