/*
 * Shows the doctor's personal page as one RecyclerView: a header row with avatar, certification
 * state, rating and an optional tip banner, then an optional block of label tiles, then menu and
 * gap rows. onCreate obtains the view model, and onCreateView builds the list and its adapter.
 * Each onResume calls initData, which asks the view model for the profile and the top tip. It
 * passes callback objects that route the results back into onMeDataLoaded, onMeDataRequested and
 * onTipInfoLoaded. Clicks on label tiles and on enabled menu rows both reach onMenuItemClick,
 * which opens a web page or a screen chosen by the entry's link or code.
 */
package com.renvitec.doctor.views.me;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.dao.UserSession;
import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.base.net.user.UserInfo;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.profile.DoctorProfile;
import com.renvitec.doctor.framework.BaseFragment;
import com.renvitec.doctor.models.entity.TipInfo;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.mvvm.v.account.RegisterNewActivity;
import com.renvitec.doctor.utils.ActivityUtil2;
import com.renvitec.doctor.utils.biz.InviteItemHelper;
import com.renvitec.doctor.views.me.beans.BeansActivity;
import com.renvitec.doctor.views.me.person.MyEvaluationActivity;
import com.renvitec.doctor.views.me.person.PersonInfomationActivity;
import com.renvitec.doctor.views.me.setting.SettingActivity;
import com.renvitec.frame.activity.BaseActivity;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.utils.StatusBarUtil;
import com.renvitec.ui_library.utils.DensityUtils;
import com.renvitec.ui_library.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MeFragment extends BaseFragment {

    private static final String title = "我";
    private static final String microDrillCode = "3009";
    /**
     * Created in onCreate, before onResume uses it in initData.
     */
    private MeViewModel viewModel;
    /**
     * Created in onCreateView; initData reads it on every resume, so the view must exist before
     * data is requested.
     */
    private MeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        StatusBarUtil.setPaddingSmart(getHostActivity(), view.findViewById(R.id.view0));
        initRecyclerView(view);
        return view;
    }

    private void initRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // 初始化
        adapter = new MeAdapter(getHostActivity());
        // 设置分隔线
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2();
        itemDecoration.setDividerWidth(ViewUtils.dpToPx(0.5f));
        // The 15dp side padding set below is painted white by the decoration, so the divider line
        // is inset from both edges while the row gap still spans the full width.
        itemDecoration.setDividerColor(0xf0f0f0);
        int padding = DensityUtils.dip2px(getHostActivity(), 15);
        itemDecoration.setPadding(padding, 0, padding, 0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        // The listener must be in place before rows are bound, because both label tiles and menu
        // rows attach click handlers only when it is non-null.
        adapter.setOnLabelClickListener(this::onMenuItemClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(MeViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the profile and tip are refreshed each time it
        // becomes visible.
        initData();
    }

    @Override
    protected String getTitle() {
        return title;
    }

    /**
     * Only hides the loading indicator; the adapter's current data stays shown. Returns null in
     * place of Unit.
     */
    private Unit reloadMeData() {
        dismissLoading();
        return null;
    }

    /**
     * Hides the loading indicator and hands the new profile to the adapter, which splits and
     * redisplays it.
     */
    private Unit applyMeData(DoctorProfile data) {
        dismissLoading();
        adapter.setData(data);
        return null;
    }

    private Unit applyTipInfo(TipInfo tipInfo) {
        adapter.setTipInfo(tipInfo);
        return null;
    }

    private void initData() {
        // The blocking indicator appears only on the first load; later resumes refresh in the
        // background over the existing content.
        if (adapter.getData() == null) {
            showLoading();
        }
        viewModel.loadIndexData(new MeDataRequestFunction(this), new LabelClickFunction(this));
        viewModel.loadTopTip(new TipInfoFunction(this));
    }

    /**
     * Shared handler for label tiles and menu rows. Link entries open their linkParam and never
     * reach the code switch; other entries are routed by code, and unknown codes do nothing.
     */
    private void onMenuItemClick(DoctorProfile.ProfileMenuEntry entry) {
        if (entry == null) return;
        // A link entry with an empty linkParam is consumed without opening anything.
        if (entry.isLink()) {
            if (!TextUtils.isEmpty(entry.linkParam)) {
                PageInterceptor.openWebPage(getHostActivity(), "", entry.linkParam, 0);
            }
            return;
        }
        String code = entry.code;
        // A string switch throws NullPointerException on a null value, so non-link entries must
        // carry a code.
        switch (code) {
            case "3001":
                // 我的服务
                String myServiceUrl = ProfilerUtils.INSTANCE.getUrl("myservice_new");
                if (!TextUtils.isEmpty(myServiceUrl)) {
                    // The configured URL holds a placeholder that is replaced with the current
                    // user's code before the page is opened; an empty URL is skipped.
                    PageInterceptor.openWebPage(getHostActivity(), "", myServiceUrl.replace("%doctorUserId", UserSession.getUserCodeText()), 0);
                }
                break;
            case "3002":
                // 个人名片
                PageInterceptor.openMyInfoCard(getHostActivity(), false);
                break;
            case "3003":
                // 我的评价
                MyEvaluationActivity.start(getHostActivity());
                break;
            case "3004":
                // 我的钱包
                String walletH5 = ProfilerUtils.INSTANCE.getUrl("my_wallet");
                // Only null is checked here, so an empty configured URL is still passed on.
                if (walletH5 != null) {
                    PageInterceptor.openWallet(getHostActivity(), walletH5);
                }
                break;
            case "3005":
                // 我的订单
                PageInterceptor.openMyOrderList(getHostActivity());
                break;
            case "3006":
                // 我的米豆
                BeansActivity.start(getHostActivity());
                break;
            case "3007":
                // 在线客服
                PageInterceptor.callCustomerService(getHostActivity(), null);
                break;
            // This entry is ignored entirely unless the product resource flag enables sharing.
            case "3008":
                // 邀请有礼
                if (!getResources().getBoolean(R.bool.multi_product_open_share_functions))
                    return;
                String shareH5 = ProfilerUtils.INSTANCE.getUrl("app_share");
                if (shareH5 != null) {
                    PageInterceptor.openWebPage(getHostActivity(), "邀请有礼", shareH5, 0);
                }
                break;
            // The constant can serve as a case label because it is a compile-time String constant.
            case microDrillCode:
                // 我的微钻
                String microDrill = ProfilerUtils.INSTANCE.getUrl("microDrill");
                if (!TextUtils.isEmpty(microDrill)) {
                    // The placeholder is replaced only when a user code exists; otherwise the URL
                    // is opened with the placeholder left in it.
                    String url = TextUtils.isEmpty(UserSession.getUserCodeText()) ? microDrill : microDrill.replace("%userId", UserSession.getUserCodeText());
                    PageInterceptor.openWebPage(getHostActivity(), "我的微钻", url, 0);
                }
                break;
            case "3010":
                // 帮助与反馈
                String helpH5 = ProfilerUtils.INSTANCE.getUrl("user_helper");
                if (helpH5 != null) {
                    PageInterceptor.openWebPage(getHostActivity(), "帮助与反馈", helpH5, 0);
                }
                break;
            case "3011":
                // 设置
                SettingActivity.start(getHostActivity());
                break;
        }
    }

    /**
     * Row layout: position 0 is the header; position 1 is the label block when labels exist; every
     * later position maps to menuEntries with an offset of 2 or 1. Example: 3 labels and 5 menu
     * entries give 7 rows, and position 4 shows menuEntries[2].
     */
    class MeAdapter extends RecyclerView.Adapter implements DividerHidingAdapter {

        private static final int TYPE_HEAD = 1001;
        private static final int TYPE_MENU = 1002;
        private static final int TYPE_GAP = 1003;
        private static final int TYPE_LABEL = 1004;

        private final Context context;
        private final LayoutInflater inflater;
        private DoctorProfile data = null;
        private TipInfo tipInfo;

        private final List<DoctorProfile.ProfileMenuEntry> labelEntries = new ArrayList<>();
        private final List<DoctorProfile.ProfileMenuEntry> menuEntries = new ArrayList<>();

        /**
         * Computed once at construction, so four tiles fit across the screen width.
         */
        private final int labelWidth = ViewUtils.getScreenWidth() / 4;
        private OnLabelClickListener onLabelClickListener;

        /**
         * 是否有标签
         */
        private boolean hasLabels() {
            // labelEntries is final and initialised, so only the emptiness test matters.
            return labelEntries != null && !labelEntries.isEmpty();
        }

        public MeAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        private void bindLabels(FlexboxLayout flexboxLayout, List<DoctorProfile.ProfileMenuEntry> labels) {
            // Rebinding clears the old tiles first; without this every refresh would append a
            // duplicate set.
            flexboxLayout.removeAllViews();
            for (DoctorProfile.ProfileMenuEntry entry : labels) {
                View labelItemView = inflater.inflate(R.layout.item_me_fragment_label_item_view, flexboxLayout, false);
                ImageView icon = labelItemView.findViewById(R.id.imageViewLabelIcon);
                TextView name = labelItemView.findViewById(R.id.textViewLabel);
                name.setText(entry.name);
                ImageLoader.load(flexboxLayout, entry.icon, R.mipmap.ic_image_loadel_fail_default, icon);
                // Each tile is a fixed quarter-screen width by 102dp high.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(labelWidth, ViewUtils.dpToPx(102.0f));
                // Tiles whose openFlag is not 1 stay unclickable.
                if (1 == entry.openFlag && onLabelClickListener != null) {
                    labelItemView.setOnClickListener(v -> onLabelClicked(entry, v));
                }
                flexboxLayout.addView(labelItemView, layoutParams);
            }
        }

        private void onLabelClicked(DoctorProfile.ProfileMenuEntry entry, View v) {
            onLabelClickListener.onLabelClick(entry);
        }

        private void onCertificationClick(View v) {
            UserInfo currentUser = UserSession.getCurrentUser();
            if (currentUser != null) {
                startActivity(RegisterNewActivity.Companion.createIntent(requireActivity(), currentUser.phone));
            }
        }

        private void onProfileClick(View v) {
            PersonInfomationActivity.start(getHostActivity());
        }

        private void onMenuClicked(DoctorProfile.ProfileMenuEntry entry, View v) {
            onLabelClickListener.onLabelClick(entry);
        }

        public DoctorProfile getData() {
            return data;
        }

        @Override
        public int getItemCount() {
            // With no profile, or no entry list, the header is hidden as well, because the count
            // is 0.
            return data == null || data.meEntries == null ?
                    0 :
                    (hasLabels() ? menuEntries.size() + 2 : menuEntries.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEAD;
            if (hasLabels() && 1 == position) return TYPE_LABEL;
            // Gap entries inside menuEntries get their own split layout and, through hideDivider,
            // no divider below them.
            return menuEntries.get(position - (hasLabels() ? 2 : 1)).isGap() ?
                    TYPE_GAP :
                    TYPE_MENU;
        }

        @Override
        public boolean hideDivider(int pos) {
            // Lets the decoration skip drawing under gap rows.
            return getItemViewType(pos) == TYPE_GAP;
        }

        public void setData(DoctorProfile data) {
            this.data = data;

            labelEntries.clear();
            this.menuEntries.clear();

            // data and data.meEntries must be non-null here. Entries before the first gap become
            // labels; that gap and everything after it, later gaps included, become menu rows.
            // Example: [A, B, gap, C, D] gives labels [A, B] and menu [gap, C, D]; with no gap at
            // all, every entry is a label and the menu is empty.
            for (int i = 0; i < this.data.meEntries.size(); i++) {
                DoctorProfile.ProfileMenuEntry entry = this.data.meEntries.get(i);
                if (entry.isGap()) {
                    List<DoctorProfile.ProfileMenuEntry> dataContent = this.data.meEntries.subList(i, this.data.meEntries.size());
                    // addAll copies the elements, so the filtering below changes menuEntries and
                    // not data.meEntries.
                    this.menuEntries.addAll(dataContent);
                    break;
                } else {
                    labelEntries.add(entry);
                }
            }
            // 非主APP 过滤菜单选项
            if (!ActivityUtil2.Companion.isMainApp(context)){
                XLog2.debug("非主APP，开始执行过滤操作");
                // Filtering touches only menu rows; label tiles are never filtered.
                InviteItemHelper.Companion.removeInviteItem(this.menuEntries);
                XLog2.debug("非主APP，过滤完成");
            }
            // Row count and types change with the split, so the whole list is rebound.
            notifyDataSetChanged();
        }

        public void setOnLabelClickListener(OnLabelClickListener onCLickListener) {
            this.onLabelClickListener = onCLickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            int viewType = holder.getItemViewType();
            // The header shows either the prompt to apply for certification (status "-1") or the
            // full profile with its status; the tip banner below is handled in both cases.
            if (TYPE_HEAD == viewType) {
                ImageView imageViewIcon = view.findViewById(R.id.image_view_head_icon);
                TextView imageViewStateIcon = view.findViewById(R.id.image_view_head_icon_state);
                TextView labelName = view.findViewById(R.id.text_view_name);
                TextView labelTitle = view.findViewById(R.id.text_view_state);
                RatingBar ratingBar = view.findViewById(R.id.rating_bar);
                TextView labelStar = view.findViewById(R.id.text_view_start);
                TextView textViewState = view.findViewById(com.renvitec.docwenzhou2.R.id.textViewState);
                TextView textViewTips = view.findViewById(R.id.textViewTips);
                TextView textViewTipAction = view.findViewById(R.id.textViewTipAction);
                View layoutInfo = view.findViewById(R.id.layoutInfo);
                View layoutTip = view.findViewById(R.id.layoutTip);
                TextView textTitle = view.findViewById(com.renvitec.docwenzhou2.R.id.textTitle);
                ImageView imageViewNext = view.findViewById(R.id.view_next);

                ImageLoader.loadCircle(imageViewIcon, data.photo, R.mipmap.ic_default_head, imageViewIcon);
                // 认证状态 -1 是 未申请认证
                if ("-1".equals(data.certificationStatus)) {
                    // The rating, title, status and arrow are hidden, and tapping the info area
                    // starts registration with the current user's phone.
                    labelName.setText("您还未申请入驻云禾平台");
                    textTitle.setText("立即认证");
                    textViewState.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    labelStar.setVisibility(View.GONE);
                    labelTitle.setVisibility(View.GONE);
                    imageViewNext.setVisibility(View.GONE);
                    textTitle.setVisibility(View.VISIBLE);
                    layoutInfo.setOnClickListener(this::onCertificationClick);
                }// 认证状态 0、3 未认证 1 认证中 2 已认证
                else {
                    textTitle.setVisibility(View.GONE);
                    textViewState.setVisibility(View.VISIBLE);
                    imageViewNext.setVisibility(View.VISIBLE);
                    labelTitle.setVisibility(View.VISIBLE);

                    // photoStatus "1" shows the state badge and dims the avatar with 0.6 alpha
                    // plus a dark overlay filter; any other value clears both effects.
                    if ("1".equals(data.photoStatus)) {
                        imageViewStateIcon.setVisibility(View.VISIBLE);
                        imageViewIcon.setBackgroundResource(R.drawable.bg_enable_ffffff_disable_ffffff);
                        imageViewIcon.setAlpha(0.6f);
                        imageViewIcon.setColorFilter(0x99000000);
                    } else {
                        imageViewStateIcon.setVisibility(View.GONE);
                        imageViewIcon.setBackgroundResource(R.drawable.bg_enable_ffffff_disable_80ffffff);
                        imageViewIcon.setAlpha(1f);
                        imageViewIcon.clearColorFilter();
                    }
                    labelName.setText(data.name);
                    String certificationStatus = data.certificationStatus;
                    String certificationText = "";
                    int  text_alpha_state = 0;
                    boolean textViewStateEnable = false;
                    // Only "2" enables the status view and adds the certified icon. Any unlisted
                    // status leaves the text empty and sets no icon. A null status would throw
                    // here.
                    switch (certificationStatus) {
                        case "0":
                        case "3":
                            certificationText = "未认证";
                            break;
                        case "1":
                            certificationText = "认证中";
                            break;
                        case "2":
                            certificationText = "已认证";
                            textViewStateEnable = true;
                            text_alpha_state = R.mipmap.ic_certification_white;
                            break;
                    }
                    textViewState.setText(certificationText);
                    textViewState.setEnabled(textViewStateEnable);
                    textViewState.setCompoundDrawablesWithIntrinsicBounds(text_alpha_state, 0, 0, 0);
                    labelTitle.setText(StringUtils.defaultIfEmpty(data.title, "暂无职称"));
                    // A non-empty star must parse as a float, or Float.valueOf throws
                    // NumberFormatException; an empty star shows as 0.
                    ratingBar.setCurrentScore(TextUtils.isEmpty(data.star) ? 0 : Float.valueOf(data.star));
                    labelStar.setText(!TextUtils.isEmpty(data.star) ? data.star : "0");
                    ratingBar.setVisibility(View.VISIBLE);
                    labelStar.setVisibility(View.VISIBLE);
                    layoutInfo.setOnClickListener(this::onProfileClick);
                }
                // Without a tip message the banner is hidden and its texts are cleared so a
                // recycled header shows nothing stale.
                if (tipInfo == null || TextUtils.isEmpty(tipInfo.msg)) {
                    layoutTip.setVisibility(View.GONE);
                    textViewTips.setText("");
                    textViewTipAction.setText("");
                } else {
                    layoutTip.setVisibility(View.VISIBLE);
                    textViewTips.setText(StringUtils.nullToEmpty(tipInfo.msg));
                    textViewTipAction.setText(StringUtils.nullToEmpty(tipInfo.btn));
                    // The action button is hidden when the tip has no button text.
                    textViewTipAction.setVisibility(ViewUtils.visibleIfNotEmpty(textViewTipAction.getText().toString()));
                    textViewTipAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // tipInfo is read from the adapter field when clicked, so the latest
                            // tip's url is used. Nothing opens unless the host is a BaseActivity
                            // and the url is non-empty.
                            if (getHostActivity() instanceof BaseActivity && !TextUtils.isEmpty(tipInfo.url)) {
                                PageInterceptor.openWebPageWithLife(getHostActivity(), "", tipInfo.url, 0);
                            }
                        }
                    });
                }
            } else if (TYPE_LABEL == holder.getItemViewType()) {
                FlexboxLayout flexboxLayout = view.findViewById(R.id.flexBoxLayout);
                bindLabels(flexboxLayout, labelEntries);
            } else if (TYPE_MENU == holder.getItemViewType()) {
                // Same offset rule as getItemViewType: skip the header and, when present, the
                // label block.
                DoctorProfile.ProfileMenuEntry entry = menuEntries.get(position - (hasLabels() ? 2 : 1));
                ImageView iconImageView = view.findViewById(R.id.image_view_menu_icon);
                TextView labelName = view.findViewById(R.id.text_view_menu_title);
                TextView labelTip = view.findViewById(R.id.text_view_menu_hint);
                ImageView imageViewArraw = view.findViewById(R.id.image_view_arraw);
                ImageLoader.load(view, entry.icon, R.mipmap.ic_image_loadel_fail_default, iconImageView);
                labelName.setText(entry.name);
                // Wallet rows show the profile's walletAmount with a currency prefix in orange, or
                // nothing when it is empty. Other rows show descText in grey.
                if (entry.isWallet()) {
                    labelTip.setTextColor(0xFFFF8618);
                    labelTip.setText(TextUtils.isEmpty(data.walletAmount) ?
                            "" :
                            "￥" + data.walletAmount);
                } else {
                    labelTip.setText(entry.descText);
                    labelTip.setTextColor(0xFFA6ABBB);
                }
                // The arrow and the click handler both depend on openFlag being 1.
                imageViewArraw.setVisibility(1 == entry.openFlag ? View.VISIBLE : View.GONE);
                if (1 == entry.openFlag && onLabelClickListener != null) {
                    holder.itemView.setOnClickListener(v -> onMenuClicked(entry, v));
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is created. Every type other
            // than head, label and menu, which in practice is the gap type, inflates the split
            // layout.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(TYPE_HEAD == viewType ?
                    R.layout.item_me_fragment_head_view :
                    (TYPE_LABEL == viewType ?
                            R.layout.item_me_fragment_label :
                            (TYPE_MENU == viewType ?
                                    R.layout.item_me_fragment :
                                    R.layout.item_me_fragment_split)), parent, false)) {
            };
        }

        public void setTipInfo(TipInfo tipInfo) {
            // Skips a full rebind when there was no tip and still is none, as happens on most
            // resumes.
            if (this.tipInfo == null && tipInfo == null) return;
            this.tipInfo = tipInfo;
            notifyDataSetChanged();
        }
    }

    /**
     * Single callback type used for both label tiles and menu rows.
     */
    interface OnLabelClickListener {
        void onLabelClick(DoctorProfile.ProfileMenuEntry item);
    }

    /**
     * Public entry points for the callback objects created in initData; each delegates to a
     * private handler and returns null in place of Unit.
     */
    public Unit onMeDataRequested() {
        reloadMeData();
        return null;
    }

    public Unit onMeDataLoaded(DoctorProfile it) {
        applyMeData(it);
        return null;
    }

    public Unit onTipInfoLoaded(TipInfo it) {
        applyTipInfo(it);
        return null;
    }

    /**
     * Draws a line after each item except the last, inset by the side padding, with the inset
     * parts painted white. Items reported by a DividerHidingAdapter are skipped.
     */
    private class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
        private Paint dividerPaint;
        private RecyclerView.LayoutManager layoutManager;
        private int dividerWidth = 1;
        private int dividerColor = 0xFFF0F0F0;
        private int startPosition = 0;
        private final int[] padding = new int[4];

        /**
         * Created lazily on first draw and reused; the colour is reset before each rectangle.
         */
        private Paint getPaint() {
            if (dividerPaint == null) {
                dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dividerPaint.setStyle(Paint.Style.FILL);
            }
            return dividerPaint;
        }

        public DividerItemDecoration2 setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public DividerItemDecoration2 setDividerWidth(int dividerWith) {
            this.dividerWidth = dividerWith;
            return this;
        }

        public DividerItemDecoration2 setPadding(int l, int t, int r, int b) {
            padding[0] = l;
            padding[1] = t;
            padding[2] = r;
            padding[3] = b;
            return this;
        }

        public DividerItemDecoration2 setStartPosition(int positionOffSet) {
            this.startPosition = positionOffSet;
            return this;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The manager is cached on first use; onDraw relies on this cached field rather than
            // asking the RecyclerView again.
            if (layoutManager == null) {
                layoutManager = parent.getLayoutManager();
            }
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int orientation = linearLayoutManager.getOrientation();
                // Space is reserved after every item, even those whose divider onDraw later skips,
                // so gap and last rows still get the extra bottom offset.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.bottom = dividerWidth;
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.right = dividerWidth;
                }
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            // Half the divider width rounded up, used to widen the line past the child's edges.
            // Example: width 1 gives 1, 2 gives 1, 3 gives 2.
            int delta = (int) Math.ceil(dividerWidth * 1.0f / 2);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = params.getViewAdapterPosition();
                // Items with no adapter position, such as those being removed, are not drawn
                // under.
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (parent.getAdapter() != null && parent.getAdapter() instanceof DividerHidingAdapter && ((DividerHidingAdapter) parent.getAdapter()).hideDivider(position)) {
                    continue;
                }
                // No divider follows the last item or any position before startPosition, which
                // stays 0 here.
                if (!(layoutManager instanceof LinearLayoutManager) || parent.getAdapter() == null ||
                        position >= parent.getAdapter().getItemCount() - 1 || position < startPosition) {
                    continue;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int orientation = linearLayoutManager.getOrientation();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // The line sits in the bottom offset reserved by getItemOffsets and spans the
                    // child plus its side margins and delta.
                    int left = child.getLeft() - delta - params.leftMargin;
                    int right = child.getRight() + delta + params.rightMargin;

                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerWidth;
                    getPaint().setColor(dividerColor);
                    //绘制中间线
                    canvas.drawRect(left + padding[0], top, right - padding[2], bottom, dividerPaint);

                    // The padding segments at both ends are filled white over the same band,
                    // producing the inset look.
                    getPaint().setColor(Color.WHITE);
                    canvas.drawRect(left, top, left + padding[0], bottom, dividerPaint);
                    canvas.drawRect(right - padding[2], top, right, bottom, dividerPaint);
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    int left = child.getRight() + params.rightMargin;
                    int right = left + dividerWidth;
                    int top = child.getTop() - delta - params.topMargin;
                    int bottom = child.getBottom() + delta + params.bottomMargin;
                    getPaint().setColor(dividerColor);
                    canvas.drawRect(left, top + padding[1], right, bottom - padding[3], dividerPaint);

                    getPaint().setColor(Color.WHITE);
                    canvas.drawRect(left, top, right, top + padding[1], dividerPaint);
                    canvas.drawRect(left, bottom - padding[3], right, bottom, dividerPaint);
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }

    /**
     * Implemented by adapters that want to suppress the divider at chosen positions; MeAdapter
     * uses it for gap rows.
     */
    private interface DividerHidingAdapter {
        boolean hideDivider(int position);
    }
}
