/*
 * Empty base type that info classes such as ChatIdInfo extend.
 */
package com.ixsavan.wemay.lib.wmim_sdk.p;

public class BaseInfo {

}
