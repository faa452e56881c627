/*
 * RecyclerView adapter that shows a list of image URLs as square, rounded thumbnails.
 * onCreateViewHolder sizes each cell from the screen width and the card style. onBindViewHolder
 * loads the URL at that position, with a fallback image, and wires a click that reports the whole
 * list, the tapped image view and its position to the listener.
 */
package com.renvitec.doctor.views.quik;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.tools.image.ImageLoader;

import java.util.ArrayList;

/**
 * 快捷回复 相关
 */

public class QuikCardMessageImageAdapter extends RecyclerView.Adapter {

    /**
     * A value of 0 selects the wider horizontal reserve in onCreateViewHolder; any other value
     * selects the narrower one.
     */
    private int cardStyle = 0;
    /**
     * 展示数据
     */
    private final ArrayList<String> items;
    private final ImageClickListener clickListener;

    /**
     * 有参数构造
     *
     * @param data    需要填充的数据
     * @param listener 回调事件 接口
     */
    public QuikCardMessageImageAdapter(ArrayList<String> data, ImageClickListener listener, int style) {
        // 初始化 数据
        this.items = data;
        this.clickListener = listener;
        this.cardStyle = style;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ImageView imageView = holder.itemView.findViewById(R.id.item_quik_card_image_view);

        ImageLoader.loadRound(holder.itemView.getContext(), items.get(position), R.mipmap.ic_image_loadel_fail_default,10, imageView);

        // 注册 监听器
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, taps on an image do nothing.
                if (clickListener != null) {
                    clickListener.onImageClick(items, imageView,position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化 View
        View view = View.inflate(parent.getContext(), R.layout.item_quik_card_recycle_image, null);

        RecyclerView.LayoutParams layoutParams;
        if (cardStyle == 0) {
            // The cells are three equal squares across the screen after 120 dp is subtracted. For
            // example, a 1080 px screen at density 3 gives (1080 - 360) / 3 = 240 px, while the
            // other style subtracts 104 dp and gives 256 px.
            int width = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(120)) / 3;

            layoutParams = new RecyclerView.LayoutParams(width, width);
        } else {
            int width = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(104)) / 3;

            layoutParams = new RecyclerView.LayoutParams(width, width);
        }

        // The params are set here because the view was inflated without a parent.
        view.setLayoutParams(layoutParams);

        // 返回 ViewHolder
        return new QuikCardMessageViewHolder(view);
    }

    /**
     * 列表 ViewHolder
     */
    public class QuikCardMessageViewHolder extends RecyclerView.ViewHolder {
        QuikCardMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

}
