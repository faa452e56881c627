/*
 * Binds the fragment_workbench_header_recommend layout, whose views are inflated straight into a
 * caller-supplied parent, so the parent itself serves as the binding root. There is no detached
 * inflate path. inflateInto attaches the layout to parent and then runs bind on parent. bind
 * searches for the WorkbenchGridsLayout and two TextViews, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.views.workbench.WorkbenchGridsLayout;

import java.util.Objects;

public final class WorkbenchHeaderRecommendBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, with no cast made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WorkbenchGridsLayout layoutDistribution;

  @NonNull
  public final TextView tvMoreDistribution;

  @NonNull
  public final TextView tvTitle;

  private WorkbenchHeaderRecommendBinding(@NonNull View rootView,
      @NonNull WorkbenchGridsLayout layoutDistribution, @NonNull TextView tvMoreDistribution,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutDistribution = layoutDistribution;
    this.tvMoreDistribution = tvMoreDistribution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchHeaderRecommendBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent, before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, because a non-null root means the
    // inflated views are added to it.
    inflater.inflate(R.layout.fragment_workbench_header_recommend, parent);
    // bind receives parent rather than the inflated view, so the lookups search everything under
    // parent, including any children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static WorkbenchHeaderRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_distribution;
      WorkbenchGridsLayout layoutDistribution = rootView.findViewById(R.id.layout_distribution);
      if (layoutDistribution == null) {
        break missingId;
      }

      id = R.id.tv_more_distribution;
      TextView tvMoreDistribution = rootView.findViewById(R.id.tv_more_distribution);
      if (tvMoreDistribution == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is made here, so any view type is accepted as the root.
      return new WorkbenchHeaderRecommendBinding(rootView, layoutDistribution, tvMoreDistribution,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
