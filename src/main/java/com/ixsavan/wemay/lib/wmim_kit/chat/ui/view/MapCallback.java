/*
 * Callback that receives a map of string keys to object values.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import java.util.Map;

public interface MapCallback {
    void accept(Map<String, Object> map);
}
