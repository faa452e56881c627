/*
 * ViewPager adapter that shows one consultation order as five pages. setItem() stores the same
 * order five times and resets five card slots. Page 2 inflates the full order card and fills it
 * through bindDetail(), while the other pages inflate a skeleton card. Each created CardView is
 * kept in cardViews so ShadowTransformer can fetch it through CardViewProvider, and destroyItem()
 * clears that slot again. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged() rebuilds all pages.
 */
package com.renvitec.doctor.views.quik.card;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.base.view.ImageBrowseActivity;
import com.renvitec.doctor.R;
import com.renvitec.doctor.order.dto.HealthRecord;
import com.renvitec.doctor.order.dto.OrderInfo;
import com.renvitec.doctor.views.quik.FullyGridLayoutManager;
import com.renvitec.doctor.views.quik.ImageClickListener;
import com.renvitec.doctor.views.quik.QuikCardMessageImageAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardViewProvider {
    
    /**
     * After setItem() this holds five references to the same order. It is empty before then, so
     * getCount() returns 0.
     */
    private List<OrderInfo> items;
    /**
     * One slot per page, holding the live card or null once that page is destroyed; setItem()
     * replaces it with a five-element fixed-size list.
     */
    private List<CardView> cardViews;
    /**
     * Card elevation taken from the first inflated card; 0 means it has not been captured yet.
     */
    private float baseElevation;
    private Context context;
    
    public CardPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        cardViews = new ArrayList<>();
    }

    /**
     * 将订单详情绑定到卡片视图
     */
    private void bindDetail(OrderInfo orderDetailData, View view) {
        TextView mPatientTitle = view.findViewById(R.id.layout_quik_card_patient_information_title);
        TextView mPrices = view.findViewById(R.id.layout_quik_card_prices);
        TextView mPatientInformation = view.findViewById(R.id.layout_quik_card_patient_information);

        TextView mDescriptionTitle = view.findViewById(R.id.layout_quik_card_illness_description_title);
        TextView mIllnessDescription = view.findViewById(R.id.layout_quik_card_illness_description);

        TextView mIntentionTitle = view.findViewById(R.id.layout_quik_card_consulting_intention_title);
        LinearLayout mConsultingIntention = view.findViewById(R.id.layout_quik_card_consulting_intention);
        TextView mConsultingDataTitle = view.findViewById(R.id.layout_quik_card_condition_data_title);
        RecyclerView mRecyclerViewData = view.findViewById(R.id.layout_quik_card_recycler_condition_data);
        RecyclerView mRecyclerViewImage = view.findViewById(R.id.layout_quik_card_recycler_image);
        // 病人信息
        OrderInfo.IllnessDesc mIllnessDesc = null;
        // A null order or a null illness description leaves mIllnessDesc null. That hides every
        // optional section below and shows a zero price.
        if (null != orderDetailData) {
            if (null != orderDetailData.getIllnessDescDetail())
                mIllnessDesc = orderDetailData.getIllnessDescDetail();
        }

        if (null != mIllnessDesc && null != mIllnessDesc.getDescPatientVO()) {

            OrderInfo.IllnessDesc.DescPatient descPatient = mIllnessDesc.getDescPatientVO();

            // The patient line reads name, age, the years unit and sex, separated by spaces. It is
            // left unchanged when there is no patient data.
            mPatientInformation.setText(descPatient.getPatientName() + " " + descPatient.getAge() + " 岁 " + descPatient.getSex());
        }

        DecimalFormat df = new DecimalFormat("0.00");
        // The price string is parsed and formatted to two decimals before it fills the price
        // template, so "12.5" becomes "12.50". A missing price shows the currency sign plus 0.00.
        if (null != orderDetailData && !TextUtils.isEmpty(orderDetailData.getPrice())) {
            // 费用
            mPrices.setText(String.format(ViewUtils.getString(R.string.string_price_cn), df.format(Double.parseDouble(orderDetailData.getPrice()))));
        } else {
            mPrices.setText(ViewUtils.getString(R.string.rmb) + "0.00");
        }
        // 病情描述
        if (null != mIllnessDesc && !TextUtils.isEmpty(mIllnessDesc.getIllnessDesc())) {
            mDescriptionTitle.setVisibility(View.VISIBLE);
            mIllnessDescription.setVisibility(View.VISIBLE);
            mIllnessDescription.setText(mIllnessDesc.getIllnessDesc());
        } else {
            mDescriptionTitle.setVisibility(View.GONE);
            mIllnessDescription.setVisibility(View.GONE);
        }
        // 咨询意向
        if (null != mIllnessDesc && mIllnessDesc.getPurposeInfoVOList().size() != 0) {
            mIntentionTitle.setVisibility(View.VISIBLE);
            mConsultingIntention.setVisibility(View.VISIBLE);
            // Only the purpose texts are collected; addPurposeTags shows at most four of them.
            ArrayList<String> purposeTexts = new ArrayList<>();
            for (OrderInfo.IllnessDesc.PurposeInfo purposeInfo : mIllnessDesc.getPurposeInfoVOList()) {
                purposeTexts.add(purposeInfo.getPurposeText());
            }
            addPurposeTags(mConsultingIntention, purposeTexts);
        } else {
            mIntentionTitle.setVisibility(View.GONE);
            mConsultingIntention.setVisibility(View.GONE);
        }
        // 健康档案
        if (null != mIllnessDesc && mIllnessDesc.getHealthRecordList().size() != 0) {
            // The condition data title is shared with the image section. This branch may hide it,
            // and the image branch below turns it back on when images exist, so the order of the
            // two branches matters.
            mConsultingDataTitle.setVisibility(View.VISIBLE);
            mRecyclerViewData.setVisibility(View.VISIBLE);
            mRecyclerViewData.setVisibility(View.VISIBLE);
            ArrayList<HealthRecord> healthRecords = (ArrayList<HealthRecord>) mIllnessDesc.getHealthRecordList();
            mRecyclerViewData.setLayoutManager(new LinearLayoutManager(mPatientInformation.getContext()));
            mRecyclerViewData.setAdapter(new BaseQuickAdapter<HealthRecord, BaseViewHolder>(R.layout.item_quick_message_records, healthRecords) {
                @Override
                protected void convert(BaseViewHolder helper, HealthRecord item) {
                    // Each record row shows the record name and its save time.
                    helper.setText(R.id.textView, item.getHealthRecordName()).setText(R.id.textViewTime, item.getSaveTime());
                }
            });
        } else {
            mConsultingDataTitle.setVisibility(View.GONE);
            mRecyclerViewData.setVisibility(View.GONE);
        }
        // 健康图片
        if (null != mIllnessDesc && mIllnessDesc.getImageUrl().size() != 0) {
            mConsultingDataTitle.setVisibility(View.VISIBLE);
            mRecyclerViewImage.setVisibility(View.VISIBLE);
            ArrayList<String> urls = (ArrayList<String>) mIllnessDesc.getImageUrl();
            // Images use a three-column grid filled with style 0 cells from the image adapter.
            mRecyclerViewImage.setLayoutManager(new FullyGridLayoutManager(mPatientInformation.getContext(), 3));
            mRecyclerViewImage.setAdapter(new QuikCardMessageImageAdapter(urls, new ImageClickListener() {
                @Override
                public void onImageClick(ArrayList<String> data, View view, int position) {
                    // context is cast to Activity here, so the adapter must be created with an
                    // Activity for image taps to open the browser.
                    ImageBrowseActivity.startBrowse((Activity) context,data,position);
                }
            }, 0));
        } else {
            // This branch hides only the image list and leaves the shared title as the record
            // branch set it.
            mRecyclerViewImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * Replaces the container's children with up to four fixed-size tag views, one per text. A null
     * list returns before removeAllViews, so the container keeps its current children.
     */
    private void addPurposeTags(LinearLayout lineService, ArrayList<String> serviceData) {
        if (null == serviceData) return;
        lineService.removeAllViews();
        
        for (int i = 0; i < serviceData.size(); i++) {
            
            // Stops after the fourth tag, so six purposes produce tags only for indexes 0 to 3.
            if (i >= 4) return;
            
            TextView tv = new TextView(lineService.getContext());
            tv.setTextColor(ViewUtils.getColor(R.color.color_666666));
            tv.setTextSize(12);
            tv.setBackground(ViewUtils.getDrawable(R.drawable.b_bde3ff_s_dbdbdb_r_2));
            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.CENTER);
            tv.setText(serviceData.get(i));
            // Each tag is 58 x 21 dp. The margin set next is 10 px on the right, because
            // setMargins takes pixels.
            lineService.addView(tv, ViewUtils.dpToPx(58), ViewUtils.dpToPx(21));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.setMargins(0, 0, 10, 0);
            tv.setLayoutParams(layoutParams);
        }
    }
    
    @Override
    public CardView getCardView(int position) {
        // Returns null for pages that are not currently alive. The list is empty until setItem()
        // runs, but getCount() is 0 then as well.
        return cardViews.get(position);
    }
    
    @Override
    public float getBaseElevation() {
        return baseElevation;
    }
    
    public void setItem(OrderInfo info) {
        items.clear();
        // A fresh fixed-size list of five empty slots, matching the five pages added below; set()
        // works on it, as used by instantiateItem and destroyItem.
        cardViews = Arrays.asList(null, null, null, null, null);
        for (int i = 0; i < 5; i++) {
            items.add(info);
        }
        // Because of POSITION_NONE, this destroys and re-creates every page.
        notifyDataSetChanged();
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot lets ShadowTransformer get a null card and skip it.
        cardViews.set(position, null);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Only the middle page holds the real order; ShadowTransformer returns the pager to
        // position 2 after each page change.
        if (position == 2) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_consult_order_three, container, false);
            container.addView(view);
            // After setItem(), index 0 holds the same order as every other index.
            bindDetail(items.get(0), view);      // 暂时方案
            CardView cardView = view.findViewById(R.id.consult_order_card_view_three);
            // Elevation is captured from whichever card is inflated first and reused for all later
            // cards.
            if (baseElevation == 0) {
                baseElevation = cardView.getCardElevation();
            }
            // Max elevation is the base times 8, so the transformer can raise a card up to that
            // height; a base of 4 allows 32.
            cardView.setMaxCardElevation(baseElevation * CardViewProvider.ELEVATION_FACTOR);
            cardViews.set(position, cardView);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_view_skeleton, container, false);
            container.addView(view);
            CardView cardView = view.findViewById(R.id.consult_order_card_view_skeleton);
            if (baseElevation == 0) {
                baseElevation = cardView.getCardElevation();
            }
            cardView.setMaxCardElevation(baseElevation * CardViewProvider.ELEVATION_FACTOR);
            cardViews.set(position, cardView);
        }
        return view;
    }
    
    @Override
    public int getItemPosition(Object object) {
    
        // Every page is reported as changed, so notifyDataSetChanged() destroys and re-creates all
        // of them.
        return POSITION_NONE;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which instantiateItem returns.
        return view == object;
    }
    
}
