/*
 * Binds the item_team_service layout: a ConstraintLayout root holding a RoundImageView and six
 * TextViews. Both inflate overloads route through bind. bind checks the seven ids one after
 * another, and only a complete set produces an instance, so the fields can be used without null
 * checks. The first id that cannot be found is turned into its resource name and thrown as a
 * NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ItemTeamServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView imageViewPhoto;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReplyState;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTeamName;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvInfo;

  private ItemTeamServiceBinding(@NonNull ConstraintLayout root,
      @NonNull RoundImageView imageViewPhoto, @NonNull TextView textViewName,
      @NonNull TextView textViewReplyState, @NonNull TextView textViewState,
      @NonNull TextView textViewTeamName, @NonNull TextView textViewTime,
      @NonNull TextView tvInfo) {
    this.root = root;
    this.imageViewPhoto = imageViewPhoto;
    this.textViewName = textViewName;
    this.textViewReplyState = textViewReplyState;
    this.textViewState = textViewState;
    this.textViewTeamName = textViewTeamName;
    this.textViewTime = textViewTime;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTeamServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is a separate addView step so the returned
    // root is always the item view itself.
    View root = inflater.inflate(R.layout.item_team_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labelled block is left early on the first null, so id always names the view that was not
    // found.
    missingId: {
      id = R.id.imageViewPhoto;
      // The lookup's result type is inferred from the variable; a view with this id that is not a
      // RoundImageView fails with ClassCastException rather than taking the missing-id path.
      RoundImageView imageViewPhoto = rootView.findViewById(id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewReplyState;
      TextView textViewReplyState = rootView.findViewById(id);
      if (textViewReplyState == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewState;
      TextView textViewState = rootView.findViewById(id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.textViewTeamName;
      TextView textViewTeamName = rootView.findViewById(id);
      if (textViewTeamName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // The field tvInfo is looked up through the id tv_info, so renaming the id in the layout
      // means changing this lookup too.
      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // All seven children exist at this point. The root must be a ConstraintLayout for the cast
      // to pass.
      return new ItemTeamServiceBinding((ConstraintLayout) rootView, imageViewPhoto, textViewName,
          textViewReplyState, textViewState, textViewTeamName, textViewTime, tvInfo);
    }
    // Example: if textViewReplyState is absent, the exception text ends in "id/textViewReplyState"
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
