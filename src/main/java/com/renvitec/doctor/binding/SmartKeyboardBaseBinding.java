/*
 * Binds a keyboard container layout: a header, a tip text, a done frame, a layer frame and a
 * SmartKeyboardView, all under a LinearLayout root. The inflate overloads delegate to bind, which
 * finds the five children by id in a fixed order. It stops at the first missing one with a
 * NullPointerException that names it. Only when all five exist does the private constructor store
 * them alongside the root that getRoot returns.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.keyboard.SmartKeyboardView;

public final class SmartKeyboardBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FrameLayout, so the id must point to a FrameLayout in the layout, or the assignment
     * from findViewById throws ClassCastException.
     */
    @NonNull
    public final FrameLayout keyboardDone;

    @NonNull
    public final RelativeLayout keyboardHeader;

    @NonNull
    public final FrameLayout keyboardLayer;

    @NonNull
    public final TextView keyboardTip;

    /**
     * The one custom keyboard widget in this binding, so the id in the layout must resolve to a
     * SmartKeyboardView.
     */
    @NonNull
    public final SmartKeyboardView safeKeyboardLetter;

    private SmartKeyboardBaseBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout keyboardDone,
                                     @NonNull RelativeLayout keyboardHeader,
                                     @NonNull FrameLayout keyboardLayer, @NonNull TextView keyboardTip,
                                     @NonNull SmartKeyboardView safeKeyboardLetter) {
        this.rootView = rootView;
        this.keyboardDone = keyboardDone;
        this.keyboardHeader = keyboardHeader;
        this.keyboardLayer = keyboardLayer;
        this.keyboardTip = keyboardTip;
        this.safeKeyboardLetter = safeKeyboardLetter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartKeyboardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartKeyboardBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.layout_smart_keyboard_base_containor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartKeyboardBaseBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            // Checks run keyboardDone, keyboardHeader, keyboardLayer, keyboardTip, then
            // safeKeyboardLetter. A missing earlier view hides any later missing ones from the
            // message.
            id = R.id.keyboardDone;
            FrameLayout keyboardDone = rootView.findViewById(id);
            if (keyboardDone == null) {
                break missingId;
            }

            id = R.id.keyboardHeader;
            RelativeLayout keyboardHeader = rootView.findViewById(id);
            if (keyboardHeader == null) {
                break missingId;
            }

            id = R.id.keyboardLayer;
            FrameLayout keyboardLayer = rootView.findViewById(id);
            if (keyboardLayer == null) {
                break missingId;
            }

            id = R.id.keyboardTip;
            TextView keyboardTip = rootView.findViewById(id);
            if (keyboardTip == null) {
                break missingId;
            }

            id = R.id.safeKeyboardLetter;
            // If the layout has this id on another view type, the implicit cast of findViewById's
            // result throws ClassCastException instead of reaching the null check.
            SmartKeyboardView safeKeyboardLetter = rootView.findViewById(id);
            if (safeKeyboardLetter == null) {
                break missingId;
            }

            // All five views were found, and the root cast requires a LinearLayout.
            return new SmartKeyboardBaseBinding((LinearLayout) rootView, keyboardDone, keyboardHeader,
                    keyboardLayer, keyboardTip, safeKeyboardLetter);
        }
        // For example, a missing keyboardTip gives its full resource name after the fixed prefix.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
