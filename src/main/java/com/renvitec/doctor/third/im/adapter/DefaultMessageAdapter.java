/*
 * Adds nothing, so rows get only the inherited round avatars.
 */
package com.renvitec.doctor.third.im.adapter;

import android.content.Context;

public class DefaultMessageAdapter extends CircleAvatarMessageAdapter {

    public DefaultMessageAdapter(Context context) {
        super(context);
    }
}
