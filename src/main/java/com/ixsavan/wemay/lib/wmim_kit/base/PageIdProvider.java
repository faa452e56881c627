/*
 * Contract for anything that can report the id of the page it belongs to.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

public interface PageIdProvider {
    String getPageId();
}
