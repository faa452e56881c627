/*
 * Wraps one row of the patient group label chooser: a ConstraintLayout root with an icon, a
 * selection image, a split line, a name text and a count text. inflate creates the row and passes
 * it to bind, which finds the five children in a fixed order. The binding is constructed only when
 * every child is present. The first absent view skips the remaining lookups, and its id, from
 * whichever R class supplied it, becomes the NullPointerException message.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemChoosePatientGroupLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final ImageView imageViewSelect;
    /**
     * Typed as a plain View, so the split line may be any view type in the layout.
     */
    @NonNull
    public final View splitLine;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textViewCount;

    private ItemChoosePatientGroupLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewSelect, @NonNull View splitLine, @NonNull TextView textView, @NonNull TextView textViewCount) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.imageViewSelect = imageViewSelect;
        this.splitLine = splitLine;
        this.textView = textView;
        this.textViewCount = textViewCount;
    }

    @NonNull
    public static ItemChoosePatientGroupLabelBinding bind(@NonNull View rootView) {
        // Receives the id of the failing lookup. For textViewCount this is the docwenzhou2 id, so
        // the reported resource name comes from that R class.
        int id;
        ImageView imageViewIcon = rootView.findViewById(R.id.imageViewIcon);
        if (imageViewIcon != null) {
            ImageView imageViewSelect = rootView.findViewById(R.id.imageViewSelect);
            if (imageViewSelect != null) {
                View splitLine = rootView.findViewById(R.id.splitLine);
                if (splitLine != null) {
                    TextView textView = rootView.findViewById(R.id.textView);
                    if (textView != null) {
                        // textViewCount is resolved through com.renvitec.docwenzhou2.R rather than
                        // the doctor module's R class.
                        TextView textViewCount = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewCount);
                        if (textViewCount != null) {
                            // The cast requires the row root to be a ConstraintLayout. Any other
                            // root type fails with a ClassCastException even though all lookups
                            // passed.
                            return new ItemChoosePatientGroupLabelBinding((ConstraintLayout) rootView, imageViewIcon, imageViewSelect, splitLine, textView, textViewCount);
                        } else {
                            id = com.renvitec.docwenzhou2.R.id.textViewCount;
                        }
                    } else {
                        id = R.id.textView;
                    }
                } else {
                    id = R.id.splitLine;
                }
            } else {
                id = R.id.imageViewSelect;
            }
        } else {
            id = R.id.imageViewIcon;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemChoosePatientGroupLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container. Callers that have a
        // parent use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoosePatientGroupLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets this overload return a binding for a detached row.
        // addView runs only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_choose_patient_group_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
