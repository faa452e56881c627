/*
 * Binds the views of the item_image_text_four_new layout into one object that holds a typed,
 * non-null field for each view. The views form four numbered slots, each with a group, a round
 * image, a corner-mark view and a text, plus three guidelines. Callers either use inflate, which
 * builds the layout and hands its root to bind, or call bind directly on a view tree they already
 * hold. bind looks up all nineteen ids in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws, naming the first id it could not find. All fields are final
 * and set once, so an instance keeps pointing at the same views for its whole life.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class ItemImageTextFour implements ViewBinding {
  /**
   * The root is the very view passed to bind, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Fields are numbered one to four per slot, and each field's suffix matches the suffix of the id
   * it was found under. For example, imageIcon2 and textContent2 come from image_icon2 and
   * text_content2, so slot 2's views always belong together.
   */
  @androidx.annotation.NonNull
  public final Group group1;

  @androidx.annotation.NonNull
  public final Group group2;

  @androidx.annotation.NonNull
  public final Group group3;

  @androidx.annotation.NonNull
  public final Group group4;

  /**
   * The guideline fields are found under the ids guide1, guide2 and guide3, not under ids spelled
   * like the field names. Renaming one of these ids in the layout must be matched in bind.
   */
  @androidx.annotation.NonNull
  public final Guideline guideline1;

  @androidx.annotation.NonNull
  public final Guideline guideline2;

  @androidx.annotation.NonNull
  public final Guideline guideline3;

  @androidx.annotation.NonNull
  public final RoundImageView imageIcon1;

  @androidx.annotation.NonNull
  public final RoundImageView imageIcon2;

  @androidx.annotation.NonNull
  public final RoundImageView imageIcon3;

  @androidx.annotation.NonNull
  public final RoundImageView imageIcon4;

  @androidx.annotation.NonNull
  public final CornerMarkOrRedPointView imageTip1;

  @androidx.annotation.NonNull
  public final CornerMarkOrRedPointView imageTip2;

  @androidx.annotation.NonNull
  public final CornerMarkOrRedPointView imageTip3;

  @androidx.annotation.NonNull
  public final CornerMarkOrRedPointView imageTip4;

  @androidx.annotation.NonNull
  public final TextView textContent1;

  @androidx.annotation.NonNull
  public final TextView textContent2;

  @androidx.annotation.NonNull
  public final TextView textContent3;

  @androidx.annotation.NonNull
  public final TextView textContent4;

  /**
   * Only bind calls this constructor, and it does so after every lookup has returned a view, so no
   * argument reaches it as null.
   */
  private ItemImageTextFour(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull Group group1, @androidx.annotation.NonNull Group group2,
      @androidx.annotation.NonNull Group group3, @androidx.annotation.NonNull Group group4,
      @androidx.annotation.NonNull Guideline guideline1, @androidx.annotation.NonNull Guideline guideline2,
      @androidx.annotation.NonNull Guideline guideline3, @androidx.annotation.NonNull RoundImageView imageIcon1,
      @androidx.annotation.NonNull RoundImageView imageIcon2,
      @androidx.annotation.NonNull RoundImageView imageIcon3,
      @androidx.annotation.NonNull RoundImageView imageIcon4,
      @androidx.annotation.NonNull CornerMarkOrRedPointView imageTip1,
      @androidx.annotation.NonNull CornerMarkOrRedPointView imageTip2,
      @androidx.annotation.NonNull CornerMarkOrRedPointView imageTip3,
      @androidx.annotation.NonNull CornerMarkOrRedPointView imageTip4,
      @androidx.annotation.NonNull TextView textContent1, @androidx.annotation.NonNull TextView textContent2,
      @androidx.annotation.NonNull TextView textContent3, @androidx.annotation.NonNull TextView textContent4) {
    this.root = root;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imageIcon4 = imageIcon4;
    this.imageTip1 = imageTip1;
    this.imageTip2 = imageTip2;
    this.imageTip3 = imageTip3;
    this.imageTip4 = imageTip4;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
    this.textContent3 = textContent3;
    this.textContent4 = textContent4;
  }

  /**
   * Returns the same ConstraintLayout that was handed to bind. When inflate was called without
   * attaching, the caller must add this view to a parent itself.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach. The inflated root therefore gets no layout params from
   * a parent, and the caller must place it in a hierarchy.
   */
  @androidx.annotation.NonNull
  public static ItemImageTextFour inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards. This way
   * the inflater still uses parent to build layout params, yet returns the layout's own root
   * rather than parent, which bind needs. When attachToParent is true, parent must not be null,
   * because addView is then called on it.
   */
  @androidx.annotation.NonNull
  public static ItemImageTextFour inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_text_four_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if an id is absent, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, because findViewById searches rootView and
   * all its descendants. The root itself must be a ConstraintLayout, or the cast in the return
   * statement throws ClassCastException, and that happens only after all lookups have succeeded.
   */
  @androidx.annotation.NonNull
  public static ItemImageTextFour bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id in id before the lookup, so a break carries the id of the view
      // just found absent. Assigning it after the lookup would make the error name the previous
      // view instead.
      id = R.id.group1;
      Group group1 = rootView.findViewById(id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group3;
      Group group3 = rootView.findViewById(id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.group4;
      Group group4 = rootView.findViewById(id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.image_icon1;
      RoundImageView imageIcon1 = rootView.findViewById(id);
      if (imageIcon1 == null) {
        break missingId;
      }

      id = R.id.image_icon2;
      RoundImageView imageIcon2 = rootView.findViewById(id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.image_icon3;
      RoundImageView imageIcon3 = rootView.findViewById(id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.image_icon4;
      RoundImageView imageIcon4 = rootView.findViewById(id);
      if (imageIcon4 == null) {
        break missingId;
      }

      id = R.id.image_tip1;
      CornerMarkOrRedPointView imageTip1 = rootView.findViewById(id);
      if (imageTip1 == null) {
        break missingId;
      }

      id = R.id.image_tip2;
      CornerMarkOrRedPointView imageTip2 = rootView.findViewById(id);
      if (imageTip2 == null) {
        break missingId;
      }

      id = R.id.image_tip3;
      CornerMarkOrRedPointView imageTip3 = rootView.findViewById(id);
      if (imageTip3 == null) {
        break missingId;
      }

      id = R.id.image_tip4;
      CornerMarkOrRedPointView imageTip4 = rootView.findViewById(id);
      if (imageTip4 == null) {
        break missingId;
      }

      id = R.id.text_content1;
      TextView textContent1 = rootView.findViewById(id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content2;
      TextView textContent2 = rootView.findViewById(id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.text_content3;
      TextView textContent3 = rootView.findViewById(id);
      if (textContent3 == null) {
        break missingId;
      }

      id = R.id.text_content4;
      TextView textContent4 = rootView.findViewById(id);
      if (textContent4 == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups returned non-null views.
      return new ItemImageTextFour((ConstraintLayout) rootView, group1, group2, group3, group4,
          guideline1, guideline2, guideline3, imageIcon1, imageIcon2, imageIcon3, imageIcon4,
          imageTip1, imageTip2, imageTip3, imageTip4, textContent1, textContent2, textContent3,
          textContent4);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // image_tip3 is absent, the lookups for group1 through image_tip2 pass and the block breaks
    // with id set to R.id.image_tip3. The message then ends in that id's name, ending with
    // id/image_tip3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
