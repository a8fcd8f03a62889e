/*
 * Forwards media-browser client requests to the service's handler: each public method wraps its
 * arguments in a runnable and passes it to mHandler.postOrRun, and the runnables do the real work.
 * Only connect checks its caller, and only getMediaItem filters its arguments. The other methods
 * queue whatever they are given, nulls included. Each runnable receives this object and reaches
 * the service through the service field.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

class ServiceImpl {
    /**
     * The service every request goes to, set once in the constructor and reached by each queued
     * runnable through this object.
     */
    final MediaBrowserServiceCompat service;

    ServiceImpl(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        this.service = mediaBrowserServiceCompat;
    }

    public void connect(String packageName, int uid, Bundle bundle, ServiceCallbacks callbacks) {
        // The work is queued only after the package/uid check passes; a mismatch throws and queues
        // nothing.
        if (this.service.isValidPackage(packageName, uid)) {
            this.service.mHandler.postOrRun(new ConnectRunnable(this, callbacks, packageName, bundle, uid));
            return;
        }
        throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + packageName);
    }

    public void disconnect(ServiceCallbacks callbacks) {
        // No check here: a null or unknown callbacks object still gets a runnable queued.
        this.service.mHandler.postOrRun(new DisconnectRunnable(this, callbacks));
    }

    public void addSubscription(String id, Bundle bundle, ServiceCallbacks callbacks) {
        this.service.mHandler.postOrRun(new AddSubscriptionRunnable(this, callbacks, id, bundle));
    }

    public void removeSubscription(String id, Bundle bundle, ServiceCallbacks callbacks) {
        this.service.mHandler.postOrRun(new RemoveSubscriptionRunnable(this, callbacks, id, bundle));
    }

    /**
     * An empty id or a null receiver is dropped silently: nothing is queued and no error is
     * raised.
     */
    public void getMediaItem(String id, ResultReceiver resultReceiver) {
        if (!TextUtils.isEmpty(id) && resultReceiver != null) {
            this.service.mHandler.postOrRun(new GetMediaItemRunnable(this, id, resultReceiver));
        }
    }

    public void registerCallbacks(ServiceCallbacks callbacks) {
        this.service.mHandler.postOrRun(new RegisterCallbacksRunnable(this, callbacks));
    }
}
