/*
 * Callback with three hooks: start, success carrying a File, and error with its Throwable.
 */
package com.renvitec.tools.compress;

import java.io.File;

/**
 * 用于设置多种状态监听的接口。
 */
public interface OnCompressListener {
	void onStart();
	void onSuccess(File file);
	void onError(Throwable e);
}
