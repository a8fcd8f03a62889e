package com.privitix.photoframes;

/**
 * <b>ScaleUtils</b> is a class that provides scale utility methods.
 *
 */
public class ScaleUtils {

    /**
     * When both sides exceed the target or both fall short, the larger ratio is used: 400x300 into
     * 200x100 gives max(0.5, 0.333) = 0.5. When only one side exceeds, the other side's ratio is
     * used. A zero w1 or h1 gives an infinite or NaN result.
     */
    public static float computeScale(int w1, int h1, int w2, int h2) {
        float result;
        if (w1 > w2) {
            if (h1 > h2) {
                // both of width and height over flow
                result = Math.max((float) w2 / w1, (float) h2 / h1);
            } else {
                // width over flow
                result = (float) h2 / h1;
            }
        } else {
            if (h1 > h2) {
                // height over flow
                result = (float) w2 / w1;
            } else {
                // both of width and height insufficient
                result = Math.max((float) w2 / w1, (float) h2 / h1);
            }
        }
        return result;
    }
}
