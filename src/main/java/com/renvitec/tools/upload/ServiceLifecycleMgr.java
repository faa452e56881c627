/*
 * Lets an Activity attach to an already started upload service to watch or control its tasks.
 * connectService starts and binds the service, and the connection stores the binder, stopping the
 * service at once if it has no running task. The pause, resume, stop and task-list methods forward
 * to that binder and return false or null until it arrives. onDestroy must be called to unbind,
 * through the same Activity that bound.
 */
package com.renvitec.tools.upload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renvitec.tools.upload.service.AbstractTaskService;
import com.renvitec.tools.upload.task.ITask;

import java.util.List;

/**
 * 在Activity OnCreate中调用，绑定service服务类 在Activity onDestroy中调用，解绑定Service服务类
 */
public class ServiceLifecycleMgr {
		/**
		 * Optional listener that is told about connect and disconnect after this class has updated
		 * its own binder.
		 */
		private ConnectionServiceCallback connectionServiceCallback;
		private Context context;
		private AbstractTaskService.ServiceBinder mServiceBinder = null;
		private RunningUploadServiceConnection mServiceConnection;
		public ServiceLifecycleMgr(Context context) {
				this.context = context;
				mServiceConnection = new RunningUploadServiceConnection();// 新建上传服务连接
		}
		
		/**
		 * 绑定服务类
		 */
		public void connectService(Class<?> serviceClass, ConnectionServiceCallback callback) {
				if (callback != null) {
						setConnectionServiceCallback(callback);
				}
				// An Activity context is required, so a non-Activity context throws here before
				// any start or bind.
				if (context == null || !(context instanceof Activity)) {
						throw new IllegalArgumentException("the context must be null or not is activity");
				}
				// The parent Activity is used when there is one, as in OssUploadManager. Note that
				// onDestroy unbinds through the same Activity.
				Activity activity = ((Activity) context).getParent();
				if (activity == null) {
						activity = (Activity) context;
				}
				ContextWrapper wrapper = new ContextWrapper(activity);
				Intent startIntent = new Intent(wrapper, serviceClass);
				// Starting the service before binding keeps it alive beyond this binding; the
				// connection's callback may still stop it.
				wrapper.startService(startIntent);
				wrapper.bindService(new Intent().setClass(wrapper, serviceClass), mServiceConnection,
						Context.BIND_AUTO_CREATE);
		}

		public ConnectionServiceCallback getConnectionServiceCallback() {
				return connectionServiceCallback;
		}

		public List<ITask> getUnFinishTaskList() {
				if (mServiceBinder != null) {
						return mServiceBinder.getUnFinishTaskList();
				}
				return null;
		}

		public void onDestroy() {
				// Unbinds through the parent when there is one, matching the Activity that
				// connectService bound through. Calling this before connectService makes
				// unbindService throw, because the connection was never registered.
				Context target = context;
				if (context instanceof Activity && ((Activity) context).getParent() != null) {
						target = ((Activity) context).getParent();
				}
				target.unbindService(mServiceConnection);
		}

		public boolean pauseAll() {
				if (mServiceBinder != null) {
						return mServiceBinder.pauseAll();
				}
				return false;
		}

		public boolean pauseOrResume(String taskId) {
				if (mServiceBinder != null) {
						return mServiceBinder.pauseOrResume(taskId);
				}
				return false;
		}

		public boolean resumeAll() {
				if (mServiceBinder != null) {
						return mServiceBinder.resumeAll();
				}
				return false;
		}

		public void setConnectionServiceCallback(ConnectionServiceCallback cb) {
				connectionServiceCallback = cb;
		}

		public void stopSelf() {
				// Before the service has connected there is no binder, so this call is silently
				// ignored.
				if (mServiceBinder != null) {
						mServiceBinder.stopService();
				}
		}

		class RunningUploadServiceConnection implements ServiceConnection {
				@Override
				public void onServiceConnected(ComponentName name, IBinder binder) {
						if (binder instanceof AbstractTaskService.ServiceBinder) {
								mServiceBinder = (AbstractTaskService.ServiceBinder) binder;// 获得到engine服务引擎绑定器
								// A service with no running task is stopped as soon as this
								// Activity attaches, so the binder mostly serves to inspect and
								// control uploads already in progress.
								if (mServiceBinder != null && !mServiceBinder.isRunningTask()) {
										mServiceBinder.stopService();
								}
						}
						// The callback runs even when the binder is of another type, so listeners
						// must check the binder themselves.
						if (connectionServiceCallback != null) {
								connectionServiceCallback.onServiceConnected(name, binder);
						}
				}
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
						// Clearing the binder makes the forwarding methods return false or null
						// until the service reconnects.
						mServiceBinder = null;
						if (connectionServiceCallback != null) {
								connectionServiceCallback.onServiceDisconnected(name);
						}
				}
		}

		/**
		 * 绑定服务类
		 */
		public void connectService(Class<?> serviceClass) {
				connectService(serviceClass, null);
		}
		
		/**
		 * 服务绑定回调
		 */
		public interface ConnectionServiceCallback {
				void onServiceConnected(ComponentName name, IBinder binder);
				
				void onServiceDisconnected(ComponentName name);
		}
}
