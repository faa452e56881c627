/*
 * Draws a patient basic-information card into a custom message holder. onDraw checks the message
 * type, then showPatientInfo removes any tagged card left from an earlier bind and inflates a new
 * one. It fills in name, sex with age, and description, then attaches the card. When the data has
 * images, an inner grid adapter shows them, and tapping one opens the image browser on the top
 * activity at that index.
 */
package com.renvitec.doctor.third.tim.card;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.view.ImageBrowseActivity;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.models.tim.NotifyType;
import com.renvitec.doctor.models.tim.PatientInfoTimData;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.tools.log.XLog;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PatientInfoDrawListener implements IOnCustomMessageDrawListener{

    /**
     * This is the same tag string WhiteSpaceDrawListener uses, so either listener's removal loop
     * also removes views the other added to the same holder.
     */
    final String tag = "WhiteSpaceDrawImpl";

    private void showPatientInfo(ICustomMessageViewGroup parent, PatientInfoTimData patientInfoTimData) {

        if (null == patientInfoTimData) {
            return;
        }

        // Assumes the view group is a MessageCustomHolder, which holds for the holders the
        // controllers create.
        MessageCustomHolder holder = (MessageCustomHolder) parent;

        // Holders are recycled, so a card added by an earlier bind is removed by its tag before a
        // new one is added. Without this, cards would stack up in one item.
        if (holder.itemView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
                View iv = ((ViewGroup) holder.itemView).getChildAt(i);
                if (tag.equals(iv.getTag())) {
                    ((ViewGroup) holder.itemView).removeView(iv);
                    XLog.d(tag, "视图的tag 已删除掉");
                }
            }
        }

        // Inflated with no parent, so the layout's root params are not resolved against a
        // container.
        View view = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.tim_diy_patient_info_card, null);

        view.setTag(tag);

        TextView textViewPatientName = view.findViewById(R.id.textView);
        TextView textViewPatientSex = view.findViewById(R.id.subText);
        TextView textViewPatientInfo = view.findViewById(R.id.textContent);

        RecyclerView recyclerView = view.findViewById(R.id.recycleContent);

        // The grid is set up only for a non-empty image list. With null or no images, the
        // RecyclerView has no adapter and shows nothing.
        if (patientInfoTimData.getImages() != null && patientInfoTimData.getImages().size() > 0)  {
            // Four columns per row, so 6 images lay out as one row of 4 and one row of 2.
            recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.instance, 4));
            recyclerView.setAdapter(new ImageAdapter(patientInfoTimData.getImages()));
        }

        textViewPatientName.setText(patientInfoTimData.getPatientName());
        // String concatenation renders a null sex or age as the text "null". For example, sex "男"
        // and age "30" display as "男 30".
        textViewPatientSex.setText(patientInfoTimData.getSex() + " " + patientInfoTimData.getAge());

        // Both null and empty descriptions show the placeholder text.
        if (TextUtils.isEmpty(patientInfoTimData.getDesc())) {
            textViewPatientInfo.setText("暂无内容");
        } else {
            textViewPatientInfo.setText(patientInfoTimData.getDesc());
        }

        // The card is attached only after all fields are filled.
        parent.addMessageItemView(view);

    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position) {

        // Any other type is ignored. This also keeps the cast below from failing for other infos.
        if (NotifyType.PATITENT_INFO_CARD != info.getMsgType()) {
            return;
        }

        showPatientInfo(parent, (PatientInfoTimData) info);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        public ImageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageIcon);
        }
    }

    /**
     * Shows image URLs in the grid. It holds the caller's list reference rather than a copy.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private List<String> images;

        public ImageAdapter(List<String> images) {
            this.images = images;
        }

        /**
         * The browser receives a copy of the list plus the tapped index. If there is no top
         * activity, the tap does nothing.
         */
        private void onImageClick(int index, View v) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                ImageBrowseActivity.startBrowse(activity, new ArrayList<>(images), index);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull ImageViewHolder holder, int position) {
            ImageLoader.load(holder.iconView, images.get(position), R.mipmap.ic_image_loadel_fail_default, holder.iconView);
            // The click captures the bind-time position. For example, tapping the third image
            // opens the browser at index 2.
            holder.itemView.setOnClickListener(v -> onImageClick(position, v));
        }

        @NonNull
        @NotNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

}
