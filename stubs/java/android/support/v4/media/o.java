/* Stand-in for the support library's queued media browser work (connect), as n names it. */
package android.support.v4.media;

final class o implements Runnable {
    o(n owner, k callbacks, String packageName, android.os.Bundle rootHints, int uid) {
    }

    @Override
    public void run() {
    }
}
