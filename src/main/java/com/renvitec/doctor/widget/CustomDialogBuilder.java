/*
 * Builds a fixed two-button dialog view and hands it out through getView, the WMDialogViewManager
 * method. The constructor inflates the layout once and looks up the three text views. Each setter
 * edits one of those views and returns this, so calls can be chained in any order before the view
 * is used.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvitec.doctor.R;
import com.renvitec.ui.dialogs.WMDialogViewManager;

public class CustomDialogBuilder implements WMDialogViewManager {

	View contentView;
	TextView messageView;
	TextView yesView;
	TextView noView;

	public CustomDialogBuilder(Context context){
		// Inflating with a null parent means the layout_ attributes on the root are not applied,
		// so the dialog host decides the view's size.
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_custom, null);
		messageView = (TextView) contentView.findViewById(R.id.text_view_message);
		yesView = (TextView) contentView.findViewById(R.id.text_view_yes);
		noView = (TextView) contentView.findViewById(R.id.text_view_no);
	}

	public CustomDialogBuilder setMessageTextSize(float sp){
		// If the layout lacks this id, findViewById returns null and the setter quietly does
		// nothing.
		if(messageView != null){
			// Uses sp units, so the size scales with the user's font-size setting; for example, 16
			// gives 16sp.
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		}
		return this;
	}

	public CustomDialogBuilder setMessage(String message){
		if(messageView != null){
			messageView.setText(message);
		}
		return this;
	}

	public CustomDialogBuilder setNegativeButton(String negative, final View.OnClickListener listener){
		if(noView != null){
			noView.setText(negative);
			// A null listener leaves any listener set earlier in place instead of clearing it.
			if(listener != null){
				noView.setOnClickListener(listener);
			}
		}
		return this;
	}

	public CustomDialogBuilder setPositiveButton(String positive, final View.OnClickListener listener){
		if(yesView != null){
			yesView.setText(positive);
			if(listener != null){
				yesView.setOnClickListener(listener);
			}
		}
		return this;
	}

	@Override
	public View getView() {
		return contentView;
	}
}
