/*
 * Holds typed references to the views of the disease service list layout, so callers read fields
 * instead of repeating id lookups. Either inflate overload loads the layout and passes its root to
 * bind. bind finds eight required views by id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name; otherwise it wraps them in a new instance. The
 * root must be a ConstraintLayout because bind casts it. Every field is final and set once by the
 * private constructor, so an instance never changes after bind returns it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class DiseaseServiceListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its ConstraintLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEmpty;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final Group group;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null
   * here.
   */
  private DiseaseServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEmpty, @NonNull Button buttonSend, @NonNull Group group,
      @NonNull Group groupEmpty, @NonNull ImageView imageViewEmpty,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.buttonEmpty = buttonEmpty;
    this.buttonSend = buttonSend;
    this.group = group;
    this.groupEmpty = groupEmpty;
    this.imageViewEmpty = imageViewEmpty;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiseaseServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiseaseServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutInflater build layout params that
    // suit the parent without adding the view; the addView below does the attaching. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_disease_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiseaseServiceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonEmpty;
      Button buttonEmpty = rootView.findViewById(id);
      if (buttonEmpty == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // This id comes from the com.renvitec.docwenzhou2 R class rather than the local one; it must
      // resolve to the same view in this layout.
      id = com.renvitec.docwenzhou2.R.id.groupEmpty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.imageViewEmpty;
      ImageView imageViewEmpty = rootView.findViewById(id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      // The navigation id is taken from the com.telnerex.login R class, so it has to match the id
      // used in the layout.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // The recycler id also comes from the com.renvitec.docwenzhou2 R class, not the local R.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root handed to bind is not a ConstraintLayout,
      // even if all eight views were found beneath it.
      return new DiseaseServiceListBinding((ConstraintLayout) rootView, buttonEmpty, buttonSend,
          group, groupEmpty, imageViewEmpty, navigation, recyclerView, textViewEmpty);
    }
    // Reached only through a break, with id still holding the lookup that failed: for example, if
    // buttonEmpty is found but buttonSend is not, the message names buttonSend's resource and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
