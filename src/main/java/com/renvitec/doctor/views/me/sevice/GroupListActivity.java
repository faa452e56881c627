/*
 * Shows a paged list of chat groups and opens a group chat when a row is tapped. onCreate reads an
 * icon-type extra, builds the views, requests the first page and then adds the top-bar menu. Each
 * request goes through GroupListViewModel with the shared page counter. On success the page's
 * groups become GroupIconInfo rows that either replace the list (server page 1) or are appended to
 * it. On failure the refresh layout is only marked as errored. Pull-to-refresh resets the counter
 * and load-more reuses it.
 */
package com.renvitec.doctor.views.me.sevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.g.home.GroupIconInfo;
import com.renvitec.doctor.models.entity.GroupPage;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener;
import com.renvitec.docwenzhou2.R;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.ItemDivider;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 群列表页面
 */
public class GroupListActivity extends BaseActivity {
	static final int PAGE_SIZE = 10;
	TopNavigation topNavigation;
	private RecyclerView recyclerView;
	private ConstraintLayout emptyLayout;
	private SuperRefreshLayout refreshLayout;
	private GroupAdapter adapter;
	private GroupListViewModel viewModel;
	/**
	 * Page index sent with each request. It starts at 0, goes up by one after each successful load
	 * and is reset to 0 by pull-to-refresh. For example, the first load sends 0 and its success
	 * makes it 1, so the next load-more sends 1. A failed load leaves it unchanged, so a retry
	 * asks for the same page.
	 */
	private int page = 0;

	/**
	 * Read from the launch extra: value 2 suppresses the service-setting menu, and any other value
	 * shows it.
	 */
	private int rightIconType = 0;


	/**
	 * Puts rightIconType under the same key that getIntentData reads back.
	 */
	public static void start(Context context,int rightIconType) {
		Intent intent = new Intent(context, GroupListActivity.class);
		intent.putExtra("rightIconType", rightIconType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.renvitec.doctor.R.layout.activity_group_list);
		getIntentData(getIntent() != null ? getIntent().getExtras() : null);
		viewModel = new ViewModelProvider(this).get(GroupListViewModel.class);

		// Views and the adapter must exist before loadGroups, since its callbacks update
		// refreshLayout and adapter.
		initView();
		loadGroups();
		// Must run after initView, because topNavigation is only assigned there.
		setupMenu(rightIconType);
	}


	private void getIntentData(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// A missing key falls back to 0, which shows the menu.
		rightIconType = bundle.getInt("rightIconType", 0);
	}



	private void setupMenu(int rightIconType) {
		switch (rightIconType) {
			// 类型 2 不显示服务设置菜单
			case 2:
				return;
			default:
				topNavigation.getMenu().add("服务设置").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				topNavigation.setOnMenuItemClickListener(this::onServiceSettingClick);
				break;
		}
	}


	/**
	 * Returning true marks the menu click as handled.
	 */
	private boolean onServiceSettingClick(MenuItem it) {
		ServiceSettingActivity.launch(this,"4");
		return true;
	}


	/**
	 * 初始化UI
	 */
	private void initView() {

		topNavigation = findView(R.id.topNavigation);
		topNavigation.setNavigationOnClickListener(this::onBackClick);
		topNavigation.setTitle("医聊圈");
		recyclerView = findView(R.id.recyclerView);
		emptyLayout = findView(com.renvitec.doctor.R.id.layoutEmpty);
		refreshLayout = findViewById(com.renvitec.doctor.R.id.refresh_layout);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new ItemDivider());
		recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
			@Override
			protected void onItemClick(@NonNull RecyclerView.ViewHolder vh, int position) {
				super.onItemClick(vh, position);
				// Looks up the tapped row's group and opens its chat with the group id and name.
				if (adapter != null) {
					GroupIconInfo group = adapter.getItem(position);
					if (group != null) {
						PageInterceptor.openGroupChat(GroupListActivity.this,group.groupId,group.groupName);
					}
				}
			}
		});
		adapter = new GroupAdapter();
		recyclerView.setAdapter(adapter);
		refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {

			@Override
			public void onLoadMore() {
				super.onLoadMore();
				// Load-more keeps the current page value, which was already advanced past the last
				// loaded page.
				loadGroups();
			}

			@Override
			public void onRefresh() {
				// Restarts the counter so the request asks for the first page again.
				page = 0;
				loadGroups();
			}
		});
		refreshLayout.setAdapter(recyclerView, adapter);
	}

	@Override
	protected String getUmengActivityName() {
		return "医聊圈";
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	private void loadGroups() {
		// Both callbacks are Java method references passed as Kotlin function types. The view
		// model calls back either with no argument on failure or with the loaded GroupPage.
		viewModel.onLoadFirstData(page, this::onLoadFailed, this::onGroupsLoaded);
	}

	/**
	 * Returns null in place of the Kotlin Unit value that the callback type requires.
	 */
	public Unit onGroupsLoaded(GroupPage groupPage) {
		showGroups(groupPage);
		return null;
	}

	public Unit onLoadFailed() {
		finishRefresh();
		return null;
	}

	private Unit finishRefresh() {
		// Marks the load as failed and stops the refresh spinner. page is not advanced.
		refreshLayout.setLoadError();
		refreshLayout.setRefreshing(false);
		return null;
	}

	private Unit showGroups(GroupPage groupPage) {
		refreshLayout.setRefreshing(false);
		// The request counter advances only on success, before the rows are applied.
		page++;
		List<GroupPage.Group2> groups = groupPage.groups;
		List<GroupIconInfo> list = new ArrayList<>();
		// A null or empty group list yields an empty row list, so the update still runs.
		if (groups != null && groups.size() > 0) {
			for (GroupPage.Group2 info : groups) {
				list.add(new GroupIconInfo(info.groupId,info.groupPicture,info.groupName,info.groupType,info.number));
			}
		}

		// The server's currentPage decides between replacing and appending. Page 1 replaces the
		// rows and switches between the list and the empty layout; any later page appends without
		// touching visibility.
		if (1 == groupPage.currentPage) {
			adapter.setData(list);
			if (list.size() <= 0) {
				recyclerView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}
		} else {
			adapter.addData(list);
		}
		// isMore tells the refresh layout whether further load-more calls are allowed.
		refreshLayout.setHasMore(groupPage.isMore);
		return null;
	}

	/**
	 * Adapter driven by SuperRefreshLayout. It holds the rows and reports their count through
	 * getDataCount.
	 */
	class GroupAdapter extends SuperRefreshLayout.Adapter {

		/**
		 * Null until the first setData; getDataCount reports 0 in that state.
		 */
		private List<GroupIconInfo> groups;


		@Override
		public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.renvitec.doctor.R.layout.fragment_social_item, parent, false)) {
			};
		}

		@Override
		public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			View itemView = holder.itemView;
			ImageView imageViewIcon = itemView.findViewById(com.renvitec.doctor.R.id.image_view_icon);
			ImageView imageViewArrow = itemView.findViewById(com.renvitec.doctor.R.id.image_view_arrow);
			imageViewArrow.setVisibility(View.GONE);
			TextView textViewCount = itemView.findViewById(com.renvitec.doctor.R.id.text_view_count);
			TextView textViewName = itemView.findViewById(com.renvitec.doctor.R.id.text_view_name);

			ImageView imageView = itemView.findViewById(com.renvitec.doctor.R.id.image_view_arrow);
			imageView.setVisibility(View.VISIBLE);
			GroupIconInfo socialTeam = groups.get(position);
			// Loads the group icon as a circle, passing the default group avatar as placeholder.
			// Member count and name go through StringUtils.notNull.
			ImageLoader.loadCircle(itemView, socialTeam.groupIcon, com.renvitec.doctor.R.mipmap.ic_quntouxiang, imageViewIcon);
			textViewCount.setText(StringUtils.notNull(socialTeam.groupMemberCount));
			textViewName.setText(StringUtils.notNull(socialTeam.groupName));
		}


		@Override
		public int getDataCount() {
			return groups == null ? 0 : groups.size();
		}



		/**
		 * 群列表分页加载
		 *
		 * @param groups the groups
		 */
		public void addData(List<GroupIconInfo> groups) {
			// Appends into the list given to the last setData and redraws all rows.
			this.groups.addAll(groups);
			notifyDataSetChanged();
		}

		public GroupIconInfo getItem(int position) {
			return groups.get(position);
		}

		/**
		 * Sets data.
		 *
		 * @param groups the groups
		 */
		public void setData(List<GroupIconInfo> groups) {
			// Keeps the given list itself, so later addData calls append into it. showGroups
			// always passes a freshly built list.
			this.groups = groups;
			notifyDataSetChanged();
		}
	}
}
