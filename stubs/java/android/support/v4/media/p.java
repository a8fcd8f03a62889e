/* Stand-in for the support library's queued media browser work (disconnect), as n names it. */
package android.support.v4.media;

final class p implements Runnable {
    p(n owner, k callbacks) {
    }

    @Override
    public void run() {
    }
}
