/* Stand-in for the support library's queued media browser work (add subscription), as n names it. */
package android.support.v4.media;

final class q implements Runnable {
    q(n owner, k callbacks, String id, android.os.Bundle options) {
    }

    @Override
    public void run() {
    }
}
