/*
 * Holds typed references to a dialog layout's root LinearLayout, its two buttons and its text
 * field, so callers do not have to repeat view lookups. Either inflate overload builds the layout
 * and hands it to bind, which looks up each child by id and builds an instance only when all three
 * are found. bind can also be called on a view inflated elsewhere. Every field is final, so the
 * references never change after construction.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * Binding implementation for layout `dialog_audio_des.xml`
 *
 * @see AudioDesDialogBinding#bind(View)
 * @see AudioDesDialogBinding#inflate(LayoutInflater)
 * @see AudioDesDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class AudioDesDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText editText;

    private AudioDesDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
                                  @NonNull Button btConfirm, @NonNull EditText editText) {
        this.rootView = rootView;
        this.cancelButton = btCancel;
        this.confirmButton = btConfirm;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioDesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioDesDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params; attaching
        // happens below, and with attachToParent true the parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.dialog_audio_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioDesDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. When a view is absent, the break leaves id
        // holding the first missing one, checked in the order cancel, confirm, edit text.
        missingId:
        {
            id = R.id.bt_cancel;
            Button btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = rootView.findViewById(id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new AudioDesDialogBinding((LinearLayout) rootView, btCancel, btConfirm, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
