/*
 * Gives typed access to the views of the layout_quick_consult_message layout: a ConstraintLayout
 * holding twenty-nine required children, which are containers, one image view, a project
 * GridLayout and many text views. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up every child by id in a fixed sequence and, only when all are found,
 * passes them to the private constructor in that same sequence. The first failed lookup aborts the
 * whole bind with an exception naming that id, so callers never receive a partly filled binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.GridLayout;

public final class LayoutQuickConsultMessageBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserLogo;

  @NonNull
  public final LinearLayout layoutDynamic;

  @NonNull
  public final GridLayout layoutImgs;

  @NonNull
  public final LinearLayout layoutRecords;

  @NonNull
  public final LinearLayout llHealthInfo;

  @NonNull
  public final LinearLayout rlDisease;

  @NonNull
  public final RelativeLayout rlIllHistory;

  @NonNull
  public final RelativeLayout rlPregnancy;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView textViewDiseaseTime;

  @NonNull
  public final TextView textViewDiseaseTimeLabel;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDisease;

  @NonNull
  public final TextView tvDiseaseSecond;

  @NonNull
  public final TextView tvDiseaseLabel;

  @NonNull
  public final TextView tvDiseaseTitle;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvHealthInfoLabel;

  @NonNull
  public final TextView tvIllHistory;

  @NonNull
  public final TextView tvIllHistoryLabel;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvIntents;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPregnancy;

  @NonNull
  public final TextView tvPregnancyLabel;

  @NonNull
  public final TextView tvPurposeTitle;

  @NonNull
  public final TextView tvSexAge;

  /**
   * Private and called only from bind, with arguments in the same order as the lookups. Many
   * parameters share the type TextView, so reordering them here or at the call would still compile
   * and silently swap views.
   */
  private LayoutQuickConsultMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserLogo, @NonNull LinearLayout layoutDynamic,
      @NonNull GridLayout layoutImgs, @NonNull LinearLayout layoutRecords,
      @NonNull LinearLayout llHealthInfo, @NonNull LinearLayout rlDisease,
      @NonNull RelativeLayout rlIllHistory, @NonNull RelativeLayout rlPregnancy,
      @NonNull RelativeLayout rlUser, @NonNull TextView textViewDiseaseTime,
      @NonNull TextView textViewDiseaseTimeLabel, @NonNull TextView textViewLabel,
      @NonNull TextView textViewTip, @NonNull TextView tvDescTitle, @NonNull TextView tvDisease,
      @NonNull TextView tvDiseaseSecond, @NonNull TextView tvDiseaseLabel,
      @NonNull TextView tvDiseaseTitle, @NonNull TextView tvHealth,
      @NonNull TextView tvHealthInfoLabel, @NonNull TextView tvIllHistory,
      @NonNull TextView tvIllHistoryLabel, @NonNull TextView tvImages, @NonNull TextView tvIntents,
      @NonNull TextView tvPatientName, @NonNull TextView tvPregnancy,
      @NonNull TextView tvPregnancyLabel, @NonNull TextView tvPurposeTitle,
      @NonNull TextView tvSexAge) {
    this.rootView = rootView;
    this.ivUserLogo = ivUserLogo;
    this.layoutDynamic = layoutDynamic;
    this.layoutImgs = layoutImgs;
    this.layoutRecords = layoutRecords;
    this.llHealthInfo = llHealthInfo;
    this.rlDisease = rlDisease;
    this.rlIllHistory = rlIllHistory;
    this.rlPregnancy = rlPregnancy;
    this.rlUser = rlUser;
    this.textViewDiseaseTime = textViewDiseaseTime;
    this.textViewDiseaseTimeLabel = textViewDiseaseTimeLabel;
    this.textViewLabel = textViewLabel;
    this.textViewTip = textViewTip;
    this.tvDescTitle = tvDescTitle;
    this.tvDisease = tvDisease;
    this.tvDiseaseSecond = tvDiseaseSecond;
    this.tvDiseaseLabel = tvDiseaseLabel;
    this.tvDiseaseTitle = tvDiseaseTitle;
    this.tvHealth = tvHealth;
    this.tvHealthInfoLabel = tvHealthInfoLabel;
    this.tvIllHistory = tvIllHistory;
    this.tvIllHistoryLabel = tvIllHistoryLabel;
    this.tvImages = tvImages;
    this.tvIntents = tvIntents;
    this.tvPatientName = tvPatientName;
    this.tvPregnancy = tvPregnancy;
    this.tvPregnancyLabel = tvPregnancyLabel;
    this.tvPurposeTitle = tvPurposeTitle;
    this.tvSexAge = tvSexAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is the same view inflate created. Adding
    // it to a parent is the caller's job unless attachToParent was true.
    return rootView;
  }

  @NonNull
  public static LayoutQuickConsultMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickConsultMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching, when asked
    // for, is done by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_quick_consult_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickConsultMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id before the lookup, so a break leaves id pointing at the failing
    // view. Lookups go through rootView.findViewById, which searches the whole subtree, so views
    // nested inside the containers are found too.
    missingId: {
      id = R.id.ivUserLogo;
      ImageView ivUserLogo = rootView.findViewById(id);
      if (ivUserLogo == null) {
        break missingId;
      }

      id = R.id.layoutDynamic;
      LinearLayout layoutDynamic = rootView.findViewById(id);
      if (layoutDynamic == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the declared type on assignment. A view of a
      // different class under this id throws ClassCastException rather than breaking out.
      id = R.id.layout_imgs;
      GridLayout layoutImgs = rootView.findViewById(id);
      if (layoutImgs == null) {
        break missingId;
      }

      id = R.id.layout_records;
      LinearLayout layoutRecords = rootView.findViewById(id);
      if (layoutRecords == null) {
        break missingId;
      }

      id = R.id.llHealthInfo;
      LinearLayout llHealthInfo = rootView.findViewById(id);
      if (llHealthInfo == null) {
        break missingId;
      }

      id = R.id.rlDisease;
      LinearLayout rlDisease = rootView.findViewById(id);
      if (rlDisease == null) {
        break missingId;
      }

      id = R.id.rlIllHistory;
      RelativeLayout rlIllHistory = rootView.findViewById(id);
      if (rlIllHistory == null) {
        break missingId;
      }

      id = R.id.rlPregnancy;
      RelativeLayout rlPregnancy = rootView.findViewById(id);
      if (rlPregnancy == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.textViewDiseaseTime;
      TextView textViewDiseaseTime = rootView.findViewById(id);
      if (textViewDiseaseTime == null) {
        break missingId;
      }

      id = R.id.textViewDiseaseTimeLabel;
      TextView textViewDiseaseTimeLabel = rootView.findViewById(id);
      if (textViewDiseaseTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from the com.renvitec.docwenzhou2 R class; the
      // layout must carry that id for the lookup to succeed.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = rootView.findViewById(id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvDisease;
      TextView tvDisease = rootView.findViewById(id);
      if (tvDisease == null) {
        break missingId;
      }

      // Looked up by the snake_case id, which is distinct from R.id.tvDisease just above. Swapping
      // the two would put each view in the other's field.
      id = R.id.tv_disease;
      TextView tvDiseaseSecond = rootView.findViewById(id);
      if (tvDiseaseSecond == null) {
        break missingId;
      }

      id = R.id.tvDiseaseLabel;
      TextView tvDiseaseLabel = rootView.findViewById(id);
      if (tvDiseaseLabel == null) {
        break missingId;
      }

      // tvDiseaseTitle comes from tv_disease_title, while tvDiseaseLabel comes from
      // tvDiseaseLabel. The field names alone do not show which id spelling each one uses.
      id = R.id.tv_disease_title;
      TextView tvDiseaseTitle = rootView.findViewById(id);
      if (tvDiseaseTitle == null) {
        break missingId;
      }

      id = R.id.tvHealth;
      TextView tvHealth = rootView.findViewById(id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoLabel;
      TextView tvHealthInfoLabel = rootView.findViewById(id);
      if (tvHealthInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvIllHistory;
      TextView tvIllHistory = rootView.findViewById(id);
      if (tvIllHistory == null) {
        break missingId;
      }

      id = R.id.tvIllHistoryLabel;
      TextView tvIllHistoryLabel = rootView.findViewById(id);
      if (tvIllHistoryLabel == null) {
        break missingId;
      }

      id = R.id.tvImages;
      TextView tvImages = rootView.findViewById(id);
      if (tvImages == null) {
        break missingId;
      }

      id = R.id.tvIntents;
      TextView tvIntents = rootView.findViewById(id);
      if (tvIntents == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvPregnancy;
      TextView tvPregnancy = rootView.findViewById(id);
      if (tvPregnancy == null) {
        break missingId;
      }

      id = R.id.tvPregnancyLabel;
      TextView tvPregnancyLabel = rootView.findViewById(id);
      if (tvPregnancyLabel == null) {
        break missingId;
      }

      id = R.id.tv_purpose_title;
      TextView tvPurposeTitle = rootView.findViewById(id);
      if (tvPurposeTitle == null) {
        break missingId;
      }

      id = R.id.tvSexAge;
      TextView tvSexAge = rootView.findViewById(id);
      if (tvSexAge == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout. The argument order must match the
      // constructor's parameter order exactly.
      return new LayoutQuickConsultMessageBinding((ConstraintLayout) rootView, ivUserLogo,
          layoutDynamic, layoutImgs, layoutRecords, llHealthInfo, rlDisease, rlIllHistory,
          rlPregnancy, rlUser, textViewDiseaseTime, textViewDiseaseTimeLabel, textViewLabel,
          textViewTip, tvDescTitle, tvDisease, tvDiseaseSecond, tvDiseaseLabel, tvDiseaseTitle,
          tvHealth, tvHealthInfoLabel, tvIllHistory, tvIllHistoryLabel, tvImages, tvIntents,
          tvPatientName, tvPregnancy, tvPregnancyLabel, tvPurposeTitle, tvSexAge);
    }
    // Example: if the first nine lookups succeed and the textViewDiseaseTime lookup returns null,
    // id holds R.id.textViewDiseaseTime here. The message names that entry even if later views are
    // missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
