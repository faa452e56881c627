/*
 * Binds the activity_nurse_record_voice layout, a RelativeLayout root with twenty-one required
 * child views, to public final fields for a voice-recording screen's controls and list. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up each child by id
 * in one fixed chain, from btnClose through tvTime, and stops at the first one that is absent. A
 * complete chain yields a binding through the private constructor. A gap throws a
 * NullPointerException whose message carries the resource name of the id that failed, so no
 * partially filled binding is ever returned.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityNurseRecordVoiceBinding implements ViewBinding {

    /**
     * Unlike the sibling bindings this field is named root. It is the same object bind received,
     * and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView btnClose;

    /**
     * The three CardView fields come from androidx.cardview. A view with one of these ids that is
     * not a CardView fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardViewLeftWheel;

    @NonNull
    public final CardView cardViewRightWheel;

    /**
     * Typed as a plain View, so any kind of view carrying the centerPoint id satisfies the lookup.
     */
    @NonNull
    public final View centerPoint;

    /**
     * iBtnInit and iBtnPause must be ImageButton instances or subclasses in the layout for the
     * typed assignment in bind to succeed.
     */
    @NonNull
    public final ImageButton iBtnInit;

    @NonNull
    public final ImageButton iBtnPause;

    @NonNull
    public final ImageView ivDishLeftWheel;

    @NonNull
    public final ImageView ivDishLine;

    @NonNull
    public final ImageView ivDishRightWheel;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final LinearLayout llTime;

    /**
     * The list comes from the com.yanzhenjie.recyclerview library. This class only locates it and
     * sets no adapter, layout manager or listeners on it.
     */
    @NonNull
    public final SwipeRecyclerView recordRecyclerView;

    @NonNull
    public final RelativeLayout rlAudioMenu;

    @NonNull
    public final RelativeLayout rlDishView;

    @NonNull
    public final TextView tvMaxDesc;

    @NonNull
    public final TextView tvNoKillTips;

    @NonNull
    public final TextView tvRecordStatus;

    @NonNull
    public final TextView tvResume;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, after every lookup has returned a view, so each public field is
     * non-null and fixed for the binding's lifetime.
     */
    private ActivityNurseRecordVoiceBinding(@NonNull RelativeLayout root, @NonNull ImageView btnClose,
            @NonNull CardView cardView, @NonNull CardView cardViewLeftWheel,
            @NonNull CardView cardViewRightWheel, @NonNull View centerPoint, @NonNull ImageButton iBtnInit,
            @NonNull ImageButton iBtnPause, @NonNull ImageView ivDishLeftWheel, @NonNull ImageView ivDishLine,
            @NonNull ImageView ivDishRightWheel, @NonNull ImageView ivReset, @NonNull LinearLayout llTime,
            @NonNull SwipeRecyclerView recordRecyclerView, @NonNull RelativeLayout rlAudioMenu,
            @NonNull RelativeLayout rlDishView, @NonNull TextView tvMaxDesc, @NonNull TextView tvNoKillTips,
            @NonNull TextView tvRecordStatus, @NonNull TextView tvResume, @NonNull TextView tvSave,
            @NonNull TextView tvTime) {
        this.root = root;
        this.btnClose = btnClose;
        this.cardView = cardView;
        this.cardViewLeftWheel = cardViewLeftWheel;
        this.cardViewRightWheel = cardViewRightWheel;
        this.centerPoint = centerPoint;
        this.iBtnInit = iBtnInit;
        this.iBtnPause = iBtnPause;
        this.ivDishLeftWheel = ivDishLeftWheel;
        this.ivDishLine = ivDishLine;
        this.ivDishRightWheel = ivDishRightWheel;
        this.ivReset = ivReset;
        this.llTime = llTime;
        this.recordRecyclerView = recordRecyclerView;
        this.rlAudioMenu = rlAudioMenu;
        this.rlDishView = rlDishView;
        this.tvMaxDesc = tvMaxDesc;
        this.tvNoKillTips = tvNoKillTips;
        this.tvRecordStatus = tvRecordStatus;
        this.tvResume = tvResume;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityNurseRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root has no parent LayoutParams and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNurseRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent, if any, only shapes LayoutParams, and the
        // explicit addView below does the attaching. Passing true together with a null parent
        // throws NullPointerException at parent.addView.
        View root = inflater.inflate(R.layout.activity_nurse_record_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNurseRecordVoiceBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so when a check fails it still holds exactly the id that
        // was not found.
        int id;
        // The label gives all failed null checks one exit: control drops out of the nested ifs to
        // the break and then to the error path.
        missingId:
        {
            // The order of the nested checks sets which missing view is reported. Only the first
            // gap is found, and views after it are never searched.
            id = R.id.btnClose;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose != null) {
                id = R.id.cardView;
                CardView cardView = rootView.findViewById(id);
                if (cardView != null) {
                    id = R.id.cardViewLeftWheel;
                    CardView cardViewLeftWheel = rootView.findViewById(id);
                    if (cardViewLeftWheel != null) {
                        id = R.id.cardViewRightWheel;
                        CardView cardViewRightWheel = rootView.findViewById(id);
                        if (cardViewRightWheel != null) {
                            id = R.id.centerPoint;
                            // The first lookup that uses the untyped View, so only presence is
                            // checked here, not widget type.
                            View centerPoint = rootView.findViewById(id);
                            if (centerPoint != null) {
                                id = R.id.iBtnInit;
                                ImageButton iBtnInit = rootView.findViewById(id);
                                if (iBtnInit != null) {
                                    id = R.id.iBtnPause;
                                    ImageButton iBtnPause = rootView.findViewById(id);
                                    if (iBtnPause != null) {
                                        id = R.id.ivDishLeftWheel;
                                        // The three dish images are checked left wheel, line, then
                                        // right wheel, between the two ImageButtons and ivReset.
                                        ImageView ivDishLeftWheel = rootView.findViewById(id);
                                        if (ivDishLeftWheel != null) {
                                            id = R.id.ivDishLine;
                                            ImageView ivDishLine = rootView.findViewById(id);
                                            if (ivDishLine != null) {
                                                id = R.id.ivDishRightWheel;
                                                ImageView ivDishRightWheel = rootView.findViewById(id);
                                                if (ivDishRightWheel != null) {
                                                    id = R.id.ivReset;
                                                    ImageView ivReset = rootView.findViewById(id);
                                                    if (ivReset != null) {
                                                        id = R.id.llTime;
                                                        LinearLayout llTime = rootView.findViewById(id);
                                                        if (llTime != null) {
                                                            id = R.id.recordRecyclerView;
                                                            // The generic findViewById result is cast to
                                                            // SwipeRecyclerView on assignment. A plain
                                                            // RecyclerView with this id would throw
                                                            // ClassCastException rather than report it as
                                                            // missing.
                                                            SwipeRecyclerView recordRecyclerView = rootView.findViewById(id);
                                                            if (recordRecyclerView != null) {
                                                                id = R.id.rlAudioMenu;
                                                                RelativeLayout rlAudioMenu = rootView.findViewById(id);
                                                                if (rlAudioMenu != null) {
                                                                    id = R.id.rlDishView;
                                                                    RelativeLayout rlDishView = rootView.findViewById(id);
                                                                    if (rlDishView != null) {
                                                                        // From here the remaining five lookups are all
                                                                        // TextViews, ending with tvTime.
                                                                        id = R.id.tvMaxDesc;
                                                                        TextView tvMaxDesc = rootView.findViewById(id);
                                                                        if (tvMaxDesc != null) {
                                                                            id = R.id.tvNoKillTips;
                                                                            TextView tvNoKillTips = rootView.findViewById(id);
                                                                            if (tvNoKillTips != null) {
                                                                                id = R.id.tvRecordStatus;
                                                                                TextView tvRecordStatus = rootView.findViewById(id);
                                                                                if (tvRecordStatus != null) {
                                                                                    id = R.id.tvResume;
                                                                                    TextView tvResume = rootView.findViewById(id);
                                                                                    if (tvResume != null) {
                                                                                        id = R.id.tvSave;
                                                                                        TextView tvSave = rootView.findViewById(id);
                                                                                        if (tvSave != null) {
                                                                                            id = R.id.tvTime;
                                                                                            // This is the last of the twenty-one lookups.
                                                                                            // Getting past it means every id resolved to a view
                                                                                            // of the expected type.
                                                                                            TextView tvTime = rootView.findViewById(id);
                                                                                            if (tvTime != null) {
                                                                                                // The cast requires the layout's own root to be a
                                                                                                // RelativeLayout, otherwise a ClassCastException is
                                                                                                // thrown here instead of the missing-view error.
                                                                                                return new ActivityNurseRecordVoiceBinding((RelativeLayout) rootView,
                          btnClose, cardView, cardViewLeftWheel, cardViewRightWheel, centerPoint,
                          iBtnInit, iBtnPause, ivDishLeftWheel, ivDishLine, ivDishRightWheel,
                          ivReset, llTime, recordRecyclerView, rlAudioMenu, rlDishView, tvMaxDesc,
                          tvNoKillTips, tvRecordStatus, tvResume, tvSave, tvTime);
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
            // Reached only when some check above returned null. A successful chain returns before
            // this point.
            break missingId;
        }
        // If ivReset is absent, id is still R.id.ivReset. getResourceName gives a
        // package:id/ivReset style name, which is appended to the fixed message text. llTime and
        // every later view are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
