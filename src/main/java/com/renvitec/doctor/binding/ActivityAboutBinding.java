/*
 * Inflates the about screen layout and holds typed references to its logo image, top navigation
 * bar and two text views under a LinearLayout root. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final TextView textGrade;

    @NonNull
    public final TextView textVersion;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLogo,
                                 @NonNull TopNavigation navigation, @NonNull TextView textGrade,
                                 @NonNull TextView textVersion) {
        this.rootView = rootView;
        this.imageLogo = imageLogo;
        this.navigation = navigation;
        this.textGrade = textGrade;
        this.textVersion = textVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params, while attaching is done
        // by hand below; when attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.image_logo;
            ImageView imageLogo = rootView.findViewById(id);
            if (imageLogo == null) {
                break missingId;
            }

            // This id comes from the R class of the com.telnerex.login package, not this module's
            // R.
            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.text_grade;
            TextView textGrade = rootView.findViewById(id);
            if (textGrade == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = rootView.findViewById(id);
            if (textVersion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, imageLogo, navigation,
                    textGrade, textVersion);
        }
        // id still holds the lookup that failed: if image_logo and navigation are found but
        // text_grade is not, id is R.id.text_grade and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
