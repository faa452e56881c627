/*
 * Wraps the fast reply template item, a layout made of one TextView that is both the root and the
 * textView field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemFastReplyTemplateBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Same object as rootView, because bind passes the single cast root to both constructor
     * parameters.
     */
    @NonNull
    public final TextView textView;

    private ItemFastReplyTemplateBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static ItemFastReplyTemplateBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException naming rootView. A root of another view type
        // fails the TextView cast.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new ItemFastReplyTemplateBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemFastReplyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFastReplyTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws in addView. Otherwise the returned root is
        // detached unless the caller attaches it.
        View root = inflater.inflate(R.layout.item_fast_reply_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
