package android.support.v4.media;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

class n {
    final MediaBrowserServiceCompat a;

    n(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        this.a = mediaBrowserServiceCompat;
    }

    public void a(String packageName, int uid, Bundle bundle, k callbacks) {
        // The work is queued only after the package/uid check passes; a mismatch throws and queues
        // nothing.
        if (MediaBrowserServiceCompat.access$300(this.a, packageName, uid)) {
            this.a.c.a(new o(this, callbacks, packageName, bundle, uid));
            return;
        }
        throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + packageName);
    }

    public void a(k callbacks) {
        this.a.c.a(new p(this, callbacks));
    }

    public void a(String id, Bundle bundle, k callbacks) {
        this.a.c.a(new q(this, callbacks, id, bundle));
    }

    public void b(String id, Bundle bundle, k callbacks) {
        this.a.c.a(new r(this, callbacks, id, bundle));
    }

    /**
     * An empty id or a null receiver is dropped silently: nothing is queued and no error is
     * raised.
     */
    public void a(String id, ResultReceiver resultReceiver) {
        if (!TextUtils.isEmpty(id) && resultReceiver != null) {
            this.a.c.a(new s(this, id, resultReceiver));
        }
    }

    public void b(k callbacks) {
        this.a.c.a(new t(this, callbacks));
    }
}
