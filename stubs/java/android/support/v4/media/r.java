/* Stand-in for the support library's queued media browser work (remove subscription), as n names it. */
package android.support.v4.media;

final class r implements Runnable {
    r(n owner, k callbacks, String id, android.os.Bundle options) {
    }

    @Override
    public void run() {
    }
}
