/*
 * Shows a DoctorProfile on a button and an edit text, and writes edits of the text back to the
 * model's photo. Setting the model or invalidating marks dirty bits. requestRebind later runs
 * executeBindings, which snapshots and clears the bits under the lock and pushes name and photo
 * into the views. The text watcher that carries edits back is installed only when bit 0x2 is set.
 */
package com.renvitec.doctor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvitec.doctor.R;

public class MyInfoBinding extends ThirdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_activity, 3);
        sViewsWithIds.put(R.id.btn_fragment, 4);
    }

    @NonNull
    private final RelativeLayout mRoot;
    // Copies the edited text back into the model's photo.
    private androidx.databinding.InverseBindingListener mCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String photo = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText4);
            com.renvitec.doctor.g.profile.DoctorProfile vModel = viewModel;
            // 값이 있으면
            if (vModel != null) {
                // This assigns the field directly without any notify call, so an edit does not
                // request a rebind.
                vModel.photo = photo;
            }
        }
    };
    private long mDirtyFlags = -1L;

    public MyInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts; any other id leaves the state unchanged
        // and returns false.
        if (6 == variableId) {
            setViewModel((com.renvitec.doctor.g.profile.DoctorProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvitec.doctor.g.profile.DoctorProfile viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. executeBindings
            // still refreshes the texts, because its mask 0x3 covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 model set, 0x2 everything invalidated.
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.renvitec.doctor.g.profile.DoctorProfile vModel = viewModel;
        String photo = null;
        String name = null;
        // For example, after setViewModel alone the flag is 0x1. Both texts are refreshed, but the
        // 0x2 branch is skipped and the watcher is not set again. A null model passes null for
        // both texts.
        if ((flag & 0x3L) != 0) {
            if (vModel != null) {
                photo = vModel.photo;
                name = vModel.name;
            }
        }
        if ((flag & 0x3L) != 0) {
            // 1. 버튼
            androidx.databinding.adapters.TextViewBindingAdapter.setText(button3, name);
            // 2. 입력창
            androidx.databinding.adapters.TextViewBindingAdapter.setText(editText4, photo);
        }
        if ((flag & 0x2L) != 0) {
            // Watch the input so edits flow back through mCallback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(editText4, null, null, null, mCallback);
        }
    }

    // Instance creation.

    private MyInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (EditText) bindings[2]);
        button3.setTag(null);
        editText4.setTag(null);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the initial all-bits-set flags with 0x2 and schedules the first pass, which
        // sets the texts and installs the watcher.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
