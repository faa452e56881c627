/*
 * Binds the six child views of the item_bean_4 layout to public fields, under names that differ
 * from their layout ids: bg_0 becomes background, image_view_icon becomes icon, and so on. The
 * inflate methods inflate the layout and hand the root to bind. bind looks each child up in turn
 * and builds the binding only when all six are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;
import com.lorritor.support.rxintegration.widgets.RxImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemBean4Binding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView background;

    @androidx.annotation.NonNull
    public final RxImageView icon;

    @androidx.annotation.NonNull
    public final TextView commitText;

    @androidx.annotation.NonNull
    public final TextView integralText;

    @androidx.annotation.NonNull
    public final TextView subTitleText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * The parameters follow the layout ids, and each is stored under its shorter field name; bind
     * passes them in the same order, so swapping two same-typed TextView arguments would silently
     * mix up the fields.
     */
    private ItemBean4Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
                             @androidx.annotation.NonNull ImageView bg0, @androidx.annotation.NonNull RxImageView imageViewIcon,
                             @androidx.annotation.NonNull TextView textViewCommit,
                             @androidx.annotation.NonNull TextView textViewIntegral,
                             @androidx.annotation.NonNull TextView textViewSubTitle, @androidx.annotation.NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.background = bg0;
        this.icon = imageViewIcon;
        this.commitText = textViewCommit;
        this.integralText = textViewIntegral;
        this.subTitleText = textViewSubTitle;
        this.titleText = textViewTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemBean4Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemBean4Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root even when a parent
        // is given.
        View root = inflater.inflate(R.layout.item_bean_4, parent, false);
        // addView is called on parent here, so true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemBean4Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // If text_view_commit is absent, id stays R.id.text_view_commit when the break runs, and
        // only that name appears in the message, even if later views are also absent.
        missingId:
        {
            id = R.id.bg_0;
            ImageView background = rootView.findViewById(id);
            if (background != null) {
                id = R.id.image_view_icon;
                // The icon field is typed as RxImageView, so the view under image_view_icon must
                // be that class or a subclass; otherwise the assignment throws ClassCastException
                // rather than returning null.
                RxImageView icon = rootView.findViewById(id);
                if (icon != null) {
                    id = R.id.text_view_commit;
                    TextView commitText = rootView.findViewById(id);
                    if (commitText != null) {
                        id = R.id.text_view_integral;
                        TextView integralText = rootView.findViewById(id);
                        if (integralText != null) {
                            id = R.id.text_view_sub_title;
                            TextView subTitleText = rootView.findViewById(id);
                            if (subTitleText != null) {
                                id = R.id.text_view_title;
                                TextView titleText = rootView.findViewById(id);
                                if (titleText != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    return new ItemBean4Binding((ConstraintLayout) rootView, background,
                                            icon, commitText, integralText, subTitleText, titleText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
