/*
 * Lets the user pick patients, grouped under expandable labels, and groups, then returns what was
 * picked to the screen that opened it. start() passes the earlier picks as extras, and initView
 * hands those lists to SelectPatientAdapter, which changes them in place as rows are tapped.
 * onCreate loads labels, groups and the selection limit through the view model. Tapping a label
 * loads its patients through onLabelChecked and caches them in the adapter. A search replaces the
 * list with paged results. onConfirm puts the same adapter lists into the result, and a data
 * observer keeps the send button's text and enabled state in step with the selection.
 */
package com.renvitec.doctor.views.visit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.KeyboardUtils2;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.models.entity.PatientPage;
import com.renvitec.doctor.models.entity.SelectPatientInfo;
import com.renvitec.doctor.models.entity.LabelPatientInfo;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.dialogs.WMDialog;
import com.renvitec.ui_library.widget.ClearableEditText;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;
import com.telnerex.login.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class SelectPatientActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult by start(), so the caller can match this
     * screen's result in its onActivityResult.
     */
    public static final int REQUEST_SELECT_PATIENT = 38;
    /**
     * Result extra keys written only by onConfirm, each holding one of the adapter's selection
     * lists.
     */
    public static final String EXTRA_PATIENT_LIST = "patient_list";
    public static final String EXTRA_GROUP_LIST = "group_list";
    public static final String EXTRA_RESULT_ICONS = "result_icons";
    public static final String EXTRA_RESULT_LABELS = "result_labels";

    /**
     * Upper bound on how many avatar or group pictures the adapter keeps in its icon list; the
     * adapter treats a negative value as 0.
     */
    public static final String EXTRA_NEED_ICON_COUNT = "need_icon_count";

    /**
     * Keys for the preselected ids. initView reads them and passes them to the adapter, which uses
     * them as its own selection state.
     */
    public static final String EXTRA_DEFAULT_PATIENT_IDS = "default_patient_ids";
    public static final String EXTRA_DEFAULT_GROUP_IDS = "default_group_ids";
    public static final String EXTRA_DEFAULT_ICON_IDS = "default_icons_ids";
    public static final String EXTRA_DEFAULT_LABEL_IDS = "default_label_ids";

    /**
     * A search page holding exactly this many patients is taken as a sign that another page may
     * exist. Any smaller page turns load-more off.
     */
    public static final int PAGE_SIZE = 10;
    private RecyclerView recyclerView;
    private SuperRefreshLayout refreshLayout;
    private TextView okView;
    private TextView cancelView;
    private TopNavigation navigation;
    private ClearableEditText searchView;
    private Group bottomGroup;
    private View emptyView;

    /**
     * Number of search pages loaded so far. A new search resets it to 0, and it only grows when a
     * page comes back with data, so the next load always asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    SelectPatientAdapter adapter;
    private SelectPatientViewModel viewModel;

    /**
     * Reused for each rebuild of the send button label instead of allocating a new builder.
     */
    private final StringBuilder titleBuilder = new StringBuilder();

    WMDialog dialog;

    /**
     * Any of the lists may be null, because the adapter swaps a null list for an empty one. The
     * result comes back through onActivityResult with REQUEST_SELECT_PATIENT.
     */
    public static void start(Activity activity, ArrayList<String> patients, ArrayList<String> groups, ArrayList<String> icons, ArrayList<String> labels, int needIconsCount) {
        Intent intent = new Intent(activity, SelectPatientActivity.class);
        intent.putExtra(EXTRA_NEED_ICON_COUNT, needIconsCount);
        intent.putStringArrayListExtra(EXTRA_DEFAULT_PATIENT_IDS, patients);
        intent.putStringArrayListExtra(EXTRA_DEFAULT_GROUP_IDS, groups);
        intent.putStringArrayListExtra(EXTRA_DEFAULT_ICON_IDS, icons);
        intent.putStringArrayListExtra(EXTRA_DEFAULT_LABEL_IDS, labels);
        activity.startActivityForResult(intent, REQUEST_SELECT_PATIENT);
    }

    /**
     * initView must run before loadSelectData, because the load callback writes into the adapter
     * and emptyView, which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvitec.doctor.R.layout.activity_select_patient);
        // Scoped to this activity through ViewModelProvider, so it outlives configuration changes;
        // onCreate still requests the first data again each time it runs.
        viewModel = new ViewModelProvider(this).get(SelectPatientViewModel.class);
        initView();
        loadSelectData();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        navigation = findViewById(R.id.navigation);
        navigation.setNavigationOnClickListener(this::onNavigationBack);
        refreshLayout = findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
        // Pull-to-refresh is off. Only load-more is used, and only in search mode, where
        // onSearchResult switches it on.
        refreshLayout.setRefreshEnable(false);
        searchView = findViewById(com.renvitec.doctor.R.id.editTextSearch);
        // The cursor stays hidden until the field is touched (see onSearchTouch), and it is hidden
        // again when the search is cancelled.
        searchView.setCursorVisible(false);
        cancelView = findViewById(R.id.textViewCancel);
        okView = findViewById(com.renvitec.doctor.R.id.textViewOK);
        bottomGroup = findViewById(com.renvitec.doctor.R.id.groupBottomView);

        cancelView.setOnClickListener(this::onCancelSearch);
        okView.setOnClickListener(this::onConfirm);

        searchView.setOnEditorActionListener(this::onSearchAction);
        emptyView = findViewById(com.renvitec.doctor.R.id.empty_view);
        findViewById(com.renvitec.doctor.R.id.emptyButton).setOnClickListener(this::onEmptyButtonClick);
        searchView.setOnTouchListener(this::onSearchTouch);

        recyclerView = findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        // The adapter takes the intent lists directly as its selection state, so later toggles
        // edit those same list objects. A missing extra gives null, which the adapter replaces
        // with an empty list.
        adapter = new SelectPatientAdapter(recyclerView,
                intent.getIntExtra(EXTRA_NEED_ICON_COUNT, 0),
                intent.getStringArrayListExtra(EXTRA_DEFAULT_GROUP_IDS),
                intent.getStringArrayListExtra(EXTRA_DEFAULT_PATIENT_IDS),
                intent.getStringArrayListExtra(EXTRA_DEFAULT_ICON_IDS),
                intent.getStringArrayListExtra(EXTRA_DEFAULT_LABEL_IDS)
        );
        refreshLayout.setAdapter(recyclerView, adapter);
        adapter.setListener(new SelectPatientListener(this));

        // onRefresh is empty because refresh is disabled above. onLoadMore requests the page after
        // the last one that loaded.
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadPage(pageIndex + 1);
            }
        });

        // Starts disabled in browse mode, since only search results are paged.
        adapter.setLoadMoreEnabled(false);

        // Toggling a group calls notifyItemChanged, which arrives here through the three-argument
        // range callback. Patient toggles call notifyDataSetChanged, which arrives through
        // onChanged. Both paths refresh the send button.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateSubmitText();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                updateSubmitText();
            }
        });
        // Sets the first button state from the preselected ids before any data loads.
        updateSubmitText();
    }

    /*===========================================  lambda ===========================================*/

    private void onNavigationBack(View v) {
        // Goes through the overridden onBackPressed, so the back arrow leaves search mode first
        // instead of closing the screen.
        onBackPressed();
    }

    private void onCancelSearch(View v) {
        // Ignores a second tap that comes too fast. onBackPressed also reaches this method through
        // performClick, so the same guard applies there.
        if (isDoubleClick()) {
            return;
        }
        // Puts back the browse-mode title and bottom bar that onSearchAction replaced.
        navigation.setTitle("选择患者");
        searchView.setText("");
        cancelView.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.VISIBLE);
        adapter.setLoadMoreEnabled(false);
        searchView.setCursorVisible(false);
        KeyboardUtils2.hideSoftInput(searchView);
        // Clears the search results before the refresh below, so the list draws the labels and
        // groups again.
        adapter.setSearchMode(false);
        adapter.notifyDataSetChanged();
    }

    private void onConfirm(View v) {
        if (isDoubleClick()) {
            return;
        }
        // The extras carry the adapter's live lists, which include any preselected ids passed in
        // through start().
        setResult(RESULT_OK, new Intent()
                .putStringArrayListExtra(EXTRA_PATIENT_LIST, adapter.getSelectedPatientIds())
                .putStringArrayListExtra(EXTRA_GROUP_LIST, adapter.getSelectedGroupIds())
                .putStringArrayListExtra(EXTRA_RESULT_ICONS, adapter.getSelectedIcons())
                .putStringArrayListExtra(EXTRA_RESULT_LABELS, adapter.getSelectedLabelIds()));
        finish();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query. Any other action returns false so the
        // field handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            cancelView.setVisibility(View.VISIBLE);
            bottomGroup.setVisibility(View.GONE);
            navigation.setTitle("搜索结果");
            // Resets paging so that page 1 is requested. onSearchResult then replaces the results
            // instead of appending to them.
            pageIndex = 0;
            loadPage(pageIndex + 1);
            return true;
        }
        return false;
    }

    private void onEmptyButtonClick(View v) {
        if (isDoubleClick()) {
            return;
        }
        // Offered from the empty view that onSelectDataLoaded shows when there are neither labels
        // nor groups.
        PageInterceptor.openMyInfoCard(this, false);
    }

    private boolean onSearchTouch(View v, MotionEvent motionEvent) {
        // Returning false lets the EditText still process the touch for focus and the keyboard.
        searchView.setCursorVisible(true);
        return false;
    }

    /**
     * 加载标签下的患者；selectAll 时同时按 selectStatus 勾选或取消这些患者
     */
    final void onLabelChecked(final boolean selectAll, final boolean selectStatus, final int position, final SelectPatientInfo.LabelBean label) {
        // Shows a loading state that the callback dismisses before anything else. A null response
        // then only ends the loading. When data arrives, the label's patients are cached first,
        // because selectPatients and the row counts both read that cache. With selectAll,
        // toggleOpen is given the current openPosition, so any open label collapses (or it stays
        // -1). Otherwise the tapped label is opened, or closed if it was already open.
        showLoading();
        viewModel.getLabelPatientData(label, data -> {
            dismissLoading();
            if (data == null) {
                return null;
            }
            if (data.getData() != null) {
                adapter.putLabelPatients(label, data.<LabelPatientInfo>getData().list);
                if (selectAll) {
                    adapter.selectPatients(selectStatus, position, data.<LabelPatientInfo>getData().list);
                }
                adapter.toggleOpen(selectAll ? adapter.openPosition : position);
            } else {
                showToast(RxViewInterface.ToastType.DEFAULT, data.getMessage());
            }
            return null;
        });
    }

    /**
     * lastPageIndex is the page that was requested. On success pageIndex is increased, so after
     * page 1 loads, the next load-more asks for page 2. A page with a null patient list leaves the
     * current results and mode as they are.
     */
    private Unit onSearchResult(int lastPageIndex, HttpInfo result) {
        if (result == null) {
            return null;
        }
        PatientPage page = result.getData();
        if (page != null) {
            pageIndex++;
            KeyboardUtils2.hideSoftInput(searchView);
            if (page.patients != null) {
                adapter.setSearchMode(true);
                // Page 1 starts a fresh result list. Later pages are added to the end of the
                // current list.
                if (lastPageIndex == 1) {
                    adapter.setSearchResults(page.patients);
                } else {
                    adapter.appendSearchResults(page.patients);
                }
            }
            // Example: 10 patients equals PAGE_SIZE, so more is true; 7 patients makes it false
            // and ends load-more.
            boolean more = page.patients != null && page.patients.size() == PAGE_SIZE;
            adapter.updateLoadMore(more, more);
        } else {
            showToast(RxViewInterface.ToastType.DEFAULT, result.getMessage());
            adapter.updateLoadMore(true, true);
        }
        return null;
    }

    /**
     * Loading is always dismissed, even for a null result. The server's maxSelect replaces the
     * adapter's default limit. The empty view shows only when both lists are null or empty.
     */
    private Unit onSelectDataLoaded( HttpInfo result) {
        dismissLoading();
        if (result == null) {
            return null;
        }
        if (result.getData() != null) {
            final SelectPatientInfo data = result.<SelectPatientInfo>getData();
            adapter.setSelectData(data.maxSelect, data.tagGroups, data.groups);
            // The empty view is shown only when both the label list and the group list are null or
            // empty.
            if ((data.tagGroups == null || data.tagGroups.isEmpty())
                    && (data.groups == null || data.groups.isEmpty())) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            showToast(RxViewInterface.ToastType.DEFAULT, result.getMessage());
        }
        return null;
    }

    private void loadPage(int page) {
        // The callback receives the page number that was requested, which onSearchResult uses to
        // choose between replacing and appending.
        viewModel.searchPatientData(page, searchView, info -> {
            onSearchResult(page, info);
            return null;
        });
    }

    private void loadSelectData() {
        showLoading();
        viewModel.onLoadFirstData(info -> {
            onSelectDataLoaded(info);
            return null;
        });

    }


    /**
     * Receives row taps from the adapter. The adapter only forwards the event and the row data,
     * and the implementation decides how the selection changes.
     */
    interface SelectListener {
        void onPatientClick(int position, LabelPatientInfo.PatientBrief patient);

        void onGroupClick(int position, SelectPatientInfo.LabelBean group);

        void onLabelClick(int position, SelectPatientInfo.LabelBean label);

        void onLabelCheck(boolean select, int position, SelectPatientInfo.LabelBean label);

        void onLimitReached();

        void onSearchPatientClick(int position, LabelPatientInfo.PatientBrief patient);

    }

    /**
     * In browse mode the rows are: a patient title, then the labels, with the open label's cached
     * patients placed right after it, then a group title and the groups. Either section is left
     * out when its list is empty. In search mode the rows are a title, then either the results or
     * a single no-result row.
     */
    class SelectPatientAdapter extends SuperRefreshLayout.Adapter {
        private static final int TYPE_LABEL = 1;
        private static final int TYPE_PATIENT = 2;
        private static final int TYPE_GROUP = 3;

        private static final int TYPE_PATIENT_TITLE = 4;
        private static final int TYPE_GROUP_TITLE = 5;
        private static final int TYPE_SEARCH_TITLE = 6;
        private static final int TYPE_SEARCH_ITEM = 7;
        private static final int TYPE_NO_RESULT = 8;

        private static final String SEPARATOR = ",    ";

        private final RecyclerView recyclerView;

        private SelectListener listener;

        /**
         * Limit on patients and groups together. It stays 200 until setSelectData brings the
         * server's value.
         */
        private int maxSelect = 200;
        private boolean searchMode = false;

        /**
         * Index into labelList of the expanded label, or -1 when no label is open. Row positions
         * in getBaseItemViewType and bindItemViewHolder are derived from it.
         */
        private int openPosition = -1;

        /**
         * Cache of loaded patients, keyed by the label object taken from labelList.
         * getLabelPatients looks up entries with those same objects.
         */
        private final Map<SelectPatientInfo.LabelBean, List<LabelPatientInfo.PatientBrief>> labelPatientsMap = new HashMap<>();

        private final int needIconCount;

        /**
         * Selection state shared with the activity. onConfirm and updateSubmitText read these
         * exact lists, so they are edited in place and never replaced.
         */
        private final ArrayList<String> selectedGroupIds;
        private final ArrayList<String> selectedPatientIds;
        private final ArrayList<String> selectedIcons;
        private final ArrayList<String> selectedLabelIds;

        private List<SelectPatientInfo.LabelBean> labelList = new ArrayList<>();
        private List<SelectPatientInfo.LabelBean> groupList = new ArrayList<>();
        private List<LabelPatientInfo.PatientBrief> searchResults = new ArrayList<>();

        public SelectPatientAdapter(RecyclerView recyclerView,
                                    int needIconCount,
                                    ArrayList<String> currentSelectGroupData,
                                    ArrayList<String> currentSelectPatientData,
                                    ArrayList<String> currentSelectIcon,
                                    ArrayList<String> currentSelectLabel) {
            this.recyclerView = recyclerView;
            // A negative icon count is clamped to 0, which makes addIcon keep nothing.
            this.needIconCount = needIconCount < 0 ? 0 : needIconCount;
            selectedGroupIds = (currentSelectGroupData == null ? new ArrayList<>() : currentSelectGroupData);
            selectedPatientIds = (currentSelectPatientData == null ? new ArrayList<>() : currentSelectPatientData);
            selectedIcons = (currentSelectIcon == null ? new ArrayList<>() : currentSelectIcon);
            selectedLabelIds = (currentSelectLabel == null ? new ArrayList<>() : currentSelectLabel);
        }

        private boolean hasGroups() {
            return groupList != null && !groupList.isEmpty();
        }

        private boolean hasLabels() {
            return labelList != null && !labelList.isEmpty();
        }

        private boolean canSelectMore() {
            // Example: with maxSelect 200, 150 patients and 50 groups give 200, which is not below
            // the limit, so nothing more can be added.
            return selectedPatientIds.size() + selectedGroupIds.size() < maxSelect;
        }


        //给LabelItem 点击事件
        private void onLabelItemClick(int position, SelectPatientInfo.LabelBean label, View v) {
            if (listener != null) {
                listener.onLabelClick(position, label);
            }
        }

        //给LabelItem CheckBOx 点击事件
        private void onLabelCheckClick(ImageView imageView, int position, SelectPatientInfo.LabelBean label, View v) {
            if (listener != null) {
                // Passes the state the tap asks for: a checkbox that shows selected sends false,
                // meaning deselect.
                listener.onLabelCheck(!imageView.isSelected(), position, label);
            }
        }

        private void onPatientItemClick(int position, LabelPatientInfo.PatientBrief patient, View v) {
            if (listener != null) {
                listener.onPatientClick(position, patient);
            }
        }

        private void onGroupItemClick(int position, SelectPatientInfo.LabelBean group, View v) {
            if (listener != null) {
                listener.onGroupClick(position, group);
            }
        }

        private void onSearchItemClick(int position, LabelPatientInfo.PatientBrief selectPatient, View v) {
            if (listener != null) {
                listener.onSearchPatientClick(position, selectPatient);
            }
        }

        // 标签下的患者全部已选时记为已选标签，否则移除该标签
        private boolean updateLabelSelection(SelectPatientInfo.LabelBean label, List<LabelPatientInfo.PatientBrief> labelPatients) {
            // An empty list skips the loop and still marks the label as selected, which is why the
            // binding code checks for emptiness first. Example: if the label has patients A and B
            // and only A is selected, B is missing, so the label id is removed and false is
            // returned.
            for (LabelPatientInfo.PatientBrief patient : labelPatients) {
                if (!selectedPatientIds.contains(patient.weimaihao)) {
                    selectedLabelIds.remove(label.groupId);
                    return false;
                }
            }
            if (!selectedLabelIds.contains(label.groupId)) {
                selectedLabelIds.add(label.groupId);
            }
            return true;
        }

        //------------------------------------------------------Method---------------------------------------------------------------


        public int getMaxSelect() {
            return maxSelect;
        }

        void toggleOpen(int pop) {
            // Tapping the open label again closes it, and tapping another one moves the expansion
            // to that label. The full refresh is needed because every row after the label shifts
            // by the number of its patients.
            if (openPosition == pop) {
                openPosition = -1;
            } else {
                openPosition = pop;
            }
            notifyDataSetChanged();

            if (openPosition != -1 && recyclerView != null) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The open label's row sits at position openPosition + 1 because the patient title
                // takes position 0. Scrolling there puts the label at the top with its patients
                // below it.
                llm.scrollToPositionWithOffset(openPosition + 1, 0);
            }
        }

        /**
         * Either list may be null or empty; hasLabels and hasGroups then drop that section from
         * the counts and view types.
         */
        public void setSelectData(int maxSelect, List<SelectPatientInfo.LabelBean> list, List<SelectPatientInfo.LabelBean> groups) {
            this.maxSelect = maxSelect;
            this.labelList = list;
            this.groupList = groups;
            notifyDataSetChanged();
        }

        public void setListener(SelectListener listener) {
            this.listener = listener;
        }

        void setSearchResults(List<LabelPatientInfo.PatientBrief> searchResults) {
            this.searchResults = searchResults;
            notifyDataSetChanged();
        }

        void setSearchMode(boolean searchMode) {
            this.searchMode = searchMode;
            // Leaving search mode empties the current result list in place. Entering search mode
            // keeps the results, and onSearchResult replaces or extends them.
            if (!searchMode) {
                searchResults.clear();
            }
        }

        @Override
        public int getDataCount() {
            if (searchMode) {
                // Search mode always has at least 2 rows: the title and either the results or one
                // no-result row.
                return searchResults == null || searchResults.isEmpty() ? 2 : searchResults.size() + 1;
            }
            // Example: 3 labels with label 1 open holding 4 patients, plus 2 groups, gives (3 + 1
            // + 4) + (2 + 1) = 11 rows.
            int count = hasLabels() ? labelList.size() + 1 + getLabelPatients(openPosition).size() : 0;
            count += hasGroups() ? groupList.size() + 1 : 0;
            return count;
        }

        @Override
        public int getBaseItemViewType(int position) {
            if (searchMode) {
                return position == 0 ? TYPE_SEARCH_TITLE
                        : searchResults == null || searchResults.isEmpty() ? TYPE_NO_RESULT : TYPE_SEARCH_ITEM;
            }
            // With 3 labels and label 1 open holding 4 patients: row 0 is the title, rows 1–2 are
            // labels, rows 3–6 are patients (up to 1 + 4 + 1), and row 7 is the last label (below
            // 3 + 4 + 1). When openPosition is -1, the first two checks never match, so rows 1 to
            // 3 are labels.
            if (hasLabels()) {
                if (position == 0) {
                    return TYPE_PATIENT_TITLE;
                }
                if (position <= openPosition + 1) {
                    return TYPE_LABEL;
                } else if (position <= openPosition + getLabelPatients(openPosition).size() + 1) {
                    return TYPE_PATIENT;
                } else if (position < labelList.size() + getLabelPatients(openPosition).size() + 1) {
                    return TYPE_LABEL;
                }
            }

            if (hasGroups()) {
                // Offset into the group section: 0 is its title, and each later offset is a group
                // row.
                int offset = (position - getLabelCount());
                return offset == 0 ? TYPE_GROUP_TITLE : TYPE_GROUP;
            }
            return super.getBaseItemViewType(position);
        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final View itemView = holder.itemView;
            switch (holder.getItemViewType()) {
                case TYPE_LABEL:
                    // Turns a row position back into a label index. Example with label 1 open
                    // holding 4 patients: row 2 gives 2 - 1 = 1, and row 7 gives 7 - 1 - 4 = 2.
                    final int labelPosition = position - 1 - (position <= openPosition + 1 ? 0 : getLabelPatients(openPosition).size());
                    final SelectPatientInfo.LabelBean label = labelList.get(labelPosition);
                    final ImageView checkBox = itemView.findViewById(com.renvitec.doctor.R.id.imageViewSelect);
                    checkBox.setVisibility(View.VISIBLE);

                    //如果已选这个标签的话，当标签下已选患者的数量，等该标签下的患者数量一致时，自动选中该该标签
                    boolean shouldSelect = !getLabelPatients(labelPosition).isEmpty() && updateLabelSelection(label, getLabelPatients(labelPosition));
                    checkBox.setSelected(selectedLabelIds.contains(label.groupId) || shouldSelect);

                    // The enabled state marks which label is expanded, so its drawable can show
                    // the open state.
                    itemView.findViewById(com.renvitec.doctor.R.id.imageView).setEnabled(labelPosition == openPosition);
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewLabel)).setText(label.groupName);
                    itemView.setOnClickListener(v -> onLabelItemClick(labelPosition, label, v));
                    checkBox.setOnClickListener(v -> onLabelCheckClick(checkBox, labelPosition, label, v));
                    break;
                case TYPE_PATIENT:
                    // Patient index is the row minus the title and the rows up to the open label.
                    // Example: with label 1 open, row 3 gives 3 - 1 - 1 - 1 = 0.
                    final LabelPatientInfo.PatientBrief patient = getLabelPatients(openPosition).get(position - openPosition - 1 - 1);
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewName)).setText(patient.name);
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewTime)).setText(patient.addTime);
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewSex)).setText(patient.getSexAndAge());
                    ImageLoader.loadCircle(itemView, patient.avator, com.renvitec.doctor.R.mipmap.ic_head_male, itemView.findViewById(com.renvitec.doctor.R.id.imageView));

                    final View selectPatient = itemView.findViewById(com.renvitec.doctor.R.id.textViewSelect);
                    selectPatient.setVisibility(View.VISIBLE);
                    // The enabled state of the select marker shows whether this patient is already
                    // selected.
                    selectPatient.setEnabled(selectedPatientIds.contains(patient.weimaihao));

                    itemView.setOnClickListener(v -> onPatientItemClick(position, patient, v));

                    break;
                case TYPE_GROUP:
                    // 减去标签区域和医聊圈标题
                    final int groupOffset = position - getLabelCount() - 1;
                    final SelectPatientInfo.LabelBean group = groupList.get(groupOffset);
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewName)).setText(group.groupName);
                    ImageLoader.loadCircle(itemView, group.groupPicture, com.renvitec.doctor.R.mipmap.ic_head_male, itemView.findViewById(com.renvitec.doctor.R.id.imageView));
                    final View selectGroup = itemView.findViewById(com.renvitec.doctor.R.id.textViewSelect);
                    selectGroup.setVisibility(View.VISIBLE);
                    selectGroup.setEnabled(selectedGroupIds.contains(group.groupId));
                    itemView.setOnClickListener(v -> onGroupItemClick(position, group, v));
                    break;
                case TYPE_SEARCH_ITEM:
                    // Subtracts 1 for the search title row.
                    final LabelPatientInfo.PatientBrief item = searchResults.get(position - 1);
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewName)).setText(StringUtils.highlightKeyword(searchView.getText().toString(), item.name));
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewSex)).setText(item.getSexAndAge());

                    StringBuilder builder = new StringBuilder();
                    // Joins tag names with SEPARATOR and then trims the trailing separator.
                    // Example: tags A and B give "A" + SEPARATOR + "B". With no tags the builder
                    // is empty, so substring(0, 0) gives an empty label.
                    for (LabelPatientInfo.PatientBrief.PatientTag tag : item.tagGroups) {
                        builder.append(tag.tagName).append(SEPARATOR);
                    }

                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.textViewLabel)).setText(builder.substring(0, builder.length() <= 0 ? 0 : builder.length() - SEPARATOR.length()));
                    ImageLoader.loadCircle(itemView, item.avator, com.renvitec.doctor.R.mipmap.ic_head_male, itemView.findViewById(com.renvitec.doctor.R.id.imageView));

                    final View selectSearch = itemView.findViewById(com.renvitec.doctor.R.id.textViewSelect);
                    selectSearch.setVisibility(View.VISIBLE);
                    selectSearch.setEnabled(selectedPatientIds.contains(item.weimaihao));
                    itemView.setOnClickListener(v -> onSearchItemClick(position, item, v));
                    break;
                case TYPE_SEARCH_TITLE:
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.text_view_title)).setText("你可能想找");
                    break;
                case TYPE_GROUP_TITLE:
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.text_view_title)).setText("医聊圈");
                    break;
                case TYPE_PATIENT_TITLE:
                    ((TextView) itemView.findViewById(com.renvitec.doctor.R.id.text_view_title)).setText("患者");
                    break;
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            int layoutId = 0;
            switch (viewType) {
                case TYPE_PATIENT:
                    layoutId = com.renvitec.doctor.R.layout.item_select_patient_patient;
                    break;
                case TYPE_GROUP:
                    layoutId = com.renvitec.doctor.R.layout.item_select_patient_group;
                    break;
                case TYPE_LABEL:
                    layoutId = com.renvitec.doctor.R.layout.item_select_patient_label;
                    break;
                case TYPE_SEARCH_ITEM:
                    layoutId = com.renvitec.doctor.R.layout.item_select_patient_search_item;
                    break;
                case TYPE_PATIENT_TITLE:
                case TYPE_GROUP_TITLE:
                case TYPE_SEARCH_TITLE:
                    layoutId = com.renvitec.doctor.R.layout.item_group_title;
                    break;
                case TYPE_NO_RESULT:
                    layoutId = com.renvitec.doctor.R.layout.item_select_patient_search_no_result;
                    break;
                default:
                    break;
            }
            // ViewHolder is abstract, so an empty anonymous subclass is created for each inflated
            // row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
            };
        }

        void addIcon(String icon) {
            // Stops adding once the list reaches needIconCount. The same icon string may be added
            // more than once.
            if (selectedIcons.size() < needIconCount) {
                selectedIcons.add(icon);
            }
        }

        void putLabelPatients(SelectPatientInfo.LabelBean label, List<LabelPatientInfo.PatientBrief> list) {
            // Replaces any earlier list stored for the same label.
            labelPatientsMap.put(label, list);
        }

        void addLabelId(String id) {
            if (!selectedLabelIds.contains(id)) {
                selectedLabelIds.add(id);
            }
        }

        void toggleGroup(int position, SelectPatientInfo.LabelBean group) {
            // A selected group is always removed, but one is added only while canSelectMore holds;
            // otherwise the listener is told the limit was reached and nothing changes. Only the
            // group's own row is refreshed.
            if (selectedGroupIds.contains(group.groupId)) {
                selectedGroupIds.remove(group.groupId);
                removeIcon(group.groupPicture);
                notifyItemChanged(position);
            } else {
                if (canSelectMore()) {
                    selectedGroupIds.add(group.groupId);
                    addIcon(group.groupPicture);
                    notifyItemChanged(position);
                } else {
                    if (listener != null) {
                        listener.onLimitReached();
                    }
                }
            }
        }

        void togglePatient(int position, LabelPatientInfo.PatientBrief selectPatient) {
            // Unlike groups, this refreshes every row, because the same patient's state affects
            // its label's checkbox and other visible rows.
            if (selectedPatientIds.contains(selectPatient.weimaihao)) {
                selectedPatientIds.remove(selectPatient.weimaihao);
                removeIcon(selectPatient.avator);
                notifyDataSetChanged();
            } else {
                if (canSelectMore()) {
                    selectedPatientIds.add(selectPatient.weimaihao);
                    addIcon(selectPatient.avator);
                    notifyDataSetChanged();
                } else {
                    if (listener != null) {
                        listener.onLimitReached();
                    }
                }
            }
        }

        void selectPatients(boolean select, int position, List<LabelPatientInfo.PatientBrief> patients) {
            // The limit is checked before each patient. Example: with maxSelect 200 and 198
            // already selected, a label with 5 unselected patients adds 2, and then the limit
            // message is shown. Already selected patients are skipped, so they are not added
            // twice.
            if (select) {
                boolean showLimitReachTip = false;
                for (LabelPatientInfo.PatientBrief patient : patients) {
                    if (!canSelectMore()) {
                        showLimitReachTip = true;
                        break;
                    }
                    if (!selectedPatientIds.contains(patient.weimaihao)) {
                        selectedPatientIds.add(patient.weimaihao);
                        addIcon(patient.avator);
                    }
                }
                notifyDataSetChanged();
                if (showLimitReachTip && listener != null) {
                    listener.onLimitReached();
                }
            } else {
                for (LabelPatientInfo.PatientBrief patient : patients) {
                    if (selectedPatientIds.contains(patient.weimaihao)) {
                        selectedPatientIds.remove(patient.weimaihao);
                        removeIcon(patient.avator);
                    }
                }
                notifyDataSetChanged();
            }
        }

        void appendSearchResults(List<LabelPatientInfo.PatientBrief> searchResults) {
            // Adds to the current list in place; it falls back to setSearchResults only when no
            // list exists.
            if (this.searchResults != null) {
                this.searchResults.addAll(searchResults);
                notifyDataSetChanged();
            } else {
                setSearchResults(searchResults);
            }
        }

        boolean hasLabelPatients(SelectPatientInfo.LabelBean label) {
            return labelPatientsMap.containsKey(label);
        }

        void removeIcon(String icon) {
            // List.remove(Object) drops only the first matching icon, so a duplicate icon added
            // earlier stays once.
            if (selectedIcons.contains(icon)) {
                selectedIcons.remove(icon);
            }
        }

        //------------------------------------------------------get Method---------------------------------------------------------------

        public int getOpenPosition() {
            return openPosition;
        }

        ArrayList<String> getSelectedGroupIds() {
            return selectedGroupIds;
        }

        public ArrayList<String> getSelectedIcons() {
            return selectedIcons;
        }

        public ArrayList<String> getSelectedLabelIds() {
            return selectedLabelIds;
        }

        ArrayList<String> getSelectedPatientIds() {
            return selectedPatientIds;
        }

        /**
         * 标签区域（患者标题、标签及展开的患者）的条目数
         */
        private int getLabelCount() {
            // Gives the same label-section size as in getDataCount. The group section starts at
            // this position.
            return (labelList == null || labelList.isEmpty() ? 0 : labelList.size() + 1 + getLabelPatients(openPosition).size());
        }

        List<LabelPatientInfo.PatientBrief> getLabelPatients(int position) {
            // Takes a label index, not a row position. It returns a new empty list for -1 or for a
            // label whose patients are not cached yet, so changes to that result are not kept.
            return position < 0 || labelList.get(position) == null || labelPatientsMap.get(labelList.get(position)) == null
                    ? new ArrayList<>() : labelPatientsMap.get(labelList.get(position));
        }
    }

    private void updateSubmitText() {
        ArrayList<String> patients = adapter.getSelectedPatientIds();
        ArrayList<String> groups = adapter.getSelectedGroupIds();
        String text;
        // Example: 3 patients and no groups show only the patient count, and the button is
        // enabled. With nothing selected, the text part is empty and the button is disabled.
        if (patients.isEmpty() && groups.isEmpty()) {
            text = "";
        } else if (!patients.isEmpty() && groups.isEmpty()) {
            text = "<font color='#FFFFFF'> " + patients.size() + "</font> 患者";
        } else if (patients.isEmpty()) {
            text = "<font color='#FFFFFF'> " + groups.size() + "</font> 圈子";
        } else {
            text = "<font color='#FFFFFF'> " + patients.size() + "</font> 患者, <font color='#FFFFFF'> " + groups.size() + "</font> 圈子";
        }
        titleBuilder.delete(0, titleBuilder.length()).append("发送（已选择").append(text).append("）");
        okView.setEnabled(!patients.isEmpty() || !groups.isEmpty());
        // Html.fromHtml applies the font color markup to the counts in the label.
        okView.setText(Html.fromHtml(titleBuilder.toString()));
    }

    @Override
    protected String getUmengActivityName() {
        return "患者选择页面";
    }

    @Override
    public void onBackPressed() {
        // In search mode back behaves like the cancel button, going through onCancelSearch with
        // its double-click guard. Only in browse mode does it close the screen.
        if (adapter.searchMode) {
            cancelView.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
