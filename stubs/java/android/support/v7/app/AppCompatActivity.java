/*
 * Stand-in for the support library's AppCompatActivity: the framework's own Activity, whose
 * action bar and fragment manager the app uses.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
