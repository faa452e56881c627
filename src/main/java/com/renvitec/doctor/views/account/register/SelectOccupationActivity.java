/*
 * Two-pane occupation picker. initView reads the launch flag and asks AccountPresenter for
 * occupations, and the data arrives through showJobLevels as a JSON object whose "jobLevelList"
 * array holds categories. The left adapter lists each category's "jobType", and selecting one
 * fills the right adapter with that category's own "jobLevelList" and "jobTypeId". Tapping a level
 * runs submitJob, which either returns the choice to the caller as result extras or sends it
 * through PersonPresenter, depending on the flag. The two adapters are inner classes because they
 * share the activity's lists, levelAdapter and submitJob.
 */
package com.renvitec.doctor.views.account.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.presenters.account.AccountPresenter;
import com.renvitec.doctor.presenters.me.person.PersonPresenter;
import com.renvitec.ui_library.utils.CommentAdapter;
import com.renvitec.ui_library.utils.ItemDivider;
import com.renvitec.ui_library.utils.ViewHolder;
import com.lorritor.improve.click.SimpleClickListener;
import com.telnerex.login.R;

public class SelectOccupationActivity extends BaseActivity implements OccupationView {
  public static final String EXTRA_JOB_NAME = "jobName";
  public static final String EXTRA_JOB_LEVEL = "jobLevel";
  public static final String EXTRA_JOB_TYPE = "jobType";

  /**
   * Intent key for the flag that initView reads, defaulting to false when absent, so by default
   * the choice is returned to the caller rather than submitted here.
   */
  private static final String EXTRA_DIRECT_SUBMIT = "direct_submit";
  private final PersonPresenter personPresenter = new PersonPresenter(this);
  private RecyclerView leftList;
  private RecyclerView rightList;
  private boolean directSubmit;
  private JobLevelAdapter levelAdapter;

  /**
   * Launches for a result, and directSubmit decides which branch submitJob takes when a level is
   * tapped.
   */
  public static void start(Activity activity, int requestCode, boolean directSubmit) {
    activity.startActivityForResult(
      new Intent(activity, SelectOccupationActivity.class).putExtra(EXTRA_DIRECT_SUBMIT, directSubmit), requestCode);
  }

  /**
   * With directSubmit off, the level's "name" and "bianMa" values and the category's jobTypeId are
   * added as extras to this activity's own launch intent, which is set as the RESULT_OK data
   * before closing. With it on, the "bianMa" value and type go to personPresenter.submitInfo and
   * the screen stays open.
   */
  private void submitJob(JsonObject jobLevel, int jobType) {
    if (!directSubmit) {
      setResult(RESULT_OK,
        getIntent().putExtra(EXTRA_JOB_NAME, jobLevel.get("name").getAsString())
          .putExtra(EXTRA_JOB_LEVEL, jobLevel.get("bianMa").getAsString())
          .putExtra(EXTRA_JOB_TYPE, jobType));
      finish();
    } else {
      personPresenter.submitInfo(jobLevel.get("bianMa").getAsString(), "", "", String.valueOf(jobType), 6);
    }
  }

  private void initView() {
    TopNavigation navigation = (TopNavigation) findView(R.id.navigation);
    navigation.setTitle("职业");
    navigation.setNavigationOnClickListener(new SimpleClickListener() {
      @Override
      protected void onItemClick(View v) {
        finish();
      }
    });
    leftList = (RecyclerView) findView(com.renvitec.doctor.R.id.recycler_view_left);
    rightList = (RecyclerView) findView(com.renvitec.doctor.R.id.recycler_view_right);

    leftList.addItemDecoration(new ItemDivider().setDividerColor(0xFFDBDBDB));
    leftList.setLayoutManager(new LinearLayoutManager(this));
    rightList.setLayoutManager(new LinearLayoutManager(this));

    // Read before the occupations request is made, since submitJob checks it on every tap.
    directSubmit = getIntent().getBooleanExtra(EXTRA_DIRECT_SUBMIT, false);

    new AccountPresenter(this).getOccupations();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.renvitec.doctor.R.layout.activity_select_occupation);
    initView();
  }

  @Override
  public void showJobLevels(JsonObject jsonDatas) {
    JobCategoryAdapter categoryAdapter = new JobCategoryAdapter();
    leftList.setAdapter(categoryAdapter);
    // levelAdapter must exist before setCategories runs, because setCategories selects position 0
    // at once and that writes into levelAdapter. Each call replaces both adapters.
    rightList.setAdapter(levelAdapter = new JobLevelAdapter());
    categoryAdapter.setCategories(jsonDatas.get("jobLevelList").getAsJsonArray());
  }

  @Override
  protected String getUmengActivityName() {
    return "职业选择";
  }

  /**
   * Closes with RESULT_OK and no extras. The direct-submit branch of submitJob does not finish the
   * screen itself.
   */
  public void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Left pane of categories. The selected row gets a different layout, and choosing a row loads
   * that category's levels into the right pane.
   */
  private class JobCategoryAdapter extends CommentAdapter {
    private JsonArray jobCategories;
    /**
     * Starts at -1 so that the first selectPosition(0) always passes the change check.
     */
    private int selectedPosition = -1;

    /**
     * Tapping the row that is already selected does nothing, so the right list keeps its data and
     * scroll. Otherwise every row rebinds, so getItemViewType swaps layouts. Example: with 0
     * selected, tapping 2 restyles rows 0 and 2, and the right pane gets category 2's levels and
     * "jobTypeId".
     */
    private void selectPosition(int position) {
      if (selectedPosition != position) {
        selectedPosition = position;
        notifyDataSetChanged();
        JsonObject jobCategory = jobCategories.get(position).getAsJsonObject();
        levelAdapter.setLevels(jobCategory.get("jobLevelList").getAsJsonArray(),
          jobCategory.get("jobTypeId").getAsInt());
      }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      holder.setText(com.renvitec.doctor.R.id.text1, jobCategories.get(position).getAsJsonObject().get("jobType").getAsString());
      holder.setOnClickListener(new SimpleClickListener() {
        @Override
        protected void onItemClick(View v) {
          selectPosition(position);
        }
      });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // the view type is the layout id of the row
      return ViewHolder.of(parent, viewType);
    }

    @Override
    public int getItemCount() {
      return jobCategories == null ? 0 : jobCategories.size();
    }

    @Override
    public int getItemViewType(int position) {
      return position == selectedPosition ? com.renvitec.doctor.R.layout.activity_select_item_selected : com.renvitec.doctor.R.layout.activity_select_item_normal;
    }

    public void setCategories(JsonArray data) {
      // Null or empty input is ignored and earlier categories stay shown. Otherwise the first
      // category is selected, so the right pane fills straight away.
      if (data == null || data.size() <= 0) return;
      this.jobCategories = data;
      selectPosition(0);
    }
  }

  /**
   * Right pane of levels for the current category. Every row uses the normal item layout, and a
   * tap hands the level and the category's type id to submitJob.
   */
  private class JobLevelAdapter extends CommentAdapter {
    private JsonArray jobLevels;
    /**
     * The "jobTypeId" of the category that supplied jobLevels. setLevels keeps the two in step.
     */
    private int jobType;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      JsonObject jobLevel = jobLevels.get(position).getAsJsonObject();
      holder.setText(com.renvitec.doctor.R.id.text1, jobLevel.get("name").getAsString());
      holder.setOnClickListener(new SimpleClickListener() {
        @Override
        protected void onItemClick(View v) {
          submitJob(jobLevel, jobType);
        }
      });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return ViewHolder.of(parent, com.renvitec.doctor.R.layout.activity_select_item_normal);
    }

    @Override
    public int getItemCount() {
      return jobLevels == null ? 0 : jobLevels.size();
    }

    public void setLevels(JsonArray levels, int jobType) {
      this.jobLevels = levels;
      this.jobType = jobType;
      // Goes back to the top so a newly chosen category's levels are not shown partway down the
      // previous scroll.
      rightList.scrollToPosition(0);
      notifyDataSetChanged();
    }
  }
}
