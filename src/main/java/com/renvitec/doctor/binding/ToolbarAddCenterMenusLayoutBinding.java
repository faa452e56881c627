/*
 * Binds the toolbar_add_center_menus_layout layout to typed fields. Its RelativeLayout root holds
 * another RelativeLayout and six TextViews in two groups of three, anim1 to anim3 and menu1 to
 * menu3. inflate builds the tree and passes its root to bind. bind finds all seven children by id.
 * The constructor stores them with the tv and ll prefixes of their ids dropped.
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

public final class ToolbarAddCenterMenusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id llMenuParent and typed as RelativeLayout. The layout's view with that id
   * must be a RelativeLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout menuParent;

  @NonNull
  public final TextView anim1;

  @NonNull
  public final TextView anim2;

  @NonNull
  public final TextView anim3;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu3;

  /**
   * Seven parameters are TextViews, passed as anim1 to anim3 and then menu1 to menu3. Swapping any
   * two of them compiles but attaches fields to the wrong views.
   */
  private ToolbarAddCenterMenusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llMenuParent, @NonNull TextView tvAnim1, @NonNull TextView tvAnim2,
      @NonNull TextView tvAnim3, @NonNull TextView tvMenu1, @NonNull TextView tvMenu2,
      @NonNull TextView tvMenu3) {
    this.rootView = rootView;
    this.menuParent = llMenuParent;
    this.anim1 = tvAnim1;
    this.anim2 = tvAnim2;
    this.anim3 = tvAnim3;
    this.menu1 = tvMenu1;
    this.menu2 = tvMenu2;
    this.menu3 = tvMenu3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAddCenterMenusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAddCenterMenusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives layout params for it; addView below
    // attaches only on request.
    View root = inflater.inflate(R.layout.toolbar_add_center_menus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAddCenterMenusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is llMenuParent, the three anim views, then the three menu views, stopping at the
    // first null.
    missingId: {
      id = R.id.llMenuParent;
      RelativeLayout llMenuParent = rootView.findViewById(id);
      if (llMenuParent == null) {
        break missingId;
      }

      id = R.id.tvAnim1;
      TextView tvAnim1 = rootView.findViewById(id);
      if (tvAnim1 == null) {
        break missingId;
      }

      id = R.id.tvAnim2;
      TextView tvAnim2 = rootView.findViewById(id);
      if (tvAnim2 == null) {
        break missingId;
      }

      id = R.id.tvAnim3;
      TextView tvAnim3 = rootView.findViewById(id);
      if (tvAnim3 == null) {
        break missingId;
      }

      // The menu views are checked only after all the anim views. For example, a layout missing
      // both tvAnim2 and tvMenu1 reports tvAnim2.
      id = R.id.tvMenu1;
      TextView tvMenu1 = rootView.findViewById(id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tvMenu2;
      TextView tvMenu2 = rootView.findViewById(id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tvMenu3;
      TextView tvMenu3 = rootView.findViewById(id);
      if (tvMenu3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new ToolbarAddCenterMenusLayoutBinding((RelativeLayout) rootView, llMenuParent, tvAnim1,
          tvAnim2, tvAnim3, tvMenu1, tvMenu2, tvMenu3);
    }
    // The id that failed is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
