/*
 * Stand-in for the support library's ResultReceiver, as android.support.v4.media.ServiceImpl
 * names it: the framework's own ResultReceiver under the support name.
 */
package android.support.v4.os;

import android.os.Handler;

public class ResultReceiver extends android.os.ResultReceiver {
    public ResultReceiver(Handler handler) {
        super(handler);
    }
}
