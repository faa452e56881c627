/*
 * Lists follow-up templates page by page and lets the user open, add or delete them. The three
 * string lists given to startWithParams travel in the intent and are handed unchanged to
 * VisitTemplateEditActivity, for both new and existing templates. Loads go to the view model with
 * a VisitHomeResultCallback, and deletes go with a VisitHomeIndexCallback that carries the row
 * position. onLoadResponse and onDeleteResponse are the public entry points that feed the two
 * handlers. Every resume reloads from page 0, load-more continues from there, pull-to-refresh does
 * nothing, and a SyncEvent from the event bus closes the screen.
 */
package com.renvitec.doctor.views.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.models.entity.SuccessResponse;
import com.renvitec.doctor.models.entity.VisitHomeInfo;
import com.renvitec.doctor.widget.CustomDialogBuilder;
import com.renvitec.doctor.widget.ConversationEvents;
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.dialogs.WMDialog;
import com.renvitec.ui_library.utils.ItemDivider;
import com.renvitec.ui_library.utils.DensityUtils;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;
import com.telnerex.login.R;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * @desc 随访主页
 */
public class VisitHomeActivity extends BaseActivity {

    /**
     * A full page has exactly 50 items; load-more stays enabled only when a page returns exactly
     * this many.
     */
    public static final int PAGE_SIZE = 50;
    private static final String EXTRA_IDS = "param_ids";
    private static final String EXTRA_GROUPS = "param_groups";
    private static final String EXTRA_ICONS = "param_icons";

    private SuperRefreshLayout refreshLayout;
    private VisitHomeViewModel viewModel;
    private TemplateAdapter adapter;
    private WMDialog deleteDialog;

    /**
     * Counts the pages received since the last reset. It is sent before being incremented, so the
     * first request sends 0 and the first reply makes it 1.
     */
    private int page = 0;
    /**
     * The row chosen by the last long-press, or -1 before any. It is read when delete is
     * confirmed.
     */
    private int selectedPosition = -1;


    static public void start(Context context) {
        startWithParams(context, null, null, null);
    }

    /**
     * Null lists are allowed, and start passes three of them. The extras are stored either way and
     * read back unchanged when the editor opens.
     */
    static public void startWithParams(Context context, ArrayList<String> ids, ArrayList<String> groups, ArrayList<String> icons) {
        Intent intent = new Intent(context, VisitHomeActivity.class);
        intent.putStringArrayListExtra(EXTRA_IDS, ids);
        intent.putStringArrayListExtra(EXTRA_GROUPS, groups);
        intent.putStringArrayListExtra(EXTRA_ICONS, icons);
        context.startActivity(intent);
    }

    /**
     * The position travels with the callback so that the result can remove that row.
     */
    private void requestDeleteTemplate(int position, String templateId) {
        viewModel.deleteData(templateId, new VisitHomeIndexCallback(this, position));
    }

    private void loadTemplates() {

        viewModel.onLoadFirstData(page, new VisitHomeResultCallback(this));
    }

    /**
     * Opens the editor for a new template, with the intent's three lists, only when isDoubleClick
     * returns false.
     */
    private void onAddClicked(View v) {
        if (!isDoubleClick()) {
            VisitTemplateEditActivity.Launcher.startWithLists(this, getIntent().getStringArrayListExtra(EXTRA_IDS),
                    getIntent().getStringArrayListExtra(EXTRA_GROUPS),
                    getIntent().getStringArrayListExtra(EXTRA_ICONS));
        }

    }

    /**
     * Does nothing until a long-press has set a row; it then deletes by that row's
     * followupTemplateId.
     */
    private void deleteSelectedTemplate() {

        if (selectedPosition >= 0) {
            VisitHomeInfo.ListBean bean = adapter.getTemplate(selectedPosition);
            requestDeleteTemplate(selectedPosition, bean.followupTemplateId);
        }
    }

    public Unit onDeleteResponse(int position, HttpInfo result) {
        return handleDeleteResult(position, result);
    }

    /**
     * A null result is ignored with no message. On success, the row at the sent position is
     * removed. Any other outcome shows the server's message.
     */
    private Unit handleDeleteResult(int position, HttpInfo result) {
        if (result == null) {
            return null;
        }
        SuccessResponse response = (SuccessResponse) result.getData();
        if (response != null && response.success) {
            adapter.removeTemplate(position);

            // Emptying the list resets paging and reloads. For example, deleting the only row of a
            // one-row list fetches page 0 again.
            if (adapter.getDataCount() == 0) {
                page = 0;
                loadTemplates();
            }
        } else {
            showToast(RxViewInterface.ToastType.DEFAULT, result.getMessage());
        }

        return null;
    }

    public Unit onLoadResponse(HttpInfo result) {
        return handleLoadResult(result);
    }

    /**
     * Nothing is counted for a null result, so the next load asks for the same page.
     */
    private Unit handleLoadResult(HttpInfo result) {
        if (result == null) {
            return null;
        }
        // Incremented before branching, so the first reply after a reset sees 1 and replaces the
        // rows. Example: onResume sets 0, the reply makes page 1 and calls setData, and the next
        // load-more sends 1 and appends.
        page++;
        VisitHomeInfo visitHomeInfo = (VisitHomeInfo) result.getData();
        if (visitHomeInfo != null) {
            if (visitHomeInfo.list != null) {
                if (1 == page) {
                    adapter.setData(visitHomeInfo.list);
                }else{
                    adapter.addTemplates(visitHomeInfo.list);
                }
            }
            // Example: 50 items keep load-more on, while 37 items or a null list turn it off.
            refreshLayout.setHasMore(visitHomeInfo.list != null && visitHomeInfo.list.size() == PAGE_SIZE);
        } else {
            // Missing data shows the message and stops paging, even though page has already been
            // incremented.
            showToast(RxViewInterface.ToastType.DEFAULT, result.getMessage());
            refreshLayout.setHasMore(false);
        }

        return null;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void initView() {
        TopNavigation navigation = findViewById(R.id.navigation);
        navigation.setNavigationOnClickListener(v -> onBackClicked(v));

        findViewById(com.renvitec.doctor.R.id.textViewNew).setOnClickListener(v -> onAddClicked(v));

        refreshLayout = findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
        // Pull-to-refresh is off. Reloads come from onResume and from a delete that empties the
        // list.
        refreshLayout.setRefreshEnable(false);

        RecyclerView recyclerView = findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int margin = DensityUtils.dp2px(this, 15);
        // Dividers are inset 15 dp on both sides.
        recyclerView.addItemDecoration(new ItemDivider()
                .setDividerColor(0xfff0f0f0)
                .setPadding(margin, 0, margin, 0));

        // Handles taps and long-presses for every row. Both paths check getTemplate first, so
        // positions outside the data do nothing.
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {

            @Override
            protected void onItemLongClick(@NonNull RecyclerView.ViewHolder vh, int position) {
                super.onItemLongClick(vh, position);

                if (adapter != null && adapter.getTemplate(position) != null) {
                    selectedPosition = position;
                    // Built once and reused. Its buttons call the two helpers below, which dismiss
                    // through this same field.
                    if (deleteDialog == null) {

                        deleteDialog = new WMDialog.Builder(VisitHomeActivity.this)
                                .style(com.renvitec.doctor.R.style.dialog)
                                .touchCancel(true)
                                .widthdp(270)
                                .heightpx(-2)
                                .setWmDialogViewManager(
                                        new CustomDialogBuilder(VisitHomeActivity.this)
                                                .setMessage("是否删除该模版？")
                                                .setNegativeButton("取消", view -> onCancelClick(view))
                                                .setPositiveButton("确定", view -> onConfirmClick(view))
                                ).build();
                    }
                    deleteDialog.show();
                }
            }

            @Override
            protected void onItemClick(@NonNull RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(vh, position);
                if (adapter != null && adapter.getTemplate(position) != null) {

                    VisitHomeInfo.ListBean bean = adapter.getTemplate(position);
                    // Opens the editor with the template's id, title and content, plus the three
                    // lists from the intent.
                    VisitTemplateEditActivity.Launcher.start(VisitHomeActivity.this, bean.followupTemplateId, bean.title, bean.content,
                            getIntent().getStringArrayListExtra(EXTRA_IDS),
                            getIntent().getStringArrayListExtra(EXTRA_GROUPS),
                            getIntent().getStringArrayListExtra(EXTRA_ICONS));
                }
            }

            // Dismisses before starting the delete, so the dialog closes whatever the request
            // returns.
            private void onConfirmClick(View view) {
                deleteDialog.dismiss();
                deleteSelectedTemplate();
            }

            private void onCancelClick(View view) {
                deleteDialog.dismiss();
            }

        });

        adapter = new TemplateAdapter();
        refreshLayout.setAdapter(recyclerView, adapter);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onRefresh() {
                //不需要下拉刷新
            }

            @Override
            public void onLoadMore() {
                // Sends the count of pages already received as the next page to load.
                super.onLoadMore();
                loadTemplates();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.renvitec.doctor.R.layout.activity_visit_home);

        viewModel = new ViewModelProvider(this).get(VisitHomeViewModel.class);

        // The bus holds this activity until the unregister call in onDestroy. onEventMainThread
        // receives SyncEvent.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Any SyncEvent closes this screen.
     */
    public void onEventMainThread(ConversationEvents.SyncEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen and also after onCreate, so it serves as the first
        // load as well.
        page = 0;
        loadTemplates();
    }

    @Override
    protected String getUmengActivityName() {
        return "随访主页";
    }


    class TemplateAdapter extends SuperRefreshLayout.Adapter {

        /**
         * Starts empty rather than null. setData may replace it with any list, including null,
         * which getDataCount treats as zero rows.
         */
        private List<VisitHomeInfo.ListBean> templates = new ArrayList<>();

        @Override
        public int getDataCount() {
            return templates == null ? 0 : templates.size();
        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
            View itemView = vh.itemView;
            VisitHomeInfo.ListBean bean = templates.get(position);
            TextView textView = itemView.findViewById(com.renvitec.doctor.R.id.textView);
            textView.setText(StringUtils.nullToEmpty(bean.title));
            ImageView imageView = itemView.findViewById(com.renvitec.doctor.R.id.imageView);
            ImageLoader.load(itemView, bean.pictureUrl, com.renvitec.doctor.R.mipmap.ic_image_loadel_fail_default, imageView);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View root = inflater.inflate(com.renvitec.doctor.R.layout.item_visit_home, parent, false);
            return new RecyclerView.ViewHolder(root) {
            };
        }

        /**
         * Appends into the current list object. If setData had set it to null, the new list
         * becomes the data instead.
         */
        public void addTemplates(List<VisitHomeInfo.ListBean> templates) {
            if (this.templates != null) {
                this.templates.addAll(templates);
                this.notifyDataSetChanged();
            } else {
                setData(templates);
            }
        }

        /**
         * Bounds-checked lookup that returns null for -1 or any position past the last row; the
         * click and long-press handlers rely on this.
         */
        public VisitHomeInfo.ListBean getTemplate(int position) {
            if (position >= 0 && position < getDataCount()) {
                return templates.get(position);
            }
            return null;
        }

        /**
         * Out-of-range positions are ignored, including every position when the list is null.
         */
        public void removeTemplate(int position) {
            if (position >= 0 && position < getDataCount()) {
                templates.remove(position);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Replaces the list by reference, null included, and redraws all rows.
         */
        public void setData(List<VisitHomeInfo.ListBean> templates) {
            this.templates = templates;
            this.notifyDataSetChanged();
        }
    }

}
