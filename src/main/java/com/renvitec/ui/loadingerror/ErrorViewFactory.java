/*
 * Maps a LoadingTypeEnum to a new instance of its ILoadingErrView implementation. Only four types
 * have one; any other type, or a null context or type, yields null.
 */
package com.renvitec.ui.loadingerror;

import android.content.Context;

import com.renvitec.ui.loadingerror.view.NetDisconnSnackBar;
import com.renvitec.ui.loadingerror.view.NoNetDialog;
import com.renvitec.ui.loadingerror.view.TrafficLightView;
import com.renvitec.ui.loadingerror.view.WmLoadingDialog;

/**
 * 只能创建本模块不包含内容显示框架体视图
 * 1.错误界面如：网络错误/404等提示
 * 2.页面Loading模板界面Toast/刷新Dialog
 */
public class ErrorViewFactory {
    /**
     * Static-only holder; never instantiated.
     */
    private ErrorViewFactory() {
    }
    public static ILoadingErrView create(Context context, LoadingTypeEnum tempEnum) {

        if(context == null || tempEnum == null) {
            return null;
        }
        switch (tempEnum) {
            case DIALOG_STANDARD_STYLE: //Loading框样式
                return new WmLoadingDialog(context);
            case DIALOG_NO_NET: //断网的带设置或刷新选项的Dialog
                return new NoNetDialog(context);
            case TRAFFIC_LIGHT_FIRST_FULL: //蓝点交通信号灯加载样式
                return new TrafficLightView(context);
            case SNACKBAR_NET_ERROR: //Snackbar样式的断网错误提示
                return new NetDisconnSnackBar(context);
            // Types such as TOAST or BTN_PROGRESS_BAR land here, so ErrorViewBindManager gets null
            // for them.
            default:
                return null;
        }
    }
}
