/*
 * Fills the funText view with a string resource formatted from the bound user's name. setUser,
 * reached directly or via setVariable, sets a dirty bit and requests a rebind; executeBindings
 * later takes and clears the bits under the object lock and rewrites the text if any masked bit
 * was set. Construction maps two views, clears their tags and invalidates everything so the first
 * pass always binds.
 */
package com.renvitec.doctor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvitec.base.net.user.UserInfo;
import com.renvitec.doctor.R;

public class DtBindingIncludeInfoBinding extends IncludeDtLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flags: 0x1L = user changed, 0x2L = everything invalidated
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    
    public DtBindingIncludeInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of two matches the private constructor reading bindings[0] as the root layout
        // and bindings[1] as funText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 8 is recognised; any other ID returns false and changes nothing.
        if (8 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setUser(@Nullable UserInfo User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces earlier bits, yet 0x2 alone still passes the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setUser arriving during this
        // pass sets a new bit for the next rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvitec.base.net.user.UserInfo user = this.user;
        java.lang.String userNameAndDtBindingIncludeInfoFunText = null;
        java.lang.String userName = null;
        android.content.res.Resources funTextResources = null;

        // Flags 0x1 or 0x2 give a nonzero result against 0x3 and rebuild the text; flags 0 skip
        // it. The initial -1 also passes, and a null user passes a null name to getString.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.name
                userName = user.name;
            }
            // read @string/dtBindingIncludeInfo
            funTextResources = funText.getResources();
            userNameAndDtBindingIncludeInfoFunText = funTextResources.getString(R.string.dtBindingIncludeInfo, userName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.funText, userNameAndDtBindingIncludeInfoFunText);
        }
    }

    private DtBindingIncludeInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.funText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }
}
