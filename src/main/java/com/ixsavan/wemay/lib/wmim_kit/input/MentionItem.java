/*
 * Describes one action of the input's tool panel: a title given as a string or a resource, an icon
 * given as a string or a resource, and a click listener, all set through Builder. Equality and
 * hashing both use a single identity value: the key, else the title, else the title resource id.
 * Items can therefore be deduplicated by that value even when their icons or listeners differ.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * An action of the chat input's tool panel: its title and icon (a resource, or an image url) and
 * what a click does. Two items with the same key are the same action.
 */
public class MentionItem {

    private String key;
    private String title;
    @StringRes
    private int titleRes;
    private String icon;
    @DrawableRes
    private int iconRes;
    private View.OnClickListener clickListener;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    private Object identity() {
        // The fallback order is key, then title, then titleRes. An item with none of these set has
        // the boxed identity 0, so all such items are equal to each other.
        return key != null ? key : (title != null ? title : titleRes);
    }

    @Override
    public boolean equals(Object o) {
        // Identities are compared with Objects.equals, so an item keyed "a" equals a keyless item
        // titled "a".
        return this == o || (o instanceof MentionItem && Objects.equals(identity(), ((MentionItem) o).identity()));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identity());
    }

    public static class Builder {
        private final MentionItem item = new MentionItem();

        public Builder setKey(String key) {
            item.key = key;
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            item.titleRes = titleRes;
            return this;
        }

        public Builder setIcon(String icon) {
            item.icon = icon;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        public Builder setOnClick(View.OnClickListener listener) {
            item.clickListener = listener;
            return this;
        }

        /**
         * build returns the same instance every time, so setter calls made after build still
         * change items already built.
         */
        public MentionItem build() {
            return item;
        }
    }
}
