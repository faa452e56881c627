/*
 * Click callback that receives the tapped view from a dialog button.
 */
package com.renvitec.doctor.views.quik;

import android.view.View;

public interface DialogClickListener {
    void onClick(View v);
}
