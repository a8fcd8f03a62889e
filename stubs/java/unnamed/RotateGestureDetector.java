/*
 * Stand-in for the outside gesture library's RotateGestureDetector: reports how far the line
 * between the first two fingers turned since the last event, clockwise on screen positive.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector {
    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private float angle;
    private float rotationDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2) {
            return false;
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // The angle starts again from the fingers that stay.
            int first = event.getActionIndex() == 0 ? 1 : 0;
            int second = event.getActionIndex() <= 1 ? 2 : 1;
            if (second < event.getPointerCount()) {
                angle = angle(event, first, second);
            }
            return true;
        }
        float current = angle(event, 0, 1);
        if (action == MotionEvent.ACTION_MOVE) {
            rotationDelta = current - angle;
            // The shorter way round: from 170 to -170 degrees is 20, not -340.
            if (rotationDelta > 180) {
                rotationDelta -= 360;
            } else if (rotationDelta < -180) {
                rotationDelta += 360;
            }
            angle = current;
            return listener.onRotate(this);
        }
        angle = current;
        return true;
    }

    private static float angle(MotionEvent event, int first, int second) {
        return (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first),
                event.getX(second) - event.getX(first)));
    }

    /** How many degrees the fingers turned with the last event. */
    public float getRotationDegreesDelta() {
        return rotationDelta;
    }
}
