package com.ixsavan.wemay.lib.wmim_kit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Small helpers of the chat UI: event-bus registration, page ids, click throttling, dialing.
 */
public final class IntentUtils {

    /** Clicks on one view closer together than this are dropped. */
    public static final long FAST_CLICK_MS = 500;

    /**
     * Weak keys: an id goes away with its fragment, so a recreated fragment object gets a new id.
     */
    private static final Map<Fragment, String> PAGE_IDS = new WeakHashMap<>();

    private IntentUtils() {
    }

    /**
     * Checking first lets register and unregister be called more than once; EventBus throws when
     * the same subscriber registers twice.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }

    /** One id per chat page, shared by the page's fragment and all its child fragments. */
    public static synchronized String readUniquePageId(Fragment fragment) {
        // the id the page handed its part (AbstractRootFragment.setUniquePageId), else the page's own
        String given = fragment.getArguments() == null ? null : fragment.getArguments().getString("uniquePageID");
        if (given != null) return given;
        // The id is kept on the outermost fragment, the one with no parent. The method is
        // synchronized because WeakHashMap is not thread-safe and two callers must not make two
        // ids for one page.
        Fragment top = fragment;
        while (top.getParentFragment() != null) top = top.getParentFragment();
        String id = PAGE_IDS.get(top);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PAGE_IDS.put(top, id);
        }
        return id;
    }

    /** The page id of the chat page holding the view; "" when it is in none. */
    public static String getHostId(View view) {
        try {
            // findFragment throws IllegalStateException when no fragment holds the view, e.g. for
            // a view in an activity's own layout.
            return readUniquePageId(FragmentManager.findFragment(view));
        } catch (IllegalStateException notInFragment) {
            return "";
        }
    }

    public static String getPageKey(View view) {
        return getHostId(view);
    }

    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        // The last click time is kept on the view under the android.R.id.button1 tag. Every call
        // updates it, fast or not, so taps 300 ms apart stay blocked after the first.
        Object last = view.getTag(android.R.id.button1);
        view.setTag(android.R.id.button1, now);
        return last instanceof Long && now - (Long) last < FAST_CLICK_MS;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5f rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static WMMessage toWMMessage(RawMessage message) {
        return message == null ? null : message.getSourceMessage();
    }

    /** Pinned conversations first, then by last activity, newest first. */
    public static List<ConversationInfo> sortConversations(List<ConversationInfo> list) {
        // Sorts a copy; the list passed in keeps its order.
        List<ConversationInfo> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
        });
        return sorted;
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
