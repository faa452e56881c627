/*
 * Gives typed access to the eleven child views of one inflated layout under a RelativeLayout root.
 * inflate builds the tree and hands the root to bind. bind looks up each child in a fixed order
 * and either builds the binding through the private constructor or throws for the first id it
 * cannot find. Ids and the layout come from several generated resource classes; each constant is
 * written with the class that declares it, and a bare R means the imported one. The fields are
 * final and public, so callers read the views directly but cannot swap them.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.docwenzhou2.R;
import com.renvitec.ui.edittext.CounterEditText;

public final class FastReplyAddBinding implements ViewBinding {
  /**
   * Root of the tree, handed back by getRoot. bind casts the view it receives to RelativeLayout
   * only after all lookups succeed, so a root of another type fails at that point with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CounterEditText counterEditText;

  @NonNull
  public final RecyclerView libRecycler;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlLabels;

  @NonNull
  public final TextView textViewImport;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvNoTagTips;

  @NonNull
  public final TextView tvSelectTagSize;

  @NonNull
  public final TextView tvSubmit;

  private FastReplyAddBinding(@NonNull RelativeLayout rootView,
      @NonNull CounterEditText counterEditText, @NonNull RecyclerView libRecycler,
      @NonNull TopNavigation navigation, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlLabels, @NonNull TextView textViewImport,
      @NonNull TextView tvAddLabel, @NonNull TextView tvLabelTitle,
      @NonNull TextView tvNoTagTips, @NonNull TextView tvSelectTagSize,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.counterEditText = counterEditText;
    this.libRecycler = libRecycler;
    this.navigation = navigation;
    this.nestedScrollView = nestedScrollView;
    this.rlLabels = rlLabels;
    this.textViewImport = textViewImport;
    this.tvAddLabel = tvAddLabel;
    this.tvLabelTitle = tvLabelTitle;
    this.tvNoTagTips = tvNoTagTips;
    this.tvSelectTagSize = tvSelectTagSize;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastReplyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastReplyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant is fully qualified because the bare R here resolves to the imported
    // resource class, not the one holding this layout. Inflation never attaches; attaching happens
    // below with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_fast_reply_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastReplyAddBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the lookup that failed. For
      // example, if counterEditText and libRecycler are found but navigation is not, id ends as
      // the navigation constant.
      id = R.id.counterEditText;
      CounterEditText counterEditText = rootView.findViewById(R.id.counterEditText);
      if (counterEditText == null) {
        break missingId;
      }

      id = R.id.libRecycler;
      RecyclerView libRecycler = rootView.findViewById(R.id.libRecycler);
      if (libRecycler == null) {
        break missingId;
      }

      // This id comes from a different resource class than the ones before it. findViewById
      // matches on the integer value alone, so the constant must equal the id the layout gives
      // this view.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(com.renvitec.doctor.R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.rlLabels;
      RelativeLayout rlLabels = rootView.findViewById(com.renvitec.doctor.R.id.rlLabels);
      if (rlLabels == null) {
        break missingId;
      }

      id = R.id.textViewImport;
      TextView textViewImport = rootView.findViewById(R.id.textViewImport);
      if (textViewImport == null) {
        break missingId;
      }

      id = R.id.tvAddLabel;
      TextView tvAddLabel = rootView.findViewById(R.id.tvAddLabel);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvLabelTitle;
      TextView tvLabelTitle = rootView.findViewById(com.renvitec.doctor.R.id.tvLabelTitle);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tvNoTagTips;
      TextView tvNoTagTips = rootView.findViewById(R.id.tvNoTagTips);
      if (tvNoTagTips == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvSelectTagSize;
      TextView tvSelectTagSize = rootView.findViewById(com.renvitec.doctor.R.id.tvSelectTagSize);
      if (tvSelectTagSize == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast of the root to RelativeLayout
      // happens here, after the lookups.
      return new FastReplyAddBinding((RelativeLayout) rootView, counterEditText, libRecycler,
          navigation, nestedScrollView, rlLabels, textViewImport, tvAddLabel, tvLabelTitle,
          tvNoTagTips, tvSelectTagSize, tvSubmit);
    }
    // Resolves the failing id through the root's own Resources, whichever class declared the
    // constant, so the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
