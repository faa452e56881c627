/*
 * Gives typed access to the seven views of a term row whose layout is inflated straight into a
 * parent supplied by the caller. inflate adds the layout's children to that parent and then calls
 * bind on the same parent, so every lookup searches the parent's whole subtree rather than a
 * separate root. bind looks up each required id in a fixed order; at the first one that is absent,
 * it turns the remembered id into its resource name and throws. getRoot returns the view passed to
 * bind, which after inflate is the caller's parent, not a view created from the layout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FragmentAssistantCompleteComponentTermBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final ImageView imgToggleSubTerm;

  @androidx.annotation.NonNull
  public final LinearLayout layoutTermName;

  @androidx.annotation.NonNull
  public final LinearLayout layoutTermSub;

  @androidx.annotation.NonNull
  public final TextView tvTermAmount;

  @androidx.annotation.NonNull
  public final TextView tvTermCount;

  @androidx.annotation.NonNull
  public final TextView tvTermName;

  @androidx.annotation.NonNull
  public final TextView tvTermStatus;

  /**
   * Private, so instances come only from bind, which passes the constructor only views it has
   * already found.
   */
  private FragmentAssistantCompleteComponentTermBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull ImageView imgToggleSubTerm,
      @androidx.annotation.NonNull LinearLayout layoutTermName,
      @androidx.annotation.NonNull LinearLayout layoutTermSub, @androidx.annotation.NonNull TextView tvTermAmount,
      @androidx.annotation.NonNull TextView tvTermCount, @androidx.annotation.NonNull TextView tvTermName,
      @androidx.annotation.NonNull TextView tvTermStatus) {
    this.rootView = rootView;
    this.imgToggleSubTerm = imgToggleSubTerm;
    this.layoutTermName = layoutTermName;
    this.layoutTermSub = layoutTermSub;
    this.tvTermAmount = tvTermAmount;
    this.tvTermCount = tvTermCount;
    this.tvTermName = tvTermName;
    this.tvTermStatus = tvTermStatus;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantCompleteComponentTermBinding bind(
      @androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw. Because id is assigned before each search, it always holds the id that failed. For
    // example, if layout_term_sub is absent, the first two lookups succeed, and the break happens
    // while id still holds R.id.layout_term_sub.
    missingId: {
      id = R.id.img_toggle_sub_term;
      ImageView imgToggleSubTerm = (ImageView) rootView.findViewById(id);
      if (imgToggleSubTerm == null) {
        break missingId;
      }

      id = R.id.layout_term_name;
      LinearLayout layoutTermName = (LinearLayout) rootView.findViewById(id);
      if (layoutTermName == null) {
        break missingId;
      }

      id = R.id.layout_term_sub;
      LinearLayout layoutTermSub = (LinearLayout) rootView.findViewById(id);
      if (layoutTermSub == null) {
        break missingId;
      }

      id = R.id.tv_term_amount;
      TextView tvTermAmount = (TextView) rootView.findViewById(id);
      if (tvTermAmount == null) {
        break missingId;
      }

      id = R.id.tv_term_count;
      TextView tvTermCount = (TextView) rootView.findViewById(id);
      if (tvTermCount == null) {
        break missingId;
      }

      id = R.id.tv_term_name;
      TextView tvTermName = (TextView) rootView.findViewById(id);
      if (tvTermName == null) {
        break missingId;
      }

      id = R.id.tv_term_status;
      TextView tvTermStatus = (TextView) rootView.findViewById(id);
      if (tvTermStatus == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned views, so every field is
      // non-null.
      return new FragmentAssistantCompleteComponentTermBinding(rootView, imgToggleSubTerm,
          layoutTermName, layoutTermSub, tvTermAmount, tvTermCount, tvTermName, tvTermStatus);
    }
    // getResourceName turns the int id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantCompleteComponentTermBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the inflation target and the root handed to bind,
    // and this class offers no inflate overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. Binding parent afterwards
    // is what lets the lookups below find the new children.
    inflater.inflate(R.layout.fragment_assistant_complete_component_term, parent);
    return bind(parent);
  }
}
