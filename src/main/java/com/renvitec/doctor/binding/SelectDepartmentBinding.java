/*
 * Binds the activity_select_department layout, a ConstraintLayout with a top navigation bar, two
 * lists and a hospital text, to typed fields. The layout and three of the IDs come from the doctor
 * module's resources. The navigation ID comes from the unqualified R, which is the login module's
 * resources. inflate creates the tree and delegates to bind, which resolves the four children in
 * order and throws on the first that is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class SelectDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final TextView textViewHospital;

  private SelectDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerViewLeft,
      @NonNull RecyclerView recyclerViewRight, @NonNull TextView textViewHospital) {
    this.root = rootView;
    this.navigation = navigation;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
    this.textViewHospital = textViewHospital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through a fully qualified R because the imported R points at the
    // login module's resources.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_select_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDepartmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the error path can name it; it may hold an ID from either
    // resource class.
    int id;
    missingId: {
      // This ID is taken from com.telnerex.login.R while the others come from com.renvitec.doctor.R,
      // so the navigation view must carry the login module's ID.
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = rootView.findViewById(id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view_right;
      RecyclerView recyclerViewRight = rootView.findViewById(id);
      if (recyclerViewRight == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewHospital;
      TextView textViewHospital = rootView.findViewById(id);
      if (textViewHospital == null) {
        break missingId;
      }

      return new SelectDepartmentBinding((ConstraintLayout) rootView, navigation, recyclerViewLeft,
          recyclerViewRight, textViewHospital);
    }
    // getResourceName on the view's own Resources resolves whichever ID failed, from either
    // module, to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
