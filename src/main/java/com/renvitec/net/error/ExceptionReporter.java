/*
 * Forwards each reported error to an ExceptionCallback together with the Context held since
 * construction.
 */
package com.renvitec.net.error;

import android.content.Context;

public class ExceptionReporter {
    public final String tag = getClass().getSimpleName();
    private Context context;
    private ExceptionCallback callback;
    public ExceptionReporter(Context context, ExceptionCallback callback){
        this.context = context;
        this.callback = callback;
    }

    /** 把异常交给回调处理 */
    public void handleError(Throwable throwable) {
        // The cast needs an Exception; any other Throwable, such as an Error, throws
        // ClassCastException before the callback runs.
        callback.onError(context, (Exception) throwable);
    }
}
