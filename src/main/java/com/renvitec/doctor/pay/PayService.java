/*
 * Payment backend contract: report a payment version and start a payment.
 */
package com.renvitec.doctor.pay;

import android.app.Activity;

public interface PayService {
    String getPayVersion(Activity activity);

    void pay(Activity activity, String orderInfo, PayResultCallback payCallback);
}
