/*
 * Holds the view tag key under which RecyclerAdapter stores each holder on its item view.
 */
package com.lorritor.multi.constants;

public class ViewTags {
    public final static int HOLDER_TAG_KEY = -121;
}
