/*
 * Runs a search screen for goods and services: stored search history appears as tappable chips,
 * and typed text is saved to that history and then sent to GoodsSearchPresenter for paged results.
 * GoodsSearchPresenter is built with this activity, and the overridden show… methods are
 * DistributionView callbacks that fill either the suggestion list or the refreshable result list.
 * They also switch which of three panels is visible: results, history or no-data. Tapping a result
 * opens a web page built from a URL template from ProfilerUtils. A lookup answered in
 * showSearchResult sends a DistributionMessage through ChatNewToolsManager, either directly or
 * through a chosen article, and then closes the screen. pageNumber, historyKeys and pageType are
 * shared across these callbacks.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.dao.UserSession;
import com.renvitec.base.entity.DistributionMessage;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.dao.OperationDao;
import com.renvitec.doctor.model.group.OperationRecord;
import com.renvitec.doctor.models.entity.ItemPage;
import com.renvitec.doctor.models.entity.KeyList;
import com.renvitec.doctor.models.entity.ServiceItemResult;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.presenters.distribution.GoodsSearchPresenter;
import com.renvitec.doctor.third.im.ChatNewToolsManager;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui.dialogs.BottomAlertDialog;
import com.renvitec.ui.widget.DeleteEditText;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchHistoryActivity extends BaseActivity implements DistributionView, View.OnClickListener {

    /**
     * Extra key whose String value, when non-empty, replaces pageType in onCreate.
     */
    private static final String PAGE_INDEX_KEY = "page_index";
    private static final String SHOP_ID_KEY = "shop_id";
    private static final String PAGE_NAME = "搜索界面";
    /**
     * Number of items asked for in every bindDoctor call.
     */
    private static final int PAGE_SIZE = 10;
    private GoodsSearchPresenter presenter;
    private RecyclerView goodsRecyclerView;
    private SuperRefreshLayout refreshLayout;
    private TextView backText;
    private DeleteEditText searchEditText;
    private FlexboxLayout keywordLayout;
    private LinearLayout historyLayout;
    private ImageView backImage;
    private TextView titleText;
    private ImageView clearHistoryImage;
    private RecyclerView keyRecyclerView;
    private LinearLayout noDataLayout;
    private KeyLabelAdapter keyAdapter;
    private SalesSearchAdapter salesAdapter;
    private OperationDao historyStore;
    /**
     * Defaults to "1100" and is overridden by the page_index extra. In onRecommendClick, "1100"
     * opens the given URL, "1000" submits an invite, and any other value does nothing. It is also
     * handed to salesAdapter.updateSendMode.
     */
    private String pageType = "1100";
    /**
     * Page counter for the current keyword. It is reset to 1 before every new search, refresh or
     * suggestion tap, and showSalesResult adds one after each successful page.
     */
    private int pageNumber = 1;
    /**
     * In-memory copy of this user's stored "goods_search_key" records. loadSearchKeys reassigns
     * it, saveKeywordAndSearch appends to it, the clear-history confirm empties it, and
     * updateEmptyState reads its size.
     */
    private List<OperationRecord> historyKeys = new ArrayList<>();

    /**
     * 启动指定页面
     */
    public static void launchIntent(Activity activity, Class<?> cls, Bundle extras, int... flag) {
        // Flags are applied in order, skipping zeros. A non-zero first element replaces the
        // intent's flags through setFlags, and each later non-zero element is ORed in through
        // addFlags. For example, {0, FLAG_A, FLAG_B} skips index 0 and ends with FLAG_A | FLAG_B.
        // With no varargs the array is empty and no flag is set.
        Intent intent = new Intent(activity, cls);
        if (flag != null) {
            for (int i = 0; i < flag.length; i++) {
                if (flag[i] != 0) {
                    if (i == 0) {
                        intent.setFlags(flag[i]);
                    } else {
                        intent.addFlags(flag[i]);
                    }
                }
            }
        }
        // A null bundle simply starts the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // With no Activity, the start goes through Utils.getApp(). NEW_TASK is added because a start from
        // outside an Activity needs it.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    private void initView() {
        // Must run first, because every listener below is attached to a field that bindViews
        // assigns.
        bindViews();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search fires only for the IME search action with non-blank text. Returning
                // false otherwise leaves the key to default handling, so blank text never reaches
                // the presenter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    // 搜索
                    setKeyboardShown(searchEditText, false);
                    saveKeywordAndSearch();
                    return true;
                }
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // Focus gained shows the soft keyboard and focus lost hides it, both after
                // setKeyboardShown's delay.
                setKeyboardShown(searchEditText, hasFocus);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框内容改变
                if (TextUtils.isEmpty(s.toString().trim())) {
                    loadSearchKeys();
                }
            }
        });
        // This list shows the suggestion strings that showSalesDetail delivers; tapping one runs
        // keyClickListener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        keyRecyclerView.setLayoutManager(layoutManager);
        keyAdapter = new KeyLabelAdapter();
        keyRecyclerView.setAdapter(keyAdapter);
        keyAdapter.setItemClickListener(keyClickListener);
        //  搜索结果
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        salesAdapter = new SalesSearchAdapter();
        goodsRecyclerView.setAdapter(salesAdapter);
        // The refresh layout is given both the list and its adapter so it can drive
        // pull-to-refresh and load-more on them.
        refreshLayout.setAdapter(goodsRecyclerView, salesAdapter);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onLoadMore() {
                // load more
                String trim = searchEditText.getText().toString().trim();
                // Load-more asks for the page after pageNumber only when the box still holds text;
                // with a blank box no request is made.
                if (!TextUtils.isEmpty(trim)) {
                    presenter.bindDoctor(trim, pageNumber + 1, PAGE_SIZE);
                }
            }

            @Override
            public void onRefresh() {
                // refresh
                pageNumber = 1;
                String trim = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    presenter.bindDoctor(trim, pageNumber, PAGE_SIZE);
                } else {
                    // With a blank box no request will answer, so the spinner is stopped here;
                    // otherwise showSalesResult or showRecommendResult stops it.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        refreshLayout.setRefreshEnable(true);
        salesAdapter.setItemClickListener(goodsClickListener);
        // pageType must already be set from the intent, which is why onCreate reads the extra
        // before calling initView.
        salesAdapter.updateSendMode(pageType);
    }

    public static void launchWithPageIndex(Activity activity, String pageIndex) {
        Bundle bundle = new Bundle();
        // The value is stored as a Serializable, but onCreate reads it back with getStringExtra,
        // which works because the stored object is a String.
        bundle.putSerializable(PAGE_INDEX_KEY, pageIndex);
        launchIntent(activity, GoodsSearchHistoryActivity.class, bundle);
    }

    public static void launchWithShopId(Activity activity, String pageIndex, String shopId) {
        Bundle bundle = new Bundle();
        // The shop id goes in under its own key next to the page index.
        bundle.putSerializable(PAGE_INDEX_KEY, pageIndex);
        bundle.putSerializable(SHOP_ID_KEY, shopId);
        launchIntent(activity, GoodsSearchHistoryActivity.class, bundle);
    }

    private void bindViews() {
        goodsRecyclerView = findViewById(R.id.goods_search_recycler_view);
        refreshLayout = findViewById(R.id.goods_search_refresh_layout);
        backText = findViewById(R.id.text_back);
        searchEditText = findViewById(R.id.edit_text_search);
        // Starts without focus so the focus listener does not fire before the views are ready;
        // onCreate then asks for the keyboard explicitly.
        searchEditText.clearFocus();
        searchEditText.setSelected(false);
        keywordLayout = findViewById(R.id.flex_box_layout);
        historyLayout = findViewById(R.id.historyView);
        backImage = findViewById(R.id.iv_return_back);
        titleText = findViewById(R.id.text_view);
        clearHistoryImage = findViewById(R.id.tv_clearHistory);
        keyRecyclerView = findViewById(R.id.goods_search_soon_result);
        noDataLayout = findViewById(R.id.goods_search_no_data);
        // All three clicks go to onClick, which switches on the view id.
        backText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        clearHistoryImage.setOnClickListener(this);
    }

    /**
     * Sends the item as an article recommendation. The patient URL is filled only when itemId,
     * typeId, contentId and the user id are all present; otherwise it is left null. The doctor URL
     * needs contentId and a "recommend_article" template. When both exist the message is sent, the
     * broadcast goes out and the screen finishes; otherwise a toast is shown and the screen stays
     * open.
     */
    private void sendArticleMessage(ItemPage.SalesItem itemsBean, DistributionMessage message, ServiceItemResult info) {
        String urlForPatient = null;
        if (itemsBean.itemId != null && itemsBean.typeId != null && (itemsBean.contentId != null) && (UserSession.getUserIdText() != null)) {
            // The article route fills %type with "2" and blanks the shop, doctor-user and
            // special-service placeholders.
            urlForPatient = ProfilerUtils.INSTANCE.getUrl("recommend_notice")
                    .replace("%aid", itemsBean.contentId)
                    .replace("%type", "2")
                    .replace("%goodsId", itemsBean.itemId)
                    .replace("%doctorId", UserSession.getUserIdText())
                    .replace("%shopId", "")
                    .replace("%doctorUserId", "")
                    .replace("%specialServiceId", "");
        }
        message.setUrlForPatient(urlForPatient);
        if (itemsBean.contentId != null && ProfilerUtils.INSTANCE.getUrl("recommend_article") != null) {
            message.setUrlForDoctor(ProfilerUtils.INSTANCE.getUrl("recommend_article").replace("%aid", itemsBean.contentId));
            ChatNewToolsManager.INSTANCE.sendDistributionMessage(message);
            sendBroadcast(new Intent("WMWebActivity_destory"));
            finish();
        } else {
            ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
            return;
        }
    }

    /**
     * Picks URL templates by typeId: "1"/"2", "3", "4", "7", and everything else. Each branch sets
     * the doctor URL and then the patient URL, and only then sends. Any missing field shows a
     * toast and returns before sending, broadcasting or finishing. For example, typeId "4" with
     * info.item.merchantId null sets the doctor URL, toasts, and leaves the message unsent.
     */
    private void sendProductMessage(ItemPage.SalesItem itemsBean, DistributionMessage message, ServiceItemResult info) {
        String urlForDoctor = null;
        String typeId = itemsBean.typeId;
        // Goods types need both itemId and shopId for the "goods_detail" doctor URL and again for
        // the patient notice URL.
        if (TextUtils.equals(typeId, "1") || TextUtils.equals(typeId, "2")) { //商品
            if (itemsBean.itemId != null && itemsBean.shopId != null) {
                urlForDoctor = ProfilerUtils.INSTANCE.getUrl("goods_detail")
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%shopId", itemsBean.shopId);
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }

            message.setUrlForDoctor(urlForDoctor);
            //患者侧
            if (itemsBean.itemId != null && itemsBean.shopId != null && itemsBean.typeId != null && (UserSession.getUserIdText() != null)) {
                message.setUrlForPatient(ProfilerUtils.INSTANCE.getUrl("recommend_notice")
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%shopId", itemsBean.shopId)
                        .replace("%type", itemsBean.typeId)
                        .replace("%doctorId", UserSession.getUserIdText())
                        .replace("%doctorUserId", "")
                        .replace("%specialServiceId", "")
                        .replace("%aid", ""));
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            ChatNewToolsManager.INSTANCE.sendDistributionMessage(message);
        } else if (TextUtils.equals(typeId, "3")) { // 合约内医生
            String patientUrl = null;
            if (UserSession.getUserIdText() != null) {
                message.setUrlForDoctor(ProfilerUtils.INSTANCE.getUrl("my_collection").replace("%doctorId", UserSession.getUserIdText()));
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            //患者侧
            if (itemsBean.itemId != null && itemsBean.shopId != null && itemsBean.typeId != null && info != null && info.item != null && (info.item.performId != null) && (info.item.serverId != null) && (UserSession.getUserIdText() != null)) {
                patientUrl = ProfilerUtils.INSTANCE.getUrl("my_collection")
                        .replace("%isOutside", "true")
                        .replace("%doctorId", UserSession.getUserIdText())
                        .replace("%doctorName", info.item.performId)
                        .replace("%doctorType", info.item.serverId);
                message.setUrlForPatient(patientUrl);
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            ChatNewToolsManager.INSTANCE.sendDistributionMessage(message);
        } else if (TextUtils.equals(typeId, "4")) { // 服务
            if (itemsBean.itemId != null && itemsBean.typeId != null) {
                message.setUrlForDoctor(ProfilerUtils.INSTANCE.getUrl("recommend_middle")
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%typeId", itemsBean.typeId));
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            //患者侧
            if (itemsBean.itemId != null && UserSession.getUserIdText() != null && itemsBean.typeId != null && info != null && info.item != null && (info.item.merchantId != null)) {
                message.setUrlForPatient(ProfilerUtils.INSTANCE.getUrl("recommend_notice")
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%doctorUserId", info.item.merchantId)
                        .replace("%type", itemsBean.typeId)
                        .replace("%doctorId", UserSession.getUserIdText())
                        .replace("%shopId", "")
                        .replace("%specialServiceId", "")
                        .replace("%aid", ""));
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            ChatNewToolsManager.INSTANCE.sendDistributionMessage(message);
        } else if (TextUtils.equals(typeId, "7")) { // 咨询
            if (itemsBean.itemId != null && itemsBean.typeId != null) {
                message.setUrlForDoctor(ProfilerUtils.INSTANCE.getUrl("service_detail_ct")
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%typeId", itemsBean.typeId));
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            //患者侧
            if (itemsBean.itemId != null && UserSession.getUserIdText() != null && itemsBean.typeId != null && info != null && info.item != null && (info.item.merchantId != null) && (info.item.serverId != null)) {
                message.setUrlForPatient(ProfilerUtils.INSTANCE.getUrl("recommend_notice")
                        .replace("%specialServiceId", info.item.serverId)
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%doctorUserId", info.item.merchantId)
                        .replace("%type", itemsBean.typeId)
                        .replace("%doctorId", UserSession.getUserIdText())
                        .replace("%shopId", "")
                        .replace("%aid", ""));
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            ChatNewToolsManager.INSTANCE.sendDistributionMessage(message);
        } else {
            if (itemsBean.itemId != null && itemsBean.shopId != null) {
                urlForDoctor = ProfilerUtils.INSTANCE.getUrl("goods_detail")
                        .replace("%goodsId", "1")
                        .replace("%shopId", itemsBean.shopId);
            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            message.setUrlForDoctor(urlForDoctor);
            if (itemsBean.itemId != null && itemsBean.shopId != null && itemsBean.typeId != null && (UserSession.getUserIdText() != null)) {
                message.setUrlForPatient(ProfilerUtils.INSTANCE.getUrl("recommend_notice")
                        .replace("%goodsId", itemsBean.itemId)
                        .replace("%shopId", itemsBean.shopId)
                        .replace("%type", "1")
                        .replace("%doctorId", UserSession.getUserIdText())
                        .replace("%doctorUserId", "")
                        .replace("%specialServiceId", "")
                        .replace("%aid", ""));

            } else {
                ToastHelper.INSTANCE.showDefault("数据正在初始化, 请稍等!");
                return;
            }
            ChatNewToolsManager.INSTANCE.sendDistributionMessage(message);
        }
        // Reached only after a branch has sent its message, because every failing check returns
        // earlier.
        sendBroadcast(new Intent("WMWebActivity_destory"));
        finish();
    }

    /**
     * 加载搜索关键词
     */
    private void loadSearchKeys() {
        // Creates a fresh OperationDao on every call and stores it in historyStore, which
        // saveKeywordAndSearch and the clear dialog use later. The query is scoped to the current
        // user id and the "goods_search_key" key.
        historyStore = new OperationDao(getApplicationContext());
        historyKeys = historyStore.queryList(UserSession.getUserIdText(), "goods_search_key", true);
        // On an empty or null result the method returns before touching the chips or panel
        // visibility, so whatever was shown stays.
        if (ListUtils.isEmpty(historyKeys)) {
            return;
        }
        // 添加关键词
        int size = historyKeys.size();
        TextView keyTextView;
        int margin5 = ViewUtils.dpToPx(5.0F);
        int padding9 = ViewUtils.dpToPx(9.0F);
        // Old chips are removed first so that repeated calls, such as each time the box is
        // cleared, do not stack duplicates.
        keywordLayout.removeAllViews();
        for (int index = 0; index < size; index++) {
            keyTextView = new TextView(this);
            String keyword = historyKeys.get(index).operationValue;
            // Text is shortened through TextSpanUtils.truncate with 16, and single-line END
            // ellipsizing also applies if it still overflows the chip.
            keyTextView.setText(TextSpanUtils.truncate(keyword, 16));
            keyTextView.setGravity(Gravity.CENTER);
            keyTextView.setIncludeFontPadding(false);
            keyTextView.setTextSize(14f);
            keyTextView.setLines(1);
            keyTextView.setPadding(padding9, 0, padding9, 0);
            keyTextView.setEllipsize(TextUtils.TruncateAt.END);
            keyTextView.setTextColor(ViewUtils.getColor(R.color.color_333333));
            keyTextView.setBackground(ViewUtils.getDrawable(R.drawable.bg_round_gray));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(30.0F));
            layoutParams.setMargins(margin5, margin5, margin5, margin5);
            keyTextView.setLayoutParams(layoutParams);
            keyTextView.setTag(index);
            keywordLayout.addView(keyTextView);

            // Each iteration has its own keyword variable, so every chip searches the word it
            // shows, and that search re-saves it to history.
            keyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    searchKeyword(keyword);
                }
            });
        }
        // The list is non-empty at this point, so the history panel shows and the no-data and
        // results panels hide.
        updateEmptyState();
    }

    /**
     * Handles taps on suggestion rows. An out-of-range position or missing data is ignored. A
     * blank keyword returns after pageNumber has already been reset to 1. The keyword is not
     * written to history, unlike saveKeywordAndSearch.
     */
    private final SalesItemListener keyClickListener = new SalesItemListener() {
        @Override
        public void onItemClick(View view, int postion) {
            if (keyAdapter == null || keyAdapter.getData() == null || keyAdapter.getData().size() <= postion) {
                return;
            }
            String keyword = keyAdapter.getData().get(postion);
            pageNumber = 1;
            if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
                return;
            }
            // Setting non-blank text triggers afterTextChanged, but that reloads history only for
            // blank text, so nothing else happens before the request.
            searchEditText.setText(keyword);
            presenter.bindDoctor(keyword, pageNumber, PAGE_SIZE);

        }

        @Override
        public void onRecommendClick(View view, int postion, String salesId) {

        }
    };

    /**
     * Opens a web page for a tapped result. Types "1"/"2" fill goods and shop ids into
     * "goods_detail", while "4" and "7" fill goods and type ids into their service templates.
     * Other types, missing ids or an empty template do nothing.
     */
    private final SalesItemListener goodsClickListener = new SalesItemListener() {
        @Override
        public void onItemClick(View view, int postion) {
            ItemPage.SalesItem itemsBean = (ItemPage.SalesItem) salesAdapter.getData().get(postion);
            if (itemsBean != null) {
                // 点击条目
                String typeId = itemsBean.typeId;
                if (TextUtils.equals(typeId, "1") || TextUtils.equals(typeId, "2")) {
                    // 商品
                    if (itemsBean.itemId != null && itemsBean.shopId != null) {
                        String url = ProfilerUtils.INSTANCE.getUrl("goods_detail");
                        if (!TextUtils.isEmpty(url)) {
                            PageInterceptor.openWebPage(GoodsSearchHistoryActivity.this, "", url.replace("%goodsId", itemsBean.itemId)
                                    .replace("%shopId", itemsBean.shopId), 0);
                        }
                    }

                } else if (TextUtils.equals(typeId, "4")) {
                    // 服务
                    if (itemsBean.itemId != null && itemsBean.typeId != null) {
                        String url = (ProfilerUtils.INSTANCE.getUrl("recommend_middle"));
                        if (!TextUtils.isEmpty(url)) {
                            PageInterceptor.openWebPage(GoodsSearchHistoryActivity.this, "", url.replace("%goodsId", itemsBean.itemId)
                                    .replace("%typeId", itemsBean.typeId), 0);
                        }
                    }

                } else if (TextUtils.equals(typeId, "7")) {
                    //服务 -图文咨询
                    if (itemsBean.itemId != null && itemsBean.typeId != null) {
                        String url = (ProfilerUtils.INSTANCE.getUrl("service_detail_ct"));
                        if (!TextUtils.isEmpty(url)) {
                            PageInterceptor.openWebPage(GoodsSearchHistoryActivity.this, "", url.replace("%goodsId", itemsBean.itemId)
                                    .replace("%typeId", itemsBean.typeId), 0);
                        }
                    }
                }
            }
        }

        @Override
        public void onRecommendClick(View view, int postion, String oldurl) {
            // The item is looked up by the tapped position. In "1000" mode that same position is
            // passed to submitInvite along with the ids.
            ItemPage.SalesItem itemsBean = (ItemPage.SalesItem) salesAdapter.getData().get(postion);
            if (itemsBean != null) {
                if (TextUtils.equals("1100", pageType)) {
                    PageInterceptor.openWebPage(view.getContext(), "", oldurl, 0);
                } else if (TextUtils.equals("1000", pageType)) {
                    if (itemsBean.itemId != null && itemsBean.typeId != null) {
                        presenter.submitInvite(itemsBean.itemId, itemsBean.typeId, postion);
                    }
                }
            }
        }
    };

    /**
     * Offers two choices. Index 0 ("直接发送") sends the product directly, and any other index clears
     * the icon and sends through the article. The dialog is dismissed before sending, and the item
     * is read from the adapter by position at tap time.
     */
    private void showSendOptions(String typeId, int position, ServiceItemResult info) {
        new BottomAlertDialog(this).setCancelButton("取消").setItems(new String[]{"直接发送", "通过文章发送"}, new BottomAlertDialog.OnClickListener() {
            @Override
            public void onItemClick(int ix, View v, BottomAlertDialog dialog) {
                dialog.dismiss();
                ItemPage.SalesItem itemsBean = (ItemPage.SalesItem) salesAdapter.getData().get(position);
                if (itemsBean != null) {
                    DistributionMessage message = (DistributionMessage) DistributionMessage.obtain(itemsBean.name, itemsBean.pic, "", "");
                    if (ix == 0) {
                        sendProductMessage(itemsBean, message, info);
                    } else {
                        message.setIcon("");
                        sendArticleMessage(itemsBean, message, info);
                    }
                }
            }
        }).show();
    }


    /**
     * Stores the trimmed text in history, then asks for page 1. An existing record with the exact
     * same value only gets a new operationLastTime and is updated in place. A new value gets a
     * record whose first and last times are both the current epoch milliseconds as a string, and
     * it is both appended in memory and inserted. Blank text does nothing.
     */
    private void saveKeywordAndSearch() {
        String trim = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            // save
            boolean isChecked = false;
            OperationRecord matchedItem = null;
            // The guard covers the case where the last history query left the list null.
            if (historyKeys == null) {
                historyKeys = new ArrayList<>();
            }
            for (OperationRecord item : historyKeys) {
                String oneDayTime = String.valueOf(System.currentTimeMillis());
                if (TextUtils.equals(item.operationValue, trim)) {
                    item.operationLastTime = oneDayTime;
                    matchedItem = item;
                    isChecked = true;
                    break;
                }
            }
            if (isChecked) {
                //更新
                historyStore.update(matchedItem);
            } else {
                //插入
                OperationRecord history = new OperationRecord();
                history.operationUserId = UserSession.getUserIdText();
                history.operationKey = "goods_search_key";
                String oneDayTime = String.valueOf(System.currentTimeMillis());
                history.operationFirstTime = oneDayTime;
                history.operationLastTime = oneDayTime;
                history.operationValue = trim;
                historyKeys.add(history);
                historyStore.insert(history);
            }
            // Every new search starts from page 1.
            pageNumber = 1;
            presenter.bindDoctor(trim, pageNumber, PAGE_SIZE);
        }
    }

    /**
     * Callback for a page of search results. A non-null response always hides the history and
     * no-data panels and shows the result list. A Gson parse error is printed and leaves page
     * null, which is then treated like a failure through setLoadError. On success pageNumber
     * advances by one, hasMore follows page.isMore, and the items are appended to the adapter.
     */
    @Override
    public void showSalesResult(JsonObject data, boolean isFailed) {
        if (data != null) {
            ItemPage page = null;
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            if (data.isJsonObject()) {
                try {
                    page = new Gson().fromJson(data.toString(), ItemPage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!isFailed && page != null) {
                pageNumber = pageNumber + 1;
                refreshLayout.setHasMore(page.isMore);
                salesAdapter.appendData(page.items);
            } else {
                refreshLayout.setLoadError();
            }

        } else {
            refreshLayout.setLoadError();
        }
    }

    /**
     * Callback for a per-item lookup; postion indexes the result adapter. A contentId of "0" means
     * the item is sent straight as a product. Any other contentId shows the send-options dialog
     * with the parsed ServiceItemResult. Exceptions during parsing or sending are caught and
     * printed. Failure or null data shows a toast instead.
     */
    @Override
    public void showSearchResult(String typeId, JsonObject data, boolean isFailed, int postion) {
        //查询成功
        if (!isFailed && data != null) {
            if (data.isJsonObject()) {
                try {
                    ServiceItemResult serviceItemResult = new Gson().fromJson(data.toString(), ServiceItemResult.class);
                    if (serviceItemResult != null) {
                        ItemPage.SalesItem itemsBean = (ItemPage.SalesItem) salesAdapter.getData().get(postion);
                        if (itemsBean != null) {
                            if (TextUtils.equals(itemsBean.contentId, "0")) {
                                DistributionMessage message = (DistributionMessage) DistributionMessage.obtain(itemsBean.name, itemsBean.pic, "", "");
                                //只发送商品
                                sendProductMessage(itemsBean, message, serviceItemResult);
                            } else {
                                // 发送商品 选择配置框
                                showSendOptions(typeId, postion, serviceItemResult);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            Toast.makeText(this, "服务端数据出错！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The work runs 200 ms later on the main looper, so when calls come close together, the last
     * one posted decides. For example, a focus-gain show followed by the search action's hide ends
     * hidden. Showing requests focus first because showSoftInput acts on the view that has focus.
     */
    public void setKeyboardShown(final View view, boolean shown) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (shown) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    view.requestFocus();
                    imm.showSoftInput(view, 0);
                }
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 200);
    }

    /**
     * Replaces the adapter's data instead of appending, and leaves pageNumber unchanged. The
     * no-data panel shows when parsing fails or the item list is null or empty. For example, a
     * parsed page with zero items shows both the results and no-data panels.
     */
    @Override
    public void showRecommendResult(JsonObject data) {
        if (data != null) {
            ItemPage page = null;
            refreshLayout.setRefreshing(false);
            if (data.isJsonObject()) {
                try {
                    page = new Gson().fromJson(data.toString(), ItemPage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (page != null) {
                refreshLayout.setHasMore(page.isMore);
                salesAdapter.setData(page.items);
                refreshLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setLoadError();
            }
            noDataLayout.setVisibility(page == null || page.items == null || page.items.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            refreshLayout.setLoadError();
        }
    }

    /**
     * Expects a non-null historyKeys. With zero records the history panel is hidden and no-data
     * and results are shown; with one or more, only history is shown.
     */
    public void updateEmptyState() {
        historyLayout.setVisibility(historyKeys.size() == 0 ? View.GONE : View.VISIBLE);
        noDataLayout.setVisibility(historyKeys.size() == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(historyKeys.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_back:
                // The text back button goes through onBackPressed, while the image back button
                // finishes directly.
                onBackPressed();
                break;
            case R.id.iv_return_back:
                finish();
                break;
            case R.id.tv_clearHistory:
                // Nothing is deleted until the dialog's confirm listener runs.
                ClearHistoryDialog clearHistoryDialog = new ClearHistoryDialog(this);
                clearHistoryDialog.setConfirmListener(new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Confirming clears the in-memory list, the chips and all three panels,
                        // shows the keyboard only if the box holds text, and then deletes this
                        // user's stored "goods_search_key" rows.
                        historyKeys.clear();
                        keywordLayout.removeAllViews();
                        historyLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        setKeyboardShown(searchEditText, !TextUtils.isEmpty(searchEditText.getText().toString().trim()) ? true : false);
                        historyStore.deleteByUserAndKey(UserSession.getUserIdText(), "goods_search_key");
                    }
                });
                clearHistoryDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_history);
        // The presenter must exist before initView, because the listeners set up there call it.
        presenter = new GoodsSearchPresenter(this);
        String pageIndex = getIntent().getStringExtra(PAGE_INDEX_KEY);
        // An empty or missing extra keeps the default "1100".
        if (!TextUtils.isEmpty(pageIndex)) {
            this.pageType = pageIndex;
        }
        initView();
        // Runs after initView because it needs keywordLayout and the panel views; it also assigns
        // historyStore, which later saves rely on.
        loadSearchKeys();
        setKeyboardShown(searchEditText, true);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a create that failed before loadSearchKeys assigned the store.
        if (historyStore != null) {
            historyStore.close();
        }
        super.onDestroy();
        setKeyboardShown(searchEditText, false);
    }

    @Override
    protected String getUmengActivityName() {
        // Page name reported through the base class's analytics hook.
        return "分销搜索页";
    }

    @Override
    public void onPause() {
        // Page end is reported before super.onPause, paired with the page start in onResume under
        // the same name.
        MobclickAgent.onPageEnd("搜索商品和服务");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("搜索商品和服务");
        super.onResume();
    }

    /**
     * Used by the history chips. It sets the text, moves the cursor to the end, hides the
     * keyboard, and saves and searches. A repeated keyword therefore only refreshes its last-used
     * time.
     */
    void searchKeyword(String key) {
        searchEditText.setText(key);
        searchEditText.setSelection(searchEditText.getText().length());
        setKeyboardShown(searchEditText, false);
        saveKeywordAndSearch();
    }

    @Override
    public void showSalesDetail(KeyList keyList) {
        if (keyList != null && keyList.keys != null && keyList.keys.size() > 0) {
            keyAdapter.setData(keyList.keys);
            refreshLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            if (keyAdapter.getData() != null && keyAdapter.getData().size() > 0) {
                // 无关键字返回
                refreshLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                // 直接进入界面和无关键字返回
                refreshLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adapter for the suggestion list. It holds the caller's list by reference and reports taps by
     * position to keyClickListener.
     */
    private class KeyLabelAdapter extends RecyclerView.Adapter {
        private List<String> keys;
        private SalesItemListener clickListener;

        public void setItemClickListener(SalesItemListener clickListener) {
            this.clickListener = clickListener;
        }

        public List<String> getData() {
            return this.keys;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter is safe to attach before any data
            // arrives.
            return this.keys == null ? 0 : this.keys.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView titleTextView = holder.itemView.findViewById(R.id.goods_item_text_view);
            titleTextView.setText(this.keys.get(position));
            // The divider is hidden on the last row only.
            if (position == this.keys.size() - 1) {
                holder.itemView.findViewById(R.id.goods_item_text_view_lines).setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_key_label, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The previous list is cleared in place before the new one is taken, so a caller must not
         * pass back the list that getData returned, or it would empty itself.
         */
        public void setData(List<String> data) {
            if (this.keys != null) {
                this.keys.clear();
            }

            this.keys = data;
            this.notifyDataSetChanged();
        }
    }


}
