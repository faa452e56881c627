/*
 * Data-binding base type for include_dt_layout: it keeps one TextView and a bindable UserInfo,
 * while subclasses supply setUser and the actual binding logic. Every inflate and bind path
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The
 * non-deprecated entry points fill in DataBindingUtil's default component.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renvitec.base.net.user.UserInfo;
import com.renvitec.doctor.R;

public abstract class IncludeDtLayoutBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView funText;

    @androidx.databinding.Bindable
    protected UserInfo user;

    /**
     * localFieldCount is handed on to ViewDataBinding, which sizes its tracking of observed local
     * fields by it.
     */
    protected IncludeDtLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView funText) {
        super(bindingComponent, root, localFieldCount);
        this.funText = funText;
    }

    public static IncludeDtLayoutBinding bind(@androidx.annotation.NonNull View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeDtLayoutBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes ViewDataBinding.bind, which resolves the concrete binding by layout id,
        // returns a subclass of this type for include_dt_layout.
        return (IncludeDtLayoutBinding) ViewDataBinding.bind(component, view, R.layout.include_dt_layout);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static IncludeDtLayoutBinding inflateWithRoot(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (IncludeDtLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_dt_layout, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static IncludeDtLayoutBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (IncludeDtLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_dt_layout, null, false, component);
    }

    @androidx.annotation.NonNull
    public static IncludeDtLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both inflate paths
        // end in inflateInternal.
        return inflateWithRoot(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static IncludeDtLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setUser(@androidx.annotation.Nullable UserInfo user);

    @androidx.annotation.Nullable
    public UserInfo getUser() {
        return user;
    }
}
