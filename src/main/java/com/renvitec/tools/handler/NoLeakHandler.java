/*
 * Handler base that keeps its target only through a weak reference and passes each message, with
 * the target, to the subclass hook handleMsg. Once the target has been collected, or mWeak is
 * null, messages are dropped without reaching either handleMsg or the base Handler dispatch.
 */
package com.renvitec.tools.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 用WeakReference将内部类的Handler修改成一个静态的NoLeak Handler。
 */
public abstract class NoLeakHandler<T> extends Handler {
	private WeakReference<T> mWeak;

	public NoLeakHandler(T t, Looper looper) {
		super(looper);
		this.mWeak = new WeakReference<>(t);
	}

	@Override
	public void handleMessage(Message msg) {
		if (mWeak != null && mWeak.get() != null) {
			handleMsg(msg, mWeak.get());
			super.handleMessage(msg);
		}
	}

	protected abstract void handleMsg(Message msg, T t);
}
