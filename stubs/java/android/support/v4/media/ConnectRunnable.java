/* Stand-in for the support library's queued media browser work (connect), as ServiceImpl queues it. */
package android.support.v4.media;

final class ConnectRunnable implements Runnable {
    ConnectRunnable(ServiceImpl owner, ServiceCallbacks callbacks, String packageName, android.os.Bundle rootHints, int uid) {
    }

    @Override
    public void run() {
    }
}
