/*
 * Binds activity_register, a RelativeLayout root with one TopNavigation and nine TextViews, ten
 * required children in all. inflate builds the tree and calls bind, which walks the ten ids in a
 * fixed order and either returns a binding with every field set or throws, naming the first id it
 * could not find. Which package an id reference names decides the numeric value that findViewById
 * searches for.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

/**
 * Holds the views of layout activity_register; the imported R here is com.telnerex.login, so doctor
 * resources are written fully qualified.
 */
public final class RegisterBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it as a RelativeLayout, the type bind casts the root to.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TopNavigation navigation;

    /**
     * text1 to text4 are four separate required TextViews, each found by its own id.
     */
    @androidx.annotation.NonNull
    public final TextView text1;

    @androidx.annotation.NonNull
    public final TextView text2;

    @androidx.annotation.NonNull
    public final TextView text3;

    @androidx.annotation.NonNull
    public final TextView text4;

    @androidx.annotation.NonNull
    public final TextView textConform;

    @androidx.annotation.NonNull
    public final TextView textHospital;

    @androidx.annotation.NonNull
    public final TextView textKeshi;

    @androidx.annotation.NonNull
    public final TextView textName;

    /**
     * The last of the nine TextViews; its id, text_zhiye, is the final lookup in bind.
     */
    @androidx.annotation.NonNull
    public final TextView textZhiye;

    /**
     * There are nine consecutive TextView parameters, so a swapped argument in bind would still
     * compile but give a field the wrong view; keep the order in step with the return statement
     * there.
     */
    private RegisterBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TopNavigation navigation,
            @androidx.annotation.NonNull TextView text1,
            @androidx.annotation.NonNull TextView text2,
            @androidx.annotation.NonNull TextView text3,
            @androidx.annotation.NonNull TextView text4,
            @androidx.annotation.NonNull TextView textConform,
            @androidx.annotation.NonNull TextView textHospital,
            @androidx.annotation.NonNull TextView textKeshi,
            @androidx.annotation.NonNull TextView textName,
            @androidx.annotation.NonNull TextView textZhiye) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.textConform = textConform;
        this.textHospital = textHospital;
        this.textKeshi = textKeshi;
        this.textName = textName;
        this.textZhiye = textZhiye;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RegisterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RegisterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.renvitec.doctor.R even though the imported R is the login
        // module's.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_register, parent, false);
        // Attaching happens here, after inflate has returned the root itself; a null parent with
        // attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RegisterBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id most recently tried; after a break it tells the code following the block
        // which view was missing.
        int id;
        missingId: {
            // Only navigation uses the imported login R; every other id below is taken from
            // com.renvitec.doctor.R.
            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // Writing plain R.id.text1 here would refer to the login module's R class instead of
            // the doctor one, so the qualifier must stay.
            id = com.renvitec.doctor.R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text2;
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text3;
            TextView text3 = rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text4;
            TextView text4 = rootView.findViewById(id);
            if (text4 == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text_conform;
            TextView textConform = rootView.findViewById(id);
            if (textConform == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text_hospital;
            TextView textHospital = rootView.findViewById(id);
            if (textHospital == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text_keshi;
            TextView textKeshi = rootView.findViewById(id);
            if (textKeshi == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text_name;
            TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.text_zhiye;
            TextView textZhiye = rootView.findViewById(id);
            if (textZhiye == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // RelativeLayout.
            return new RegisterBinding((RelativeLayout) rootView, navigation, text1, text2, text3,
                    text4, textConform, textHospital, textKeshi, textName, textZhiye);
        }
        // Example: if text_keshi is absent, id was last set to
        // com.renvitec.doctor.R.id.text_keshi, so the message carries that name, and text_name and
        // text_zhiye are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
