/*
 * Receives an exception together with the Context it should be handled in.
 */
package com.renvitec.net.error;

import android.content.Context;

public interface ExceptionCallback {
    void onError(Context context, Exception e);
}
