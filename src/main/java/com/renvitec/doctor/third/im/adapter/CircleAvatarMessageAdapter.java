/*
 * Rounds the sender avatars in the IM kit's message list. Each row built by the parent adapter
 * gets its left and right avatar views set to centre-crop and drawn as circles, and the other
 * adapters in this package extend it to keep that look.
 */
package com.renvitec.doctor.third.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.widget.adapter.MessageListAdapter;

public class CircleAvatarMessageAdapter extends MessageListAdapter {

    public CircleAvatarMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = super.newView(context, position, group);
        // A null view, or a row whose tag is not the kit's ViewHolder, is returned unchanged.
        if (view != null && view.getTag() instanceof ViewHolder) {
            ((ViewHolder)view.getTag()).leftIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ViewHolder)view.getTag()).rightIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ViewHolder)view.getTag()).leftIconView.setCircle(true);
            ((ViewHolder)view.getTag()).rightIconView.setCircle(true);
        }
        return view;
    }
}
