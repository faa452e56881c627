/*
 * launch() takes image urls from a list of messages and records which message gave each url, so it
 * can find the tapped message's index. It passes the urls, that index and the chat's target and
 * type in the intent. onCreate builds a pager with one ImageView per url, loaded through Glide;
 * tapping an image closes the preview. When an app implementation is set, it is told about create
 * and destroy and about each url shown. If it supplies a tool layout, that layout is overlaid at
 * the bottom and bound to the target and type.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a chat's images, opened on the tapped one; swiping goes through the
 * chat's other images. The app's tool bar (WMIMImagePickerManager) sits at the bottom.
 */
public class WMIMImagePicker extends FragmentActivity {

    public static final String EXTRA_URLS = "wmim_preview_urls";
    public static final String EXTRA_INDEX = "wmim_preview_index";
    public static final String EXTRA_TARGET = "wmim_preview_target";
    public static final String EXTRA_TYPE = "wmim_preview_type";

    /** The urls (or local files) of the image messages in data, in order. */
    static List<String> imageUrls(List<? extends AbstractMessage<? extends RawMessage>> data, List<AbstractMessage<?>> owners) {
        // owners runs parallel to the result: owners.get(i) is the message that gave urls.get(i).
        List<String> urls = new ArrayList<>();
        for (AbstractMessage<? extends RawMessage> message : data) {
            RawMessage raw = message.getValue();
            // Only image messages that have an SDK message behind them are used.
            if (!(raw instanceof RawImageMessage) || raw.getSourceMessage() == null || raw.getSourceMessage().getMessage() == null) continue;
            WMImageElem elem = raw.getSourceMessage().getMessage().getImageElem();
            if (elem == null) continue;
            // The local path is the fallback. Any ORIGIN image with a non-empty url replaces it,
            // and the last such image wins: a path "/sdcard/a.jpg" plus an origin url yields the
            // url.
            String url = elem.getPath();
            for (WMImage image : elem.getImageList()) {
                if (image.getType() == WMImage.V2TIM_IMAGE_TYPE_ORIGIN && !TextUtils.isEmpty(image.getUrl())) url = image.getUrl();
            }
            // Messages with neither a path nor a url are skipped, so positions in urls can differ
            // from positions in data.
            if (TextUtils.isEmpty(url)) continue;
            urls.add(url);
            owners.add(message);
        }
        return urls;
    }

    public static void launch(View animatedView, List<? extends AbstractMessage<? extends RawMessage>> data, AbstractMessage<?> current, String conversationId) {
        List<AbstractMessage<?>> owners = new ArrayList<>();
        // Copied into an ArrayList because putStringArrayListExtra takes only that type.
        ArrayList<String> urls = new ArrayList<>(imageUrls(data, owners));
        // When there are no images, no preview opens.
        if (urls.isEmpty()) return;
        Context context = animatedView.getContext();
        RawMessage raw = current.getValue();
        // indexOf gives -1 when current produced no url, and max turns that into the first image.
        // Without an owner session, the target falls back to conversationId and the type to 1.
        Intent intent = new Intent(context, WMIMImagePicker.class)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, Math.max(0, owners.indexOf(current)))
                .putExtra(EXTRA_TARGET, raw.getOwner() == null || raw.getOwner().getSession() == null ? conversationId : raw.getOwner().getSession().getTargetId())
                .putExtra(EXTRA_TYPE, raw.getOwner() == null || raw.getOwner().getSession() == null ? 1 : raw.getOwner().getSession().getType());
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra gives an empty pager rather than a null list.
        if (urls == null) urls = new ArrayList<>();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's object is the ImageView itself, so identity decides.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that leave the pager's kept range are removed from the container here.
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Read once; when it is null, the preview runs without tools or hooks.
        WMIMImagePickerManager.I impl = WMIMImagePickerManager.getImpl();
        if (impl != null) {
            impl.onActivityCreate(new WeakReference<>(this));
            // A layout id of 0 means the implementation adds no tool bar.
            if (impl.getCustomToolLayout() != 0) {
                // Inflated against root for its layout params but not attached; it is then added
                // above the pager at the bottom.
                View tools = getLayoutInflater().inflate(impl.getCustomToolLayout(), root, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = android.view.Gravity.BOTTOM;
                root.addView(tools, params);
                // The default type of 1 matches launch()'s fallback.
                impl.bindLayout(tools, getIntent().getStringExtra(EXTRA_TARGET), getIntent().getIntExtra(EXTRA_TYPE, 1));
            }
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Reports the url of each page the user swipes to.
                    impl.onPreviewUrlChange(urls.get(position));
                }
            });
        }
        setContentView(root);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index, false);
        // Reports the opening page directly. The size check keeps an empty list or an out-of-range
        // index from throwing.
        if (impl != null && index < urls.size()) impl.onPreviewUrlChange(urls.get(index));
    }

    public List<String> getUrls() {
        return urls;
    }

    @Override
    protected void onDestroy() {
        WMIMImagePickerManager.I impl = WMIMImagePickerManager.getImpl();
        // The hook is called before super.onDestroy().
        if (impl != null) impl.onActivityDestroy(new WeakReference<>(this));
        super.onDestroy();
    }
}
