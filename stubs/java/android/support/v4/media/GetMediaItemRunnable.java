/* Stand-in for the support library's queued media browser work (get item), as ServiceImpl queues it. */
package android.support.v4.media;

final class GetMediaItemRunnable implements Runnable {
    GetMediaItemRunnable(ServiceImpl owner, String id, android.support.v4.os.ResultReceiver receiver) {
    }

    @Override
    public void run() {
    }
}
