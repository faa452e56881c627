/*
 * Binds a placeholder row made of one image and one tip text taken from an ImageTextItem.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.ImageTextItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class EmptyViewItem extends LayoutViewHolderManager<ImageTextItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.item_empty_view_layout;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull ImageTextItem item) {
        ImageView image;
        TextView textViewTip;

        image = findViewInHolder(vh, R.id.imageView);
        // This view id is read from a different package's R class than the image id above.
        textViewTip = findViewInHolder(vh, com.renvitec.docwenzhou2.R.id.textViewTip);

        // A resource id of 0 is skipped, so the image view keeps whatever drawable it already has.
        if (item.imageViewRes != 0) {
            image.setImageResource(item.imageViewRes);
        }

        // A null tip is mapped to an empty string before display.
        textViewTip.setText(StringUtils.nullToEmpty(item.textViewTip));
    }
}
