/*
 * Wraps one inflated copy of the fragment_assistant_complete_component layout and exposes its
 * child views as typed, non-null fields. Callers either use an inflate overload, which inflates
 * the layout and hands the result to bind, or call bind directly on a view they already hold. bind
 * finds each child by id in a fixed order, alphabetical by id. It builds the object only after
 * every lookup has succeeded, so a constructed binding never holds a null view. The layout root
 * fills two fields: the private root returned by getRoot, and the public viewTermBg.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.views.assistant.component.AssistantScrollView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding stays tied to the one view tree it was built from and has to be rebuilt whenever the
 * layout is inflated again.
 */
public final class FragmentAssistantCompleteComponentBinding implements ViewBinding {
    /**
     * The top-level view of the layout, cast to FrameLayout in bind. getRoot returns it, and it is
     * the same object as viewTermBg.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutInner;

    @NonNull
    public final ConstraintLayout layoutInnerPack;

    @NonNull
    public final LinearLayout layoutOuter;

    @NonNull
    public final ConstraintLayout layoutOuterPack;

    /**
     * Typed as the app's own AssistantScrollView, so the element with id scroll_content must be
     * that class or a subclass. Otherwise the assignment from findViewById in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final AssistantScrollView scrollContent;

    /**
     * This field and the other TextView fields below are each filled from the tv_ id of matching
     * name. Each must be a TextView or subclass, or bind throws a ClassCastException at that
     * lookup.
     */
    @NonNull
    public final TextView tvBackMoney;

    @NonNull
    public final TextView tvBackMoneyFlag;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvInner;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOuter;

    @NonNull
    public final TextView tvRealMoney;

    @NonNull
    public final TextView tvRealMoneyFlag;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvSuppMoney;

    @NonNull
    public final TextView tvSuppMoneyFlag;

    @NonNull
    public final TextView tvSurplusMoney;

    @NonNull
    public final TextView tvSurplusMoneyFlag;

    /**
     * Found by its own id, tv_surplus_money_flag2, which is checked separately from
     * tv_surplus_money_flag. If either one is missing, bind fails.
     */
    @NonNull
    public final TextView tvSurplusMoneyFlag2;

    @NonNull
    public final TextView tvTipMessage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalMoney;

    @NonNull
    public final TextView tvTotalMoneyFlag;

    @NonNull
    public final TextView tvVipSuppMoney;

    @NonNull
    public final TextView tvVipSuppMoneyFlag;

    /**
     * Declared as a plain View, so any view type carrying id view_buttons_bg satisfies bind. It is
     * the last child that bind looks up.
     */
    @NonNull
    public final View viewButtonsBg;

    /**
     * Not looked up by id: bind assigns the layout root itself here, so this field and getRoot()
     * return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout viewTermBg;

    /**
     * Stores the views exactly as bind passes them. Most parameters share the TextView type, so
     * swapping two arguments would still compile but wire a field to the wrong view; the order
     * must match the field list.
     */
    private FragmentAssistantCompleteComponentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutInner, @NonNull ConstraintLayout layoutInnerPack, @NonNull LinearLayout layoutOuter, @NonNull ConstraintLayout layoutOuterPack, @NonNull AssistantScrollView scrollContent, @NonNull TextView tvBackMoney, @NonNull TextView tvBackMoneyFlag, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvInner, @NonNull TextView tvName, @NonNull TextView tvOuter, @NonNull TextView tvRealMoney, @NonNull TextView tvRealMoneyFlag, @NonNull TextView tvSubtitle, @NonNull TextView tvSuppMoney, @NonNull TextView tvSuppMoneyFlag, @NonNull TextView tvSurplusMoney, @NonNull TextView tvSurplusMoneyFlag, @NonNull TextView tvSurplusMoneyFlag2, @NonNull TextView tvTipMessage, @NonNull TextView tvTitle, @NonNull TextView tvTotalMoney, @NonNull TextView tvTotalMoneyFlag, @NonNull TextView tvVipSuppMoney, @NonNull TextView tvVipSuppMoneyFlag, @NonNull View viewButtonsBg, @NonNull FrameLayout viewTermBg) {
        this.rootView = rootView;
        this.layoutInner = layoutInner;
        this.layoutInnerPack = layoutInnerPack;
        this.layoutOuter = layoutOuter;
        this.layoutOuterPack = layoutOuterPack;
        this.scrollContent = scrollContent;
        this.tvBackMoney = tvBackMoney;
        this.tvBackMoneyFlag = tvBackMoneyFlag;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvInner = tvInner;
        this.tvName = tvName;
        this.tvOuter = tvOuter;
        this.tvRealMoney = tvRealMoney;
        this.tvRealMoneyFlag = tvRealMoneyFlag;
        this.tvSubtitle = tvSubtitle;
        this.tvSuppMoney = tvSuppMoney;
        this.tvSuppMoneyFlag = tvSuppMoneyFlag;
        this.tvSurplusMoney = tvSurplusMoney;
        this.tvSurplusMoneyFlag = tvSurplusMoneyFlag;
        this.tvSurplusMoneyFlag2 = tvSurplusMoneyFlag2;
        this.tvTipMessage = tvTipMessage;
        this.tvTitle = tvTitle;
        this.tvTotalMoney = tvTotalMoney;
        this.tvTotalMoneyFlag = tvTotalMoneyFlag;
        this.tvVipSuppMoney = tvVipSuppMoney;
        this.tvVipSuppMoneyFlag = tvVipSuppMoneyFlag;
        this.viewButtonsBg = viewButtonsBg;
        this.viewTermBg = viewTermBg;
    }

    /**
     * Returning FrameLayout instead of View narrows the ViewBinding return type, so callers
     * holding this class get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAssistantCompleteComponentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent, so the root's layout_ attributes from the XML are not
        // resolved against any container. Use the three-argument form when the parent is known.
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false. When attachToParent is true,
     * viewGroup is dereferenced to add the view.
     */
    @NonNull
    public static FragmentAssistantCompleteComponentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false to LayoutInflater and attaches by hand afterwards. The parent is
        // used only to build layout params, and the returned view is the layout root that bind
        // expects rather than the parent.
        View view = layoutInflater.inflate(R.layout.fragment_assistant_complete_component, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, a null viewGroup makes this call throw a
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentAssistantCompleteComponentBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.layout_inner;
        // Each step sets id before its lookup and descends only if the view was found. When a
        // lookup returns null, the nested ifs fall through to the throw with id still naming that
        // view. For example, if tv_confirm is absent, id holds R.id.tv_confirm and nothing after
        // it is looked up.
        LinearLayout layoutInner = view.findViewById(R.id.layout_inner);
        if (layoutInner != null) {
            id = R.id.layout_inner_pack;
            ConstraintLayout layoutInnerPack = view.findViewById(R.id.layout_inner_pack);
            if (layoutInnerPack != null) {
                id = R.id.layout_outer;
                LinearLayout layoutOuter = view.findViewById(R.id.layout_outer);
                if (layoutOuter != null) {
                    id = R.id.layout_outer_pack;
                    ConstraintLayout layoutOuterPack = view.findViewById(R.id.layout_outer_pack);
                    if (layoutOuterPack != null) {
                        id = R.id.scroll_content;
                        AssistantScrollView scrollContent = view.findViewById(R.id.scroll_content);
                        if (scrollContent != null) {
                            id = R.id.tv_back_money;
                            TextView tvBackMoney = view.findViewById(R.id.tv_back_money);
                            if (tvBackMoney != null) {
                                id = R.id.tv_back_money_flag;
                                TextView tvBackMoneyFlag = view.findViewById(R.id.tv_back_money_flag);
                                if (tvBackMoneyFlag != null) {
                                    id = R.id.tv_cancel;
                                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                                    if (tvCancel != null) {
                                        id = R.id.tv_confirm;
                                        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                                        if (tvConfirm != null) {
                                            id = R.id.tv_inner;
                                            TextView tvInner = view.findViewById(R.id.tv_inner);
                                            if (tvInner != null) {
                                                id = R.id.tv_name;
                                                TextView tvName = view.findViewById(R.id.tv_name);
                                                if (tvName != null) {
                                                    id = R.id.tv_outer;
                                                    TextView tvOuter = view.findViewById(R.id.tv_outer);
                                                    if (tvOuter != null) {
                                                        id = R.id.tv_real_money;
                                                        TextView tvRealMoney = view.findViewById(R.id.tv_real_money);
                                                        if (tvRealMoney != null) {
                                                            id = R.id.tv_real_money_flag;
                                                            TextView tvRealMoneyFlag = view.findViewById(R.id.tv_real_money_flag);
                                                            if (tvRealMoneyFlag != null) {
                                                                id = R.id.tv_subtitle;
                                                                TextView tvSubtitle = view.findViewById(R.id.tv_subtitle);
                                                                if (tvSubtitle != null) {
                                                                    id = R.id.tv_supp_money;
                                                                    TextView tvSuppMoney = view.findViewById(R.id.tv_supp_money);
                                                                    if (tvSuppMoney != null) {
                                                                        id = R.id.tv_supp_money_flag;
                                                                        TextView tvSuppMoneyFlag = view.findViewById(R.id.tv_supp_money_flag);
                                                                        if (tvSuppMoneyFlag != null) {
                                                                            id = R.id.tv_surplus_money;
                                                                            TextView tvSurplusMoney = view.findViewById(R.id.tv_surplus_money);
                                                                            if (tvSurplusMoney != null) {
                                                                                id = R.id.tv_surplus_money_flag;
                                                                                TextView tvSurplusMoneyFlag = view.findViewById(R.id.tv_surplus_money_flag);
                                                                                if (tvSurplusMoneyFlag != null) {
                                                                                    id = R.id.tv_surplus_money_flag2;
                                                                                    TextView tvSurplusMoneyFlag2 = view.findViewById(R.id.tv_surplus_money_flag2);
                                                                                    if (tvSurplusMoneyFlag2 != null) {
                                                                                        id = R.id.tv_tip_message;
                                                                                        TextView tvTipMessage = view.findViewById(R.id.tv_tip_message);
                                                                                        if (tvTipMessage != null) {
                                                                                            id = R.id.tv_title;
                                                                                            TextView tvTitle = view.findViewById(R.id.tv_title);
                                                                                            if (tvTitle != null) {
                                                                                                id = R.id.tv_total_money;
                                                                                                TextView tvTotalMoney = view.findViewById(R.id.tv_total_money);
                                                                                                if (tvTotalMoney != null) {
                                                                                                    id = R.id.tv_total_money_flag;
                                                                                                    TextView tvTotalMoneyFlag = view.findViewById(R.id.tv_total_money_flag);
                                                                                                    if (tvTotalMoneyFlag != null) {
                                                                                                        id = R.id.tv_vip_supp_money;
                                                                                                        TextView tvVipSuppMoney = view.findViewById(R.id.tv_vip_supp_money);
                                                                                                        if (tvVipSuppMoney != null) {
                                                                                                            id = R.id.tv_vip_supp_money_flag;
                                                                                                            TextView tvVipSuppMoneyFlag = view.findViewById(R.id.tv_vip_supp_money_flag);
                                                                                                            if (tvVipSuppMoneyFlag != null) {
                                                                                                                id = R.id.view_buttons_bg;
                                                                                                                View viewButtonsBg = view.findViewById(R.id.view_buttons_bg);
                                                                                                                if (viewButtonsBg != null) {
                                                                                                                    // Reached only after every lookup has succeeded. The
                                                                                                                    // cast assumes the layout root is a FrameLayout and
                                                                                                                    // throws a ClassCastException otherwise, before any
                                                                                                                    // binding exists.
                                                                                                                    FrameLayout viewTermBg = (FrameLayout) view;
                                                                                                                    // The same root view is passed twice, first as
                                                                                                                    // rootView and last as viewTermBg.
                                                                                                                    return new FragmentAssistantCompleteComponentBinding((FrameLayout) view, layoutInner, layoutInnerPack, layoutOuter, layoutOuterPack, scrollContent, tvBackMoney, tvBackMoneyFlag, tvCancel, tvConfirm, tvInner, tvName, tvOuter, tvRealMoney, tvRealMoneyFlag, tvSubtitle, tvSuppMoney, tvSuppMoneyFlag, tvSurplusMoney, tvSurplusMoneyFlag, tvSurplusMoneyFlag2, tvTipMessage, tvTitle, tvTotalMoney, tvTotalMoneyFlag, tvVipSuppMoney, tvVipSuppMoneyFlag, viewButtonsBg, viewTermBg);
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
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
