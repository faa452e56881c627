/*
 * Combines pull-to-refresh with automatic paging for a RecyclerView. The nested Adapter adds a
 * footer row after the data and keeps a paging state (idle, loading, no more, error) that decides
 * what the footer shows. Reaching the end of the list while scrolling, or tapping the footer, sets
 * the state to loading and calls onLoadMore on the OnRefreshHandler. The host then calls
 * setHasMore or setLoadError to leave that state, because no further page is requested while
 * loading. setOnRefreshHandler and bindAdapter may run in either order, since each passes the
 * handler on to the adapter.
 */
package com.renvitec.doctor.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;

import java.lang.reflect.Field;

/**
 * <b>描    述：</b>0.下拉刷新 1.自动加载更多
 */
public class SuperRefreshLayout extends SwipeRefreshLayout {
	public static final String TAG = "SuperRefreshLayout";
	/**
	 * X position of the last ACTION_DOWN, compared with later moves to spot a sideways drag.
	 */
	private float lastTouchX;
	/**
	 * Smallest distance in pixels the system treats as a drag for this context.
	 */
	private final int touchSlop;
	/**
	 * Set by bindAdapter; the methods that read or change the paging state need it bound first.
	 */
	private Adapter adapter;
	private OnRefreshHandler refreshHandler;

	public SuperRefreshLayout(Context context) {
		this(context, null);
	}

	public SuperRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setColorSchemeColors(0xff3d94ea);
		super.setProgressBackgroundColorSchemeColor(0xffffffff);
		Context c = getContext();
		//设置下拉刷新进度圈的结束位置为64dp
		setProgressViewEndTarget(true, (int) (64 * c.getResources().getDisplayMetrics().density + 0.5f));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 立即刷新数据，反射失败时直接回调 onRefresh
	 */
	public void refreshNow() {
		// setRefreshing(true) alone does not call the listener, and the parent's own notify waits
		// for its spinner animation to end, which a page not drawn yet never reaches. So the
		// listener the parent holds (mListener) is called here at once; a refresh already running
		// answers for itself. If the field is missing or blocked, the handler is called instead.
		if (isRefreshing()) {
			// Returning here keeps the listener from being called twice for one refresh.
			return;
		}
		OnRefreshListener listener = refreshHandler;
		try {
			Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
			field.setAccessible(true);
			listener = (OnRefreshListener) field.get(this);
		} catch (Exception e) {
			// keeps the handler
		}
		// Set before the listener runs so isRefreshing is true during onRefresh, which also keeps
		// the scroll listener from starting a load-more meanwhile.
		setRefreshing(true);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/**
	 * 是否空闲 ： 无加载更多动作
	 *
	 * @return
	 */
	public boolean isIdle() {
		// Reads the adapter directly, so bindAdapter must have run before this.
		return adapter.getState() == Adapter.STATE_IDLE;
	}

	/**
	 * 设置是否还有更多数据
	 *
	 * @param isMore
	 */
	public void setHasMore(boolean isMore) {
		if (null != adapter) {
			// Only the footer row is rebound when the state changes; true lets the next
			// end-of-list scroll load again.
			adapter.setState(isMore ? Adapter.STATE_IDLE : Adapter.STATE_NO_MORE);
		} else {
			throw new RuntimeException("must call method setAdapter to bind data");
		}
	}

	/**
	 * 当加载更多数据时，出现错误，调用此方法，底部显示点击重新加载
	 */
	public void setLoadError() {
		if (null != adapter) {
			// The footer then shows a retry text, and both the scroll trigger and a footer tap
			// accept the error state as a starting point.
			adapter.setState(Adapter.STATE_ERROR);
		} else {
			throw new RuntimeException("must call method setAdapter to bind data");
		}
	}

	public void setAdapter(@NonNull RecyclerView recyclerView, @NonNull Adapter adapter) {
		// Uses a page size of 10 and hides the footer on short lists.
		bindAdapter(recyclerView, adapter, 10, true);
	}

	/**
	 * 绑定列表和适配器；内容不足 pageSize 时可隐藏底部加载栏
	 *
	 * @param recyclerView
	 * @param adapter
	 * @param pageSize
	 * @param hideMoreTxtOnContentNotFull
	 */
	public void bindAdapter(@NonNull RecyclerView recyclerView, @NonNull Adapter adapter, int pageSize, boolean hideMoreTxtOnContentNotFull) {
		this.adapter = adapter;
		adapter.setRefreshLayout(this);
		adapter.setPageSize(pageSize);
		adapter.setHideMoreTxtOnContentNotFull(hideMoreTxtOnContentNotFull);
		// A handler set earlier through setOnRefreshHandler is passed on here; one set later is
		// passed on by that setter.
		if (null != refreshHandler) {
			adapter.setRefreshHandler(refreshHandler);
		}
		// Setting the adapter triggers onAttachedToRecyclerView, which reads the layout manager at
		// that moment, so it has to be on the RecyclerView before this call. Each call also adds
		// another scroll listener below.
		recyclerView.setAdapter(adapter);
		//列表滚到底部时自动加载下一页
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				boolean canScroll;
				RecyclerView.LayoutManager layoutManager;
				// With reverseLayout the end of the list sits at the top, so the end check looks
				// upward (-1); otherwise it looks downward (1).
				layoutManager = recyclerView.getLayoutManager();
				// 检测是否滚动到顶部
				if (layoutManager instanceof LinearLayoutManager
						&& ((LinearLayoutManager) layoutManager).getReverseLayout()) {
					// 顶部想上滑不了（要顶向下翻时：顶向上翻不动）
					canScroll = recyclerView.canScrollVertically(-1);
				} else {
					// 检测是否滚动到底部，底部向上滑不了（要底向上翻时：底向下翻不动）
					canScroll = recyclerView.canScrollVertically(1);
				}

				// Fires only when scrolling has settled at the end, with a handler set, no pull
				// refresh running, load more enabled and the state idle or error. Setting LOADING
				// before onLoadMore stops later idle scroll events from requesting the same page
				// again.
				if (refreshHandler != null && !isRefreshing()
						&& (SuperRefreshLayout.this.adapter.getState() == Adapter.STATE_IDLE ||
						SuperRefreshLayout.this.adapter.getState() == Adapter.STATE_ERROR)
						&& newState == RecyclerView.SCROLL_STATE_IDLE
						&& !canScroll
						&& SuperRefreshLayout.this.adapter.loadMoreEnabled) {
					SuperRefreshLayout.this.adapter.setState(Adapter.STATE_LOADING);
					refreshHandler.onLoadMore();
				}
			}

		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				// A sideways move larger than touchSlop from the down point is never intercepted,
				// so horizontally scrolling children keep the gesture; smaller moves go to the
				// parent's pull-to-refresh handling.
				if (Math.abs(ev.getX() - lastTouchX) > touchSlop) {
					return false;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				lastTouchX = MotionEvent.obtain(ev).getX();
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setOnRefreshHandler(OnRefreshHandler refreshHandler) {
		// The handler is also registered as the parent's listener, so a pull gesture calls its
		// onRefresh.
		super.setOnRefreshListener(refreshHandler);
		this.refreshHandler = refreshHandler;
		if (null != adapter) {
			adapter.setRefreshHandler(refreshHandler);
		}
	}


	/**
	 * 设置刷新是否可用，它将重置刷新状态
	 *
	 * @param enable
	 */
	public void setRefreshEnable(boolean enable) {
		// The enabled flag changes only when it differs from the requested value.
		if (isEnabled() && !enable) {
			setEnabled(false);
		} else if (!isEnabled() && enable) {
			setEnabled(true);
		}
	}

	/**
	 * Subclasses supply data rows through createItemViewHolder, bindItemViewHolder and
	 * getDataCount; this class wraps them with the footer row and its paging behaviour.
	 */
	public static abstract class Adapter extends RecyclerView.Adapter {
		static final int STATE_IDLE = 0x00;//空闲
		static final int STATE_LOADING = STATE_IDLE + 1;//加载中
		static final int STATE_NO_MORE = STATE_IDLE + 2;//没有更多
		static final int STATE_ERROR = STATE_IDLE + 3;//加载失败
		SuperRefreshLayout refreshLayout;
		OnRefreshHandler refreshHandler;
		/**
		 * One of the four STATE_ values; only setState and updateLoadMore change it.
		 */
		int state = STATE_IDLE;
		boolean loadMoreEnabled = true;
		/**
		 * A list with fewer data rows than this counts as short when the no-more footer is shown;
		 * see onBindViewHolder.
		 */
		int pageSize = 10;
		boolean hideMoreTxtOnContentNotFull = true;//isContenNotFull==true {true:隐藏底部栏，false:显示底部栏}

		/**
		 * View type for data rows. Subclasses override this rather than getItemViewType, and a
		 * return of -99 would be taken for the footer.
		 */
		public int getBaseItemViewType(int position) {
			return super.getItemViewType(position);
		}

		public int getState() {
			return state;
		}

		public boolean isLoadMoreEnabled() {
			return loadMoreEnabled;
		}

		@Override
		public int getItemCount() {
			if (!loadMoreEnabled) {
				return getDataCount();
			}
			// An empty list shows no footer at all. Otherwise one extra row follows the data; for
			// example 5 data rows give 6 items, with the footer at position 5.
			if (getDataCount() == 0) {
				return 0;
			}
			return getDataCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (!loadMoreEnabled) {
				return getBaseItemViewType(position);
			}
			// -99 marks the footer so onCreateViewHolder and onBindViewHolder can tell it apart
			// from data rows.
			if (position == getItemCount() - 1) {
				return -99;
			}
			return getBaseItemViewType(position);
		}

		public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

		public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

		public abstract int getDataCount();

		public void setRefreshHandler(OnRefreshHandler handler) {
			this.refreshHandler = handler;
		}

		public void setHideMoreTxtOnContentNotFull(boolean hideMoreTxtOnContentNotFull) {
			this.hideMoreTxtOnContentNotFull = hideMoreTxtOnContentNotFull;
		}

		/**
		 * @param loadMoreEnabled false 隐藏底部栏 true:显示底部栏
		 */
		public void setLoadMoreEnabled(boolean loadMoreEnabled) {
			this.loadMoreEnabled = loadMoreEnabled;
		}

		public void updateLoadMore(boolean loadMoreEnabled, boolean hasMore) {
			this.loadMoreEnabled = loadMoreEnabled;
			int state = hasMore ? Adapter.STATE_IDLE : Adapter.STATE_NO_MORE;
			if (this.state != state) {
				this.state = state;
			}
			// A full refresh is needed because the flag can add or remove the footer row.
			notifyDataSetChanged();
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}


		public void setRefreshLayout(SuperRefreshLayout refreshLayout) {
			this.refreshLayout = refreshLayout;
		}

		public void setState(int state) {
			if (this.state != state) {
				this.state = state;
				// Notifies the last row, which is the footer while load more is enabled.
				notifyItemChanged(getItemCount() - 1);
			}
		}

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			// In a grid the footer spans a whole row, and other positions keep the earlier
			// lookup's size, or 1 when there was none. The layout manager is read at attach time,
			// so one set afterwards is not wrapped.
			if (layoutManager instanceof GridLayoutManager) {
				final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
				final GridLayoutManager.SpanSizeLookup oldLookup = gridManager.getSpanSizeLookup();
				final int spanCount = gridManager.getSpanCount();
				gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						int count = getItemCount();
						if (loadMoreEnabled && position == count - 1) {
							return spanCount;
						}
						return (oldLookup != null) ? oldLookup.getSpanSize(position) : 1;
					}
				});
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (getItemViewType(position) != -99) {
				bindItemViewHolder(holder, position);
				return;
			}
			LinearLayout linearLayout = holder.itemView.findViewById(R.id.layout_content);
			ProgressBar pb = holder.itemView.findViewById(R.id.loadmore_default_footer_progressbar);
			TextView tv = holder.itemView.findViewById(R.id.loadmore_default_footer_tv);
			if (this.state == STATE_NO_MORE) {
				// Rows before the footer equal the data count. With a page size of 10 and 7 data
				// rows there are 8 items, and 7 < 10 marks a short list, so the footer content is
				// hidden when hideMoreTxtOnContentNotFull is set.
				int pageNum = getItemCount() - 1;
				boolean isContenNotFull = pageNum < pageSize;
				XLog2.debugWithTag(TAG, "isContenNotFull==" + isContenNotFull);
				if (loadMoreEnabled && isContenNotFull && hideMoreTxtOnContentNotFull) {
					linearLayout.setVisibility(View.GONE);
				} else {
					linearLayout.setVisibility(View.VISIBLE);
				}
				pb.setVisibility(View.GONE);
				tv.setText("没有更多啦！");
			} else if (this.state == STATE_IDLE) {
				linearLayout.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
				tv.setText("点击加载");
			} else if (this.state == STATE_LOADING) {
				linearLayout.setVisibility(View.VISIBLE);
				pb.setVisibility(View.VISIBLE);
				tv.setText("加载中...");
			} else if (this.state == STATE_ERROR) {
				linearLayout.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
				tv.setText("加载失败,点击重新加载");
			}

			// A new listener is set on each bind. A tap starts a load when a handler and layout
			// are set, no refresh is running, and the state is idle or error.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					XLog2.debugWithTag(TAG, "SuperRefreshLayout.Adapter.this.handler ==null " + SuperRefreshLayout.Adapter.this.refreshHandler);
					XLog2.debugWithTag(TAG, "refreshLayout ==null " + SuperRefreshLayout.Adapter.this.refreshLayout);
					XLog2.debugWithTag(TAG, " !isRefreshing() ==" + !SuperRefreshLayout.Adapter.this.refreshLayout.isRefreshing());
					XLog2.debugWithTag(TAG, "this.state() = " + SuperRefreshLayout.Adapter.this.state);

					boolean notRefreshing = !SuperRefreshLayout.Adapter.this.refreshLayout.isRefreshing();
					boolean idleOrError = SuperRefreshLayout.Adapter.this.state == STATE_IDLE || SuperRefreshLayout.Adapter.this.state == STATE_ERROR;
					if (SuperRefreshLayout.Adapter.this.refreshHandler != null && SuperRefreshLayout.Adapter.this.refreshLayout != null && notRefreshing && idleOrError) {
						setState(STATE_LOADING);
						SuperRefreshLayout.Adapter.this.refreshHandler.onLoadMore();
					}
				}
			});
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType != -99) {
				return createItemViewHolder(parent, viewType);
			}
			// The footer layout has to contain the three ids that onBindViewHolder looks up.
			return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_default_footer, parent, false)) {
			};

		}

		@Override
		public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
			// In a staggered grid the footer spans all columns.
			if (loadMoreEnabled && holder.getLayoutPosition() == this.getItemCount() - 1) {
				ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
					((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
				}
			}
		}
	}

	/**
	 * onLoadMore does nothing by default; hosts override it to fetch the next page and then report
	 * back with setHasMore or setLoadError.
	 */
	public static abstract class OnRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
		public void onLoadMore() {
		}
	}
}
