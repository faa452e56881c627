/*
 * Holds direct references to the views of the activity_authentication layout so callers do not
 * have to look them up again. Callers either call inflate, which builds the view tree and passes
 * its root to bind, or call bind on a tree they already have. bind resolves each required id in a
 * fixed order and hands every view to the private constructor, so a returned instance always
 * refers to one fully resolved tree. If any id is absent, bind throws instead of returning a
 * partial object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

import androidx.viewbinding.ViewBinding;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; it is cast rather than
   * found by id, so it can never be the missing view.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootLayout;

  @androidx.annotation.NonNull
  public final ClearableEditText editCard;

  @androidx.annotation.NonNull
  public final ImageView image;

  @androidx.annotation.NonNull
  public final ImageView imageFail;

  @androidx.annotation.NonNull
  public final View line;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final TextView text1;

  @androidx.annotation.NonNull
  public final TextView text2;

  @androidx.annotation.NonNull
  public final TextView conformText;

  @androidx.annotation.NonNull
  public final TextView failText;

  @androidx.annotation.NonNull
  public final TextView failLabelText;

  @androidx.annotation.NonNull
  public final TextView idCardLabelText;

  @androidx.annotation.NonNull
  public final FrameLayout nameLayout;

  @androidx.annotation.NonNull
  public final TextView tip1Text;

  @androidx.annotation.NonNull
  public final TextView tip2Text;

  @androidx.annotation.NonNull
  public final TextView tips3Text;

  @androidx.annotation.NonNull
  public final LinearLayout tipLayout2;

  @androidx.annotation.NonNull
  public final TextView cardTypeText;

  @androidx.annotation.NonNull
  public final TextView cardTypeLabelText;

  @androidx.annotation.NonNull
  public final View vLine;

  @androidx.annotation.NonNull
  public final ConstraintLayout failLayout;

  @androidx.annotation.NonNull
  public final FrameLayout resetLayout;

  @androidx.annotation.NonNull
  public final View splitLine;

  /**
   * Private, so bind is the only way to create an instance, and bind reaches this call only after
   * every lookup returned non-null.
   */
  private ActivityAuthenticationBinding(@androidx.annotation.NonNull FrameLayout rootLayout,
      @androidx.annotation.NonNull ClearableEditText editCard, @androidx.annotation.NonNull ImageView image,
      @androidx.annotation.NonNull ImageView imageFail, @androidx.annotation.NonNull View line,
      @androidx.annotation.NonNull TopNavigation navigation, @androidx.annotation.NonNull TextView text1,
      @androidx.annotation.NonNull TextView text2, @androidx.annotation.NonNull TextView conformText,
      @androidx.annotation.NonNull TextView failText, @androidx.annotation.NonNull TextView failLabelText,
      @androidx.annotation.NonNull TextView idCardLabelText, @androidx.annotation.NonNull FrameLayout nameLayout,
      @androidx.annotation.NonNull TextView tip1Text, @androidx.annotation.NonNull TextView tip2Text,
      @androidx.annotation.NonNull TextView tips3Text, @androidx.annotation.NonNull LinearLayout tipLayout2,
      @androidx.annotation.NonNull TextView cardTypeText, @androidx.annotation.NonNull TextView cardTypeLabelText,
      @androidx.annotation.NonNull View vLine, @androidx.annotation.NonNull ConstraintLayout failLayout,
      @androidx.annotation.NonNull FrameLayout resetLayout, @androidx.annotation.NonNull View splitLine) {
    this.rootLayout = rootLayout;
    this.editCard = editCard;
    this.image = image;
    this.imageFail = imageFail;
    this.line = line;
    this.navigation = navigation;
    this.text1 = text1;
    this.text2 = text2;
    this.conformText = conformText;
    this.failText = failText;
    this.failLabelText = failLabelText;
    this.idCardLabelText = idCardLabelText;
    this.nameLayout = nameLayout;
    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.tips3Text = tips3Text;
    this.tipLayout2 = tipLayout2;
    this.cardTypeText = cardTypeText;
    this.cardTypeLabelText = cardTypeLabelText;
    this.vLine = vLine;
    this.failLayout = failLayout;
    this.resetLayout = resetLayout;
    this.splitLine = splitLine;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, typed as FrameLayout because bind cast it
    // to that type.
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static ActivityAuthenticationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the top element's layout_ attributes have no parent to build LayoutParams
    // from, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAuthenticationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
    // from parent while still returning the inflated root itself; with true it would return
    // parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // parent must be non-null whenever attachToParent is true; the root is added here after
    // inflation and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAuthenticationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw.
    // Lookups run in the listed order, so the first absent id is the one reported: if both image
    // and line are absent, image is checked first and the message names image.
    missingId: {
      id = R.id.edit_card;
      // findViewById searches rootView and its descendants. A view that exists under this id but
      // has another class passes the null check yet fails the cast with ClassCastException, not
      // the NullPointerException below.
      ClearableEditText editCard = (ClearableEditText) rootView.findViewById(id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageViewFail;
      ImageView imageFail = (ImageView) rootView.findViewById(id);
      if (imageFail == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View, so any view class carrying this id is accepted, as with vLine and
      // splitLine.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // navigation is resolved through the R class of the com.telnerex.login package, not this
      // module's R. Its id must exist in that namespace.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = (TopNavigation) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_conform;
      TextView conformText = (TextView) rootView.findViewById(id);
      if (conformText == null) {
        break missingId;
      }

      id = R.id.textViewFail;
      TextView failText = (TextView) rootView.findViewById(id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.textViewFailLabel;
      TextView failLabelText = (TextView) rootView.findViewById(id);
      if (failLabelText == null) {
        break missingId;
      }

      id = R.id.textViewIdCardLabel;
      TextView idCardLabelText = (TextView) rootView.findViewById(id);
      if (idCardLabelText == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      // The element with id text_view_name must be a FrameLayout or a subclass for this cast to
      // succeed.
      FrameLayout nameLayout = (FrameLayout) rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.textViewTip1;
      TextView tip1Text = (TextView) rootView.findViewById(id);
      if (tip1Text == null) {
        break missingId;
      }

      id = R.id.textViewTip2;
      TextView tip2Text = (TextView) rootView.findViewById(id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.textViewTips3;
      TextView tips3Text = (TextView) rootView.findViewById(id);
      if (tips3Text == null) {
        break missingId;
      }

      id = R.id.tip_layout_2;
      LinearLayout tipLayout2 = (LinearLayout) rootView.findViewById(id);
      if (tipLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView cardTypeText = (TextView) rootView.findViewById(id);
      if (cardTypeText == null) {
        break missingId;
      }

      id = R.id.tv_card_type_label;
      TextView cardTypeLabelText = (TextView) rootView.findViewById(id);
      if (cardTypeLabelText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewFail;
      ConstraintLayout failLayout = (ConstraintLayout) rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.viewReset;
      FrameLayout resetLayout = (FrameLayout) rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.viewSplitLine;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; the other arguments
      // follow the constructor's parameter order.
      return new ActivityAuthenticationBinding((FrameLayout) rootView, editCard, image, imageFail,
          line, navigation, text1, text2, conformText, failText, failLabelText, idCardLabelText,
          nameLayout, tip1Text, tip2Text, tips3Text, tipLayout2, cardTypeText, cardTypeLabelText,
          vLine, failLayout, resetLayout, splitLine);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message names the layout id itself.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception rather than a binding with null fields, which keeps the NonNull
    // annotations on the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
