/*
 * Wraps the activity_honghu_dev data-binding layout. It keeps final references to two edit fields
 * and many text views from that layout, plus bindable variables: a view model, a page index, a
 * title, a string list, a string map, a sparse label array and a click handler. Each variable has
 * a concrete getter that reads its protected field and an abstract setter that a subclass must
 * implement, so the class is used only through an instance from the static inflate or bind
 * methods. Those factories all call ViewDataBinding's inflateInternal or bind with the
 * activity_honghu_dev layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvitec.doctor.binding;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler;
import com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel;

import java.util.List;
import java.util.Map;

public abstract class HonghuDevBinding extends ViewDataBinding {
  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final TextView funText1;

  @NonNull
  public final TextView funText10;

  @NonNull
  public final TextView funText11;

  @NonNull
  public final TextView funText12;

  @NonNull
  public final TextView funText13;

  @NonNull
  public final TextView funText14;

  @NonNull
  public final TextView funText17;

  @NonNull
  public final TextView funText18;

  @NonNull
  public final TextView funText19;

  @NonNull
  public final TextView funText2;

  @NonNull
  public final TextView funText20;

  @NonNull
  public final TextView funText21;

  @NonNull
  public final TextView funText22;

  @NonNull
  public final TextView funText3;

  @NonNull
  public final TextView funText4;

  @NonNull
  public final TextView funText5;

  @NonNull
  public final TextView funText6;

  @NonNull
  public final TextView funText7;

  @NonNull
  public final TextView funText8;

  @NonNull
  public final TextView funText9;

  @NonNull
  public final TextView userNameText;

  /**
   * The getters below read these fields directly, so a getter sees a new value only if the
   * subclass's setter stores it here.
   */
  @Bindable
  protected MaskedInputViewModel mFeedbackViewModel;

  /**
   * Because it is a primitive int, the page index reads as 0 until setPageIndex runs, while the
   * reference variables read as null.
   */
  @Bindable
  protected int mPageIndex;

  @Bindable
  protected String mTitle;

  @Bindable
  protected List<String> mItems;

  @Bindable
  protected Map<String, String> mAttributes;

  @Bindable
  protected SparseArray<String> mLabels;

  /**
   * Despite the field name, this holds a DevTestClickHandler, and getSettingItem returns it as
   * that type.
   */
  @Bindable
  protected DevTestClickHandler mSettingItem;

  protected HonghuDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText passwordEdit, EditText usernameEdit, TextView funText1, TextView funText10,
      TextView funText11, TextView funText12, TextView funText13, TextView funText14,
      TextView funText17, TextView funText18, TextView funText19, TextView funText2,
      TextView funText20, TextView funText21, TextView funText22, TextView funText3,
      TextView funText4, TextView funText5, TextView funText6, TextView funText7, TextView funText8,
      TextView funText9, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordEdit = passwordEdit;
    this.usernameEdit = usernameEdit;
    this.funText1 = funText1;
    this.funText10 = funText10;
    this.funText11 = funText11;
    this.funText12 = funText12;
    this.funText13 = funText13;
    this.funText14 = funText14;
    this.funText17 = funText17;
    this.funText18 = funText18;
    this.funText19 = funText19;
    this.funText2 = funText2;
    this.funText20 = funText20;
    this.funText21 = funText21;
    this.funText22 = funText22;
    this.funText3 = funText3;
    this.funText4 = funText4;
    this.funText5 = funText5;
    this.funText6 = funText6;
    this.funText7 = funText7;
    this.funText8 = funText8;
    this.funText9 = funText9;
    this.userNameText = userNameText;
  }

  @NonNull
  public static HonghuDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, which the deprecated four-argument overload
    // otherwise needs explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HonghuDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values go straight to inflateInternal together with the fixed
    // activity_honghu_dev layout id.
    return ViewDataBinding.<HonghuDevBinding>inflateInternal(inflater, R.layout.activity_honghu_dev, root, attachToRoot, component);
  }

  @NonNull
  public static HonghuDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HonghuDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HonghuDevBinding>inflateInternal(inflater, R.layout.activity_honghu_dev, null, false, component);
  }

  public static HonghuDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HonghuDevBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the activity_honghu_dev layout id so that the binding looked up for the view belongs
    // to this layout.
    return (HonghuDevBinding)ViewDataBinding.bind(component, view, R.layout.activity_honghu_dev);
  }

  @Nullable
  public MaskedInputViewModel getFeedbackViewModel() {
    return mFeedbackViewModel;
  }

  /**
   * An implementation must store the model in mFeedbackViewModel for getFeedbackViewModel to
   * return it.
   */
  public abstract void setFeedbackViewModel(@Nullable MaskedInputViewModel model);

  public int getPageIndex() {
    return mPageIndex;
  }

  public abstract void setPageIndex(int pageIndex);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public List<String> getItems() {
    return mItems;
  }

  public abstract void setItems(@Nullable List<String> items);

  @Nullable
  public Map<String, String> getAttributes() {
    return mAttributes;
  }

  public abstract void setAttributes(@Nullable Map<String, String> attributes);

  @Nullable
  public SparseArray<String> getLabels() {
    return mLabels;
  }

  public abstract void setLabels(@Nullable SparseArray<String> labels);

  @Nullable
  public DevTestClickHandler getSettingItem() {
    return mSettingItem;
  }

  public abstract void setSettingItem(@Nullable DevTestClickHandler handler);
}
