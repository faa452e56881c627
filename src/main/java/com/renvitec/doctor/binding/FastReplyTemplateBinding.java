/*
 * Binds a screen layout holding a top navigation bar, a list and a refresh layout to typed fields.
 * Inflation reads the layout from a different R class than the one bind mostly uses, and bind
 * draws its three ids from two R classes. Each lookup therefore matches only if those id values
 * agree with the inflated layout. bind checks the views in order and throws a NullPointerException
 * naming the first absent one; otherwise the constructor stores them with the root cast to
 * ConstraintLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

public final class FastReplyTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the refresh wrapper found by id. Like recyclerView, it is resolved through an R class
     * that is not imported.
     */
    @NonNull
    public final SuperRefreshLayout refreshLayout;

    private FastReplyTemplateBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TopNavigation navigation,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull SuperRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastReplyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the root detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastReplyTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.renvitec.doctor.R because the imported R is
        // com.telnerex.login.R.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_fast_reply_template, parent, false);
        // Attaching here rather than in inflate means bind runs on the same root either way. When
        // this is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastReplyTemplateBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            // R here is com.telnerex.login.R, so navigation is looked up by that package's id.
            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // recyclerView and refreshLayout use ids from com.renvitec.docwenzhou2.R; the lookup
            // succeeds only if those values match the ids in the inflated layout.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
            SuperRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException even
            // after all three views were found.
            return new FastReplyTemplateBinding((ConstraintLayout) rootView, navigation, recyclerView,
                    refreshLayout);
        }
        // getResourceName is asked for the id that failed, which may come from either R class. If
        // no resource carries that value, getResourceName itself throws
        // Resources.NotFoundException instead of this NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
