/*
 * Binds the three required children of the activity_service_setting_item_price layout, a
 * FlowLayout, a SwitchCompat and a TextView, under a RelativeLayout root. The inflate methods
 * create the layout, optionally attach it, and pass the root to bind. bind finds each child by id
 * and throws on the first one that is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;

public final class ServiceSettingItemPriceBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final FlowLayout layoutPrice;

    @androidx.annotation.NonNull
    public final SwitchCompat switchPrice;

    @androidx.annotation.NonNull
    public final TextView textPrice;

    private ServiceSettingItemPriceBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull FlowLayout layoutPrice, @androidx.annotation.NonNull SwitchCompat switchPrice, @androidx.annotation.NonNull TextView textPrice) {
        this.rootView = rootView;
        this.layoutPrice = layoutPrice;
        this.switchPrice = switchPrice;
        this.textPrice = textPrice;
    }

    @androidx.annotation.NonNull
    public static ServiceSettingItemPriceBinding bind(@androidx.annotation.NonNull View rootView) {
        // Three lookups run in order. With switch_price absent, layout_price is found, id is left
        // at switch_price, and text_price is never tried, so the message names switch_price.
        int id = R.id.layout_price;
        FlowLayout flowLayout = (FlowLayout) rootView.findViewById(id);
        if (flowLayout != null) {
            id = R.id.switch_price;
            SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(id);
            if (switchCompat != null) {
                id = R.id.text_price;
                TextView textView = (TextView) rootView.findViewById(id);
                if (textView != null) {
                    // Casting rootView requires a RelativeLayout root; any other root type throws
                    // ClassCastException here.
                    return new ServiceSettingItemPriceBinding((RelativeLayout) rootView, flowLayout, switchCompat, textView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ServiceSettingItemPriceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The root comes back detached, and the caller must place it in a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ServiceSettingItemPriceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // If bind throws, the root has already been added to parent when attachToParent was true,
        // because addView runs first.
        View root = inflater.inflate(R.layout.activity_service_setting_item_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
