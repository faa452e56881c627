/*
 * Lets the user pick one patient, either by expanding patient label groups or by a keyboard
 * search, and then acts according to the launch flag. onCreate reads the extras, builds the list
 * and requests the label groups. Responses return through LabelsLoadedCallback and
 * LabelPatientsCallback into onLabelsLoaded and onLabelPatientsLoaded, which fill the nested
 * Adapter. The adapter keeps one open label, the loaded patients per label, and a next-page string
 * per label that gates further loads. A pick either sends a prescription through
 * PrescriptionDialogManager or posts the patient on the EventBus and closes the page.
 */
package com.renvitec.doctor.views.prescription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.LabelPatientInfo;
import com.renvitec.doctor.models.entity.PatientPage;
import com.renvitec.doctor.models.entity.PrescriptionDialogBuilder;
import com.renvitec.doctor.models.entity.SelectPatientInfo;
import com.renvitec.doctor.models.entity.SelectPatientInfo.LabelBean;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.widget.ConversationEvents;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.widget.ClearableEditText;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 名称：SelectSinglePatientActivity
 * <br>描述：选择单个患者
 */
public class SelectSinglePatientActivity extends BaseActivity {

    /**
     * 页长
     **/
    public static final int PAGE_SIZE = 10;
    /**
     * 当前页码
     **/
    private int currentPage = 0;
    /**
     * 本页面的开启类型
     **/
    private START_FLAG startFlag;
    /**
     * 开处方标识
     **/
    private String prescriptionId;
    private TopNavigation navigation;
    private SuperRefreshLayout refreshLayout;
    private ClearableEditText searchEditText;
    private View emptyView;

    /**
     * Created in onCreate before anything is loaded; every label, patient and search request goes
     * through it.
     */
    private SelectSinglePatientViewModel viewModel;
    private Adapter adapter;

    /**
     * 本页面的开启类型
     **/
    public enum START_FLAG {
        /**
         * The chosen patient is posted as a ConversationEvents.PatientInfo and the page finishes.
         */
        FLAG_SELECT_PATIENT,
        /**
         * The chosen patient gets a prescription dialog built with prescriptionId and sent through
         * PrescriptionDialogManager.
         */
        FLAG_PRESCRIPTION
    }

    /**
     * start() writes these keys and readExtras() reads them, so both must use the same names.
     */
    private static final String EXTRA_PRESCRIPTION_ID = "param_prescription_id";
    private static final String EXTRA_FLAG = "param_flag";

    /**
     * Replaced by each loadPatients call with a handler bound to that call's page number.
     */
    private Function1<HttpInfo, Unit> responseHandler;

    private void readExtras() {
        // A launch that does not go through start() has no extras, so both fields stay null.
        startFlag = (START_FLAG) getIntent().getSerializableExtra(EXTRA_FLAG);
        prescriptionId = getIntent().getStringExtra(EXTRA_PRESCRIPTION_ID);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search. Returning false for other actions
        // leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            navigation.setTitle("搜索结果");
            // Resetting the page makes the request ask for page 1, and the response to page 1
            // replaces the old results instead of appending to them.
            currentPage = 0;
            int index = currentPage + 1;
            loadPatients(index);
            return true;
        }
        return false;
    }

    private void onEmptyButtonClicked(View v) {
        // A tap is ignored when isDoubleClick reports it, so the card is not opened twice.
        if (!isDoubleClick()) {
            PageInterceptor.openMyInfoCard(this, false);
        }
    }

    /**
     * 列表点击回调
     */
    interface OnPatientSelectListener {
        /**
         * 搜索结果中的患者被点击
         *
         * @param position 点击位置
         * @param data     患者数据
         */
        void onPatientClicked(int position, LabelPatientInfo.PatientBrief data);

        /**
         * 标签下的患者被点击
         *
         * @param position 点击位置
         * @param data     患者数据
         */

        void onPatientActionClicked(int position, LabelPatientInfo.PatientBrief data);

        /**
         * 标签被点击
         *
         * @param position  点击位置
         * @param labelBean 标签数据
         */
        void onLabelClicked(int position, LabelBean labelBean);

        /**
         * 标签下的"加载更多"被点击
         *
         * @param position  点击位置
         * @param labelBean 标签数据
         */

        void onLabelArrowClicked(int position, LabelBean labelBean);
    }

    /**
     * Flattens two modes into one list. In label mode, row 0 is a header, then labels up to the
     * open one, its loaded patients, an add-more row when that label has a next page, and then the
     * remaining labels. In search mode, row 0 is a header followed by the results, or by one
     * no-result row.
     */
    public class Adapter extends SuperRefreshLayout.Adapter {
        private static final int TYPE_LABEL = 1;
        private static final int TYPE_PATIENT = 2;
        private static final int TYPE_RESERVED = 3;
        private static final int TYPE_PATIENTS_HEADER = 4;
        private static final int TYPE_SPARE = 5;
        /**
         * 搜索结果
         ***/
        private static final int TYPE_SEARCH_HEADER = 6;
        private static final int TYPE_SEARCH_ITEM = 7;
        private static final int TYPE_NO_RESULT = 8;
        private static final int TYPE_ADD_MORE = 9;
        private final RecyclerView recyclerView;
        private OnPatientSelectListener listener;
        /**
         * This is a comma plus four spaces, five characters in all; bindItemViewHolder cuts
         * exactly five characters to drop the trailing separator.
         */
        private final static String TAG_SEPARATOR = ",    ";
        /**
         * 搜索结果显示
         */
        private boolean showingSearchResult = false;
        /**
         * 展开标签的位置
         **/
        private int openLabelPosition = -1;

        /**
         * A label gets an entry only after its first page has arrived. hasPatients relies on this
         * to choose between toggling a label and loading it. Later pages are appended into the
         * same list.
         */
        private final Map<LabelBean, List<LabelPatientInfo.PatientBrief>> patientsByLabel = new HashMap<>();
        /**
         * 标签组
         **/
        private List<LabelBean> labels = new ArrayList<>();
        /**
         * 患者搜索结果
         **/
        private List<LabelPatientInfo.PatientBrief> searchResults = new ArrayList<>();
        //map保存每个标签页的页码
        private ArrayMap<LabelBean, String> pageNumMap = new ArrayMap<>();

        /**
         * The RecyclerView is kept so that toggleLabel can scroll the opened label into view.
         */
        public Adapter(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        private boolean hasLabels() {
            return labels != null && !labels.isEmpty();
        }

        @Override
        public int getDataCount() {
            if (showingSearchResult) {
                // With no results the count is still 2, so the header and the no-result row both
                // show.
                int patientNum = 2;
                if (searchResults != null && !searchResults.isEmpty()) {
                    patientNum = searchResults.size() + 1;
                }
                return patientNum;
            } else {
                if (!hasLabels()) {
                    return 0;
                }
                // Example: 3 labels, with label 1 open, 2 patients loaded and a next page, gives 3
                // + (2 + 1) + 1 = 7 rows. When no label is open, getPatientsForLabel(-1) is empty
                // and isLabelOpen(-1) is false, so the count is the labels plus the header.
                return labels.size() + (getPatientsForLabel(openLabelPosition).size() + (isLabelOpen(openLabelPosition) ? 1 : 0)) + 1;
            }
        }

        @Override
        public int getBaseItemViewType(int position) {

            if (showingSearchResult) {
                if (position == 0) {
                    return TYPE_SEARCH_HEADER;
                }
                if (searchResults == null || searchResults.isEmpty()) {
                    return TYPE_NO_RESULT;
                }
                return TYPE_SEARCH_ITEM;
            } else {
                if (hasLabels()) {
                    int localOpenLabelPosition = openLabelPosition;
                    if (position == 0) {
                        return TYPE_PATIENTS_HEADER;
                    }
                    // Rows 1 to open+1 are labels 0 to open. When nothing is open (-1), only
                    // position 0 would match, and it is handled above.
                    if (position - 1 <= localOpenLabelPosition) {
                        return TYPE_LABEL;
                    }
                    // In the 7-row example (open label 1, 2 patients), positions 3 and 4 satisfy
                    // position-1 <= 3 and become patient rows.
                    if (position - 1 <= localOpenLabelPosition + getPatientsForLabel(localOpenLabelPosition).size()) {
                        return TYPE_PATIENT;
                    }

                    // The add-more row follows directly after the last patient; in the example,
                    // position 5 gives 4 == 1 + 2 + 1.
                    if ((localOpenLabelPosition >= 0) && isLabelOpen(localOpenLabelPosition) && position - 1 == localOpenLabelPosition + getPatientsForLabel(localOpenLabelPosition).size() + 1) {
                        return TYPE_ADD_MORE;
                    }

                    // Any remaining position is a label after the open one, such as position 6 in
                    // the example.
                    return TYPE_LABEL;
                }
                return super.getBaseItemViewType(position);
            }
        }
        /**
         * 标签点击
         */
        private void onLabelClick(int position, LabelBean data, View v) {
            if (listener != null) {
                listener.onLabelClicked(position, data);
            }
        }

        private void onPatientClick(int position, LabelPatientInfo.PatientBrief v, View view) {
            if (listener != null) {
                listener.onPatientActionClicked(position, v);
            }
        }


        private void onSearchItemClick(int position, LabelPatientInfo.PatientBrief v, View view) {
            if (listener != null) {
                listener.onPatientClicked(position, v);
            }
        }

        private void onLabelArrowClick(int position, LabelBean v, View view) {
            if (listener != null) {
                listener.onLabelArrowClicked(position, v);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final View itemView = holder.itemView;
            LabelBean firstOpenLabel;
            switch (holder.getItemViewType()) {
                case TYPE_LABEL:
                    final int labelIndex;
                    if (position - 1 <= openLabelPosition) {
                        labelIndex = position - 1;
                    } else {
                        // Rows after the open block are shifted back by its patients and add-more
                        // row; for position 6 in the example, this gives 6 - 1 - 2 - 1 = 2.
                        labelIndex = position - 1 - getPatientsForLabel(openLabelPosition).size() - (isLabelOpen(openLabelPosition) ? 1 : 0);
                    }
                    firstOpenLabel = labels.get(labelIndex);
                    TextView textViewName = itemView.findViewById(R.id.textViewLabel);
                    textViewName.setText(firstOpenLabel.groupName + "（" + firstOpenLabel.number + "）");
                    // The image is enabled only on the row of the currently open label.
                    itemView.findViewById(R.id.imageView).setEnabled(labelIndex == openLabelPosition);
                    // The click passes the label index rather than the adapter position, because
                    // toggleLabel and the load callbacks work with label indexes.
                    itemView.setOnClickListener(v -> onLabelClick(labelIndex, firstOpenLabel, v));
                    break;
                case TYPE_PATIENT:
                    // This skips the header and the labels up to the open one; position 3 with
                    // open label 1 gives 3 - 1 - 1 - 1 = 0.
                    final int patientIndex = position - 1 - openLabelPosition - 1;
                    final LabelPatientInfo.PatientBrief data = getPatientsForLabel(openLabelPosition).get(patientIndex);
                    textViewName = itemView.findViewById(R.id.textViewName);
                    textViewName.setText(data.name);
                    textViewName = itemView.findViewById(R.id.textViewTime);
                    textViewName.setText(data.addTime);
                    textViewName = itemView.findViewById(R.id.textViewSex);
                    textViewName.setText(data.sex + "    " + data.age + "岁");
                    ImageLoader.loadCircle(itemView, data.avator, R.mipmap.ic_head_male, (ImageView) itemView.findViewById(R.id.imageView));
                    itemView.setOnClickListener(v -> onPatientClick(position, data, v));
                    break;
                case TYPE_PATIENTS_HEADER:
                    textViewName = itemView.findViewById(R.id.text_view_title);
                    textViewName.setText("患者");
                    break;
                case TYPE_SEARCH_HEADER:
                    textViewName = itemView.findViewById(R.id.text_view_title);
                    textViewName.setText("你可能想找");
                    break;
                case TYPE_ADD_MORE:
                    int labelPosition = openLabelPosition;
                    // This equals the number of patients loaded so far; position 5 with open label
                    // 1 gives 2. It is passed on with isSelectCurrentPosition false, so it never
                    // triggers a toggle.
                    final int moreIndex = position - labelPosition - 1 - 1;
                    LabelBean labelData = labels.get(labelPosition);
                    itemView.findViewById(R.id.textView).setOnClickListener(v -> onLabelArrowClick(moreIndex, labelData, v));
                    break;
                case TYPE_SEARCH_ITEM:
                    final LabelPatientInfo.PatientBrief item = searchResults.get(position - 1);
                    textViewName = itemView.findViewById(R.id.textViewName);
                    // The current field text is read at bind time, so the highlight follows what
                    // is typed after the search.
                    textViewName.setText(StringUtils.highlightKeyword(searchEditText.getText().toString(), item.name));
                    textViewName = itemView.findViewById(R.id.textViewSex);
                    textViewName.setText(item.sex + "    " + item.age + "岁");
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0, len = item.tagGroups.size(); i < len; i++) {
                        builder.append(item.tagGroups.get(i).tagName).append(TAG_SEPARATOR);
                    }
                    TextView textViewTags = itemView.findViewById(R.id.textViewLabel);
                    // Example: tags A and B build "A,    B,    " (12 characters), and cutting it
                    // at 7 gives "A,    B". An empty builder gives an empty string.
                    textViewTags.setText(builder.substring(0, builder.length() > 0 ? builder.length() - 5 : 0));
                    ImageLoader.loadCircle(itemView, item.avator, R.mipmap.ic_head_male, (ImageView) itemView.findViewById(R.id.imageView));
                    itemView.setOnClickListener(v -> onSearchItemClick(position, item, v));
                    break;
            }

        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            int layout = 0;
            switch (viewType) {
                case TYPE_LABEL:
                    layout = R.layout.item_select_patient_label;
                    break;
                case TYPE_PATIENT:
                    layout = R.layout.item_select_patient_patient;
                    break;
                case TYPE_PATIENTS_HEADER:
                case TYPE_SEARCH_HEADER:
                    layout = R.layout.item_group_title;
                    break;
                case TYPE_NO_RESULT:
                    layout = R.layout.item_select_patient_search_no_result;
                    break;
                case TYPE_SEARCH_ITEM:
                    layout = R.layout.item_select_patient_search_item;
                    break;
                case TYPE_ADD_MORE:
                    layout = R.layout.item_click_add_more;
                default:
                    break;
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created
            // around the inflated view.
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false)) {
            };
            return viewHolder;
        }

        void toggleLabel(int position) {

            // Tapping the open label closes it; tapping any other label makes it the only open
            // one.
            if (openLabelPosition == position) {
                openLabelPosition = -1;
            } else {
                openLabelPosition = position;
            }

            // The list is refreshed before scrolling, so the open label's patient rows exist when
            // the scroll runs.
            notifyDataSetChanged();

            if (openLabelPosition != -1 && recyclerView != null) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The +1 accounts for the header row and puts the opened label at the top.
                llm.scrollToPositionWithOffset(openLabelPosition + 1, 0);

            }
        }

        public void setListener(OnPatientSelectListener listener) {
            this.listener = listener;
        }

        /**
         * This replaces the map instance; the activity reads and writes the page entries through
         * getPageNumMap.
         */
        public void setPageNumMap(ArrayMap<LabelBean, String> pageNumMap) {
            this.pageNumMap = pageNumMap;
        }

        void putPatients(LabelBean labelBean, List<LabelPatientInfo.PatientBrief> patients) {
            // No refresh happens here; in the shown flow, the toggleLabel that follows a
            // first-page load refreshes the list.
            patientsByLabel.put(labelBean, patients);
        }

        void addPatients(LabelBean labelBean, List<LabelPatientInfo.PatientBrief> patients) {
            // Patients are appended only when a first page has been stored for the label;
            // otherwise the patients are dropped without a refresh.
            if (patientsByLabel != null && patientsByLabel.get(labelBean) != null) {
                patientsByLabel.get(labelBean).addAll(patients);
                notifyDataSetChanged();
            }
        }

        void showSearchResults(List<LabelPatientInfo.PatientBrief> patients) {
            // The response list itself is kept, and later pages from addSearchResults are appended
            // into it.
            searchResults = patients;
            notifyDataSetChanged();
        }

        void addSearchResults(List<LabelPatientInfo.PatientBrief> patients) {
            if (searchResults != null) {
                searchResults.addAll(patients);
                notifyDataSetChanged();
            } else {
                showSearchResults(patients);
            }

        }

        void setShowingSearchResult(boolean showingSearchResult) {
            this.showingSearchResult = showingSearchResult;
            // Leaving search mode also empties the results, so a later search starts from an empty
            // list.
            if (!showingSearchResult) {
                searchResults.clear();
            }
        }

        boolean hasPatients(LabelBean labelBean) {
            return patientsByLabel.containsKey(labelBean);
        }

        public int getOpenLabelPosition() {
            return openLabelPosition;
        }

        List<LabelPatientInfo.PatientBrief> getPatientsForLabel(int localOpenLabelPosition) {
            // A negative index, meaning no open label, or a label without loaded patients, falls
            // through to the empty case.
            if (localOpenLabelPosition >= 0 && labels.get(localOpenLabelPosition) != null
                    && patientsByLabel.get(labels.get(localOpenLabelPosition)) != null) {
                return patientsByLabel.get(labels.get(localOpenLabelPosition));
            }
            // This is a new list on each call and is not stored in patientsByLabel.
            return new ArrayList<>();
        }

        public ArrayMap<LabelBean, String> getPageNumMap() {
            return pageNumMap;
        }

        public void setData(List<LabelBean> data) {
            labels = data;
            notifyDataSetChanged();
        }

        boolean isLabelOpen(int labelIndex) {
            // This is true when the label has a non-empty next-page entry, meaning more patients
            // can be fetched. It decides whether the add-more row exists, not whether the label is
            // expanded.
            return labelIndex >= 0 && !TextUtils.isEmpty(pageNumMap.get(labels.get(labelIndex)));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        navigation = findViewById(com.telnerex.login.R.id.navigation);
        refreshLayout = findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
        searchEditText = findViewById(R.id.editTextSearch);
        emptyView = findViewById(R.id.empty_view);

        navigation.setNavigationOnClickListener(v -> onBackClicked(v));
        // Pull-to-refresh is switched off, which matches the empty onRefresh below.
        refreshLayout.setRefreshEnable(false);
        // The cursor stays hidden until the field is touched (see onSearchTouch).
        searchEditText.setCursorVisible(false);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        findViewById(R.id.emptyButton).setOnClickListener(v -> onEmptyButtonClicked(v));

        searchEditText.setOnTouchListener((v, event) -> onSearchTouch(v, event));

        RecyclerView recyclerView = findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(recyclerView);
        refreshLayout.setAdapter(recyclerView, adapter);
        adapter.setListener(new OnPatientSelectListener() {
            @Override
            public void onPatientClicked(int position, LabelPatientInfo.PatientBrief data) {
                onPatientSelected(data);
            }

            @Override
            public void onPatientActionClicked(int position, LabelPatientInfo.PatientBrief data) {
                onPatientSelected(data);
            }

            @Override
            public void onLabelClicked(int position, LabelBean data) {
                // A label whose first page is already loaded just opens or closes. Otherwise its
                // first page is requested, and the label is opened when that page arrives.
                if (adapter.hasPatients(data)) {
                    adapter.toggleLabel(position);
                } else {
                    loadLabelPatients(true, position, data);
                }
            }

            @Override
            public void onLabelArrowClicked(int position, LabelBean data) {
                // Loads the next page of the open label without toggling it.
                loadLabelPatients(false, position, data);
            }
        });

        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The next search page follows the last page that loaded successfully.
                int index = currentPage + 1;
                loadPatients(index);
            }
        });
        // Load-more starts off; each search response later passes its isMore flag to
        // updateLoadMore.
        adapter.setLoadMoreEnabled(false);
    }

    /**
     * 触摸搜索框时显示光标
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        searchEditText.setCursorVisible(true);
        // Returning false does not consume the touch, so the edit text still handles focus and the
        // keyboard.
        return false;
    }

    private void loadPatients(int i) {
        // The page number captured here decides later whether results replace or append, and which
        // page becomes currentPage.
        responseHandler = httpInfo -> onSearchResultsLoaded(i, httpInfo);
        viewModel.searchPatientData(searchEditText, i, responseHandler);
    }

    private Unit onSearchResultsLoaded(int page, HttpInfo httpInfo) {
        // A null response is ignored without a toast.
        if (httpInfo == null) {
            return null;
        }
        PatientPage info = httpInfo.getData();
        if (info != null && info.patients != null) {
            // currentPage advances only on success, so a failed load-more asks for the same page
            // again next time.
            currentPage = page;
            adapter.setShowingSearchResult(true);
            if (page == 1) {
                adapter.showSearchResults(info.patients);
            } else {
                adapter.addSearchResults(info.patients);
            }
            adapter.updateLoadMore(info.isMore, info.isMore);
        } else {
            showToast(RxViewInterface.ToastType.DEFAULT, httpInfo.getMessage());
        }
        return null;
    }

    private void onPatientSelected(final LabelPatientInfo.PatientBrief data) {
        // startFlag comes from the launching intent, so this needs a launch through start().
        if (startFlag.equals(START_FLAG.FLAG_PRESCRIPTION)) {
            PrescriptionDialogBuilder builder = new PrescriptionDialogBuilder(this).name(data.name).imChatID(data.weimaihao).prescriptionId(prescriptionId).showDialog(true).closeWebHost(false).isBootByShare(true);
            PrescriptionDialogManager.INSTANCE.sendWithConfirm(builder);
        } else if (startFlag.equals(START_FLAG.FLAG_SELECT_PATIENT)) {
            // Any value other than "男" or "女" keeps the code "0".
            String sex = "0";  //0-未知 1-男 2-女
            if ("男".equals(data.sex)) {
                sex = "1";
            } else if ("女".equals(data.sex)) {
                sex = "2";
            }
            ConversationEvents.PatientInfo patientInfo = new ConversationEvents.PatientInfo(data.name, data.phone, sex, data.age, data.weimaihao, data.idCard, "", "");
            // Delivered to EventBus subscribers of ConversationEvents.PatientInfo; the page then
            // finishes.
            EventBus.getDefault().post(patientInfo);
            finish();
        }
    }

    /**
     * 开启方法
     */
    public static void start(Context context, START_FLAG flag, String prescriptionId) {
        // The flag and the prescription id are the two extras that readExtras reads back in
        // onCreate.
        Intent intent = new Intent(context, SelectSinglePatientActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_PRESCRIPTION_ID, prescriptionId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_single_patient);
        // The order matters: the view model and extras must be ready before initView, and the
        // adapter built in initView must exist before the label response arrives.
        viewModel = new ViewModelProvider(this).get(SelectSinglePatientViewModel.class);
        readExtras();
        initView();
        loadLabels();
    }

    /**
     * 加载标签
     */
    private void loadLabels() {
        showLoading();
        // The response returns through LabelsLoadedCallback to onLabelsLoaded.
        viewModel.onLoadFirstData(new LabelsLoadedCallback(this));
    }

    /**
     * 加载标签下的人
     *
     * @param isSelectCurrentPosition 是否为选择当前坐标
     */
    private void loadLabelPatients(boolean isSelectCurrentPosition, int position, LabelBean data) {
        // An empty page entry means the label has no further pages, so nothing is requested and no
        // loading dialog is shown. Entries start at "0" and then become the next page or "".
        if (!TextUtils.isEmpty(adapter.getPageNumMap().get(data))) {
            showLoading();
            int page = Integer.parseInt(adapter.getPageNumMap().get(data));
            // labelPosition in LabelPatientsCallback receives the page number parsed here.
            viewModel.getLabelPatientData(adapter, data, new LabelPatientsCallback(this, page, data, isSelectCurrentPosition, position));
        }

    }

    /**
     * 页数 标签数据 - 标签加载回调
     *
     * @param isSelectCurrentPosition 是否为选择当前坐标
     **/
    public Unit onLabelPatientsLoaded(int labelPosition, LabelBean labelBean, boolean isSelectCurrentPosition, int position, HttpInfo httpInfo) {
        // The dialog is dismissed before the null check, so it closes even when the response is
        // null.
        dismissLoading();
        if (httpInfo == null) {
            return null;
        }
        LabelPatientInfo patientInfo = (LabelPatientInfo) httpInfo.getData();
        if (patientInfo != null) {
            if (patientInfo.list != null) {
                // Page 0 stores a new list for the label; later pages append to it.
                if (labelPosition == 0) {
                    adapter.putPatients(labelBean, patientInfo.list);
                } else {
                    adapter.addPatients(labelBean, patientInfo.list);
                }
                // Only a load started by tapping a label opens it; add-more loads keep the current
                // layout.
                if (isSelectCurrentPosition) {
                    adapter.toggleLabel(position);
                }
                // Example: page 0 with isMore stores "1"; without isMore it stores "", which ends
                // loading and removes the add-more row.
                adapter.getPageNumMap().put(labelBean, patientInfo.isMore ? String.valueOf(labelPosition + 1) : "");
            }
        } else {
            showToast(RxViewInterface.ToastType.DEFAULT, httpInfo.getMessage());
        }
        return null;
    }

    /**
     * 标签数据首次加载回调
     **/
    public Unit onLabelsLoaded(HttpInfo httpInfo) {
        dismissLoading();
        if (httpInfo.getData() != null) {
            SelectPatientInfo info = (SelectPatientInfo) httpInfo.getData();
            adapter.setData(info.tagGroups);

            //保存每个标签对应的页码
            for (int i = 0; i < info.tagGroups.size(); i++) {
                // Every label starts at page "0", so the first tap on a label requests its first
                // page.
                adapter.getPageNumMap().put(info.tagGroups.get(i), "0");
            }
            // The empty view's visibility follows whether the label list is empty.
            emptyView.setVisibility(ViewUtils.toVisibility(info.tagGroups.isEmpty()));
        } else {
            showToast(RxViewInterface.ToastType.DEFAULT, httpInfo.getMessage());
        }
        return null;
    }

    @Override
    protected String getUmengActivityName() {
        return "患者选择页面";
    }
}
