/*
 * Binds dialog_cn_recipe_dose_err to eleven typed views plus its LinearLayout root. inflate
 * creates the tree and calls bind, which looks up ten child views one after another and reuses the
 * root as container. It returns the binding only if every lookup succeeds. A failed lookup breaks
 * out with that view's id, which becomes a resource name in the thrown NullPointerException. The
 * layout and most ids come from the imported R class, with the recycler view's id drawn from a
 * different package's R class.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;

public final class RecipeDoseErrorDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Holds the button row; it is the first view bind checks, so its id is reported whenever it is
     * absent.
     */
    @androidx.annotation.NonNull
    public final LinearLayout buttonContainer;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    /**
     * bind only locates this view; setting its adapter and layout manager is left to the caller.
     */
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final RelativeLayout body;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    /**
     * The two column texts are separate views and both are required; a layout with only one of
     * them fails in bind.
     */
    @androidx.annotation.NonNull
    public final TextView column0Text;

    @androidx.annotation.NonNull
    public final TextView column1Text;

    /**
     * confirmText and cancelText are plain text views; bind attaches no click listeners to them.
     */
    @androidx.annotation.NonNull
    public final TextView confirmText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Both line views are typed as plain View, so any widget with the matching id passes the
     * lookup.
     */
    @androidx.annotation.NonNull
    public final View horizontalLine;

    @androidx.annotation.NonNull
    public final View verticalLine;

    private RecipeDoseErrorDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout llBtnContainer, @androidx.annotation.NonNull LinearLayout llContainer,
            @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RelativeLayout rlBody,
            @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvColumn0,
            @androidx.annotation.NonNull TextView tvColumn1, @androidx.annotation.NonNull TextView tvConfirm,
            @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull View vLineHorizontal,
            @androidx.annotation.NonNull View vLineVertical) {
        this.rootView = rootView;
        this.buttonContainer = llBtnContainer;
        this.container = llContainer;
        this.recyclerView = recyclerView;
        this.body = rlBody;
        this.cancelText = tvCancel;
        this.column0Text = tvColumn0;
        this.column1Text = tvColumn1;
        this.confirmText = tvConfirm;
        this.titleText = tvTitle;
        this.horizontalLine = vLineHorizontal;
        this.verticalLine = vLineVertical;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RecipeDoseErrorDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecipeDoseErrorDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. The root is attached on the next step when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cn_recipe_dose_err, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecipeDoseErrorDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.ll_btn_container;
            LinearLayout llBtnContainer = rootView.findViewById(id);
            if (llBtnContainer == null) {
                break missingId;
            }

            // The root itself serves as the container.
            final LinearLayout llContainer = (LinearLayout) rootView;

            // This id is taken from the com.renvitec.docwenzhou2 R class; the layout must declare
            // that id for the lookup to succeed.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The remaining eight lookups run in this fixed order; when several views are absent,
            // only the first of them is named.
            id = R.id.rlBody;
            RelativeLayout rlBody = rootView.findViewById(id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvColumn0;
            TextView tvColumn0 = rootView.findViewById(id);
            if (tvColumn0 == null) {
                break missingId;
            }

            id = R.id.tvColumn1;
            TextView tvColumn1 = rootView.findViewById(id);
            if (tvColumn1 == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line_horizontal;
            View vLineHorizontal = rootView.findViewById(id);
            if (vLineHorizontal == null) {
                break missingId;
            }

            id = R.id.v_line_vertical;
            View vLineVertical = rootView.findViewById(id);
            if (vLineVertical == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so llContainer and getRoot() refer to
            // one object.
            return new RecipeDoseErrorDialogBinding((LinearLayout) rootView, llBtnContainer, llContainer, recyclerView,
                    rlBody, tvCancel, tvColumn0, tvColumn1, tvConfirm, tvTitle, vLineHorizontal, vLineVertical);
        }
        // If getResourceName cannot resolve id it throws Resources.NotFoundException instead of
        // the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
