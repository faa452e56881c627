/*
 * Holds typed references to the views of the app_widget_5_2 layout so callers read fields instead
 * of calling findViewById again. Both inflate overloads inflate the layout and pass the new view
 * tree to bind. bind looks up six required children by id and returns a binding only when every
 * one of them is found. The root must be a LinearLayout because bind casts it. A missing child
 * stops the lookup at the first absent id and raises a NullPointerException naming that id's
 * resource.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AppWidget52Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout rlQrCard;

  @NonNull
  public final RelativeLayout rlWidgetMsg;

  @NonNull
  public final ImageView widgetQrIcon;

  @NonNull
  public final TextView widgetQrName;

  @NonNull
  public final TextView widgetTxtName;

  @NonNull
  public final TextView widgetTxtSize;

  private AppWidget52Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlQrCard,
      @NonNull RelativeLayout rlWidgetMsg, @NonNull ImageView widgetQrIcon,
      @NonNull TextView widgetQrName, @NonNull TextView widgetTxtName,
      @NonNull TextView widgetTxtSize) {
    this.root = rootView;
    this.rlQrCard = rlQrCard;
    this.rlWidgetMsg = rlWidgetMsg;
    this.widgetQrIcon = widgetQrIcon;
    this.widgetQrName = widgetQrName;
    this.widgetTxtName = widgetTxtName;
    this.widgetTxtSize = widgetTxtSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppWidget52Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget52Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Adding happens below only when asked for, so the view is not added
    // twice.
    View root = inflater.inflate(R.layout.app_widget_5_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget52Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found, so the message names the first missing view.
    missingId: {
      id = R.id.rlQrCard;
      RelativeLayout rlQrCard = rootView.findViewById(id);
      if (rlQrCard == null) {
        break missingId;
      }

      id = R.id.rl_widget_msg;
      RelativeLayout rlWidgetMsg = rootView.findViewById(id);
      if (rlWidgetMsg == null) {
        break missingId;
      }

      id = R.id.widget_qr_icon;
      ImageView widgetQrIcon = rootView.findViewById(id);
      if (widgetQrIcon == null) {
        break missingId;
      }

      id = R.id.widget_qr_name;
      TextView widgetQrName = rootView.findViewById(id);
      if (widgetQrName == null) {
        break missingId;
      }

      id = R.id.widget_txt_name;
      TextView widgetTxtName = rootView.findViewById(id);
      if (widgetTxtName == null) {
        break missingId;
      }

      id = R.id.widget_txt_size;
      TextView widgetTxtSize = rootView.findViewById(id);
      if (widgetTxtSize == null) {
        break missingId;
      }

      return new AppWidget52Binding((LinearLayout) rootView, rlQrCard, rlWidgetMsg, widgetQrIcon,
          widgetQrName, widgetTxtName, widgetTxtSize);
    }
    // getResourceName gives the full package:type/entry name, so a missing rl_widget_msg is
    // reported by its resource name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
