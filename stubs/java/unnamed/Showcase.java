/*
 * Stand-in for the outside tutorial overlay library's view: a dimmed layer over the activity
 * with a ring around the target view, a title, a text and a Next button
 * (R.id.showcase_button_next).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privitix.photoframes.R;

public class Showcase extends FrameLayout {
    private final TextView title;
    private final TextView text;
    private final Button button;
    private final LinearLayout content;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;

    Showcase(Context context, ShowcaseConfig config) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(config.backgroundColor);
        // The overlay takes every touch, so only its button works while it shows.
        setClickable(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(config.highlightColor);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextColor(config.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.titleSize);
        text = new TextView(context);
        text.setTextColor(config.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
        button = new Button(context);
        button.setId(R.id.showcase_button_next);
        content.addView(title);
        content.addView(text);
        content.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public void setContentTitle(CharSequence contentTitle) {
        title.setText(contentTitle);
    }

    public void setContentText(CharSequence contentText) {
        text.setText(contentText);
    }

    public void setButtonText(CharSequence buttonText) {
        button.setText(buttonText);
    }

    /** Moves the ring to the target's view; it moves at once, animate or not. */
    public void setTarget(ShowcaseTarget showcaseTarget, boolean animate) {
        target = showcaseTarget.getView();
        requestLayout();
        invalidate();
    }

    /** The texts and button sit at the bottom, or at the top when the target is in the lower half. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target != null && target.getWidth() > 0) {
            int[] overlay = new int[2];
            int[] view = new int[2];
            getLocationInWindow(overlay);
            target.getLocationInWindow(view);
            if (view[1] - overlay[1] + target.getHeight() / 2 > getHeight() / 2) {
                content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target != null && target.getWidth() > 0) {
            int[] overlay = new int[2];
            int[] view = new int[2];
            getLocationInWindow(overlay);
            target.getLocationInWindow(view);
            float radius = (float) Math.hypot(target.getWidth(), target.getHeight()) / 2;
            canvas.drawCircle(view[0] - overlay[0] + target.getWidth() / 2f,
                    view[1] - overlay[1] + target.getHeight() / 2f, radius, ringPaint);
        }
    }
}
