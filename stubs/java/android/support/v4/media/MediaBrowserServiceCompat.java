/*
 * Stand-in for the support library's MediaBrowserServiceCompat, as ServiceImpl names it: a
 * service whose handler runs the queued work, and whose package/uid check asks the package
 * manager.
 */
package android.support.v4.media;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public abstract class MediaBrowserServiceCompat extends Service {
    final ServiceHandler mHandler = new ServiceHandler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Whether the package belongs to the uid. */
    boolean isValidPackage(String packageName, int uid) {
        String[] packages = getPackageManager().getPackagesForUid(uid);
        if (packageName != null && packages != null) {
            for (String name : packages) {
                if (packageName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    static final class ServiceHandler extends Handler {
        /** Runs the work now on the handler's thread, else posts it there. */
        void postOrRun(Runnable work) {
            if (Thread.currentThread() == getLooper().getThread()) {
                work.run();
            } else {
                post(work);
            }
        }
    }
}
