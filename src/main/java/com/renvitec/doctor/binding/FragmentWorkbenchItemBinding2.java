/*
 * Binds the fragment_workbench_item layout, a ConstraintLayout root holding seven TextViews, and
 * exposes each one as a final non-null field. Both inflate overloads inflate that layout resource
 * and hand the view to bind; bind can also be called on a view the caller already holds. bind
 * checks the seven children in a fixed order. It then either builds the binding or throws, naming
 * the first id it could not find.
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
 * Built only through bind, because the constructor is private. The fields are final, so each
 * instance refers to one inflated view tree.
 */
public final class FragmentWorkbenchItemBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so the element with id line_bg must be a TextView or subclass. Otherwise
     * bind throws a ClassCastException at this lookup, which is also true of tv_bg below.
     */
    @NonNull
    public final TextView lineBg;

    @NonNull
    public final TextView textViewJieda;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final TextView textViewState;

    @NonNull
    public final TextView textViewTime;

    @NonNull
    public final TextView tvBg;

    private FragmentWorkbenchItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView lineBg, @NonNull TextView textViewJieda, @NonNull TextView textViewMessage, @NonNull TextView textViewPrice, @NonNull TextView textViewState, @NonNull TextView textViewTime, @NonNull TextView tvBg) {
        this.rootView = rootView;
        this.lineBg = lineBg;
        this.textViewJieda = textViewJieda;
        this.textViewMessage = textViewMessage;
        this.textViewPrice = textViewPrice;
        this.textViewState = textViewState;
        this.textViewTime = textViewTime;
        this.tvBg = tvBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentWorkbenchItemBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentWorkbenchItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root that bind
        // expects. Attaching happens below and needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_workbench_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentWorkbenchItemBinding2 bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.line_bg;
        // id is set before each lookup. When one lookup returns null, the throw below reports that
        // view, and the ids after it are never looked up.
        TextView lineBg = view.findViewById(R.id.line_bg);
        if (lineBg != null) {
            id = R.id.text_view_jieda;
            TextView textViewJieda = view.findViewById(R.id.text_view_jieda);
            if (textViewJieda != null) {
                id = R.id.text_view_message;
                TextView textViewMessage = view.findViewById(R.id.text_view_message);
                if (textViewMessage != null) {
                    id = R.id.text_view_price;
                    TextView textViewPrice = view.findViewById(R.id.text_view_price);
                    if (textViewPrice != null) {
                        id = R.id.text_view_state;
                        TextView textViewState = view.findViewById(R.id.text_view_state);
                        if (textViewState != null) {
                            id = R.id.text_view_time;
                            TextView textViewTime = view.findViewById(R.id.text_view_time);
                            if (textViewTime != null) {
                                id = R.id.tv_bg;
                                TextView tvBg = view.findViewById(R.id.tv_bg);
                                if (tvBg != null) {
                                    // The root cast assumes a ConstraintLayout root and runs only
                                    // once all seven lookups have succeeded. A different root type
                                    // throws a ClassCastException.
                                    return new FragmentWorkbenchItemBinding2((ConstraintLayout) view, lineBg, textViewJieda, textViewMessage, textViewPrice, textViewState, textViewTime, tvBg);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into its resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
