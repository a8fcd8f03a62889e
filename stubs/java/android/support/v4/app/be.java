/* Stand-in for the support library's NavUtils, as the app names it: up navigation. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class be {
    /** The parent activity's intent, from the manifest. */
    public static Intent a(Activity activity) {
        return activity.getParentActivityIntent();
    }

    /** Navigates up to the parent: brings it back to the top of the task and finishes this one. */
    public static void b(Activity activity, Intent upIntent) {
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
