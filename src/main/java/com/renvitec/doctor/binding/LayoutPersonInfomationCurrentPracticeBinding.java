/*
 * Binds the current_practice and practices TextViews of the
 * layout_person_infomation_current_practice layout, with a LinearLayout root. inflate produces the
 * root and passes it to bind, which looks up the two views in order. The binding is built only
 * when both are found; otherwise a NullPointerException names the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPersonInfomationCurrentPracticeBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView currentPractice;

    @androidx.annotation.NonNull
    public final TextView practices;

    private LayoutPersonInfomationCurrentPracticeBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                                         @androidx.annotation.NonNull TextView currentPractice,
                                                         @androidx.annotation.NonNull TextView practices) {
        this.rootView = rootView;
        this.currentPractice = currentPractice;
        this.practices = practices;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutPersonInfomationCurrentPracticeBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Both inflate paths inflate without attaching, so the view handed to bind is always the
     * layout root.
     */
    @androidx.annotation.NonNull
    public static LayoutPersonInfomationCurrentPracticeBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_person_infomation_current_practice, parent, false);
        // Attaching is a separate addView call, so true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutPersonInfomationCurrentPracticeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Keeps the id of the lookup in progress, so that after the break it reports the view that
        // failed.
        int id;
        missingId:
        {
            // This id comes from com.renvitec.doctor.R, while the next one comes from a separate R
            // class, so each must match the id in the inflated layout.
            id = R.id.current_practice;
            TextView currentPractice = rootView.findViewById(id);
            if (currentPractice != null) {
                id = com.renvitec.docwenzhou2.R.id.practices;
                TextView practices = rootView.findViewById(id);
                if (practices != null) {
                    // Reached only when both lookups succeed; the cast requires a LinearLayout
                    // root.
                    return new LayoutPersonInfomationCurrentPracticeBinding((LinearLayout) rootView,
                            currentPractice, practices);
                }
            }
            break missingId;
        }
        // For example, if current_practice is found but practices is not, id is left at the
        // practices id, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
