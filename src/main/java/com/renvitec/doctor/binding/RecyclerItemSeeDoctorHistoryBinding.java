/*
 * Binds the recycler_item_see_doctor_history layout: a RelativeLayout root holding a RecyclerView
 * and five TextViews. inflate builds and optionally attaches the tree, then delegates to bind.
 * bind resolves the six children in a fixed order and returns a binding only when all are present,
 * otherwise throwing with the name of the first missing id. Holding the children in final fields
 * lets the same item view be refilled repeatedly without new lookups.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecyclerItemSeeDoctorHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A nested list inside the item; like any RecyclerView, it needs an adapter and a layout manager
   * before it shows content.
   */
  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final TextView tvIllName;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvSeeResult;

  private RecyclerItemSeeDoctorHistoryBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView imgRecyclerView, @NonNull TextView tvIllName,
      @NonNull TextView tvNameDesc, @NonNull TextView tvResultDesc, @NonNull TextView tvResultTime,
      @NonNull TextView tvSeeResult) {
    this.root = root;
    this.imgRecyclerView = imgRecyclerView;
    this.tvIllName = tvIllName;
    this.tvNameDesc = tvNameDesc;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTime = tvResultTime;
    this.tvSeeResult = tvSeeResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerItemSeeDoctorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemSeeDoctorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the separate addView call makes a non-null parent
    // mandatory when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_see_doctor_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSeeDoctorHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups stop at the first null, so later ids are not searched once one is missing.
    missingId: {
      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = rootView.findViewById(id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvIllName;
      TextView tvIllName = rootView.findViewById(id);
      if (tvIllName == null) {
        break missingId;
      }

      id = R.id.tvNameDesc;
      TextView tvNameDesc = rootView.findViewById(id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.tvResultDesc;
      TextView tvResultDesc = rootView.findViewById(id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tvResultTime;
      TextView tvResultTime = rootView.findViewById(id);
      if (tvResultTime == null) {
        break missingId;
      }

      id = R.id.tvSeeResult;
      TextView tvSeeResult = rootView.findViewById(id);
      if (tvSeeResult == null) {
        break missingId;
      }

      // All six children were found; the cast requires the root to be a RelativeLayout.
      return new RecyclerItemSeeDoctorHistoryBinding((RelativeLayout) rootView, imgRecyclerView,
          tvIllName, tvNameDesc, tvResultDesc, tvResultTime, tvSeeResult);
    }
    // Example: a layout lacking tvResultTime produces a message ending in "id/tvResultTime", and
    // tvSeeResult is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
