/*
 * Binds the views of the fragment_blood_record_by_days layout to typed public fields, so callers
 * reach them without their own findViewById calls. Both inflate methods end in bind, and a caller
 * with a root that is already inflated can call bind directly. bind looks up ten child views by id
 * in a fixed order and passes them, with the root, to the private constructor, so every field of a
 * returned binding is set. If any lookup returns null, no binding is built and a
 * NullPointerException names the first id that was not found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.doctor.widget.HhEmptyView;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, since the constructor is private, and each field refers to the
 * same view object that sits in the root's hierarchy.
 */
public final class FragmentBloodRecordByDaysBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; bind casts the passed view to RelativeLayout, so
     * the layout's top element must be a RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView btnLastWeek;

    @androidx.annotation.NonNull
    public final TextView btnNextWeek;

    @androidx.annotation.NonNull
    public final HhEmptyView emptyView;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final WMRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout rlDateSelector;

    @androidx.annotation.NonNull
    public final TopNavigation topNavigation;

    @androidx.annotation.NonNull
    public final TextView tvCenterText;

    @androidx.annotation.NonNull
    public final TextView tvFrom;

    @androidx.annotation.NonNull
    public final TextView tvTo;

    /**
     * Stores each view exactly as given; bind calls this only after every argument has passed its
     * null check.
     */
    private FragmentBloodRecordByDaysBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                             @androidx.annotation.NonNull TextView btnLastWeek, @androidx.annotation.NonNull TextView btnNextWeek,
                                             @androidx.annotation.NonNull HhEmptyView emptyView, @androidx.annotation.NonNull RecyclerView recyclerView,
                                             @androidx.annotation.NonNull WMRefreshLayout refreshLayout,
                                             @androidx.annotation.NonNull RelativeLayout rlDateSelector,
                                             @androidx.annotation.NonNull TopNavigation topNavigation, @androidx.annotation.NonNull TextView tvCenterText,
                                             @androidx.annotation.NonNull TextView tvFrom, @androidx.annotation.NonNull TextView tvTo) {
        this.rootView = rootView;
        this.btnLastWeek = btnLastWeek;
        this.btnNextWeek = btnNextWeek;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlDateSelector = rlDateSelector;
        this.topNavigation = topNavigation;
        this.tvCenterText = tvCenterText;
        this.tvFrom = tvFrom;
        this.tvTo = tvTo;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent to build layout params from, so the root's
     * layout_ attributes are not turned into params.
     */
    @androidx.annotation.NonNull
    public static FragmentBloodRecordByDaysBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBloodRecordByDaysBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent, which is what bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_blood_record_by_days, parent, false);
        // Attaching is done by an explicit addView, so passing true for attachToParent requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBloodRecordByDaysBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each lookup, so when a lookup returns null it still holds the id of the view
        // that failed, for the error message.
        int id;
        // The success path returns from deep inside this labeled block, and every failed check
        // falls through to the break, so the code after the block runs only when a view is
        // missing.
        missingId:
        {
            // Lookups stop at the first null. For example, if btnLastWeek is found but btnNextWeek
            // is not, id is left at R.id.btnNextWeek and the remaining eight views are never
            // searched.
            id = R.id.btnLastWeek;
            TextView btnLastWeek = rootView.findViewById(id);
            if (btnLastWeek != null) {
                id = R.id.btnNextWeek;
                TextView btnNextWeek = rootView.findViewById(id);
                if (btnNextWeek != null) {
                    id = R.id.emptyView;
                    HhEmptyView emptyView = rootView.findViewById(id);
                    if (emptyView != null) {
                        // This id, like those for refreshLayout and topNavigation, is read from a
                        // separate R class, so it must equal the id the inflated layout assigns
                        // for the lookup to succeed.
                        id = com.renvitec.docwenzhou2.R.id.recyclerView;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
                            WMRefreshLayout refreshLayout = rootView.findViewById(id);
                            if (refreshLayout != null) {
                                id = R.id.rlDateSelector;
                                RelativeLayout rlDateSelector = rootView.findViewById(id);
                                if (rlDateSelector != null) {
                                    id = com.renvitec.docwenzhou2.R.id.topNavigation;
                                    TopNavigation topNavigation = rootView.findViewById(id);
                                    if (topNavigation != null) {
                                        id = R.id.tvCenterText;
                                        TextView tvCenterText = rootView.findViewById(id);
                                        if (tvCenterText != null) {
                                            id = R.id.tvFrom;
                                            TextView tvFrom = rootView.findViewById(id);
                                            if (tvFrom != null) {
                                                id = R.id.tvTo;
                                                TextView tvTo = rootView.findViewById(id);
                                                if (tvTo != null) {
                                                    // Reached only when all ten lookups are non-null;
                                                    // the cast throws ClassCastException if rootView is
                                                    // not a RelativeLayout.
                                                    return new FragmentBloodRecordByDaysBinding((RelativeLayout) rootView,
                                                            btnLastWeek, btnNextWeek, emptyView, recyclerView, refreshLayout,
                                                            rlDateSelector, topNavigation, tvCenterText, tvFrom, tvTo);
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
            break missingId;
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, such as
        // one ending in id/btnNextWeek, and throws Resources.NotFoundException if these resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
