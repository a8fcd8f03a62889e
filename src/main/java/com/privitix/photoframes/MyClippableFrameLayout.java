/*
 * FrameLayout that gives setClipBounds and getClipBounds a working fallback below API 18. It
 * stores a private copy of the rectangle and clips the canvas to it in draw. On API 18 and later,
 * both methods defer to View's own implementation.
 */
package com.privitix.photoframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * <p>
 * A frame layout which supports {@link #setClipBounds(Rect)}. This is only for Android API Level < 18.
 * </p>
 */
public class MyClippableFrameLayout extends FrameLayout {
    /**
     * Used only below API 18; it holds a copy, so later changes to the caller's Rect have no
     * effect.
     */
    private Rect clipBounds;

    public MyClippableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is important. If not set, the draw method below is skipped by the system.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipBounds != null) {
            // Clipping before super.draw limits the background, the children and the foreground to
            // the bounds.
            canvas.clipRect(clipBounds);
        }
        super.draw(canvas);
    }

    @Override
    public void setClipBounds(Rect clipBounds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.setClipBounds(clipBounds);
        } else {
            if (clipBounds != null) {
                if (!clipBounds.equals(this.clipBounds)) {
                    if (this.clipBounds == null) {
                        // Going from no clip to a clip invalidates the whole view.
                        invalidate();
                        this.clipBounds = new Rect(clipBounds);
                    } else {
                        // Invalidates the union of the old and new bounds so both revealed and
                        // hidden areas redraw. Example: old 0,0,100,100 and new 50,50,200,200
                        // invalidate 0,0,200,200.
                        invalidate(Math.min(this.clipBounds.left, clipBounds.left),
                                Math.min(this.clipBounds.top, clipBounds.top),
                                Math.max(this.clipBounds.right, clipBounds.right),
                                Math.max(this.clipBounds.bottom, clipBounds.bottom));
                        this.clipBounds.set(clipBounds);
                    }
                }
            } else {
                if (this.clipBounds != null) {
                    invalidate();
                    this.clipBounds = null;
                }
            }
        }
    }

    @Override
    public Rect getClipBounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return super.getClipBounds();
        }
        // Returns a copy so callers cannot alter the stored bounds; null means no clipping.
        return clipBounds != null ? new Rect(clipBounds) : null;
    }
}
