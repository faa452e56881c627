/*
 * Binds the dialog_bottom_share_v2 layout, a ConstraintLayout root with ten TextViews and one
 * plain View, into a single object whose public fields hold each child. inflate builds the tree
 * and forwards it to bind. bind checks the eleven ids in a fixed order, returning a binding only
 * when all are found and otherwise throwing a NullPointerException that names the first absent id.
 * Because the constructor is private, this class cannot create a binding with a null field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * 底部分享
 */
public final class DialogBottomShareV2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCy;
    @NonNull
    public final TextView tvImg;
    @NonNull
    public final TextView tvPatient;
    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWb;
    @NonNull
    public final TextView tvWx;
    @NonNull
    public final TextView tvWxc;
    /**
     * Typed as plain View, so any view class at view_0 is accepted without a cast failure.
     */
    @NonNull
    public final View view0;

    /**
     * Parameter order matches the field order and the argument order in bind; swapping two
     * TextView arguments would still compile but bind the wrong views.
     */
    private DialogBottomShareV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tv1, @NonNull TextView tvCancel, @NonNull TextView tvCy, @NonNull TextView tvImg,
            @NonNull TextView tvPatient, @NonNull TextView tvQq, @NonNull TextView tvTitle,
            @NonNull TextView tvWb, @NonNull TextView tvWx, @NonNull TextView tvWxc,
            @NonNull View view0) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tvCancel = tvCancel;
        this.tvCy = tvCy;
        this.tvImg = tvImg;
        this.tvPatient = tvPatient;
        this.tvQq = tvQq;
        this.tvTitle = tvTitle;
        this.tvWb = tvWb;
        this.tvWx = tvWx;
        this.tvWxc = tvWxc;
        this.view0 = view0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomShareV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is created without layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomShareV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a true attachToParent adds the view afterwards and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_share_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomShareV2Binding bind(@NonNull View rootView) {
        int id;
        // Ids are tried in string order from tv_1 to view_0, and id is updated before each lookup
        // so a break leaves it on the missing one; if tv_1 through tv_img resolve and tv_patient
        // does not, five lookups run and the error names tv_patient.
        missingId:
        {
            id = R.id.tv_1;
            // findViewById is generic here, so a view at this id that is not a TextView throws
            // ClassCastException before the null check.
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_cy;
            TextView tvCy = rootView.findViewById(id);
            if (tvCy == null) {
                break missingId;
            }

            id = R.id.tv_img;
            TextView tvImg = rootView.findViewById(id);
            if (tvImg == null) {
                break missingId;
            }

            id = R.id.tv_patient;
            TextView tvPatient = rootView.findViewById(id);
            if (tvPatient == null) {
                break missingId;
            }

            id = R.id.tv_qq;
            TextView tvQq = rootView.findViewById(id);
            if (tvQq == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wb;
            TextView tvWb = rootView.findViewById(id);
            if (tvWb == null) {
                break missingId;
            }

            id = R.id.tv_wx;
            TextView tvWx = rootView.findViewById(id);
            if (tvWx == null) {
                break missingId;
            }

            id = R.id.tv_wxc;
            TextView tvWxc = rootView.findViewById(id);
            if (tvWxc == null) {
                break missingId;
            }

            id = R.id.view_0;
            View view0 = rootView.findViewById(id);
            if (view0 == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root must also be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new DialogBottomShareV2Binding((ConstraintLayout) rootView, tv1, tvCancel, tvCy,
                    tvImg, tvPatient, tvQq, tvTitle, tvWb, tvWx, tvWxc, view0);
        }
        // Reached only by a break, with id holding the failed lookup; getResourceName renders it
        // as a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
