/* Stand-in for the support library's queued media browser work (add subscription), as ServiceImpl queues it. */
package android.support.v4.media;

final class AddSubscriptionRunnable implements Runnable {
    AddSubscriptionRunnable(ServiceImpl owner, ServiceCallbacks callbacks, String id, android.os.Bundle options) {
    }

    @Override
    public void run() {
    }
}
