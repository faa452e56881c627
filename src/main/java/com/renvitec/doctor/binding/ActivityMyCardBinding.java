/*
 * Binds the personal card layout, a LinearLayout root holding a nested ConstraintLayout with the
 * head image, QR image, name, hospital and message texts, a button, a notice and a navigation bar.
 * inflate builds the tree from the layout and then calls bind. bind resolves all twelve child
 * views in order. It either returns a binding holding all of them or throws for the first id it
 * cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityMyCardBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the tree, returned by getRoot; it is not the same view as
     * layoutRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout certificationLayout;

    @NonNull
    public final ImageView imageHead;

    @NonNull
    public final ImageView imageQr;

    /**
     * A ConstraintLayout inside the tree, found by id like the other children; it is distinct from
     * the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final TextView textHospital;

    @NonNull
    public final TextView textKeshi;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textViewNotice;

    @NonNull
    public final View view2;

    /**
     * Private so that only bind can create an instance, and only once every lookup has succeeded.
     */
    private ActivityMyCardBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull LinearLayout certificationLayout, @NonNull ImageView imageHead,
            @NonNull ImageView imageQr, @NonNull ConstraintLayout layoutRoot,
            @NonNull TopNavigation navigation, @NonNull TextView textHospital,
            @NonNull TextView textKeshi, @NonNull TextView textMessage, @NonNull TextView textName,
            @NonNull TextView textViewNotice, @NonNull View view2) {
        this.rootView = rootView;
        this.button = button;
        this.certificationLayout = certificationLayout;
        this.imageHead = imageHead;
        this.imageQr = imageQr;
        this.layoutRoot = layoutRoot;
        this.navigation = navigation;
        this.textHospital = textHospital;
        this.textKeshi = textKeshi;
        this.textMessage = textMessage;
        this.textName = textName;
        this.textViewNotice = textViewNotice;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's declared layout parameters are not resolved until
     * the view is added somewhere.
     */
    @NonNull
    public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the layout root itself comes back for bind;
        // attaching is done explicitly on the next lines.
        View root = inflater.inflate(R.layout.activity_my_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the view is added, so a failed lookup throws with the root already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMyCardBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // The first lookup that returns null breaks out of this block, skipping the return; id
        // still holds that lookup's id for the message.
        missingId: {
            id = R.id.button;
            // findViewById searches the whole tree under rootView, including views nested inside
            // layoutRoot.
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.certification_layout;
            LinearLayout certificationLayout = rootView.findViewById(id);
            if (certificationLayout == null) {
                break missingId;
            }

            id = R.id.image_head;
            ImageView imageHead = rootView.findViewById(id);
            if (imageHead == null) {
                break missingId;
            }

            id = R.id.image_qr;
            ImageView imageQr = rootView.findViewById(id);
            if (imageQr == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = rootView.findViewById(id);
            if (layoutRoot == null) {
                break missingId;
            }

            // Resource ids are plain integers, so taking this one from a different R class still
            // works, as long as its value matches the navigation view's id in this layout.
            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.text_hospital;
            TextView textHospital = rootView.findViewById(id);
            if (textHospital == null) {
                break missingId;
            }

            id = R.id.text_keshi;
            TextView textKeshi = rootView.findViewById(id);
            if (textKeshi == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = rootView.findViewById(id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_view_notice;
            TextView textViewNotice = rootView.findViewById(id);
            if (textViewNotice == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view; the root must be a LinearLayout,
            // or this cast throws ClassCastException.
            return new ActivityMyCardBinding((LinearLayout) rootView, button, certificationLayout,
                    imageHead, imageQr, layoutRoot, navigation, textHospital, textKeshi, textMessage,
                    textName, textViewNotice, view2);
        }
        // Example: if every view up to text_name is found but text_view_notice is not, the message
        // names that id in package:id/entry form; getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
