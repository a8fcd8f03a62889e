/* Stand-in for the support library's queued media browser work (register callbacks), as ServiceImpl queues it. */
package android.support.v4.media;

final class RegisterCallbacksRunnable implements Runnable {
    RegisterCallbacksRunnable(ServiceImpl owner, ServiceCallbacks callbacks) {
    }

    @Override
    public void run() {
    }
}
