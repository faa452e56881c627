/*
 * Binds the views of the activity_already_buy_patients layout to typed final fields so callers
 * reach them without repeated lookups. A caller either calls inflate, which builds the layout and
 * hands its root to bind, or calls bind directly on a root it already holds. bind looks up the six
 * required children by ID in a fixed order and stops at the first one that is absent, throwing
 * with that ID's resource name. Only when all six are found does it build the binding, whose
 * fields are set once in the private constructor and never change.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityAlreadyBuyPatientsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts its argument to ConstraintLayout,
     * so the layout's top element must be one or bind fails with a ClassCastException.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Group emptyGroup;

    @androidx.annotation.NonNull
    public final ImageView emptyImage;

    @androidx.annotation.NonNull
    public final TopNavigation navigation;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final SuperRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final TextView noDataTips;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * its lookup returned non-null; this is what lets every public field carry NonNull.
     */
    private ActivityAlreadyBuyPatientsBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Group emptyGroup,
            @androidx.annotation.NonNull ImageView emptyImageView,
            @androidx.annotation.NonNull TopNavigation navigation,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
            @androidx.annotation.NonNull TextView tvNoDataTips
    ) {
        this.rootView = rootView;
        this.emptyGroup = emptyGroup;
        this.emptyImage = emptyImageView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.noDataTips = tvNoDataTips;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityAlreadyBuyPatientsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityAlreadyBuyPatientsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root can receive the parent's layout params; attaching
        // here would make inflate return the parent instead of the layout root, so the attach is
        // done separately with addView and bind still receives the root.
        View root = inflater.inflate(R.layout.activity_already_buy_patients, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityAlreadyBuyPatientsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress; when a lookup returns null, the nested ifs fall
        // through with id unchanged, so the exception names the first missing view. For example,
        // if emptyGroup is found but emptyImageView is not, id is still R.id.emptyImageView when
        // the message is built.
        int id;
        {
            id = R.id.emptyGroup;
            Group emptyGroup = rootView.findViewById(id);
            if (emptyGroup != null) {
                id = R.id.emptyImageView;
                ImageView emptyImage = rootView.findViewById(id);
                if (emptyImage != null) {
                    // This ID comes from com.telnerex.login.R rather than this module's R; lookups
                    // compare the int value, so it must match the ID in the inflated layout.
                    id = com.telnerex.login.R.id.navigation;
                    // findViewById returns the view cast to the declared type, so a view with this
                    // ID that is not a TopNavigation fails with a ClassCastException rather than
                    // reaching the null check.
                    TopNavigation navigation = rootView.findViewById(id);
                    if (navigation != null) {
                        // The recycler and refresh IDs are taken from com.renvitec.docwenzhou2.R;
                        // if those values differ from the ones in the layout, lookup returns null
                        // and bind throws.
                        id = com.renvitec.docwenzhou2.R.id.recyclerView;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
                            SuperRefreshLayout refreshLayout = rootView.findViewById(id);
                            if (refreshLayout != null) {
                                id = R.id.tvNoDataTips;
                                TextView noDataTips = rootView.findViewById(id);
                                if (noDataTips != null) {
                                    return new ActivityAlreadyBuyPatientsBinding((ConstraintLayout) rootView, emptyGroup, emptyImage, navigation, recyclerView, refreshLayout, noDataTips);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the remembered int back into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
