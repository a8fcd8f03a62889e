/* Stand-in for the support library's queued media browser work (get item), as n names it. */
package android.support.v4.media;

final class s implements Runnable {
    s(n owner, String id, android.support.v4.os.ResultReceiver receiver) {
    }

    @Override
    public void run() {
    }
}
