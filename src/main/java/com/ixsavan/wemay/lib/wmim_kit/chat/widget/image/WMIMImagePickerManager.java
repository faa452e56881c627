package com.ixsavan.wemay.lib.wmim_kit.chat.widget.image;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * What the app adds to the image preview of a chat: a tool bar (its layout and binding) and hooks
 * on the preview's life and on the image shown.
 */
public final class WMIMImagePickerManager {

    /**
     * The app's side of the image preview. Only one is active at a time, set with setImpl.
     */
    public interface I {
        void bindLayout(View layoutRootView, String targetId, int conversationType);

        void onActivityCreate(WeakReference<FragmentActivity> activity);

        void onActivityDestroy(WeakReference<FragmentActivity> activity);

        void onPreviewUrlChange(String url);

        /**
         * Return 0 for no tool bar.
         */
        @LayoutRes
        int getCustomToolLayout();
    }

    /**
     * volatile so a value set on any thread is seen when the preview reads it on the main thread.
     * null means no tool bar and no hooks.
     */
    private static volatile I impl;

    private WMIMImagePickerManager() {
    }

    public static void setImpl(I i) {
        impl = i;
    }

    public static I getImpl() {
        return impl;
    }
}
