/* Stand-in for the outside tutorial overlay library's target: the view to highlight. */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ShowcaseTarget {
    private final View view;

    public ShowcaseTarget(View view) {
        this.view = view;
    }

    public ShowcaseTarget(int viewId, Activity activity) {
        this(activity.findViewById(viewId));
    }

    View getView() {
        return view;
    }
}
