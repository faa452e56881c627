/*
 * Binds the app_widget_3_2 layout: a RelativeLayout root containing a nested RelativeLayout, an
 * ImageView and two TextViews. Callers either inflate through the static methods or pass an
 * existing tree to bind. Either way all four children must be present, or bind throws a
 * NullPointerException naming the first id it fails to find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AppWidget32Binding implements ViewBinding {

    /**
     * Private and typed RelativeLayout; getRoot exposes it with that narrower type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlWidgetMsg;
    @NonNull
    public final ImageView widgetImgIcon;
    @NonNull
    public final TextView widgetTxtName;
    @NonNull
    public final TextView widgetTxtSize;

    /**
     * Private, so every instance passes through bind and has all five fields non-null.
     */
    private AppWidget32Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlWidgetMsg, @NonNull ImageView widgetImgIcon,
            @NonNull TextView widgetTxtName, @NonNull TextView widgetTxtSize) {
        this.rootView = rootView;
        this.rlWidgetMsg = rlWidgetMsg;
        this.widgetImgIcon = widgetImgIcon;
        this.widgetTxtName = widgetTxtName;
        this.widgetTxtSize = widgetTxtSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppWidget32Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWidget32Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.app_widget_3_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppWidget32Binding bind(@NonNull View rootView) {
        int id;
        // Order is rl_widget_msg, widget_img_icon, widget_txt_name, widget_txt_size; with
        // rl_widget_msg found but widget_img_icon missing, id still holds widget_img_icon at the
        // break and the two text views are never searched.
        missingId:
        {
            id = R.id.rl_widget_msg;
            RelativeLayout rlWidgetMsg = rootView.findViewById(id);
            if (rlWidgetMsg == null) {
                break missingId;
            }

            id = R.id.widget_img_icon;
            ImageView widgetImgIcon = rootView.findViewById(id);
            if (widgetImgIcon == null) {
                break missingId;
            }

            id = R.id.widget_txt_name;
            TextView widgetTxtName = rootView.findViewById(id);
            if (widgetTxtName == null) {
                break missingId;
            }

            id = R.id.widget_txt_size;
            TextView widgetTxtSize = rootView.findViewById(id);
            if (widgetTxtSize == null) {
                break missingId;
            }

            return new AppWidget32Binding((RelativeLayout) rootView, rlWidgetMsg, widgetImgIcon,
                    widgetTxtName, widgetTxtSize);
        }
        // getResourceName maps the int id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
