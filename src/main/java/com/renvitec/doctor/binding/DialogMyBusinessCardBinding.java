/*
 * Binds the dialog_my_business_card layout, a ConstraintLayout root with six TextViews and five
 * ImageViews, into one object exposing each as a final field. The inflate overloads create the
 * tree and call bind. bind resolves the eleven ids one after another and either builds the binding
 * or throws a NullPointerException naming the first missing id. Because the fields mix TextView
 * and ImageView, each id must both exist and hold the declared class.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogMyBusinessCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView bg0;
    @NonNull
    public final TextView bg1;
    @NonNull
    public final ImageView bg10;
    @NonNull
    public final TextView bg11;
    @NonNull
    public final ImageView bg2;
    @NonNull
    public final TextView bg3;
    @NonNull
    public final TextView bg5;
    @NonNull
    public final ImageView bg6;
    @NonNull
    public final ImageView bg8;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView commit;

    /**
     * Arguments are positional, and several adjacent parameters share a type, such as bg6, bg8 and
     * close, so bind must pass them in exactly this order.
     */
    private DialogMyBusinessCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bg0, @NonNull TextView bg1, @NonNull ImageView bg10,
            @NonNull TextView bg11, @NonNull ImageView bg2, @NonNull TextView bg3,
            @NonNull TextView bg5, @NonNull ImageView bg6, @NonNull ImageView bg8,
            @NonNull ImageView close, @NonNull TextView commit) {
        this.rootView = rootView;
        this.bg0 = bg0;
        this.bg1 = bg1;
        this.bg10 = bg10;
        this.bg11 = bg11;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.bg5 = bg5;
        this.bg6 = bg6;
        this.bg8 = bg8;
        this.close = close;
        this.commit = commit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; when attachToParent is true it is added
        // below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_my_business_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMyBusinessCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the string order of the ids, so bg_10 and bg_11 come before bg_2; with
        // bg_0 through bg_11 present and bg_2 absent, four lookups succeed and the error names
        // bg_2.
        missingId:
        {
            id = R.id.bg_0;
            TextView bg0 = rootView.findViewById(id);
            if (bg0 == null) {
                break missingId;
            }

            id = R.id.bg_1;
            TextView bg1 = rootView.findViewById(id);
            if (bg1 == null) {
                break missingId;
            }

            id = R.id.bg_10;
            // Declared as ImageView although its neighbours are TextViews; the generic
            // findViewById casts on assignment, so a TextView under bg_10 throws
            // ClassCastException instead of reaching the null check.
            ImageView bg10 = rootView.findViewById(id);
            if (bg10 == null) {
                break missingId;
            }

            id = R.id.bg_11;
            TextView bg11 = rootView.findViewById(id);
            if (bg11 == null) {
                break missingId;
            }

            id = R.id.bg_2;
            ImageView bg2 = rootView.findViewById(id);
            if (bg2 == null) {
                break missingId;
            }

            id = R.id.bg_3;
            TextView bg3 = rootView.findViewById(id);
            if (bg3 == null) {
                break missingId;
            }

            id = R.id.bg_5;
            TextView bg5 = rootView.findViewById(id);
            if (bg5 == null) {
                break missingId;
            }

            id = R.id.bg_6;
            ImageView bg6 = rootView.findViewById(id);
            if (bg6 == null) {
                break missingId;
            }

            id = R.id.bg_8;
            ImageView bg8 = rootView.findViewById(id);
            if (bg8 == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.commit;
            TextView commit = rootView.findViewById(id);
            if (commit == null) {
                break missingId;
            }

            // Runs only when all eleven views were found; the root must be a ConstraintLayout for
            // the cast.
            return new DialogMyBusinessCardBinding((ConstraintLayout) rootView, bg0, bg1, bg10,
                    bg11, bg2, bg3, bg5, bg6, bg8, close, commit);
        }
        // id still holds the last value assigned, which is the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
