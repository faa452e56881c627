/*
 * Package-level helper that turns an item view back into the BaseViewHolder tagged on it. It
 * returns null when the tag is missing or of another type.
 */
package com.lorritor.multi.listener;

import android.view.View;

import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.constants.ViewTags;

class HolderLookup {
    static BaseViewHolder findHolder(View itemView) {
        Object tag = itemView.getTag(ViewTags.HOLDER_TAG_KEY);

        if (tag == null || !(tag instanceof BaseViewHolder)) {
            return null;
        }

        return (BaseViewHolder) tag;
    }
}
