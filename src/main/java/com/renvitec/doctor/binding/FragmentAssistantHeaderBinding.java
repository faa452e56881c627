/*
 * Binds eleven required views of the fragment_assistant_header layout, including a
 * FadeAwayTextView and two ConstraintLayout containers. There is no inflate method that returns a
 * detached root. inflateIntoParent inflates the layout straight into a caller-supplied parent and
 * then binds against that parent, so the parent, not a new layout root, becomes the binding's
 * root. bind accepts any View as root, searches its subtree by id in a fixed order and throws on
 * the first missing view.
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
import com.renvitec.doctor.widget.FadeAwayTextView;

import java.util.Objects;

public final class FragmentAssistantHeaderBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, since bind stores whatever root it is given
     * without casting it.
     */
    @androidx.annotation.NonNull
    private final View rootView;

    @androidx.annotation.NonNull
    public final ImageView imgHeader0;

    @androidx.annotation.NonNull
    public final ImageView imgHeader1;

    @androidx.annotation.NonNull
    public final ImageView imgHeader2;

    @androidx.annotation.NonNull
    public final ImageView imgScan;

    @androidx.annotation.NonNull
    public final ConstraintLayout toolBar;

    @androidx.annotation.NonNull
    public final TextView tvHeader0;

    @androidx.annotation.NonNull
    public final TextView tvHeader1;

    @androidx.annotation.NonNull
    public final TextView tvHeader2;

    @androidx.annotation.NonNull
    public final FadeAwayTextView tvHospital;

    @androidx.annotation.NonNull
    public final ConstraintLayout viewHeader0;

    @androidx.annotation.NonNull
    public final View viewStatus;

    private FragmentAssistantHeaderBinding(@androidx.annotation.NonNull View rootView, @androidx.annotation.NonNull ImageView imgHeader0, @androidx.annotation.NonNull ImageView imgHeader1, @androidx.annotation.NonNull ImageView imgHeader2, @androidx.annotation.NonNull ImageView imgScan, @androidx.annotation.NonNull ConstraintLayout toolBar, @androidx.annotation.NonNull TextView tvHeader0, @androidx.annotation.NonNull TextView tvHeader1, @androidx.annotation.NonNull TextView tvHeader2, @androidx.annotation.NonNull FadeAwayTextView tvHospital, @androidx.annotation.NonNull ConstraintLayout viewHeader0, @androidx.annotation.NonNull View viewStatus) {
        this.rootView = rootView;
        this.imgHeader0 = imgHeader0;
        this.imgHeader1 = imgHeader1;
        this.imgHeader2 = imgHeader2;
        this.imgScan = imgScan;
        this.toolBar = toolBar;
        this.tvHeader0 = tvHeader0;
        this.tvHeader1 = tvHeader1;
        this.tvHeader2 = tvHeader2;
        this.tvHospital = tvHospital;
        this.viewHeader0 = viewHeader0;
        this.viewStatus = viewStatus;
    }

    @androidx.annotation.NonNull
    public static FragmentAssistantHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // The eleven checks run from img_header0 to view_status. For example, with tv_hospital
        // absent, the eight lookups before it succeed, id stays at tv_hospital, and the last two
        // are skipped.
        int id = R.id.img_header0;
        ImageView imageView = (ImageView) rootView.findViewById(id);
        if (imageView != null) {
            id = R.id.img_header1;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 != null) {
                id = R.id.img_header2;
                ImageView imageView3 = (ImageView) rootView.findViewById(id);
                if (imageView3 != null) {
                    id = R.id.img_scan;
                    ImageView imageView4 = (ImageView) rootView.findViewById(id);
                    if (imageView4 != null) {
                        id = R.id.tool_bar;
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
                        if (constraintLayout != null) {
                            id = R.id.tv_header0;
                            TextView textView = (TextView) rootView.findViewById(id);
                            if (textView != null) {
                                id = R.id.tv_header1;
                                TextView textView2 = (TextView) rootView.findViewById(id);
                                if (textView2 != null) {
                                    id = R.id.tv_header2;
                                    TextView textView3 = (TextView) rootView.findViewById(id);
                                    if (textView3 != null) {
                                        id = R.id.tv_hospital;
                                        // The cast to FadeAwayTextView means a view of an
                                        // unrelated class under tv_hospital throws
                                        // ClassCastException rather than the missing-view error.
                                        FadeAwayTextView fadeAwayTextView = (FadeAwayTextView) rootView.findViewById(id);
                                        if (fadeAwayTextView != null) {
                                            id = R.id.view_header0;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
                                            if (constraintLayout2 != null) {
                                                id = R.id.view_status;
                                                View findViewById = rootView.findViewById(id);
                                                if (findViewById != null) {
                                                    // rootView goes in uncast, so any View root is
                                                    // accepted as long as all eleven children are found
                                                    // beneath it.
                                                    return new FragmentAssistantHeaderBinding(rootView, imageView, imageView2, imageView3, imageView4, constraintLayout, textView, textView2, textView3, fadeAwayTextView, constraintLayout2, findViewById);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup; the resource name of the failing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static FragmentAssistantHeaderBinding inflateIntoParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        // Fails with a NullPointerException whose message is parent, before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root, so the layout's views are added to
        // parent here; its return value is parent, so it is not kept.
        inflater.inflate(R.layout.fragment_assistant_header, parent);
        // Binding against parent makes getRoot return parent. Because findViewById returns the
        // first match in parent's tree, a view with the same id already inside parent could be
        // picked instead of the newly inflated one.
        return bind(parent);
    }

    @androidx.annotation.NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the parent given to inflateIntoParent, or the view given to bind.
        return this.rootView;
    }
}
