/*
 * Lets the user pick disease labels from recommended tags and search results, starting from a JSON
 * list passed at launch. When confirmed, it posts the final choice as JSON on EventBus.
 * selectedTypes and the tags in selectedFlexbox are kept in step, because addSelectedTag and
 * removeSelectedTag change both together. Recommended tags are colored by whether their label is
 * in selectedTypes and are recolored after each add or remove. Searching runs only on the
 * keyboard's search action, and clearing the query brings the recommendations back. New picks made
 * through selectDiseaseType are refused once 10 labels are held.
 */
package com.renvitec.doctor.views.me.sevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.widget.InputLimiters;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.face.event.ResultWrapper;
import com.renvitec.doctor.models.entity.DiseaseLabelList;
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener;
import com.renvitec.ui_library.utils.DensityUtils;
import com.renvitec.ui_library.utils.ItemDivider;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 搜索疾病类型页面
 */
public class SearchDiseaseTypeActivity extends BaseActivity {

	/**
	 * Intent key for the JSON list of already chosen labels, written by start and read by
	 * restoreSelectedTypes.
	 */
	private static final String EXTRA_SELECT_DISEASE_TYPE_JSON = "select_disease_type_json";

	private FlexboxLayout selectedFlexbox;
	private EditText searchEdit;
	private FlexboxLayout recommendFlexbox;
	private Group recommendGroup;
	private TextView noResultView;
	private RecyclerView recyclerView;

	private DiseaseTypeAdapter adapter;
	/**
	 * Labels currently chosen, in the order their tags were added; serialized as the result on
	 * confirm.
	 */
	private List<DiseaseLabelList.DiseaseLabel> selectedTypes = new ArrayList<>();
	/**
	 * Last recommended list from the view model; refreshRecommendState only recolors labels found
	 * here.
	 */
	private List<DiseaseLabelList.DiseaseLabel> recommendTypes = new ArrayList<>();

	private SearchDiseaseTypeViewModel viewModel;


	/**
	 * 启动页面
	 * @param context
	 * @param selectTypeJson 已经选择的疾病信息
	 */
	public static void start(Context context, String selectTypeJson) {
		context.startActivity(new Intent(context, SearchDiseaseTypeActivity.class).putExtra(EXTRA_SELECT_DISEASE_TYPE_JSON, selectTypeJson));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_disease_type);
		viewModel = new ViewModelProvider(this).get(SearchDiseaseTypeViewModel.class);
		// Must run before initView, which draws a tag for each restored label.
		restoreSelectedTypes();
		initView();
		loadRecommendTypes();
	}

	private void restoreSelectedTypes() {
		String selectedDiseaseTypeJson = getIntent().getStringExtra(EXTRA_SELECT_DISEASE_TYPE_JSON);
		if (!TextUtils.isEmpty(selectedDiseaseTypeJson)) {
			try {
				// Gson parses the JSON as a list of DiseaseLabel. On a parse error the exception
				// is printed and the initial empty list stays in place.
				selectedTypes = new Gson().fromJson(selectedDiseaseTypeJson, new TypeToken<List<DiseaseLabelList.DiseaseLabel>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 初始化UI
	 */
	private void initView() {
		int marginHorizontal = DensityUtils.dpToPx(this, 15);
		TopNavigation toolbar = findViewById(com.renvitec.docwenzhou2.R.id.topNavigation);
		toolbar.setNavigationOnClickListener(this::onBackClick);
		// A single confirm item; tapping it posts the selection and closes the page.
		toolbar.getMenu().add("确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		toolbar.setOnMenuItemClickListener(this::onConfirmClick);

		selectedFlexbox = findViewById(R.id.flexBoxLayout);
		searchEdit = findViewById(R.id.editTextSearch);
		recommendFlexbox = findViewById(R.id.layoutRecommend);
		recommendGroup = findViewById(R.id.groupRecommend);
		noResultView = findViewById(R.id.textViewNoResult);
		recyclerView = findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new ItemDivider().setDividerColor(ContextCompat.getColor(this, R.color.color_f0f0f0)).setPadding(marginHorizontal, 0, marginHorizontal, 0));
		adapter = new DiseaseTypeAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
			@Override
			protected void onItemClick(@NonNull RecyclerView.ViewHolder vh, int position) {
				// A tapped search result is added as a selected tag, subject to the limit and
				// duplicate checks.
				selectDiseaseType(adapter.getItem(position));
			}
		});

		searchEdit.setOnEditorActionListener(this::onSearchAction);
		searchEdit.addTextChangedListener(new InputLimiters.EmptyTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// Only a blank query acts here: results are cleared and the recommendation group
				// comes back. Typing non-blank text does not start a search.
				if (s.toString().trim().isEmpty()) {
					adapter.clearItems();
					recyclerView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
					recommendGroup.setVisibility(View.VISIBLE);
				}
			}
		});

		// 显示并绘制每个已选的病症类型
		List<DiseaseLabelList.DiseaseLabel> tempTypes = new ArrayList<>(selectedTypes);
		// Copy, then clear, because addSelectedTag appends each label to selectedTypes again.
		// Without clearing, every restored label would be listed twice.
		selectedTypes.clear();
		for (DiseaseLabelList.DiseaseLabel diseaseType :
			tempTypes) {
			addSelectedTag(diseaseType);
		}

		// After each layout pass the selected area is hidden when it has no tags and shown when it
		// has any, which covers both adds and removes.
		selectedFlexbox.getViewTreeObserver().addOnGlobalLayoutListener(this::updateSelectedVisibility);
	}


	/**
	 * 搜索疾病类型
	 */
	private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
		// Only the IME search action starts a query, using the trimmed text. Other actions return
		// false and are not consumed.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchDiseaseTypes(searchEdit.getText().toString().trim());
			return true;
		}
		return false;
	}


	private void updateSelectedVisibility() {
		if (selectedFlexbox.getChildCount() > 0) {
			selectedFlexbox.setVisibility(View.VISIBLE);
		} else {
			selectedFlexbox.setVisibility(View.GONE);
		}
	}

	private void onBackClick(View view) {
		onBackPressed();
	}


	/**
	 * 确定
	 */
	private boolean onConfirmClick(MenuItem item) {
		// Serializes selectedTypes to JSON and posts it inside a ResultJsonHolder on the default
		// EventBus before finishing.
		EventBus.getDefault().post(new ResultWrapper.ResultJsonHolder().setResultJson(new Gson().toJson(selectedTypes)));
		finish();
		return true;
	}

	/**
	 * 加载推荐疾病类型标签
	 */
	private void loadRecommendTypes() {
		viewModel.onLoadFirstData(this::onRecommendLoaded);
	}

	public Unit onRecommendLoaded(DiseaseLabelList list) {
		applyRecommendTypes(list);
		return null;
	}

	private Unit applyRecommendTypes(DiseaseLabelList list) {
		// Stores the list so that refreshRecommendState can check membership later.
		recommendTypes = list.list;
		showRecommendTypes(recommendTypes);
		return null;
	}

	/**
	 * Show recommend types.
	 *
	 * @param recommendTypes the recommend types
	 */
	private void showRecommendTypes(List<DiseaseLabelList.DiseaseLabel> recommendTypes) {
		// The group stays hidden for an empty list and is shown as soon as one tag is added.
		recommendGroup.setVisibility(View.GONE);
		for (DiseaseLabelList.DiseaseLabel info : recommendTypes) {
			TextView tagView = createTagView();
			// Membership uses the label's equals, so a restored label that matches a recommended
			// one shows as selected.
			if (!selectedTypes.contains(info)) {
				tagView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
				tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.stroke_disease_type_unselect));
			} else {
				tagView.setTextColor(ContextCompat.getColor(this, R.color.color_18a2ff));
				tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.stroke_disease_type_select));
			}
			// The label is stored as the view tag so that refreshRecommendState can find this view
			// again.
			tagView.setTag(info);
			tagView.setText(info.diseaseLabelName);
			tagView.setOnClickListener(v -> toggleDiseaseType(info, v));
			recommendFlexbox.addView(tagView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(this, 30));
			recommendGroup.setVisibility(View.VISIBLE);
		}
	}

	private void toggleDiseaseType(DiseaseLabelList.DiseaseLabel info, View v) {
		// Tapping a recommended tag only tries to add it. An already selected label is refused by
		// selectDiseaseType, and removal happens by tapping the tag in the selected area. The
		// recommended tag is then recolored to match.
		selectDiseaseType(info);
		refreshRecommendState(info);
	}

	/**
	 * Refresh recommend state.
	 *
	 * @param info the info
	 */
	private void refreshRecommendState(DiseaseLabelList.DiseaseLabel info) {
		// 尝试刷新一下病症类型标签的已选状态
		if (recommendTypes.contains(info)) {
			// Finds the tag whose stored label equals info and colors it blue if the label is
			// selected, grey otherwise.
			for (int i = 0; i < recommendFlexbox.getFlexItemCount(); i++) {
				TextView tagView = (TextView) recommendFlexbox.getFlexItemAt(i);
				if (info.equals(tagView.getTag())) {
					if (selectedTypes.contains(info)) {
						tagView.setTextColor(ContextCompat.getColor(this, R.color.color_18a2ff));
						tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.stroke_disease_type_select));
					} else {
						tagView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
						tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.stroke_disease_type_unselect));
					}
				}
			}
		}
	}

	/**
	 * Select disease type.
	 *
	 * @param info the info
	 */
	private void selectDiseaseType(DiseaseLabelList.DiseaseLabel info) {
		// The checks run inside the loop over existing tags, so with no tags the label is added
		// directly. The limit is tested first: with 10 labels, the first iteration returns with
		// the limit toast, even for a duplicate. Otherwise, a tag whose label equals info stops
		// the add with a duplicate toast.
		for (int i = 0; i < selectedFlexbox.getFlexItemCount(); i++) {
			TextView tagView = (TextView) selectedFlexbox.getFlexItemAt(i);
			// 最多选10个
			if (selectedTypes.size() >= 10) {
				showToast(RxViewInterface.ToastType.DEFAULT, "最多选择10个");
				return;
			} else if (info.equals(tagView.getTag())) {
				showToast(RxViewInterface.ToastType.DEFAULT, "请勿重复选择");
				return;
			}
		}
		addSelectedTag(info);
	}

	/**
	 * Add selected tag.
	 *
	 * @param info the info
	 */
	private void addSelectedTag(DiseaseLabelList.DiseaseLabel info) {
		final TextView tagView = createTagView();
		tagView.setTextColor(ContextCompat.getColor(this, R.color.color_18a2ff));
		tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.stroke_disease_type_select));
		// The trailing cross shows the tag can be removed by tapping.
		tagView.setText(String.format("%s  ✕", info.diseaseLabelName));
		tagView.setTag(info);
		// Tapping removes both the view and its label, then recolors the matching recommended tag.
		tagView.setOnClickListener(v -> removeSelectedTag(tagView, info, v));
		// Adds without checks; the limit and duplicate rules are applied only in
		// selectDiseaseType.
		selectedTypes.add(info);
		selectedFlexbox.addView(tagView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(this, 30));
	}

	/**
	 * Remove selected tag.
	 *
	 * @param tagView the tag view
	 * @param info    the info
	 * @param v       the v
	 */
	private void removeSelectedTag(TextView tagView, DiseaseLabelList.DiseaseLabel info, View v) {
		// Removes by the stored tag object, which is the same label added in addSelectedTag.
		selectedTypes.remove(tagView.getTag());
		selectedFlexbox.removeView(tagView);
		refreshRecommendState(info);
	}

	/**
	 * Create tag view.
	 *
	 * @return the text view
	 */
	private TextView createTagView() {
		// Builds a one-line, centered 14sp tag with 13 dp side padding. Callers set its 30 dp
		// height when adding it to a flexbox.
		int paddingHorizontal = DensityUtils.dpToPx(this, 13);
		TextView tagView = new TextView(this);
		tagView.setLines(1);
		tagView.setTextSize(14);
		tagView.setGravity(Gravity.CENTER);
		tagView.setIncludeFontPadding(false);
		tagView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
		return tagView;
	}


	/**
	 * Search disease types.
	 *
	 * @param key the key
	 */
	private void searchDiseaseTypes(String key) {
		viewModel.initSearch(key, this::onSearchLoaded);
	}

	public Unit onSearchLoaded(DiseaseLabelList list) {
		showSearchResult(list);
		return null;
	}

	private Unit showSearchResult(DiseaseLabelList list) {
		// The adapter keeps the result list itself. A null list is allowed because getItemCount
		// treats it as zero items.
		adapter.setData(list.list);
		// Recommendations are hidden in both branches. A null or empty result shows the no-result
		// text instead of the list.
		if (list.list == null || list.list.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
			recommendGroup.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			recommendGroup.setVisibility(View.GONE);
		}
		return null;
	}

	@Override
	protected String getUmengActivityName() {
		return "搜索疾病类型页面";
	}

	/**
	 * Plain adapter for search results; each row's root view is a TextView showing the label name.
	 */
	class DiseaseTypeAdapter extends RecyclerView.Adapter {
		private List<DiseaseLabelList.DiseaseLabel> items;

		public DiseaseTypeAdapter() {
			items = new ArrayList<>();
		}

		private DiseaseLabelList.DiseaseLabel getItem(int position) {
			return items.get(position);
		}

		public void clearItems() {
			// Clears the stored list in place, which after setData is the list from the last
			// search result.
			if (items != null) {
				items.clear();
			}
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_disease_type, parent, false)) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((TextView) holder.itemView).setText(StringUtils.notNull(items.get(position).diseaseLabelName));
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		public void setData(List<DiseaseLabelList.DiseaseLabel> items) {
			this.items = items;
			notifyDataSetChanged();
		}
	}
}
