/*
 * Declares the abstract data-binding type for activity_third, exposing three Buttons, an EditText
 * and a bindable DoctorProfile view model. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_third and casts
 * the result to ThirdBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setViewModel, while getViewModel reads
 * the protected field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.profile.DoctorProfile;

public abstract class ThirdBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final Button button3;

  @androidx.annotation.NonNull
  public final Button buttonActivity;

  @androidx.annotation.NonNull
  public final Button buttonFragment;

  @androidx.annotation.NonNull
  public final EditText editText4;

  /**
   * Protected so a subclass's setViewModel can store into it; getViewModel returns it, null until
   * one is set.
   */
  @androidx.databinding.Bindable
  protected DoctorProfile viewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the four views
   * are stored as given, without null checks.
   */
  protected ThirdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn3,
      Button btnActivity, Button btnFragment, EditText editText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button3 = btn3;
    this.buttonActivity = btnActivity;
    this.buttonFragment = btnFragment;
    this.editText4 = editText4;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable DoctorProfile viewModel);

  @androidx.annotation.Nullable
  public DoctorProfile getViewModel() {
    return viewModel;
  }

  @androidx.annotation.NonNull
  public static ThirdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ThirdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is the unattached layout root
    // wrapped in its binding.
    return (ThirdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_third, null, false, component);
  }

  @androidx.annotation.NonNull
  public static ThirdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ThirdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (ThirdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_third, root, attachToRoot, component);
  }

  /**
   * Unlike the bind methods that look views up by ID, this delegates lookup and validation to
   * ViewDataBinding.bind with the layout ID.
   */
  public static ThirdBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ThirdBinding) ViewDataBinding.bind(component, view, R.layout.activity_third);
  }
}
