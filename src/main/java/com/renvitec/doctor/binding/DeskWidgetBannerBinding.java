/*
 * Binds the header_view_desk_widget_banner layout, a RelativeLayout holding a close ImageView and
 * two TextViews, to final typed fields. The inflate methods create the view tree and hand it to
 * bind, which resolves every child in order and fails fast on the first one absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class DeskWidgetBannerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final TextView tvLetsGo;

    @androidx.annotation.NonNull
    public final TextView widgetTxtSize;

    private DeskWidgetBannerBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull TextView tvLetsGo, @androidx.annotation.NonNull TextView widgetTxtSize) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvLetsGo = tvLetsGo;
        this.widgetTxtSize = widgetTxtSize;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DeskWidgetBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DeskWidgetBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root rather than the parent. The
        // caller's flag is then honoured through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.header_view_desk_widget_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DeskWidgetBannerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still names the child that came
        // back null. If ivClose and tvLetsGo are found but widget_txt_size is not, the exception
        // reports widget_txt_size.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) break missingId;
            id = R.id.tvLetsGo;
            TextView tvLetsGo = rootView.findViewById(id);
            if (tvLetsGo == null) break missingId;
            id = R.id.widget_txt_size;
            TextView widgetTxtSize = rootView.findViewById(id);
            if (widgetTxtSize == null) break missingId;
            // The root cast throws ClassCastException for any non-RelativeLayout view, even one
            // that holds all three IDs.
            return new DeskWidgetBannerBinding((RelativeLayout) rootView, ivClose, tvLetsGo, widgetTxtSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
