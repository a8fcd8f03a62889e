/*
 * Stand-in for the outside tutorial overlay library's builder: lays the overlay over the
 * activity's content and tells the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public class ShowcaseBuilder {
    private final Activity activity;
    private final ShowcaseConfig config;
    private ShowcaseListener listener;

    public ShowcaseBuilder(Activity activity, ShowcaseConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public ShowcaseBuilder setShowcaseListener(ShowcaseListener listener) {
        this.listener = listener;
        return this;
    }

    public Showcase build() {
        Showcase showcase = new Showcase(activity, config);
        activity.addContentView(showcase, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowcaseStarted(showcase);
            listener.onShowcaseShown(showcase);
        }
        return showcase;
    }
}
