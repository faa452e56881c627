/*
 * Holds the ten required views of the activity_quick_consult_orders layout, among them a
 * RecyclerView, two ProgressBars and a TopNavigation, behind one ConstraintLayout root. The
 * inflate path runs inflate, an optional attach, then bind. bind looks up every child by id, and
 * only when all ten are found does it call the private constructor, so every field of an instance
 * is non-null. A caller holding an already inflated root can call bind directly.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class QuickConsultOrdersBinding implements ViewBinding {
    /**
     * The same ConstraintLayout passed to bind; getRoot returns it unchanged.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout btEmpty;

    @androidx.annotation.NonNull
    public final LinearLayout btRob;

    @androidx.annotation.NonNull
    public final TextView btRobText;

    @androidx.annotation.NonNull
    public final ProgressBar emptyProgress;

    @androidx.annotation.NonNull
    public final TextView emptyText;

    @androidx.annotation.NonNull
    public final LinearLayout layoutEmpty;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final RecyclerView recycleView;

    @androidx.annotation.NonNull
    public final TopNavigation toolBar;

    @androidx.annotation.NonNull
    public final TextView tvTips;

    private QuickConsultOrdersBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull LinearLayout btEmpty, @androidx.annotation.NonNull LinearLayout btRob, @androidx.annotation.NonNull TextView btRobText, @androidx.annotation.NonNull ProgressBar emptyProgress, @androidx.annotation.NonNull TextView emptyText, @androidx.annotation.NonNull LinearLayout layoutEmpty, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull RecyclerView recycleView, @androidx.annotation.NonNull TopNavigation toolBar, @androidx.annotation.NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btEmpty = btEmpty;
        this.btRob = btRob;
        this.btRobText = btRobText;
        this.emptyProgress = emptyProgress;
        this.emptyText = emptyText;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.recycleView = recycleView;
        this.toolBar = toolBar;
        this.tvTips = tvTips;
    }

    @androidx.annotation.NonNull
    public static QuickConsultOrdersBinding bind(@androidx.annotation.NonNull View rootView) {
        // Ten lookups run in field order. For example, with recycle_view absent, the seven before
        // it succeed, id is left at recycle_view, and tool_bar and tv_tips are never looked up.
        int id = R.id.bt_empty;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
        if (linearLayout != null) {
            id = R.id.bt_rob;
            LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout2 != null) {
                id = R.id.bt_rob_text;
                TextView textView = (TextView) rootView.findViewById(id);
                if (textView != null) {
                    id = R.id.empty_progress;
                    ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                    if (progressBar != null) {
                        id = R.id.empty_text;
                        TextView textView2 = (TextView) rootView.findViewById(id);
                        if (textView2 != null) {
                            id = R.id.layout_empty;
                            LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
                            if (linearLayout3 != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar2 = (ProgressBar) rootView.findViewById(id);
                                if (progressBar2 != null) {
                                    id = R.id.recycle_view;
                                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
                                    if (recyclerView != null) {
                                        id = R.id.tool_bar;
                                        // The cast requires the view under tool_bar to be a
                                        // TopNavigation or a subclass of it; otherwise
                                        // ClassCastException is thrown here.
                                        TopNavigation topNavigation = (TopNavigation) rootView.findViewById(id);
                                        if (topNavigation != null) {
                                            id = R.id.tv_tips;
                                            TextView textView3 = (TextView) rootView.findViewById(id);
                                            if (textView3 != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten children are found, so a wrong root type
                                                // surfaces as ClassCastException only when every
                                                // child is present.
                                                return new QuickConsultOrdersBinding((ConstraintLayout) rootView, linearLayout, linearLayout2, textView, progressBar, textView2, linearLayout3, progressBar2, recyclerView, topNavigation, textView3);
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
        // id still names the lookup that returned null, so the message identifies the first
        // missing view, not every missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static QuickConsultOrdersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the returned root is detached and its layout_
        // attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static QuickConsultOrdersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false keeps the inflater from adding the view, so the addView below is
        // the one place it joins parent; parent is still passed so that layout params are built
        // from it. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_quick_consult_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
