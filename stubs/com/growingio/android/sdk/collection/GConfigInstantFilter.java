// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

/** An element filter: an xpath (and for web elements a domain) whose actions are sent at once. */
public class GConfigInstantFilter {
    public final String xpath;
    public final String domain;

    public GConfigInstantFilter(String xpath, String domain) {
        this.xpath = xpath;
        this.domain = domain;
    }
}
