/*
 * Receives the authorization result as the JSON string AuthRunnable builds.
 */
package com.renvitec.doctor.pay;

public interface AuthResultCallback {
    void onAuthResult(String result);
}
