/*
 * Wraps the dialog_quick_consulting layout in an object whose final fields point at its eight
 * required child views. Inflation and binding are split: the inflate methods only create the
 * layout and optionally attach it, then delegate to bind. bind walks the ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. getRoot returns the
 * ConstraintLayout passed into bind, which is the layout's own root when the inflate methods are
 * used.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogQuickConsultingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView btCancel;

    @androidx.annotation.NonNull
    public final TextView btConfirm;

    @androidx.annotation.NonNull
    public final ImageView imgTop;

    @androidx.annotation.NonNull
    public final TextView tv1;

    @androidx.annotation.NonNull
    public final TextView tv2;

    @androidx.annotation.NonNull
    public final TextView tv3;

    /**
     * view0 and view1 are typed as plain View, so a widget of any class under those ids is
     * accepted.
     */
    @androidx.annotation.NonNull
    public final View view0;

    @androidx.annotation.NonNull
    public final View view1;

    private DialogQuickConsultingBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView btCancel, @androidx.annotation.NonNull TextView btConfirm, @androidx.annotation.NonNull ImageView imgTop, @androidx.annotation.NonNull TextView tv1, @androidx.annotation.NonNull TextView tv2, @androidx.annotation.NonNull TextView tv3, @androidx.annotation.NonNull View view0, @androidx.annotation.NonNull View view1) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.imgTop = imgTop;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.view0 = view0;
        this.view1 = view1;
    }

    @androidx.annotation.NonNull
    public static DialogQuickConsultingBinding bind(@androidx.annotation.NonNull View rootView) {
        // Eight lookups run in a row. For example, with tv_2 absent, the first four succeed and id
        // is left at tv_2. tv_3 and the later ids are never tried, and control falls out of the
        // nesting to the throw below.
        int id = R.id.bt_cancel;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = R.id.bt_confirm;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 != null) {
                id = R.id.img_top;
                ImageView imageView = (ImageView) rootView.findViewById(id);
                if (imageView != null) {
                    id = R.id.tv_1;
                    TextView textView3 = (TextView) rootView.findViewById(id);
                    if (textView3 != null) {
                        id = R.id.tv_2;
                        TextView textView4 = (TextView) rootView.findViewById(id);
                        if (textView4 != null) {
                            id = R.id.tv_3;
                            TextView textView5 = (TextView) rootView.findViewById(id);
                            if (textView5 != null) {
                                id = R.id.view0;
                                // No cast here, so these last two lookups can fail only by
                                // returning null.
                                View findViewById = rootView.findViewById(id);
                                if (findViewById != null) {
                                    id = R.id.view1;
                                    View findViewById2 = rootView.findViewById(id);
                                    if (findViewById2 != null) {
                                        return new DialogQuickConsultingBinding((ConstraintLayout) rootView, textView, textView2, imageView, textView3, textView4, textView5, findViewById, findViewById2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its package:type/name form, which becomes the
        // text of the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DialogQuickConsultingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DialogQuickConsultingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; the explicit addView below does that, and the
        // parent still lends its layout params. Binding runs after attaching, so if bind throws,
        // the view is already in parent.
        View root = inflater.inflate(R.layout.dialog_quick_consulting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
