/*
 * Collects typed references to the seventeen child views of a recording screen built on a
 * ConstraintLayout root. These include play, record and reset controls, a GIF-capable image view,
 * status and timing texts, a navigation bar and a patient-selection text. inflate produces the
 * layout and calls bind. bind resolves every child by id in declaration order, then either
 * constructs the binding or throws naming the first missing id. The constructor only assigns final
 * fields, so every reference is fixed for the binding's lifetime.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding implementation for layout `activity_visit_record.xml`
 *
 * @see VisitRecordBinding#bind(View)
 * @see VisitRecordBinding#inflate(LayoutInflater)
 * @see VisitRecordBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class VisitRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView recordImage;

    @NonNull
    public final ImageView resetImage;

    /**
     * The view at img_voice must be a GifImageView from the pl.droidsonroids.gif library, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GifImageView voiceImage;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView text0;

    @NonNull
    public final TextView playText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView tipsText;

    /**
     * labelText and selectPatientText are bound from the ids textViewLabel and
     * textViewSelectPatient, so renaming those ids in the layout requires updating bind.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView selectPatientText;

    @NonNull
    public final TopNavigation toolBar;

    @NonNull
    public final View view;

    /**
     * Argument order must match the call at the end of bind. Many parameters share the TextView
     * type, so swapping two would still compile yet store the wrong views.
     */
    private VisitRecordBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView playImage, @NonNull ImageView recordImage, @NonNull ImageView resetImage,
                               @NonNull GifImageView voiceImage, @NonNull LinearLayout layout,
                               @NonNull ConstraintLayout contentLayout, @NonNull TextView text0, @NonNull TextView playText,
                               @NonNull TextView resetText, @NonNull TextView sendText, @NonNull TextView statusText,
                               @NonNull TextView timeText, @NonNull TextView tipsText, @NonNull TextView labelText,
                               @NonNull TextView selectPatientText, @NonNull TopNavigation toolBar, @NonNull View view) {
        this.rootView = rootView;
        this.playImage = playImage;
        this.recordImage = recordImage;
        this.resetImage = resetImage;
        this.voiceImage = voiceImage;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.text0 = text0;
        this.playText = playText;
        this.resetText = resetText;
        this.sendText = sendText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.tipsText = tipsText;
        this.labelText = labelText;
        this.selectPatientText = selectPatientText;
        this.toolBar = toolBar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitRecordBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params only. When attachToParent is true the parent
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_visit_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitRecordBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups run in sequence, and only the first missing view in this order is
        // reported. For example, with img_record and text_time both absent, the message names
        // img_record.
        missingId:
        {
            id = R.id.img_play;
            ImageView playImage = rootView.findViewById(id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.img_record;
            ImageView recordImage = rootView.findViewById(id);
            if (recordImage == null) {
                break missingId;
            }

            id = R.id.img_reset;
            ImageView resetImage = rootView.findViewById(id);
            if (resetImage == null) {
                break missingId;
            }

            id = R.id.img_voice;
            // findViewById takes its type from the variable, so a view of another class at this id
            // throws ClassCastException rather than taking the missing-id path.
            GifImageView voiceImage = rootView.findViewById(id);
            if (voiceImage == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout2;
            // The id layout2 is stored in contentLayout, while the id layout goes to the
            // LinearLayout field named layout.
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.text0;
            TextView text0 = rootView.findViewById(id);
            if (text0 == null) {
                break missingId;
            }

            id = R.id.text_play;
            TextView playText = rootView.findViewById(id);
            if (playText == null) {
                break missingId;
            }

            id = R.id.text_reset;
            TextView resetText = rootView.findViewById(id);
            if (resetText == null) {
                break missingId;
            }

            id = R.id.text_send;
            TextView sendText = rootView.findViewById(id);
            if (sendText == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.textViewLabel;
            TextView labelText = rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.textViewSelectPatient;
            TextView selectPatientText = rootView.findViewById(id);
            if (selectPatientText == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            // The view at tool_bar must be a TopNavigation from the com.renvitec.base.widget
            // package.
            TopNavigation toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            // The last lookup uses the plain View type, so any widget carrying the id view
            // satisfies it.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed; the cast also requires the root to
            // be a ConstraintLayout.
            return new VisitRecordBinding((ConstraintLayout) rootView, playImage, recordImage,
                    resetImage, voiceImage, layout, contentLayout, text0, playText, resetText,
                    sendText, statusText, timeText, tipsText, labelText, selectPatientText, toolBar,
                    view);
        }
        // getResourceName converts the saved id into its full resource name, so the exception
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
