/*
 * Binds layout_work_ben_speed_consult, whose views are inflated into a container the caller
 * supplies instead of under a root of their own. inflateInto adds the layout's content to parent
 * and binds against parent, so getRoot returns that container as a plain View with no cast. bind
 * then finds a split line, two text views and a VerticalViewPager by ID, one of them through
 * another module's R, and throws naming the first view that is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.VerticalViewPager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWorkBenSpeedConsultBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container was passed in, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView textViewSpeedConsult;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final VerticalViewPager viewPager;

  private LayoutWorkBenSpeedConsultBinding(@NonNull View rootView, @NonNull View splitLine,
      @NonNull TextView textViewSpeedConsult, @NonNull TextView textViewTitle,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.splitLine = splitLine;
    this.textViewSpeedConsult = textViewSpeedConsult;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's children are inflated straight into parent, which then serves as the root.
  @NonNull
  public static LayoutWorkBenSpeedConsultBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches to parent, so a null parent is rejected up front
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag, inflate attaches the inflated content to parent;
    // its return value is not kept, because parent is bound next.
    inflater.inflate(R.layout.layout_work_ben_speed_consult, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWorkBenSpeedConsultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is split_line, while the field is named splitLine.
      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.textViewSpeedConsult;
      TextView textViewSpeedConsult = rootView.findViewById(id);
      if (textViewSpeedConsult == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This ID comes from com.telnerex.login.R, not this module's R, and must match the layout's
      // own ID or binding fails.
      id = com.telnerex.login.R.id.viewPager;
      VerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, whatever its type.
      return new LayoutWorkBenSpeedConsultBinding(rootView, splitLine, textViewSpeedConsult,
          textViewTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
