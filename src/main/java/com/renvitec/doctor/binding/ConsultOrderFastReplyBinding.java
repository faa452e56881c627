/*
 * Holds typed references to the views of the activity_consult_order_fast_reply layout, so callers
 * can reach them without repeated lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by id in a fixed order and
 * stops at the first one that is absent. Only when all thirty lookups succeed does bind call the
 * private constructor, which stores the root and the children in final fields; the instance holds
 * no other state. A dropped view fails at bind time rather than on first use, and a view of the
 * wrong class also fails there, through the cast implied by findViewById's generic return.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.GridLayout;

public final class ConsultOrderFastReplyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor. Each is non-null because bind
   * refuses to construct the binding when any lookup returns null.
   */
  @androidx.annotation.NonNull
  public final TopNavigation consultOrderNavigation;

  @androidx.annotation.NonNull
  public final LinearLayout consultOrderRelLayGetShown;

  @androidx.annotation.NonNull
  public final ImageView consultOrderRelLayGetShownHead;

  @androidx.annotation.NonNull
  public final TextView consultOrderRelLayGetShownText;

  @androidx.annotation.NonNull
  public final ImageView imageViewHeadIcon;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutConsultOrderFastRelLayInput;

  @androidx.annotation.NonNull
  public final TextView layoutFastReplyConditionDataTitle;

  @androidx.annotation.NonNull
  public final LinearLayout layoutFastReplyConsultingIntention;

  @androidx.annotation.NonNull
  public final TextView layoutFastReplyConsultingIntentionTitle;

  @androidx.annotation.NonNull
  public final TextView layoutFastReplyIllnessDescription;

  @androidx.annotation.NonNull
  public final TextView layoutFastReplyIllnessDescriptionTitle;

  @androidx.annotation.NonNull
  public final TextView layoutFastReplyPrices;

  /**
   * Typed as the project's own GridLayout from its flow widget package, not
   * android.widget.GridLayout, so the layout must use that class at this id.
   */
  @androidx.annotation.NonNull
  public final GridLayout layoutImgs;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutPatientInfo;

  @androidx.annotation.NonNull
  public final RecyclerView layoutQuikCardRecyclerAnswer;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutQuikCardRelLayInput;

  @androidx.annotation.NonNull
  public final TextView layoutQuikCardTextButtonSend;

  @androidx.annotation.NonNull
  public final EditText layoutQuikCardTextInput;

  @androidx.annotation.NonNull
  public final LinearLayout layoutRecords;

  /**
   * Declared as plain View, so any view class at this id satisfies the lookup; callers that need
   * subclass behaviour must cast it themselves.
   */
  @androidx.annotation.NonNull
  public final View lineBottom;

  @androidx.annotation.NonNull
  public final LinearLayout llFastReplyWords;

  @androidx.annotation.NonNull
  public final TextView textViewDisease;

  @androidx.annotation.NonNull
  public final TextView textViewDiseaseLabel;

  @androidx.annotation.NonNull
  public final TextView textViewName;

  @androidx.annotation.NonNull
  public final TextView textViewSubTitle;

  /**
   * Its id is resolved from a different resource class than the other fields; see the matching
   * lookup in bind.
   */
  @androidx.annotation.NonNull
  public final TextView textViewTip;

  @androidx.annotation.NonNull
  public final TextView tvFastWordTitle;

  @androidx.annotation.NonNull
  public final TextView tvHealthInfo;

  @androidx.annotation.NonNull
  public final TextView tvHealthInfoLabel;

  @androidx.annotation.NonNull
  public final TextView tvImages;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. It
   * copies each reference into the matching field and does nothing else.
   */
  private ConsultOrderFastReplyBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TopNavigation consultOrderNavigation,
      @androidx.annotation.NonNull LinearLayout consultOrderRelLayGetShown,
      @androidx.annotation.NonNull ImageView consultOrderRelLayGetShownHead,
      @androidx.annotation.NonNull TextView consultOrderRelLayGetShownText,
      @androidx.annotation.NonNull ImageView imageViewHeadIcon,
      @androidx.annotation.NonNull RelativeLayout layoutConsultOrderFastRelLayInput,
      @androidx.annotation.NonNull TextView layoutFastReplyConditionDataTitle,
      @androidx.annotation.NonNull LinearLayout layoutFastReplyConsultingIntention,
      @androidx.annotation.NonNull TextView layoutFastReplyConsultingIntentionTitle,
      @androidx.annotation.NonNull TextView layoutFastReplyIllnessDescription,
      @androidx.annotation.NonNull TextView layoutFastReplyIllnessDescriptionTitle,
      @androidx.annotation.NonNull TextView layoutFastReplyPrices,
      @androidx.annotation.NonNull GridLayout layoutImgs,
      @androidx.annotation.NonNull ConstraintLayout layoutPatientInfo,
      @androidx.annotation.NonNull RecyclerView layoutQuikCardRecyclerAnswer,
      @androidx.annotation.NonNull RelativeLayout layoutQuikCardRelLayInput,
      @androidx.annotation.NonNull TextView layoutQuikCardTextButtonSend,
      @androidx.annotation.NonNull EditText layoutQuikCardTextInput,
      @androidx.annotation.NonNull LinearLayout layoutRecords, @androidx.annotation.NonNull View lineBottom,
      @androidx.annotation.NonNull LinearLayout llFastReplyWords,
      @androidx.annotation.NonNull TextView textViewDisease,
      @androidx.annotation.NonNull TextView textViewDiseaseLabel,
      @androidx.annotation.NonNull TextView textViewName,
      @androidx.annotation.NonNull TextView textViewSubTitle,
      @androidx.annotation.NonNull TextView textViewTip,
      @androidx.annotation.NonNull TextView tvFastWordTitle,
      @androidx.annotation.NonNull TextView tvHealthInfo,
      @androidx.annotation.NonNull TextView tvHealthInfoLabel,
      @androidx.annotation.NonNull TextView tvImages) {
    this.rootView = rootView;
    this.consultOrderNavigation = consultOrderNavigation;
    this.consultOrderRelLayGetShown = consultOrderRelLayGetShown;
    this.consultOrderRelLayGetShownHead = consultOrderRelLayGetShownHead;
    this.consultOrderRelLayGetShownText = consultOrderRelLayGetShownText;
    this.imageViewHeadIcon = imageViewHeadIcon;
    this.layoutConsultOrderFastRelLayInput = layoutConsultOrderFastRelLayInput;
    this.layoutFastReplyConditionDataTitle = layoutFastReplyConditionDataTitle;
    this.layoutFastReplyConsultingIntention = layoutFastReplyConsultingIntention;
    this.layoutFastReplyConsultingIntentionTitle = layoutFastReplyConsultingIntentionTitle;
    this.layoutFastReplyIllnessDescription = layoutFastReplyIllnessDescription;
    this.layoutFastReplyIllnessDescriptionTitle = layoutFastReplyIllnessDescriptionTitle;
    this.layoutFastReplyPrices = layoutFastReplyPrices;
    this.layoutImgs = layoutImgs;
    this.layoutPatientInfo = layoutPatientInfo;
    this.layoutQuikCardRecyclerAnswer = layoutQuikCardRecyclerAnswer;
    this.layoutQuikCardRelLayInput = layoutQuikCardRelLayInput;
    this.layoutQuikCardTextButtonSend = layoutQuikCardTextButtonSend;
    this.layoutQuikCardTextInput = layoutQuikCardTextInput;
    this.layoutRecords = layoutRecords;
    this.lineBottom = lineBottom;
    this.llFastReplyWords = llFastReplyWords;
    this.textViewDisease = textViewDisease;
    this.textViewDiseaseLabel = textViewDiseaseLabel;
    this.textViewName = textViewName;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTip = textViewTip;
    this.tvFastWordTitle = tvFastWordTitle;
    this.tvHealthInfo = tvHealthInfo;
    this.tvHealthInfoLabel = tvHealthInfoLabel;
    this.tvImages = tvImages;
  }

  /**
   * Returns the same view that was passed to bind, so a caller that used inflate receives the
   * freshly inflated tree here.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, the root's layout_
   * attributes are not resolved against any container, so whoever later adds getRoot to a parent
   * supplies the layout parameters.
   */
  @androidx.annotation.NonNull
  public static ConsultOrderFastReplyBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  @androidx.annotation.NonNull
  public static ConsultOrderFastReplyBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root that suit parent, while leaving the attach to the step below. It also makes inflate
    // return the layout root itself rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_consult_order_fast_reply, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the new view is already inside parent.
      parent.addView(root);
    }
    // bind is the only path to an instance, so both inflate overloads go through the same checks.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout. The root is cast to RelativeLayout at the end,
   * so binding a child view or a layout with a different root class throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public static ConsultOrderFastReplyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // break missingId leaves this labelled block with id still set to the view just searched,
    // skipping the return inside and landing on the error code after it. findViewById searches
    // rootView and all its descendants, including rootView itself.
    missingId: {
      id = R.id.consult_order_navigation;
      // findViewById is generic, so the result is cast to TopNavigation on assignment. A view of
      // another class at this id throws ClassCastException here instead of breaking out.
      TopNavigation consultOrderNavigation = rootView.findViewById(id);
      if (consultOrderNavigation == null) {
        break missingId;
      }

      id = R.id.consult_order_rel_lay_get_shown;
      LinearLayout consultOrderRelLayGetShown = rootView.findViewById(id);
      if (consultOrderRelLayGetShown == null) {
        break missingId;
      }

      id = R.id.consult_order_rel_lay_get_shown_head;
      ImageView consultOrderRelLayGetShownHead = rootView.findViewById(id);
      if (consultOrderRelLayGetShownHead == null) {
        break missingId;
      }

      id = R.id.consult_order_rel_lay_get_shown_text;
      TextView consultOrderRelLayGetShownText = rootView.findViewById(id);
      if (consultOrderRelLayGetShownText == null) {
        break missingId;
      }

      id = R.id.imageViewHeadIcon;
      ImageView imageViewHeadIcon = rootView.findViewById(id);
      if (imageViewHeadIcon == null) {
        break missingId;
      }

      id = R.id.layout_consult_order_fast_rel_lay_input;
      RelativeLayout layoutConsultOrderFastRelLayInput = rootView.findViewById(id);
      if (layoutConsultOrderFastRelLayInput == null) {
        break missingId;
      }

      id = R.id.layout_fast_reply_condition_data_title;
      TextView layoutFastReplyConditionDataTitle = rootView.findViewById(id);
      if (layoutFastReplyConditionDataTitle == null) {
        break missingId;
      }

      id = R.id.layout_fast_reply_consulting_intention;
      LinearLayout layoutFastReplyConsultingIntention = rootView.findViewById(id);
      if (layoutFastReplyConsultingIntention == null) {
        break missingId;
      }

      id = R.id.layout_fast_reply_consulting_intention_title;
      TextView layoutFastReplyConsultingIntentionTitle = rootView.findViewById(id);
      if (layoutFastReplyConsultingIntentionTitle == null) {
        break missingId;
      }

      id = R.id.layout_fast_reply_illness_description;
      TextView layoutFastReplyIllnessDescription = rootView.findViewById(id);
      if (layoutFastReplyIllnessDescription == null) {
        break missingId;
      }

      id = R.id.layout_fast_reply_illness_description_title;
      TextView layoutFastReplyIllnessDescriptionTitle = rootView.findViewById(id);
      if (layoutFastReplyIllnessDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.layout_fast_reply_prices;
      TextView layoutFastReplyPrices = rootView.findViewById(id);
      if (layoutFastReplyPrices == null) {
        break missingId;
      }

      id = R.id.layout_imgs;
      // Resolves to the project GridLayout named in the imports; a stock Android GridLayout at
      // this id would fail the implied cast.
      GridLayout layoutImgs = rootView.findViewById(id);
      if (layoutImgs == null) {
        break missingId;
      }

      id = R.id.layoutPatientInfo;
      ConstraintLayout layoutPatientInfo = rootView.findViewById(id);
      if (layoutPatientInfo == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_recycler_answer;
      RecyclerView layoutQuikCardRecyclerAnswer = rootView.findViewById(id);
      if (layoutQuikCardRecyclerAnswer == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_rel_lay_input;
      RelativeLayout layoutQuikCardRelLayInput = rootView.findViewById(id);
      if (layoutQuikCardRelLayInput == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_text_button_send;
      TextView layoutQuikCardTextButtonSend = rootView.findViewById(id);
      if (layoutQuikCardTextButtonSend == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_text_input;
      EditText layoutQuikCardTextInput = rootView.findViewById(id);
      if (layoutQuikCardTextInput == null) {
        break missingId;
      }

      id = R.id.layout_records;
      LinearLayout layoutRecords = rootView.findViewById(id);
      if (layoutRecords == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      // Any View matches here, so only a missing id, never a type mismatch, can stop this step.
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.llFastReplyWords;
      LinearLayout llFastReplyWords = rootView.findViewById(id);
      if (llFastReplyWords == null) {
        break missingId;
      }

      id = R.id.textViewDisease;
      TextView textViewDisease = rootView.findViewById(id);
      if (textViewDisease == null) {
        break missingId;
      }

      id = R.id.textViewDiseaseLabel;
      TextView textViewDiseaseLabel = rootView.findViewById(id);
      if (textViewDiseaseLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      // This is the only id in the method taken from another package's R class. findViewById
      // matches by integer value alone, so the layout must contain a view whose id equals that
      // constant.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.tvFastWordTitle;
      TextView tvFastWordTitle = rootView.findViewById(id);
      if (tvFastWordTitle == null) {
        break missingId;
      }

      id = R.id.tvHealthInfo;
      TextView tvHealthInfo = rootView.findViewById(id);
      if (tvHealthInfo == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoLabel;
      TextView tvHealthInfoLabel = rootView.findViewById(id);
      if (tvHealthInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvImages;
      TextView tvImages = rootView.findViewById(id);
      if (tvImages == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded, and the cast assumes the layout's top
      // element is a RelativeLayout. Arguments are positional in the constructor's order, and many
      // share the TextView type, so swapping two of them still compiles but binds the wrong views.
      return new ConsultOrderFastReplyBinding((RelativeLayout) rootView, consultOrderNavigation,
          consultOrderRelLayGetShown, consultOrderRelLayGetShownHead, consultOrderRelLayGetShownText,
          imageViewHeadIcon, layoutConsultOrderFastRelLayInput, layoutFastReplyConditionDataTitle,
          layoutFastReplyConsultingIntention, layoutFastReplyConsultingIntentionTitle,
          layoutFastReplyIllnessDescription, layoutFastReplyIllnessDescriptionTitle,
          layoutFastReplyPrices, layoutImgs, layoutPatientInfo, layoutQuikCardRecyclerAnswer,
          layoutQuikCardRelLayInput, layoutQuikCardTextButtonSend, layoutQuikCardTextInput,
          layoutRecords, lineBottom, llFastReplyWords, textViewDisease, textViewDiseaseLabel,
          textViewName, textViewSubTitle, textViewTip, tvFastWordTitle, tvHealthInfo,
          tvHealthInfoLabel, tvImages);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry form, so the message names the view; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
