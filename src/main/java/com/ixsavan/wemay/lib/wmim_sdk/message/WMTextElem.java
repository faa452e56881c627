/*
 * A message's text element: it holds the text and is typed as Text when built.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

/**
 * Text element.
 */
public class WMTextElem extends WMElem {

    private String text;

    public WMTextElem() {
        type = WMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
