/* Stand-in for the support library's queued media browser work (disconnect), as ServiceImpl queues it. */
package android.support.v4.media;

final class DisconnectRunnable implements Runnable {
    DisconnectRunnable(ServiceImpl owner, ServiceCallbacks callbacks) {
    }

    @Override
    public void run() {
    }
}
