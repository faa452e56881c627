/*
 * Wraps the fragment_blood_chart layout. Its RelativeLayout root holds two LineCharts, each with a
 * legend and a title, plus week navigation views, a scroll container, and a group of reading views
 * with an edit field and save and cancel texts. inflate builds the tree and hands it to bind,
 * which looks up all twenty-eight child views by ID in a fixed order and builds the binding from
 * them. The two legend views are not stored as raw views but passed through
 * LineChartLegendViewBinding.bind. If any direct lookup finds nothing, bind throws with that ID's
 * name and returns no binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.LineChart;
import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBloodChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Binding for the view with ID bloodLegendView, built by LineChartLegendViewBinding.bind rather
   * than stored as a plain View.
   */
  @NonNull
  public final LineChartLegendViewBinding bloodLegend;

  @NonNull
  public final LineChart bloodLineChart;

  /**
   * Bound to btnLastWeek. Although it is named as a button, it is typed as TextView here, as are
   * nextWeekButton and reEditButton.
   */
  @NonNull
  public final TextView lastWeekButton;

  @NonNull
  public final TextView nextWeekButton;

  /**
   * Bound to btnReEdit.
   */
  @NonNull
  public final TextView reEditButton;

  /**
   * Bound to editTextRead; this is the only EditText in the binding.
   */
  @NonNull
  public final EditText readEditText;

  /**
   * Binding for the view with ID heartLegendView, wrapped the same way as bloodLegend.
   */
  @NonNull
  public final LineChartLegendViewBinding heartLegend;

  @NonNull
  public final LineChart heartbeatLineChart;

  /**
   * Bound to lineDivider and kept as a plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound to rlDateSelector.
   */
  @NonNull
  public final RelativeLayout dateSelector;

  /**
   * Bound to rlDoctorRead.
   */
  @NonNull
  public final RelativeLayout doctorReadLayout;

  /**
   * Bound to rlReadResult, which is typed as a CardView.
   */
  @NonNull
  public final CardView readResultCard;

  /**
   * Bound to rlRootLastWeek; nextWeekLayout below is bound to rlRootNextWeek.
   */
  @NonNull
  public final RelativeLayout lastWeekLayout;

  @NonNull
  public final RelativeLayout nextWeekLayout;

  /**
   * The TextView fields from here to toText map to IDs prefixed with tv. For example,
   * bloodChartTitle maps to tvBloodChartTitle, cancelText to tvCancel and readResultNameText to
   * tvReadResultName.
   */
  @NonNull
  public final TextView bloodChartTitle;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView heartChartTitle;

  @NonNull
  public final TextView noMoreText;

  @NonNull
  public final TextView readContentText;

  @NonNull
  public final TextView readResultNameText;

  @NonNull
  public final TextView readTimeText;

  @NonNull
  public final TextView readTitleText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView toText;

  /**
   * Bound to weekCardView.
   */
  @NonNull
  public final CardView weekCardView;

  /**
   * Private, so instances come only from bind, which has already checked every lookup for null.
   * Parameters take the layout ID names and are stored under the field names.
   */
  private FragmentBloodChartBinding(@NonNull RelativeLayout root,
      @NonNull LineChartLegendViewBinding bloodLegendView, @NonNull LineChart bloodLineChart,
      @NonNull TextView btnLastWeek, @NonNull TextView btnNextWeek, @NonNull TextView btnReEdit,
      @NonNull EditText editTextRead, @NonNull LineChartLegendViewBinding heartLegendView,
      @NonNull LineChart heartbeatLineChart, @NonNull View lineDivider,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlDateSelector,
      @NonNull RelativeLayout rlDoctorRead, @NonNull CardView rlReadResult,
      @NonNull RelativeLayout rlRootLastWeek, @NonNull RelativeLayout rlRootNextWeek,
      @NonNull TextView tvBloodChartTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvCenterText, @NonNull TextView tvFrom,
      @NonNull TextView tvHeartChartTitle, @NonNull TextView tvNoMore,
      @NonNull TextView tvReadContent, @NonNull TextView tvReadResultName,
      @NonNull TextView tvReadTime, @NonNull TextView tvReadTitle, @NonNull TextView tvSave,
      @NonNull TextView tvTo, @NonNull CardView weekCardView) {
    this.root = root;
    this.bloodLegend = bloodLegendView;
    this.bloodLineChart = bloodLineChart;
    this.lastWeekButton = btnLastWeek;
    this.nextWeekButton = btnNextWeek;
    this.reEditButton = btnReEdit;
    this.readEditText = editTextRead;
    this.heartLegend = heartLegendView;
    this.heartbeatLineChart = heartbeatLineChart;
    this.lineDivider = lineDivider;
    this.nestedScrollView = nestedScrollView;
    this.dateSelector = rlDateSelector;
    this.doctorReadLayout = rlDoctorRead;
    this.readResultCard = rlReadResult;
    this.lastWeekLayout = rlRootLastWeek;
    this.nextWeekLayout = rlRootNextWeek;
    this.bloodChartTitle = tvBloodChartTitle;
    this.cancelText = tvCancel;
    this.centerText = tvCenterText;
    this.fromText = tvFrom;
    this.heartChartTitle = tvHeartChartTitle;
    this.noMoreText = tvNoMore;
    this.readContentText = tvReadContent;
    this.readResultNameText = tvReadResultName;
    this.readTimeText = tvReadTime;
    this.readTitleText = tvReadTitle;
    this.saveText = tvSave;
    this.toText = tvTo;
    this.weekCardView = weekCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBloodChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_blood_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order of the constructor's parameters. The first null breaks out of this
    // block with id still naming that lookup.
    missingId: {
      id = R.id.bloodLegendView;
      View bloodLegendView = rootView.findViewById(R.id.bloodLegendView);
      if (bloodLegendView == null) {
        break missingId;
      }
      // The wrapping happens right after the null check and before the remaining lookups. So if
      // LineChartLegendViewBinding.bind throws, that happens ahead of any later missing ID.
      LineChartLegendViewBinding bloodLegend = LineChartLegendViewBinding.bind(bloodLegendView);

      id = R.id.bloodLineChart;
      // findViewById is generic, so this assignment casts to LineChart. A view of another type
      // under this ID throws ClassCastException here instead of the missing-ID error.
      LineChart bloodLineChart = rootView.findViewById(R.id.bloodLineChart);
      if (bloodLineChart == null) {
        break missingId;
      }

      id = R.id.btnLastWeek;
      TextView btnLastWeek = rootView.findViewById(R.id.btnLastWeek);
      if (btnLastWeek == null) {
        break missingId;
      }

      id = R.id.btnNextWeek;
      TextView btnNextWeek = rootView.findViewById(R.id.btnNextWeek);
      if (btnNextWeek == null) {
        break missingId;
      }

      id = R.id.btnReEdit;
      TextView btnReEdit = rootView.findViewById(R.id.btnReEdit);
      if (btnReEdit == null) {
        break missingId;
      }

      id = R.id.editTextRead;
      EditText editTextRead = rootView.findViewById(R.id.editTextRead);
      if (editTextRead == null) {
        break missingId;
      }

      id = R.id.heartLegendView;
      View heartLegendView = rootView.findViewById(R.id.heartLegendView);
      if (heartLegendView == null) {
        break missingId;
      }
      // Wrapped the same way as bloodLegend, again before the later lookups run.
      LineChartLegendViewBinding heartLegend = LineChartLegendViewBinding.bind(heartLegendView);

      id = R.id.heartbeatLineChart;
      LineChart heartbeatLineChart = rootView.findViewById(R.id.heartbeatLineChart);
      if (heartbeatLineChart == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      // Looked up as a plain View, so a view of any type under this ID is accepted without a cast
      // failing.
      View lineDivider = rootView.findViewById(R.id.lineDivider);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlDateSelector;
      RelativeLayout rlDateSelector = rootView.findViewById(R.id.rlDateSelector);
      if (rlDateSelector == null) {
        break missingId;
      }

      id = R.id.rlDoctorRead;
      RelativeLayout rlDoctorRead = rootView.findViewById(R.id.rlDoctorRead);
      if (rlDoctorRead == null) {
        break missingId;
      }

      id = R.id.rlReadResult;
      // Typed as CardView, so the view with ID rlReadResult must be a CardView in the layout or
      // the assignment cast fails.
      CardView rlReadResult = rootView.findViewById(R.id.rlReadResult);
      if (rlReadResult == null) {
        break missingId;
      }

      id = R.id.rlRootLastWeek;
      RelativeLayout rlRootLastWeek = rootView.findViewById(R.id.rlRootLastWeek);
      if (rlRootLastWeek == null) {
        break missingId;
      }

      id = R.id.rlRootNextWeek;
      RelativeLayout rlRootNextWeek = rootView.findViewById(R.id.rlRootNextWeek);
      if (rlRootNextWeek == null) {
        break missingId;
      }

      id = R.id.tvBloodChartTitle;
      TextView tvBloodChartTitle = rootView.findViewById(R.id.tvBloodChartTitle);
      if (tvBloodChartTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCenterText;
      TextView tvCenterText = rootView.findViewById(R.id.tvCenterText);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(R.id.tvFrom);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvHeartChartTitle;
      TextView tvHeartChartTitle = rootView.findViewById(R.id.tvHeartChartTitle);
      if (tvHeartChartTitle == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      TextView tvNoMore = rootView.findViewById(R.id.tvNoMore);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.tvReadContent;
      TextView tvReadContent = rootView.findViewById(R.id.tvReadContent);
      if (tvReadContent == null) {
        break missingId;
      }

      id = R.id.tvReadResultName;
      TextView tvReadResultName = rootView.findViewById(R.id.tvReadResultName);
      if (tvReadResultName == null) {
        break missingId;
      }

      id = R.id.tvReadTime;
      TextView tvReadTime = rootView.findViewById(R.id.tvReadTime);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.tvReadTitle;
      TextView tvReadTitle = rootView.findViewById(R.id.tvReadTitle);
      if (tvReadTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(R.id.tvSave);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(R.id.tvTo);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.weekCardView;
      CardView weekCardView = rootView.findViewById(R.id.weekCardView);
      if (weekCardView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind needs the top view of fragment_blood_chart or
      // another RelativeLayout that holds all of these IDs.
      return new FragmentBloodChartBinding((RelativeLayout) rootView, bloodLegend, bloodLineChart,
          btnLastWeek, btnNextWeek, btnReEdit, editTextRead, heartLegend, heartbeatLineChart,
          lineDivider, nestedScrollView, rlDateSelector, rlDoctorRead, rlReadResult, rlRootLastWeek,
          rlRootNextWeek, tvBloodChartTitle, tvCancel, tvCenterText, tvFrom, tvHeartChartTitle,
          tvNoMore, tvReadContent, tvReadResultName, tvReadTime, tvReadTitle, tvSave, tvTo,
          weekCardView);
    }
    // Example: with every view present except tvTo, the lookups pass through tvSave and id is left
    // as R.id.tvTo. The message then carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
