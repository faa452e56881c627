/*
 * Common contract for loading and error widgets. setUpConfig supplies texts and a listener, and
 * onShow/onHide toggle them. getViewByEnum returns the Dialog or View form matching a type, or
 * null.
 */
package com.renvitec.ui.loadingerror;

import android.app.Dialog;
import android.view.View;

/**
 * 加载/错误视图的统一接口
 */
public interface ILoadingErrView {


    void onCancel();

 
    void onRetry();


    /**
     * 设置加载界面配置
     * @param ex
     * @param err1
     * @param err2
     * @param listener
     */
	void setUpConfig(String ex, String err1, String err2, IErrViewClickListener listener);

    void onShow();

    void onShow(LoadingTypeEnum loadingTypeEnum);

    void onHide();


	public Dialog getViewByEnum(LoadingTypeEnum loadingTypeEnum, boolean isDialog);
    public View getViewByEnum(LoadingTypeEnum loadingTypeEnum);
}
