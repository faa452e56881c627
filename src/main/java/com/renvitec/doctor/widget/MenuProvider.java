/*
 * Builds the action view for one custom toolbar item described by a JsBridgeInfo.Nav.Action.
 * onCreateActionView returns an ImageView when an icon name is set, otherwise a TextView when a
 * title is set, otherwise null. Clicks go to the TopNavigation's toolbar listener. Pop-up actions
 * hand their child menus to a ToolbarPopMenuListener, and all other actions send the callback
 * string. isFirst and isLast trim the outer padding so that the row of items lines up with the
 * toolbar edges.
 */
package com.renvitec.doctor.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ActionProvider;

import com.renvitec.base.entity.JsBridgeInfo;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.dialog.GuideDialogs;
import com.renvitec.ui_library.utils.DensityUtils;

public class MenuProvider extends ActionProvider {
    private final String title;
    private final String titleColor;
    private final String icon;
    private final String callback;
    private final JsBridgeInfo.Nav.Action action;
    private TopNavigation navigation;
    private final boolean isFirst;
    private final boolean isLast;


    public MenuProvider(TopNavigation navigation, JsBridgeInfo.Nav.Action action, boolean isFirst, boolean isLast) {
        super(navigation.getContext());
        this.navigation = navigation;
        this.title = action.title;
        this.titleColor = action.titleColor;
        this.icon = action.icon;
        this.callback = action.callback;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.action = action;
    }

    @DrawableRes
    private int getIconResId() {
        // Only called when icon is non-empty. Any name that is not listed falls back to the search
        // icon.
        switch (icon) {
            case "more":
                return R.mipmap.ic_more;
            case "qrCode":
                return R.mipmap.ic_top_qrcode;
            case "share":
                return R.mipmap.ic_top_share;
            case "setting":
                return R.mipmap.ic_setting;
            default:
                return R.mipmap.ic_search;
        }
    }


    /**
     * Nothing happens when no listener is set. When the action shows a pop-up but the listener is
     * not a ToolbarPopMenuListener, the click is dropped rather than sent as a custom action. A
     * null callback is sent as an empty string.
     */
    private void onIconClick(View view) {
        if (navigation.getOnToolbarClickListener() == null) {
            return;
        }
        if (action.isInterceptShowPop) {
            if (navigation.getOnToolbarClickListener() instanceof TopNavigation.ToolbarPopMenuListener) {
                ((TopNavigation.ToolbarPopMenuListener) navigation.getOnToolbarClickListener()).onPopMenuItems(view, action.childMenus);
            }
        } else {
            navigation.getOnToolbarClickListener().onCustomAction(callback == null ? "" : callback);
        }

    }


    private void onTextClick(View view) {
        if (navigation.getOnToolbarClickListener() == null) {
            return;
        }
        if (action.isInterceptShowPop) {
            if (navigation.getOnToolbarClickListener() instanceof TopNavigation.ToolbarPopMenuListener) {
                ((TopNavigation.ToolbarPopMenuListener) navigation.getOnToolbarClickListener()).onPopMenuItems(view, action.childMenus);
            }
        } else {
            navigation.getOnToolbarClickListener().onCustomAction(callback == null ? "" : callback);
        }
    }


    @Override
    public View onCreateActionView() {
        /****图标*********/
        if (!TextUtils.isEmpty(icon)) {
            int padding = DensityUtils.dp2px(getContext(),7);
            ImageView iconView = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first item has no left padding. The last item gets 15 dp on the right so the
            // icon clears the toolbar edge, and every other side gets 7 dp.
            iconView.setPadding(isFirst?0:padding,0,isLast?DensityUtils.dp2px(getContext(),15):padding , 0);
            iconView.setLayoutParams(params);
            iconView.setImageResource(getIconResId());
            // Unlike text items, an icon always gets a click listener, even with no callback.
            iconView.setOnClickListener(view -> onIconClick(view));
            return iconView;

        } else if (!TextUtils.isEmpty(title)) {

            int padding = DensityUtils.dp2px(getContext(),4);
            TextView textView = new TextView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Text padding is 4 dp, and the last item gets three times that (12 dp) on the right.
            textView.setPadding(isFirst?0:padding, 0,isLast?3*padding:padding , 0);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // parseColor throws on a malformed colour string, so the default colour is kept then.
            int textColor = 0xff333333;
            if (!TextUtils.isEmpty(titleColor)) {
                try {
                    textColor = Color.parseColor(titleColor);
                } catch (IllegalArgumentException e) {
                    textColor = 0xff333333;
                }
            }
            textView.setTextColor(textColor);
            textView.setTextSize(14);
            textView.setText(title);
            // A text item gets a click listener when it has a callback or would show a pop-up.
            if (!TextUtils.isEmpty(callback) || action.isInterceptShowPop) {
                textView.setOnClickListener(view -> onTextClick(view));
            }
            /**全部推荐*/
            if("全部推荐".equals(title)){
                GuideDialogs.showAllDistributionGuide(getContext());
            }

            return textView;
        }

        return null;
    }

}
