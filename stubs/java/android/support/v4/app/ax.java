/*
 * Stand-in for the support library's ListFragment, under the names the app's shrunk copy uses.
 * It hands on to the framework's own ListFragment and LoaderManager.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.content.u;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ax extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    /** onCreate. */
    public void d(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        e(savedInstanceState);
    }

    /** onActivityCreated. */
    public void e(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        a(l, v, position, id);
    }

    /** onListItemClick. */
    public void a(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    /** setHasOptionsMenu. */
    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getListView. */
    public ListView K() {
        return getListView();
    }

    /** setEmptyText. */
    public void a(CharSequence text) {
        setEmptyText(text);
    }

    /** getString. */
    public String a(int resId) {
        return getString(resId);
    }

    /** getActivity. */
    public Activity b() {
        return getActivity();
    }

    /** setListAdapter. */
    public void a(ListAdapter adapter) {
        setListAdapter(adapter);
    }

    /** setListShown. */
    public void c(boolean shown) {
        setListShown(shown);
    }

    /** setListShownNoAnimation. */
    public void d(boolean shown) {
        setListShownNoAnimation(shown);
    }

    /** isResumed. */
    public boolean g() {
        return isResumed();
    }

    /** getLoaderManager. */
    public Loaders i() {
        return new Loaders(getLoaderManager());
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** setArguments. */
    public void b(Bundle args) {
        setArguments(args);
    }

    public static class Loaders {
        private final LoaderManager loaderManager;

        Loaders(LoaderManager loaderManager) {
            this.loaderManager = loaderManager;
        }

        /** initLoader: the callbacks get the loader's results. */
        public void a(int id, Bundle args, final bb callbacks) {
            loaderManager.initLoader(id, args, new LoaderManager.LoaderCallbacks<Object>() {
                @Override
                public Loader<Object> onCreateLoader(int loaderId, Bundle loaderArgs) {
                    return (Loader<Object>) callbacks.a(loaderId, loaderArgs);
                }

                @Override
                public void onLoadFinished(Loader<Object> loader, Object data) {
                    callbacks.a((u) loader, data);
                }

                @Override
                public void onLoaderReset(Loader<Object> loader) {
                    callbacks.a((u) loader);
                }
            });
        }
    }
}
