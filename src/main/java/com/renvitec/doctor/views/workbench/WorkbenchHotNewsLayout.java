/*
 * Shows hot news titles one at a time in a vertical pager that advances by itself every three
 * seconds. setItems loads the titles into a new adapter and starts auto-scrolling when there are
 * at least two; window attach, detach and visibility changes start and stop it through setPlaying.
 * With two or more titles the adapter reports an endless page count and wraps positions onto the
 * list, so the pager keeps moving forward. Tapping a title opens its URL in a web page.
 */
package com.renvitec.doctor.views.workbench;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.utils.AppUtils;
import com.renvitec.doctor.widget.VerticalViewPager;
import com.renvitec.doctor.widget.ConversationEvents;

import io.rong.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 热点播报
 */
public class WorkbenchHotNewsLayout extends ConstraintLayout {
  private VerticalViewPager viewPager;
  private List<HomePage.HotNews> items = new ArrayList<>();
  private Handler handler = new Handler();
  public static final int AUTO_SCROLL_INTERVAL = 3000;
  /**
   * Reposts itself after each step, so it keeps running until setPlaying(false) clears the
   * handler.
   */
  private Runnable autoScrollTask = new Runnable() {
    @Override
    public void run() {
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
      handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
    }
  };

  public WorkbenchHotNewsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WorkbenchHotNewsLayout(Context context) {
    super(context);
    init(context);
  }

  public WorkbenchHotNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.layout_work_ben_hot_news, this, true);
    viewPager = findViewById(R.id.viewPager);
    // 反射修改滚动时间
    Scroller scroller = new Scroller(context) {
      @Override
      public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, AUTO_SCROLL_INTERVAL);
      }

      @Override
      public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, AUTO_SCROLL_INTERVAL);
      }
    };
    // If the mScroller field cannot be found or set, the stack trace is printed and the pager
    // keeps its own scroll timing.
    try {
      Field mScroller = viewPager.getClass().getDeclaredField("mScroller");
      mScroller.setAccessible(true);
      mScroller.set(viewPager, scroller);
    } catch (Exception e) {
      e.printStackTrace();
    }
    viewPager.setScrollAble(false);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 设置item条目.
   *
   * @param data 数据
   * @return 条目数
   */
  public int setItems(List<HomePage.HotNews> data) {
    if (data == null || data.isEmpty()) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
    }
    // Playback stops before the list and adapter are replaced, so the task never advances a stale
    // adapter; the new adapter also drops the cached title views.
    setPlaying(false);
    items.clear();
    if (data != null) {
      items.addAll(data);
    }
    viewPager.setAdapter(new NewsPagerAdapter());
    if (items.size() > 1) {
      setPlaying(true);
    }
    return items.size();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    setPlaying(true);

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    setPlaying(false);
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    // INVISIBLE leaves the playing state as it is.
    if (visibility == GONE) {
      setPlaying(false);
    } else if (visibility == VISIBLE) {
      setPlaying(true);
    }
    super.onWindowVisibilityChanged(visibility);
  }

  boolean playing;

  public synchronized void setPlaying(boolean playing) {
    // Starts only when not already playing and the adapter reports more than two pages, which
    // holds for two or more titles because getCount is then Integer.MAX_VALUE; the flag stops
    // repeated calls from posting the task twice.
    if (!this.playing && playing && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 2) {
      handler.postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
      this.playing = true;
    } else if (this.playing && !playing) {
      // Clears every pending callback on this handler, the auto-scroll task included.
      handler.removeCallbacksAndMessages(null);
      this.playing = false;
    }
  }

  private class NewsPagerAdapter extends PagerAdapter {
    private SparseArray<TextView> textViews = new SparseArray<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      // Fewer than two titles give a real count of 0 or 1; otherwise the count is effectively
      // endless and instantiateItem wraps positions with the modulo.
      return items == null ? 0 : (items.size() < 2 ? items.size() : Integer.MAX_VALUE);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      final HomePage.HotNews news = items.get(position % items.size());
      // Views are cached modulo the list size, or modulo four for two titles, so the current page
      // and its neighbours never share a view. Example with two titles: positions 5, 6 and 7 get
      // keys 1, 2 and 3, while modulo 2 would give pages 5 and 7 the same view.
      final int viewKey = position % (items.size() * (items.size() == 2 ? 2 : 1));
      TextView textView = textViews.get(viewKey);
      if (textView == null) {
        textView = new TextView(container.getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setIncludeFontPadding(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
        textView.setSingleLine(true);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#353B4D"));
        textViews.put(viewKey, textView);
      }
      ViewParent parent = textView.getParent();
      // A cached view may still sit in the container from an earlier position, so it is detached
      // before being added again.
      if (parent != null) {
        ((ViewGroup) parent).removeView(textView);
      }
      textView.setText(StringUtils.toDisplayText(news.title));
      textView.setOnClickListener(v -> onNewsClick(news, v));
      container.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      return textView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    private void onNewsClick(HomePage.HotNews news, View view) {
      // Taps closer together than the app's click interval are ignored; after the page opens, an
      // IndexEvent with 2 is posted on the EventBus one second later.
      if (AppUtils.isClickIntervalPassed()) {
        PageInterceptor.openWebPageWithLife(getContext(), "", news.url, 0);
        new Handler().postDelayed(() -> EventBus.getDefault().post(new ConversationEvents.IndexEvent(2)), 1000);
      }
    }
  }
}
