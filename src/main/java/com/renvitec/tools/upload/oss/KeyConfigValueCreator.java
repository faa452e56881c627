/*
 * Derives one configuration string from a local file's URL; OssConfig holds three of these.
 */
package com.renvitec.tools.upload.oss;

public interface KeyConfigValueCreator {

    String valueCreate(String localUrl);
}
