/*
 * Binds the layout_consult_order_three layout, whose CardView root holds a NestedScrollView, seven
 * TextViews, a LinearLayout and two RecyclerViews. inflate builds the tree and hands its root to
 * bind. bind resolves eleven child views by id in a fixed order and passes them, with the root, to
 * the private constructor. The CardView field consultOrderCardViewThree is not looked up: it is
 * the root cast once more. It therefore refers to the same view that getRoot returns.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LayoutConsultOrderThreeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. bind takes it from the cast root rather than a lookup, so
   * it is set whenever that cast succeeds.
   */
  @NonNull
  public final CardView consultOrderCardViewThree;

  /**
   * Found under the id layout_data. If a view with that id is not a NestedScrollView, the
   * assignment in bind throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final NestedScrollView layoutData;

  @NonNull
  public final TextView layoutQuikCardConditionDataTitle;

  @NonNull
  public final LinearLayout layoutQuikCardConsultingIntention;

  @NonNull
  public final TextView layoutQuikCardConsultingIntentionTitle;

  @NonNull
  public final TextView layoutQuikCardIllnessDescription;

  @NonNull
  public final TextView layoutQuikCardIllnessDescriptionTitle;

  @NonNull
  public final TextView layoutQuikCardPatientInformation;

  @NonNull
  public final TextView layoutQuikCardPatientInformationTitle;

  @NonNull
  public final TextView layoutQuikCardPrices;

  @NonNull
  public final RecyclerView layoutQuikCardRecyclerConditionData;

  @NonNull
  public final RecyclerView layoutQuikCardRecyclerImage;

  /**
   * Argument order must match what bind passes. Seven parameters are TextViews, so swapping two of
   * them compiles but binds fields to the wrong views.
   */
  private LayoutConsultOrderThreeBinding(@NonNull CardView rootView,
      @NonNull CardView consultOrderCardViewThree, @NonNull NestedScrollView layoutData,
      @NonNull TextView layoutQuikCardConditionDataTitle,
      @NonNull LinearLayout layoutQuikCardConsultingIntention,
      @NonNull TextView layoutQuikCardConsultingIntentionTitle,
      @NonNull TextView layoutQuikCardIllnessDescription,
      @NonNull TextView layoutQuikCardIllnessDescriptionTitle,
      @NonNull TextView layoutQuikCardPatientInformation,
      @NonNull TextView layoutQuikCardPatientInformationTitle,
      @NonNull TextView layoutQuikCardPrices,
      @NonNull RecyclerView layoutQuikCardRecyclerConditionData,
      @NonNull RecyclerView layoutQuikCardRecyclerImage) {
    this.rootView = rootView;
    this.consultOrderCardViewThree = consultOrderCardViewThree;
    this.layoutData = layoutData;
    this.layoutQuikCardConditionDataTitle = layoutQuikCardConditionDataTitle;
    this.layoutQuikCardConsultingIntention = layoutQuikCardConsultingIntention;
    this.layoutQuikCardConsultingIntentionTitle = layoutQuikCardConsultingIntentionTitle;
    this.layoutQuikCardIllnessDescription = layoutQuikCardIllnessDescription;
    this.layoutQuikCardIllnessDescriptionTitle = layoutQuikCardIllnessDescriptionTitle;
    this.layoutQuikCardPatientInformation = layoutQuikCardPatientInformation;
    this.layoutQuikCardPatientInformationTitle = layoutQuikCardPatientInformationTitle;
    this.layoutQuikCardPrices = layoutQuikCardPrices;
    this.layoutQuikCardRecyclerConditionData = layoutQuikCardRecyclerConditionData;
    this.layoutQuikCardRecyclerImage = layoutQuikCardRecyclerImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsultOrderThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsultOrderThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the card layout params for that
    // parent. addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.layout_consult_order_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsultOrderThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The root cast assigns no id, but every break sits after an id assignment, so the id read
    // after the block is always the one that failed.
    missingId: {
      // If the layout root is not a CardView, this cast throws ClassCastException before any child
      // lookup runs.
      CardView consultOrderCardViewThree = (CardView) rootView;

      // Lookups follow field order from layout_data to layout_quik_card_recycler_image, and the
      // first null ends the block.
      id = R.id.layout_data;
      NestedScrollView layoutData = rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_condition_data_title;
      TextView layoutQuikCardConditionDataTitle = rootView.findViewById(id);
      if (layoutQuikCardConditionDataTitle == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_consulting_intention;
      LinearLayout layoutQuikCardConsultingIntention = rootView.findViewById(id);
      if (layoutQuikCardConsultingIntention == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_consulting_intention_title;
      TextView layoutQuikCardConsultingIntentionTitle = rootView.findViewById(id);
      if (layoutQuikCardConsultingIntentionTitle == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_illness_description;
      TextView layoutQuikCardIllnessDescription = rootView.findViewById(id);
      if (layoutQuikCardIllnessDescription == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_illness_description_title;
      TextView layoutQuikCardIllnessDescriptionTitle = rootView.findViewById(id);
      if (layoutQuikCardIllnessDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_patient_information;
      TextView layoutQuikCardPatientInformation = rootView.findViewById(id);
      if (layoutQuikCardPatientInformation == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_patient_information_title;
      TextView layoutQuikCardPatientInformationTitle = rootView.findViewById(id);
      if (layoutQuikCardPatientInformationTitle == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_prices;
      TextView layoutQuikCardPrices = rootView.findViewById(id);
      if (layoutQuikCardPrices == null) {
        break missingId;
      }

      // If both RecyclerViews are missing, the block stops here and the message names
      // layout_quik_card_recycler_condition_data.
      id = R.id.layout_quik_card_recycler_condition_data;
      RecyclerView layoutQuikCardRecyclerConditionData = rootView.findViewById(id);
      if (layoutQuikCardRecyclerConditionData == null) {
        break missingId;
      }

      id = R.id.layout_quik_card_recycler_image;
      RecyclerView layoutQuikCardRecyclerImage = rootView.findViewById(id);
      if (layoutQuikCardRecyclerImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and
      // consultOrderCardViewThree are the same view.
      return new LayoutConsultOrderThreeBinding((CardView) rootView, consultOrderCardViewThree,
          layoutData, layoutQuikCardConditionDataTitle, layoutQuikCardConsultingIntention,
          layoutQuikCardConsultingIntentionTitle, layoutQuikCardIllnessDescription,
          layoutQuikCardIllnessDescriptionTitle, layoutQuikCardPatientInformation,
          layoutQuikCardPatientInformationTitle, layoutQuikCardPrices,
          layoutQuikCardRecyclerConditionData, layoutQuikCardRecyclerImage);
    }
    // The id left over from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
