package com.ixsavan.wemay.lib.wmim_sdk.type.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int holding a conversation type (1 private, 3 group, 4 chat room).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConversationTypeDef {
}
