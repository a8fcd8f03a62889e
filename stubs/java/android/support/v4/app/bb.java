/* Stand-in for the support library's LoaderManager.LoaderCallbacks, as the app names it. */
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.u;

public interface bb {
    /** onCreateLoader. */
    u a(int id, Bundle args);

    /** onLoadFinished. */
    void a(u loader, Object data);

    /** onLoaderReset. */
    void a(u loader);
}
