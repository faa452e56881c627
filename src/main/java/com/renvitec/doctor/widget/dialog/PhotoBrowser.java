/*
 * Full-screen swipeable image viewer built on CustomDialog2. PhotoBrowserDelegate builds a
 * ViewPager with one zoomable XPhotoView per URL and keeps an "n/total" counter in step with the
 * selected page. A tap on a photo closes the dialog unless that photo is animating.
 */
package com.renvitec.doctor.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.XPhotoView;
import com.renvitec.tools.image.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

public class PhotoBrowser {

    /**
     * index is the zero-based page to open first. Width and height are set to full screen
     * explicitly, which matches the builder's defaults.
     */
    public static void show2(Context context, ArrayList<String> urls, int index) {
        CustomDialog2 dialog2 = new CustomDialog2.CustomDialogBuilder(context)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .setDelegate(new PhotoBrowserDelegate(urls, index)).build();
        dialog2.show();
    }

    /**
     * 弹窗代理类
     */
    private static class PhotoBrowserDelegate implements CustomDialog2.DialogDelegate, ViewPager.OnPageChangeListener {
        /**
         * This field is set in createView and read by onPageSelected. The null check there covers
         * page events that arrive before the view exists.
         */
        private TextView indexView;
        private final int index;
        private final ArrayList<String> urls;

        public PhotoBrowserDelegate(ArrayList<String> urls, int index) {
            this.urls = urls;
            this.index = index;
        }

        @Override
        public View createView(Context context, CustomDialog2 dialog2) {
            View inflate = View.inflate(context, R.layout.activity_photo_browse, null);
            indexView = inflate.findViewById(R.id.text_index);
            ViewPager viewPager = inflate.findViewById(R.id.view_pager);
            // The counter is one-based, so index 0 with three URLs shows "1/3".
            indexView.setText(String.format(Locale.getDefault(), "%d/%d", index + 1, urls.size()));
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(new PhotoPagerAdapter(context, dialog2));
            // The pager already starts at page 0, so a jump is only needed when index is above 0.
            // Passing false moves there without a scroll animation.
            if (index > 0) {
                viewPager.setCurrentItem(index, false);
            }
            return inflate;
        }

        @Override
        public void onViewCreated(Context context, CustomDialog2 dialog2, View view) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (indexView != null && urls != null) {
                // A swipe to position 2 of 5 updates the counter to "3/5".
                indexView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, urls.size()));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        private class PhotoPagerAdapter extends PagerAdapter {

            private final Context context;
            private final CustomDialog2 dialog2;

            public PhotoPagerAdapter(Context context, CustomDialog2 dialog2) {
                this.context = context;
                this.dialog2 = dialog2;
            }

            @Override
            public int getCount() {
                // A null list gives a pager with zero pages.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            /**
             * 为了获取最新的viewapger子view位置数要重写这个方法
             */
            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells the pager that every page has changed, so all pages are
                // destroyed and rebuilt on each notifyDataSetChanged.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String imageUrl = urls.get(position);
                XPhotoView xPhotoView = new XPhotoView(context);
                // An empty or null URL shows the failure placeholder image and is not loaded. The
                // same image is also the fallback for loads that fail.
                if (TextUtils.isEmpty(imageUrl)) {
                    xPhotoView.setImageResource(R.mipmap.ic_image_loadel_fail_default);
                } else {
                    // This is a case-sensitive suffix check, so ".gif" goes to the GIF loader
                    // while ".GIF" is loaded as a still image.
                    if (imageUrl.endsWith("gif")) {
                        ImageLoader.loadGif(container.getContext(), imageUrl, R.mipmap.ic_image_loadel_fail_default, xPhotoView);
                    } else {
                        ImageLoader.load(container, imageUrl, R.mipmap.ic_image_loadel_fail_default, xPhotoView, true);
                    }
                }
                // The page view must be added to the container and also returned as the key,
                // because isViewFromObject matches pages by comparing the view with that key.
                container.addView(xPhotoView);
                xPhotoView.setOnViewTapListener((view, x, y) -> {
                    dismissOnTap(view, x, y);
                });
                return xPhotoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object here is the view returned by instantiateItem, so removing it undoes
                // the addView call.
                container.removeView((View) object);
            }

            private void dismissOnTap(View view, float x, float y) {
                // Taps are ignored once the dialog is no longer showing, and also while the photo
                // is animating, so a tap during a zoom animation does not close the viewer.
                if (dialog2 != null && dialog2.isShowing()) {
                    if (!((XPhotoView) view).isAnimating()) {
                        dialog2.dismiss();
                    }
                }
            }
        }
    }
}
