/*
 * Binds the activity_add_fee layout to typed view fields. inflate creates the view tree and hands
 * it to bind. bind looks up five required children by id and builds the binding, or throws naming
 * the first id it cannot find. The layout and three of the ids are taken from the fully qualified
 * R class, while btnSubmit and navigation come from the imported R class. Callers then reach the
 * views through the public fields and attach getRoot() where needed.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

/**
 * Holds the views of activity_add_fee; R here is the com.telnerex.login class, so unqualified ids
 * come from that module.
 */
public final class AddFeeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout, so a
     * layout with any other root type fails with ClassCastException.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Button submitButton;

    @androidx.annotation.NonNull
    public final EditText feeEdit;

    @androidx.annotation.NonNull
    public final EditText phoneEdit;

    @androidx.annotation.NonNull
    public final TopNavigation navigation;

    @androidx.annotation.NonNull
    public final TextView tipsText;

    private AddFeeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button btnSubmit, @androidx.annotation.NonNull EditText etFee,
            @androidx.annotation.NonNull EditText etPhone, @androidx.annotation.NonNull TopNavigation navigation,
            @androidx.annotation.NonNull TextView tvTips) {
        this.rootView = rootView;
        this.submitButton = btnSubmit;
        this.feeEdit = etFee;
        this.phoneEdit = etPhone;
        this.navigation = navigation;
        this.tipsText = tvTips;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AddFeeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_width and layout_height get no parent to
        // build layout params from.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AddFeeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The add happens below only when asked, and attachToParent true
        // with a null parent fails on addView.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_add_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AddFeeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.etFee;
            EditText etFee = rootView.findViewById(id);
            if (etFee == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.etPhone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.tvTips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new AddFeeBinding((ConstraintLayout) rootView, btnSubmit, etFee, etPhone, navigation, tvTips);
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
