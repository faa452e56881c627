package com.renvitec.doctor.third.bdface.callback;

import com.renvitec.doctor.third.bdface.exception.FaceException;

/**
 * Result of a face-cloud call, delivered on the main thread.
 */
public interface FaceCallback<T> {
    /**
     * The callback gets exactly one of these two calls per request.
     */
    void onResult(T result);

    void onError(FaceException error);
}
