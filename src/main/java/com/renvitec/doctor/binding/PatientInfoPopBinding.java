/*
 * Binds the item_pop_patient_info layout, which is a CardView root with fifteen child views, into
 * public typed fields. inflate builds the view detached, adds it to the parent when requested, and
 * then calls bind. bind searches for the children one by one in a fixed order. It constructs the
 * binding only when every search succeeds. At the first missing view it throws
 * NullPointerException whose message names that view's resource. Instances exist only through
 * bind, so every field is non-null once a binding is returned.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PatientInfoPopBinding implements ViewBinding {
    /**
     * getRoot returns this field. It is the view given to bind, cast to CardView only after all
     * fifteen children were found.
     */
    @NonNull private final CardView root;
    @NonNull public final ConstraintLayout content;
    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to each view it
     * references in the layout, rather than to the Group alone.
     */
    @NonNull public final Group groupRecord;
    /**
     * A Guideline only positions other views and draws nothing, but bind still requires it to be
     * present.
     */
    @NonNull public final Guideline guideline;
    @NonNull public final ImageView imageViewCollection;
    @NonNull public final LinearLayoutCompat layoutLabel;
    @NonNull public final TextView textViewEmpty;
    @NonNull public final TextView textViewName;
    @NonNull public final TextView textViewNext;
    @NonNull public final TextView textViewRecord1;
    @NonNull public final TextView textViewRecord1Label;
    @NonNull public final TextView textViewRecord2;
    @NonNull public final TextView textViewRecord2Label;
    @NonNull public final TextView textViewRecordTitle;
    @NonNull public final TextView textViewSex;
    @NonNull public final View viewSplitLine;
    /**
     * The constructor is private, so a binding can only come from bind, which has already checked
     * each argument for null. The argument order here must match the order at the call inside
     * bind.
     */
    private PatientInfoPopBinding(@NonNull CardView root, @NonNull ConstraintLayout content,
            @NonNull Group groupRecord, @NonNull Guideline guideline,
            @NonNull ImageView imageViewCollection, @NonNull LinearLayoutCompat layoutLabel,
            @NonNull TextView textViewEmpty, @NonNull TextView textViewName,
            @NonNull TextView textViewNext, @NonNull TextView textViewRecord1,
            @NonNull TextView textViewRecord1Label, @NonNull TextView textViewRecord2,
            @NonNull TextView textViewRecord2Label, @NonNull TextView textViewRecordTitle,
            @NonNull TextView textViewSex, @NonNull View viewSplitLine) {
        this.root = root;
        this.content = content;
        this.groupRecord = groupRecord;
        this.guideline = guideline;
        this.imageViewCollection = imageViewCollection;
        this.layoutLabel = layoutLabel;
        this.textViewEmpty = textViewEmpty;
        this.textViewName = textViewName;
        this.textViewNext = textViewNext;
        this.textViewRecord1 = textViewRecord1;
        this.textViewRecord1Label = textViewRecord1Label;
        this.textViewRecord2 = textViewRecord2;
        this.textViewRecord2Label = textViewRecord2Label;
        this.textViewRecordTitle = textViewRecordTitle;
        this.textViewSex = textViewSex;
        this.viewSplitLine = viewSplitLine;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static PatientInfoPopBinding bind(@NonNull View root) {
        // id tracks the lookup in progress, so the exception after the block reports whichever
        // view returned null.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null, so only one missing view
            // is reported even when several are absent. For example, with both textViewNext and
            // textViewSex missing, the message names textViewNext, because it is searched first.
            id = R.id.content;
            ConstraintLayout content = root.findViewById(R.id.content);
            if (content != null) {
                id = R.id.groupRecord;
                Group groupRecord = root.findViewById(R.id.groupRecord);
                if (groupRecord != null) {
                    id = R.id.guideline;
                    Guideline guideline = root.findViewById(R.id.guideline);
                    if (guideline != null) {
                        id = R.id.imageViewCollection;
                        ImageView imageViewCollection = root.findViewById(R.id.imageViewCollection);
                        if (imageViewCollection != null) {
                            id = R.id.layoutLabel;
                            LinearLayoutCompat layoutLabel = root.findViewById(R.id.layoutLabel);
                            if (layoutLabel != null) {
                                id = R.id.textViewEmpty;
                                TextView textViewEmpty = root.findViewById(R.id.textViewEmpty);
                                if (textViewEmpty != null) {
                                    id = R.id.textViewName;
                                    TextView textViewName = root.findViewById(R.id.textViewName);
                                    if (textViewName != null) {
                                        id = R.id.textViewNext;
                                        TextView textViewNext = root.findViewById(R.id.textViewNext);
                                        if (textViewNext != null) {
                                            id = R.id.textViewRecord1;
                                            TextView textViewRecord1 = root.findViewById(R.id.textViewRecord1);
                                            if (textViewRecord1 != null) {
                                                id = R.id.textViewRecord1Label;
                                                TextView textViewRecord1Label = root.findViewById(R.id.textViewRecord1Label);
                                                if (textViewRecord1Label != null) {
                                                    id = R.id.textViewRecord2;
                                                    TextView textViewRecord2 = root.findViewById(R.id.textViewRecord2);
                                                    if (textViewRecord2 != null) {
                                                        id = R.id.textViewRecord2Label;
                                                        TextView textViewRecord2Label = root.findViewById(R.id.textViewRecord2Label);
                                                        if (textViewRecord2Label != null) {
                                                            id = R.id.textViewRecordTitle;
                                                            TextView textViewRecordTitle = root.findViewById(R.id.textViewRecordTitle);
                                                            if (textViewRecordTitle != null) {
                                                                id = R.id.textViewSex;
                                                                TextView textViewSex = root.findViewById(R.id.textViewSex);
                                                                if (textViewSex != null) {
                                                                    id = R.id.viewSplitLine;
                                                                    View viewSplitLine = root.findViewById(R.id.viewSplitLine);
                                                                    if (viewSplitLine != null) {
                                                                        // The CardView cast runs last, so a root of another
                                                                        // type throws ClassCastException here instead of the
                                                                        // missing-id error.
                                                                        return new PatientInfoPopBinding((CardView) root, content, groupRecord, guideline, imageViewCollection, layoutLabel, textViewEmpty, textViewName, textViewNext, textViewRecord1, textViewRecord1Label, textViewRecord2, textViewRecord2Label, textViewRecordTitle, textViewSex, viewSplitLine);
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
        // This point is reached only after some lookup returned null, because the fully found path
        // returns inside the block. getResourceName turns the numeric id into its
        // package:type/entry name, which makes the message readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PatientInfoPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PatientInfoPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflated view, not the parent, is returned and bound.
        // The parent argument still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.item_pop_patient_info, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView fails on null. The
            // one-argument overload avoids this by always passing null and false.
            parent.addView(root);
        }
        return bind(root);
    }
}
