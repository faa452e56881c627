/*
 * Keeps per-layout stocks of pre-inflated views so callers can take a ready view instead of
 * inflating on demand. Each CacheSlot owns an AsyncInflateTask that keeps inflating its layout,
 * storing results as soft references until 15 live views are held, and then pauses itself.
 * obtainView removes one cached view and resumes inflation once there is room again. Soft
 * references let the garbage collector reclaim idle views, and hasCapacity prunes the cleared
 * ones. startAll must be called before any slot fills; a miss or an unregistered layout falls back
 * to normal inflation.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p> View 缓存池
 * {@hide}
 **/
public class ViewCachePool {

    private static final String TAG = "ViewCache";
    private static final boolean DEBUG = false;

    /**
     * This is the limit per layout id, and it counts only references that are still live.
     */
    private static final int MAX_POOL_SIZE = 15;

    /**
     * 缓存单项
     */
    private static final class CacheSlot implements AsyncInflateTask.InflateCallback {
        /**
         * onViewInflated appends to this list, and obtainView takes views from the front.
         */
        private final List<SoftReference<View>> views = new ArrayList<>();
        private final int layoutId;
        private final AsyncInflateTask inflater;

        public CacheSlot(Context context, @LayoutRes int layoutId) {
            this.layoutId = layoutId;
            // The slot passes itself as the callback, so every inflated view lands in
            // onViewInflated.
            this.inflater = new AsyncInflateTask(context, layoutId, this);
        }

        @Override
        public void onViewInflated(View view) {
            final boolean canAdd = hasCapacity();
            if (canAdd) {
                views.add(new SoftReference<>(view));
            } else {
                // When the slot is full, the new view is dropped and the engine waits until a
                // resume.
                inflater.pause();
            }
        }

        /**
         * 判断当前 Slot 是否还有空间
         * @return true 当前缓存池可以继续缓存 View
         */
        public boolean hasCapacity() {
            {
                Iterator<SoftReference<View>> iterator = views.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next().get();
                    if (null == view) {
                        iterator.remove();
                    }
                }
            }
            // Example: 15 entries with 3 cleared are pruned to 12, and 12 < 15 returns true.
            return views.size() < MAX_POOL_SIZE;
        }

        public List<SoftReference<View>> getViews() {
            return views;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public AsyncInflateTask getInflater() {
            return inflater;
        }

        public void pauseInflater() {
            inflater.pause();
        }

        public void resumeInflater() {
            inflater.resume();
        }

        public void startInflater() {
            inflater.start();
        }

        public void resumeAndClear() {
            // Resuming before the clear wakes a paused engine, so the now-empty slot starts
            // refilling rather than staying empty.
            inflater.resume();
            this.views.clear();
        }
    }

    public ViewCachePool(Context context, @LayoutRes int[] layoutIds) {
        // A null array gives a pool with no slots. A repeated id replaces its earlier slot,
        // because SparseArray.put overwrites.
        final int layoutSize = null == layoutIds ? 0 : layoutIds.length;
        for (int i = 0; i < layoutSize; i++) {
            slots.put(layoutIds[i], new CacheSlot(context, layoutIds[i]));
        }
    }

    /**
     * This field initializer runs before the constructor body, so slots is already non-null when
     * the loop above fills it.
     */
    private final SparseArray<CacheSlot> slots = new SparseArray<>();

    public View obtainView(@NonNull LayoutInflater layoutInflater, @LayoutRes int layoutId) {
        View view = null;
        // An id not registered in the constructor has no slot, so it goes straight to the
        // synchronous inflate below.
        final CacheSlot cacheSlot = slots.get(layoutId);
        if (null != cacheSlot) {
            // 先清理已被回收的引用
            cacheSlot.hasCapacity();
            List<SoftReference<View>> cacheViews = cacheSlot.getViews();
            {
                Iterator<SoftReference<View>> iterator = cacheViews.iterator();

                // Each entry passed over is removed, including cleared ones. If every entry is
                // cleared, view ends up null and the fallback inflate is used.
                while (iterator.hasNext()) {
                    view = iterator.next().get();
                    iterator.remove();
                    if (null != view) {
                        break;
                    }
                }
            }
            // Resume changes only a WAITING engine, so this does nothing when inflation is already
            // running.
            if (cacheSlot.hasCapacity()) {
                cacheSlot.resumeInflater();
            }
        }
        if (null == view) {
            view = layoutInflater.inflate(layoutId, null);
        }
        return view;
    }

    public void pauseAll() {
        final int size = slots.size();
        for (int i = 0; i < size; i++) {
            CacheSlot cacheSlot = slots.valueAt(i);
            cacheSlot.pauseInflater();
        }
    }

    public void resumeAll() {
        final int size = slots.size();
        for (int i = 0; i < size; i++) {
            CacheSlot cacheSlot = slots.valueAt(i);
            cacheSlot.resumeInflater();
        }
    }

    public void startAll() {
        final int size = slots.size();
        for (int i = 0; i < size; i++) {
            CacheSlot cacheSlot = slots.valueAt(i);
            // Start only takes effect the first time for each slot's engine.
            cacheSlot.startInflater();
        }
    }

    public void releaseAll() {
        final int size = slots.size();
        for (int i = 0; i < size; i++) {
            CacheSlot cacheSlot = slots.valueAt(i);
            cacheSlot.resumeAndClear();
        }
    }
}
