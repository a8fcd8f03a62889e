/* Stand-in for the support library's queued media browser work (register callbacks), as n names it. */
package android.support.v4.media;

final class t implements Runnable {
    t(n owner, k callbacks) {
    }

    @Override
    public void run() {
    }
}
