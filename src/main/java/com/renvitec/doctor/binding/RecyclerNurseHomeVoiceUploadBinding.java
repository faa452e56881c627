/*
 * Binds the recycler_nurse_home_voice_upload layout, used as a list row with a RelativeLayout
 * root, to final fields for its state image, result image, progress, time and tip texts. inflate
 * builds the row and passes the root to bind. bind looks up seven child views by id and reuses the
 * root itself as rlRootView. It throws a NullPointerException naming the first missing id, so a
 * binding only exists with all eight fields filled.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecyclerNurseHomeVoiceUploadBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The name divierLine matches the layout id it is looked up with. It is a plain View, so any
     * view type carrying that id satisfies bind.
     */
    @NonNull
    public final View divierLine;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ImageView ivUploadRet;

    /**
     * This holds the same object as rootView, because bind casts the root instead of looking up a
     * child, so getRoot() and rlRootView refer to one view.
     */
    @NonNull
    public final RelativeLayout rlRootView;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTips;

    /**
     * A plain View as well, so bind checks only that the viewProgress id exists, not its type.
     */
    @NonNull
    public final View viewProgress;

    private RecyclerNurseHomeVoiceUploadBinding(@NonNull RelativeLayout rootView,
            @NonNull View divierLine, @NonNull ImageView ivState, @NonNull ImageView ivUploadRet,
            @NonNull RelativeLayout rlRootView, @NonNull TextView tvProgress, @NonNull TextView tvTime,
            @NonNull TextView tvTips, @NonNull View viewProgress) {
        this.rootView = rootView;
        this.divierLine = divierLine;
        this.ivState = ivState;
        this.ivUploadRet = ivUploadRet;
        this.rlRootView = rlRootView;
        this.tvProgress = tvProgress;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerNurseHomeVoiceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerNurseHomeVoiceUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only provides LayoutParams. attachToParent set
        // to true needs a non-null parent, or parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_nurse_home_voice_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerNurseHomeVoiceUploadBinding bind(@NonNull View rootView) {
        int id;
        // Every failed null check falls through to the break and then to the error path below.
        missingId:
        {
            id = R.id.divierLine;
            View divierLine = rootView.findViewById(id);
            if (divierLine != null) {
                id = R.id.ivState;
                ImageView ivState = rootView.findViewById(id);
                if (ivState != null) {
                    id = R.id.ivUploadRet;
                    ImageView ivUploadRet = rootView.findViewById(id);
                    if (ivUploadRet != null) {
                        // No lookup happens here, so id is not changed and this step can never be
                        // the one reported missing. The cast throws ClassCastException if the root
                        // is not a RelativeLayout.
                        RelativeLayout rlRootView = (RelativeLayout) rootView;
                        id = R.id.tvProgress;
                        TextView tvProgress = rootView.findViewById(id);
                        if (tvProgress != null) {
                            id = R.id.tvTime;
                            TextView tvTime = rootView.findViewById(id);
                            if (tvTime != null) {
                                id = R.id.tvTips;
                                TextView tvTips = rootView.findViewById(id);
                                if (tvTips != null) {
                                    id = R.id.viewProgress;
                                    View viewProgress = rootView.findViewById(id);
                                    if (viewProgress != null) {
                                        // rootView is cast again here and passed twice, as the
                                        // private root and as rlRootView.
                                        return new RecyclerNurseHomeVoiceUploadBinding((RelativeLayout) rootView,
                        divierLine, ivState, ivUploadRet, rlRootView, tvProgress, tvTime,
                        tvTips, viewProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If tvTips is missing, id still holds R.id.tvTips. The message names tvTips, and
        // viewProgress is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
