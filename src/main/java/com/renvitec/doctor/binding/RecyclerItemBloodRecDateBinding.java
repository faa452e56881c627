/*
 * Binds the recycler_item_blood_rec_date layout, a RelativeLayout root with one TextView, to the
 * dateInfo field. inflate builds the tree and passes it to bind. bind looks up the TextView by id
 * and throws, naming the id, if it is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecyclerItemBloodRecDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateInfo;

  /**
   * bind passes the view found under the id tvDateInfo, which is stored with its tv prefix
   * dropped.
   */
  private RecyclerItemBloodRecDateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDateInfo) {
    this.rootView = rootView;
    this.dateInfo = tvDateInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBloodRecDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBloodRecDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately, so bind receives the
    // item root.
    View root = inflater.inflate(R.layout.recycler_item_blood_rec_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBloodRecDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one lookup exists, so a failure always names tvDateInfo.
    missingId: {
      id = R.id.tvDateInfo;
      TextView dateInfo = rootView.findViewById(id);
      if (dateInfo == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RecyclerItemBloodRecDateBinding((RelativeLayout) rootView, dateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
