/*
 * Binds the speed-consult item layout, a LinearLayout root with price, subtitle and title text
 * views. inflate creates the view and passes it to bind. bind finds the three ids in that order
 * and returns a binding only when all of them exist; otherwise it throws with the resource name of
 * the missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemWorkBenchSpeedConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  private ItemWorkBenchSpeedConsultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewPrice, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewPrice = textViewPrice;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBenchSpeedConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBenchSpeedConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps bind working on the
    // layout root itself. If asked to attach, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_work_bench_speed_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkBenchSpeedConsultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so any break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.textViewPrice;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top element must be a LinearLayout.
      return new ItemWorkBenchSpeedConsultBinding((LinearLayout) rootView, textViewPrice,
          textViewSubTitle, textViewTitle);
    }
    // Example: with textViewSubTitle missing, the break happens while id holds
    // R.id.textViewSubTitle. textViewTitle is skipped, and the exception message carries the
    // subtitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
