/*
 * Stand-in for the support library's AppCompatActivity, under the names the app's shrunk copy
 * uses. It hands on to the framework's own Activity, action bar and fragment manager.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public class AppCompatActivity extends Activity {

    /** The action bar. */
    public Bar h() {
        return new Bar(getActionBar());
    }

    /** The fragment manager. */
    public Fragments f() {
        return new Fragments();
    }

    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows Up on the home button. */
        public void b(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        /** Enables the home button. */
        public void a(boolean enabled) {
            actionBar.setHomeButtonEnabled(enabled);
        }
    }

    public class Fragments {
        /** Begins a transaction. */
        public Transaction a() {
            return new Transaction(getFragmentManager().beginTransaction());
        }
    }

    public static class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** Adds the fragment to the container. */
        public Transaction a(int containerViewId, Fragment fragment) {
            transaction.add(containerViewId, fragment);
            return this;
        }

        /** Commits. */
        public int a() {
            return transaction.commit();
        }
    }
}
