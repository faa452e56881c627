/*
 * Receives a payment result, split into success, failure and pending outcomes.
 */
package com.renvitec.doctor.pay;

public interface PayResultCallback {
    void onSuccess(PayResult payResult);

    void onFailure(PayResult payResult);

    void onPending(PayResult payResult);
}
