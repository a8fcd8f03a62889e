/*
 * Stand-in for the support library's NavUtils: up navigation, as a start of the parent with
 * CLEAR_TOP and a finish, which Robolectric records where it does not record navigateUpTo.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class NavUtils {
    /** The parent activity's intent, from the manifest. */
    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    /** Navigates up to the parent: brings it back to the top of the task and finishes this one. */
    public static void navigateUpTo(Activity activity, Intent upIntent) {
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
