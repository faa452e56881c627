/*
 * Lists VIP patients in a pull-to-refresh list with paging. The refresh handler either resets page
 * to 0 or keeps it for load-more, and loadPatients asks the view model for that page. It passes a
 * PatientLoadCallback whose invoke routes the HttpInfo to onLoadResponse and on to
 * handleLoadResult. The result replaces the adapter's rows when the response reports page 1 and
 * appends them otherwise, then updates the empty view and whether more pages exist. Tapping a row
 * opens that patient's data by weimaihao, and the top button opens the info card.
 */
package com.renvitec.doctor.views.social.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.models.entity.VipPatientPage;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.widget.WidgetCallbacks;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.ItemDivider;
import com.renvitec.ui_library.utils.DensityUtils;
import com.lorritor.improve.click.SimpleClickListener;
import com.telnerex.login.R;

import java.util.List;

import kotlin.Unit;

/**
 * VIP患者
 */
public class VipPatientActivity extends BaseActivity {

    public static final String VIP_TYPE = "10";
    private VipPatientViewModel viewModel;

    private SuperRefreshLayout refreshLayout;
    private PatientAdapter adapter;
    private View emptyView;
    /**
     * Holds the page number reported by the last successful response (currentPage), not a count of
     * requests. Refresh resets it to 0, and load-more passes it to the view model as it is.
     */
    private int page = 0;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipPatientActivity.class));
    }

    private void loadPatients() {
        viewModel.onLoadFirstData(page, new PatientLoadCallback(this));
    }

    /**
     * Public entry point for PatientLoadCallback. The Unit return type matches the Kotlin
     * callback, and every path returns null.
     */
    public Unit onLoadResponse(HttpInfo result) {

        return handleLoadResult(result);
    }

    /**
     * Stops the refresh indicator first on every path, so a null or failed result never leaves the
     * spinner running.
     */
    private Unit handleLoadResult(HttpInfo result) {

        refreshLayout.setRefreshing(false);
        // A null result ends paging silently, with no message.
        if (result == null) {
            refreshLayout.setHasMore(false);
            return null;
        }

        VipPatientPage pageInfo = (VipPatientPage) result.getData();
        if (pageInfo != null ) {
            this.page = pageInfo.currentPage;
            List<VipPatientPage.VipPatient> patients = pageInfo.vipPatients;
            // The response's own page number picks the branch. For example, currentPage 1 replaces
            // the rows, while currentPage 3 appends to them.
            if (this.page == 1) {
                //刷新
                adapter.setData(patients);

                // The empty view appears when the first page has a null or zero-length list. Later
                // pages never change it.
                boolean show = (patients != null && patients.size() != 0) ;
                emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
            } else {
                // addData ignores a null list, so a later page without patients leaves the rows as
                // they are while hasMore is still updated below.
                adapter.addData(patients);
            }
            // Whether load-more stays enabled comes straight from the server's isMore flag.
            refreshLayout.setHasMore(pageInfo.isMore);
        } else {
            // Missing page data counts as a failure: paging stops and the result's message is
            // shown as a toast.
            refreshLayout.setHasMore(false);
            ToastHelper.INSTANCE.showDefault(result.getMessage() );
        }
        return null;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Rows pass their patient object, and any other item type is ignored. The patient is opened by
     * its weimaihao field.
     */
    private void onPatientClicked(int position, Object item) {
        if (item instanceof VipPatientPage.VipPatient) {
            VipPatientPage.VipPatient patient = (VipPatientPage.VipPatient)item;
            PageInterceptor.openPatientData(this, patient.weimaihao);
        }

    }

    private void initView() {
        TopNavigation navigation = findViewById(R.id.navigation);
        navigation.setNavigationOnClickListener(v -> onBackClicked(v));

        emptyView = findViewById(com.renvitec.doctor.R.id.empty_view);

        // The shared button is made visible here and opens the info card, with false as the second
        // argument.
        View button = findView(com.renvitec.doctor.R.id.button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onItemClick(View v) {
                PageInterceptor.openMyInfoCard(VipPatientActivity.this, false);
            }
        });

        refreshLayout = findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(com.renvitec.doctor.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers start 70 dp from the left edge, converted to pixels by dp2px, and run to the
        // right edge in a light gray.
        recyclerView.addItemDecoration(new ItemDivider()
                .setPadding(DensityUtils.dp2px( this,70), 0, 0, 0)
                .setDividerColor(ContextCompat.getColor(this, com.renvitec.doctor.R.color.color_e8e8e8)));

        adapter = new PatientAdapter( );
        refreshLayout.setAdapter(recyclerView, adapter);
        adapter.setOnItemClickListener((p, item)->onPatientClicked(p, item));
        // Refresh restarts from page 0, while load-more keeps the last reported page. Both go
        // through loadPatients, so every result ends in handleLoadResult.
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onRefresh() {
                page = 0;
                loadPatients();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadPatients();
            }
        });
        // Called last, after the adapter and handler are set. loadPatients is reached only through
        // the handler, so nothing else in this class starts the first load.
        refreshLayout.refreshNow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvitec.doctor.R.layout.activity_vip_patient);

        // Created before initView, because initView ends with refreshNow and loadPatients reads
        // viewModel.
        viewModel = new ViewModelProvider(this).get(VipPatientViewModel.class);

        initView();
    }

    @Override
    protected String getUmengActivityName() {
        return "VIP患者页面";
    }

    /**
     * Holds the patient list by reference. setData replaces it, addData appends into it, and a
     * null list counts as zero rows.
     */
    private class PatientAdapter extends SuperRefreshLayout.Adapter {

        private List<VipPatientPage.VipPatient> data;
        private WidgetCallbacks.PositionCallback onItemClickListener;

        @Override
        public int getDataCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            ImageView image_view_head = itemView.findViewById(com.renvitec.doctor.R.id.image_view_head);
            TextView text_view_name = itemView.findViewById(com.renvitec.doctor.R.id.text_view_name);
            TextView text_view_time = itemView.findViewById(com.renvitec.doctor.R.id.text_view_time);
            TextView textViewFlag = itemView.findViewById(com.renvitec.doctor.R.id.text_view_flag);
            TextView textViewLabels = itemView.findViewById(com.renvitec.doctor.R.id.textViewLabels);
            TextView textViewSex = itemView.findViewById(com.renvitec.doctor.R.id.textViewSex);

            // Reads the list directly, so position must be below getDataCount.
            VipPatientPage.VipPatient patient = data.get(position);
            ImageLoader.loadCircle(image_view_head, patient.avator , com.renvitec.doctor.R.mipmap.ic_head_male, image_view_head);
            text_view_name.setText(StringUtils.nullToEmpty(patient.name));
            text_view_time.setText(StringUtils.nullToEmpty(patient.visitDate));

            //标签
            if (patient.tagGroupsBeans != null) {
                StringBuilder builder = new StringBuilder();
                // Joins tag names with a full-width comma and none after the last one. For
                // example, tags A, B and C give "A，B，C".
                for (int i = 0; i < patient.tagGroupsBeans.size(); i++) {
                    builder.append(patient.tagGroupsBeans.get(i).tagName);
                    if (i < patient.tagGroupsBeans.size() - 1) {
                        builder.append("，");
                    }
                }
                textViewLabels.setText(builder);
            } else {
                // Null tag groups clear the text, so a recycled row does not keep the labels of
                // the patient shown in it before.
                textViewLabels.setText("");
            }

            // The check reads the view's current text, which was set or cleared above for this
            // patient's tags.
            textViewLabels.setVisibility(TextUtils.isEmpty(textViewLabels.getText()) ? View.GONE : View.VISIBLE);

            //性别和年龄
            StringBuilder builder = new StringBuilder();
            int sex = patient.sex ;
            // Sex 1 and sex 2 map to the two labels, each with a trailing space. Any other value
            // prints only the age and the years suffix, so sex 0 with age 30 gives "30岁".
            builder.append(1 == sex ? "男 " : (2 == sex ? "女 " : ""))
                    .append(patient.age)
                    .append("岁");
            textViewSex.setText(StringUtils.nullToEmpty(builder.toString()));

            textViewFlag.setText(StringUtils.nullToEmpty(patient.tag));
            // The flag view is hidden when tag is null or empty.
            textViewFlag.setVisibility(TextUtils.isEmpty(patient.tag) ? View.GONE : View.VISIBLE);

            // The click lambda captures this bind's position and patient. Both addData and setData
            // call notifyDataSetChanged, so rows are rebound after each change.
            itemView.setOnClickListener(v -> dispatchItemClick(position, patient, v));
        }

        private void dispatchItemClick(int position, VipPatientPage.VipPatient patient, View v) {

            // Without a listener, clicks are dropped; the activity sets one in initView.
            if (onItemClickListener != null) {
                onItemClickListener.onPositionChanged(position, patient);
            }
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(com.renvitec.doctor.R.layout.item_vip_patient, viewGroup, false);
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
            return viewHolder;
        }

        /**
         * A null list is ignored. When no list exists yet, the passed list object itself is kept,
         * and later pages are added into that same object.
         */
        public void addData(List<VipPatientPage.VipPatient> data) {
            if (data != null) {
                if (this.data != null) {
                    this.data.addAll(data);
                } else {
                    this.data = data;
                }
                this.notifyDataSetChanged();
            }
        }

        VipPatientPage.VipPatient getItem(int position) {
            return data.get(position);
        }

        public void setOnItemClickListener(WidgetCallbacks.PositionCallback onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Replaces the list by reference and redraws. A null list leaves the current rows in
         * place.
         */
        public void setData(List<VipPatientPage.VipPatient> data) {
            if (data != null) {
                this.data = data;
                this.notifyDataSetChanged();
            }
        }

    }
}
