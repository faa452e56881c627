/*
 * Empty subclass of the igexin PushService that adds no behaviour of its own.
 */
package com.renvitec.doctor.third.push;

import com.igexin.sdk.PushService;

public class GTPushService extends PushService {
}
