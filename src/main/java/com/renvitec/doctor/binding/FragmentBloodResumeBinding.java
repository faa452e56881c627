/*
 * Wraps an inflated blood-resume fragment layout whose root is a WMRefreshLayout, holding typed
 * references to its RecyclerView, two LinearLayouts and fifteen TextViews. Callers either call
 * inflate, which inflates the layout resource and hands the result to bind, or call bind directly
 * on a view that is already inflated. bind looks up each required id in a fixed order and throws
 * on the first miss, naming that id's resource, so a binding is only built when every view exists.
 * The object keeps no state beyond these final references, and getRoot returns the same view that
 * refreshLayout holds.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;

public final class FragmentBloodResumeBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root object here and into refreshLayout, so these two
   * fields always refer to one view.
   */
  @NonNull
  private final WMRefreshLayout rootView;

  @NonNull
  public final LinearLayout llillHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WMRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlSubContent1;

  @NonNull
  public final TextView tvBMIValue;

  @NonNull
  public final TextView tvHaveHistoryValue;

  @NonNull
  public final TextView tvHeartIllValue;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvHighSugarValue;

  @NonNull
  public final TextView tvIllWithValue;

  @NonNull
  public final TextView tvSexValue;

  @NonNull
  public final TextView tvSmokeValue;

  @NonNull
  public final TextView tvSubName1;

  @NonNull
  public final TextView tvSubName2;

  @NonNull
  public final TextView tvSubName3;

  @NonNull
  public final TextView tvSureYearValue;

  @NonNull
  public final TextView tvUserValue;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final TextView tvYearValue;

  private FragmentBloodResumeBinding(@NonNull WMRefreshLayout rootView,
      @NonNull LinearLayout llillHistory, @NonNull RecyclerView recyclerView,
      @NonNull WMRefreshLayout refreshLayout, @NonNull LinearLayout rlSubContent1,
      @NonNull TextView tvBMIValue, @NonNull TextView tvHaveHistoryValue,
      @NonNull TextView tvHeartIllValue, @NonNull TextView tvHeightValue,
      @NonNull TextView tvHighSugarValue, @NonNull TextView tvIllWithValue,
      @NonNull TextView tvSexValue, @NonNull TextView tvSmokeValue, @NonNull TextView tvSubName1,
      @NonNull TextView tvSubName2, @NonNull TextView tvSubName3, @NonNull TextView tvSureYearValue,
      @NonNull TextView tvUserValue, @NonNull TextView tvWeightValue, @NonNull TextView tvYearValue) {
    // Only bind calls this private constructor, and only after every lookup has returned non-null,
    // so each field is set to a real view.
    this.rootView = rootView;
    this.llillHistory = llillHistory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlSubContent1 = rlSubContent1;
    this.tvBMIValue = tvBMIValue;
    this.tvHaveHistoryValue = tvHaveHistoryValue;
    this.tvHeartIllValue = tvHeartIllValue;
    this.tvHeightValue = tvHeightValue;
    this.tvHighSugarValue = tvHighSugarValue;
    this.tvIllWithValue = tvIllWithValue;
    this.tvSexValue = tvSexValue;
    this.tvSmokeValue = tvSmokeValue;
    this.tvSubName1 = tvSubName1;
    this.tvSubName2 = tvSubName2;
    this.tvSubName3 = tvSubName3;
    this.tvSureYearValue = tvSureYearValue;
    this.tvUserValue = tvUserValue;
    this.tvWeightValue = tvWeightValue;
    this.tvYearValue = tvYearValue;
  }

  @Override
  @NonNull
  public WMRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root, and attaching is done by the explicit addView below. A true
    // attachToParent needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_blood_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodResumeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just failed, and the error message can name it.
    int id;
    // Each lookup sets id first and then breaks out on null. The block only exits normally through
    // the return at its end, so reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.llillHistory;
      LinearLayout llillHistory = rootView.findViewById(id);
      if (llillHistory == null) {
        break missingId;
      }

      // This id comes from the com.renvitec.docwenzhou2 R class, not com.renvitec.doctor.R, so
      // renaming the view in one resource set only will fail the lookup.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is the refresh layout, so this is a cast that throws
      // ClassCastException if the inflated root is another type. It runs after the first two
      // lookups, so a missing llillHistory or recyclerView is reported before a wrong root type.
      WMRefreshLayout refreshLayout = (WMRefreshLayout) rootView;

      id = R.id.rlSubContent1;
      LinearLayout rlSubContent1 = rootView.findViewById(id);
      if (rlSubContent1 == null) {
        break missingId;
      }

      id = R.id.tvBMIValue;
      TextView tvBMIValue = rootView.findViewById(id);
      if (tvBMIValue == null) {
        break missingId;
      }

      id = R.id.tvHaveHistoryValue;
      TextView tvHaveHistoryValue = rootView.findViewById(id);
      if (tvHaveHistoryValue == null) {
        break missingId;
      }

      id = R.id.tvHeartIllValue;
      TextView tvHeartIllValue = rootView.findViewById(id);
      if (tvHeartIllValue == null) {
        break missingId;
      }

      id = R.id.tvHeightValue;
      TextView tvHeightValue = rootView.findViewById(id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tvHighSugarValue;
      TextView tvHighSugarValue = rootView.findViewById(id);
      if (tvHighSugarValue == null) {
        break missingId;
      }

      id = R.id.tvIllWithValue;
      TextView tvIllWithValue = rootView.findViewById(id);
      if (tvIllWithValue == null) {
        break missingId;
      }

      id = R.id.tvSexValue;
      TextView tvSexValue = rootView.findViewById(id);
      if (tvSexValue == null) {
        break missingId;
      }

      id = R.id.tvSmokeValue;
      TextView tvSmokeValue = rootView.findViewById(id);
      if (tvSmokeValue == null) {
        break missingId;
      }

      id = R.id.tvSubName1;
      TextView tvSubName1 = rootView.findViewById(id);
      if (tvSubName1 == null) {
        break missingId;
      }

      id = R.id.tvSubName2;
      TextView tvSubName2 = rootView.findViewById(id);
      if (tvSubName2 == null) {
        break missingId;
      }

      id = R.id.tvSubName3;
      TextView tvSubName3 = rootView.findViewById(id);
      if (tvSubName3 == null) {
        break missingId;
      }

      id = R.id.tvSureYearValue;
      TextView tvSureYearValue = rootView.findViewById(id);
      if (tvSureYearValue == null) {
        break missingId;
      }

      id = R.id.tvUserValue;
      TextView tvUserValue = rootView.findViewById(id);
      if (tvUserValue == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = rootView.findViewById(id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.tvYearValue;
      TextView tvYearValue = rootView.findViewById(id);
      if (tvYearValue == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, which yields the same object as
      // refreshLayout.
      return new FragmentBloodResumeBinding((WMRefreshLayout) rootView, llillHistory, recyclerView,
          refreshLayout, rlSubContent1, tvBMIValue, tvHaveHistoryValue, tvHeartIllValue,
          tvHeightValue, tvHighSugarValue, tvIllWithValue, tvSexValue, tvSmokeValue, tvSubName1,
          tvSubName2, tvSubName3, tvSureYearValue, tvUserValue, tvWeightValue, tvYearValue);
    }
    // Example: if tvSmokeValue is absent, id was last set to R.id.tvSmokeValue before its lookup.
    // getResourceName turns that into the entry's full package:type/name string, and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
