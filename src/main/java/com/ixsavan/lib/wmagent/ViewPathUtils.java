package com.ixsavan.lib.wmagent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps a view to its page (activity class, or a fragment root tagged fgPath:) and its xpath from
 * that page's root: ClassName[index] segments joined by '/'.
 */
class ViewPathUtils {

    /**
     * @return page uri at index 0 and xpath at index 1, or null when the view is not in an activity
     */
    static String[] getPageInfo(View view) {
        Activity activity = findActivity(view.getContext());
        if (activity == null) {
            return null;
        }
        String page = activity.getClass().getName();
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            Object tag = current.getTag();
            // A tagged fragment root ends the walk and becomes the page; its own segment is left
            // out, so the path starts at its children.
            if (tag instanceof String && ((String) tag).startsWith(AgentConstants.FRAGMENT_TAG_PREFIX)) {
                page = ((String) tag).substring(AgentConstants.FRAGMENT_TAG_PREFIX.length());
                break;
            }
            ViewParent parent = current.getParent();
            // A view whose parent is not a ViewGroup counts as index 0.
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : 0;
            path.insert(0, "/" + current.getClass().getSimpleName() + "[" + index + "]");
            // The activity's content frame is the last segment added, so paths look like
            // /FrameLayout[0]/LinearLayout[2]/Button[1].
            if (current.getId() == android.R.id.content || !(parent instanceof View)) {
                break;
            }
            current = (View) parent;
        }
        return new String[]{page, path.toString()};
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts so a view inflated through a context wrapper still finds its
        // activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
