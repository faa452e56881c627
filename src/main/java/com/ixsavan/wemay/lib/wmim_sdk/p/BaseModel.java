/*
 * Empty base type that model classes such as ChatNameInfo extend.
 */
package com.ixsavan.wemay.lib.wmim_sdk.p;

public class BaseModel {

}
