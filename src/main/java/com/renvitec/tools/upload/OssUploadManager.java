/*
 * Starts and binds an Android upload service and hands it lists of local file paths to upload to
 * OSS. A Builder collects the credentials, endpoint, value creators, options and service class,
 * and the private constructor copies them into one OssConfig. Each executeUpload or startService
 * call starts the service and then binds a fresh UploadConnection carrying the paths. When that
 * connection is made, it stores the binder in the manager, gives the service the config and runs
 * the task group. Once a binder is held, appendTask calls the service directly, and stopSelf
 * unbinds the tracked connections and stops the service.
 */
package com.renvitec.tools.upload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.renvitec.tools.log.XLog;
import com.renvitec.tools.upload.oss.KeyConfigValueCreator;
import com.renvitec.tools.upload.oss.OssConfig;
import com.renvitec.tools.upload.service.AbstractTaskService;
import com.renvitec.tools.upload.service.DefaultTaskServiceImpl;
import com.renvitec.tools.upload.service.ServiceIntentKeyConst;
import com.renvitec.tools.upload.task.TaskExtraInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上传文件管理类
 */

public class OssUploadManager {

		/** 应用上下文 */
		private Context context;
		/**
		 * 服务类的类
		 */
		private Class<?> serviceClass;
		/**
		 * OSS配置信息对象
		 */
		private OssConfig mOssConfig;
		/** 服务链接 */
		private UploadConnection mUploadConn = null;
		/** 之前的服务链接,关闭服务时一并解绑 */
		private final List<UploadConnection> mOldConns = new ArrayList<>();
		/** 服务引擎绑定器 */
		private AbstractTaskService.ServiceBinder mEngineServiceBinder = null;

		/**
		 * 是否开启通知
		 */
		private boolean enableNotification;

		/**
		 * 开启服务后,期间生成的任务ID数据源
		 */
		public ArrayList<String> mTaskIds = new ArrayList<>();

		/**
		 * 是否开启断点续传
		 */
		private boolean resumable;

		/**
		 * 任务扩展信息
		 */
		private TaskExtraInfo taskExtraInfo;
		
		/**
		 * A null builder leaves every field at its default, including a null context and config,
		 * so any later bind throws IllegalArgumentException.
		 */
		private OssUploadManager(Builder builder) {
				if (builder != null) {
						context = builder.getContext();
						serviceClass = builder.getServiceClass();
						if (serviceClass == null) {// 无自定义服务类时,启用默认的实现类
								serviceClass = DefaultTaskServiceImpl.class;
						}
						mOssConfig = new OssConfig();
						mOssConfig.setOssAccessId(builder.getOssAccessId());
						mOssConfig.setOssAccessKey(builder.getOssAccessKey());
						mOssConfig.setSecurityToken(builder.getOssToken());
						mOssConfig.setOssEndEndPoint(builder.getOssEndPoint());
						mOssConfig.setOssEndPointValueCreator(builder.getOssEndPointValueCreator());
						mOssConfig.setOssBucketNameValueCreator(builder.getOssBucketNameValueCreator());
						mOssConfig.setOssObjectKeyValueCreator(builder.getOssObjectKeyValueCreator());
						OSSLog.enableLog();
						// Stores the builder's list by reference, so the manager and the Builder
						// share one task ID list, which is then sent to the service on each start.
						mTaskIds = builder.getTaskIds();
						resumable = builder.isResumable();
						enableNotification = builder.isEnableNotification();
						taskExtraInfo = builder.getTaskExtraInfo();
				}
		}

		/**
		 * 绑定服务,启动服务
		 */
		private void bindService(List<String> urls) {
				// Binding goes through an Activity, so an Application or Service context is
				// rejected before anything is started.
				if (context == null || !(context instanceof Activity)) {
						throw new IllegalArgumentException("context is null or not Activity");
				}
				// A child Activity hosted in a parent is replaced by that parent, which owns the
				// binding; stopSelf resolves the same Activity so the unbind matches.
				Activity activity = ((Activity) context).getParent();
				if (activity == null) {
						activity = (Activity) context;
				}
				ContextWrapper wrapper = new ContextWrapper(activity);
				
				Intent startIntent = new Intent(wrapper, serviceClass);
				Bundle extras = new Bundle();
				extras.putBoolean(ServiceIntentKeyConst.ENABLE_NOTIFICATION, enableNotification);
				extras.putStringArrayList(ServiceIntentKeyConst.TASK_ID_LIST, mTaskIds);
				startIntent.putExtras(extras);
				// The service is started before it is bound, so under Android's rules it keeps
				// running after unbinding until stopService is called.
				wrapper.startService(startIntent);
				// Each call replaces mUploadConn; earlier connections are kept in mOldConns for
				// stopSelf to unbind. Earlier connections are never unbound here.
				if (mUploadConn != null) {
						mOldConns.add(mUploadConn);
				}
				mUploadConn = new UploadConnection(mOssConfig);
				mUploadConn.setFileLocalUrls(urls);
				mUploadConn.setTaskExtraInfo(taskExtraInfo);
				mUploadConn.setResumable(resumable);
				// Binding is asynchronous: the upload itself only begins later, in
				// UploadConnection.onServiceConnected, on the main thread.
				wrapper.bindService(new Intent().setClass(wrapper, serviceClass), mUploadConn, Context.BIND_AUTO_CREATE);
		}

		public static Builder newBuilder(Context context) {
				return new Builder(context);
		}

		/**
		 * 追加上传操作
		 */
		public void appendTask(List<String> urls) {
				// A null binder means no connection has arrived yet, so the request goes through a
				// new bind. Calls made between bindService and onServiceConnected therefore each
				// open another connection.
				if (mEngineServiceBinder == null) {
						executeUpload(urls);
				} else {
						AbstractTaskService service = mEngineServiceBinder.getService();
						// If the binder no longer reaches a service, the URLs are dropped without
						// any error or callback.
						if (service == null) {
								return;
						}
						service.executeTaskGroup(taskExtraInfo, resumable, urls);
				}
		}

		/**
		 * 按照单个任务属性追加
		 */
		public void appendTask(List<TaskExtraInfo> infos, List<String> urls) {
				if (mEngineServiceBinder == null) {
						executeUpload(infos, urls);
				} else {
						AbstractTaskService service = mEngineServiceBinder.getService();
						if (service == null) {
								return;
						}
						// Unlike the bind path, this hands the lists straight to the service
						// without copying the infos list.
						service.executeTaskGroup(infos, resumable, urls);
				}
		}

		/**
		 * @param urls 任务地址列表
		 */
		public void executeUpload(List<String> urls) {
				// A null or empty list returns without starting or binding the service; use
				// startService to bind with no tasks.
				if (urls == null || urls.isEmpty()) {
						return;
				}
				bindService(urls);
		}

		/**
		 * 根据任务的新增属性新建任务
		 *
		 * @param taskExtraInfos 任务扩展信息
		 * @param filePaths      任务地址列表
		 */
		public void executeUpload(List<TaskExtraInfo> taskExtraInfos, List<String> filePaths) {
				if (filePaths == null || filePaths.isEmpty()) {
						return;
				}
				// Here an empty list also leaves the service unbound; the overload re-checks it
				// before touching the context.
				bindService(taskExtraInfos, filePaths);
		}

		/**
		 * 执行文件上传操作
		 */
		public void executeUpload(String url) {
				if (TextUtils.isEmpty(url)) {
						return;
				}
				// A single path is wrapped in a one-element list; null or "" returns without
				// binding.
				List<String> list = new ArrayList<>();
				list.add(url);
				executeUpload(list);
		}

		/**
		 * 获取OSS ObjectKeyValueCreator
		 */
		public KeyConfigValueCreator getOssObjectKeyValueCreator() {
				if (mOssConfig != null) {
						return mOssConfig.getOssObjectKeyValueCreator();
				}
				return null;
		}

		/**
		 * 获取任务扩展属性
		 */
		public TaskExtraInfo getTaskExtraInfo() {
				return taskExtraInfo;
		}

		/**
		 * 是否已经开始了服务
		 */
		public boolean isStartSucc() {
				// True only after onServiceConnected has run and the binder still resolves to a
				// live service; onServiceDisconnected clears it again.
				return (mEngineServiceBinder != null) && (mEngineServiceBinder.getService() != null);
		}

		/**
		 * 强制用某一属性构建文件上传任务
		 *
		 * @param taskExtraInfo 任务扩展信息
		 */
		public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
				// Affects only connections and appendTask calls made after this; a connection
				// already bound keeps the info it was given.
				this.taskExtraInfo = taskExtraInfo;
		}

		/** 启动服务 */
		public void startService() {
				// Binds with an empty list, so onServiceConnected passes the config to the service
				// but its size check skips executeTaskGroup.
				bindService(Collections.<String>emptyList());
		}

		/** 关闭服务 */
		public void stopSelf() {
				// Does nothing to the bindings if no connection has been made; the cast below
				// throws ClassCastException for a non-Activity context, which the outer catch
				// swallows.
				if (mUploadConn != null) {
						try {
								Activity activity = ((Activity) context).getParent();
								if (activity == null) {
										activity = (Activity) context;
								}
								ContextWrapper wrapper = new ContextWrapper(activity);
								for (UploadConnection conn : mOldConns) {
										try {
												// Each old connection is unbound in its own try, so
												// one that fails to unbind does not stop the rest
												// from being released.
												wrapper.unbindService(conn);
										} catch (Exception e) {
												e.printStackTrace();
										}
								}
								wrapper.unbindService(mUploadConn);
						} catch (Exception e) {
								e.printStackTrace();
						}
						// The references are cleared even when unbinding failed, so a later
						// stopSelf does not try these connections again.
						mUploadConn = null;
						mOldConns.clear();
				}
				if (mEngineServiceBinder != null) {
						// Unbinding alone leaves a started service running, so it is told to stop
						// through the binder if one was received.
						mEngineServiceBinder.stopService();
						mEngineServiceBinder = null;
				}
		}

		/**
		 * 更新ossConfig信息
		 */
		public void updateOssConfig(String ossAccessId, String ossAccessKey, String toke, String endPoint) {
				// Every UploadConnection is built with this same OssConfig object, so these
				// setters change the config that earlier connections hold as well.
				if (mOssConfig != null) {
						mOssConfig.setOssAccessId(ossAccessId);
						mOssConfig.setOssAccessKey(ossAccessKey);
						mOssConfig.setSecurityToken(toke);
						mOssConfig.setOssEndEndPoint(endPoint);
				}
		}

		/**
		 * 根据任务扩展属性,创建任务
		 */
		private void bindService(List<TaskExtraInfo> taskExtraInfos, List<String> taskPathUrls) {
				// Same flow as the single-info bindService, but the connection carries one
				// TaskExtraInfo per path instead of one shared info.
				if (taskPathUrls == null || taskPathUrls.isEmpty()) {
						return;
				}
				if (context == null || !(context instanceof Activity)) {
						throw new IllegalArgumentException("context is null or not Activity");
				}
				Activity activity = ((Activity) context).getParent();
				if (activity == null) {
						activity = (Activity) context;
				}
				ContextWrapper wrapper = new ContextWrapper(activity);
				Intent startIntent = new Intent(wrapper, serviceClass);
				Bundle extras = new Bundle();
				extras.putBoolean(ServiceIntentKeyConst.ENABLE_NOTIFICATION, enableNotification);
				extras.putStringArrayList(ServiceIntentKeyConst.TASK_ID_LIST, mTaskIds);
				startIntent.putExtras(extras);
				wrapper.startService(startIntent);
				if (mUploadConn != null) {
						mOldConns.add(mUploadConn);
				}
				mUploadConn = new UploadConnection(mOssConfig);
				mUploadConn.setFileLocalUrls(taskPathUrls);
				// taskExtraInfos must be non-null, because the setter copies it into a new
				// ArrayList and a null list throws NullPointerException.
				mUploadConn.setTaskExtraInfos(taskExtraInfos);
				mUploadConn.setResumable(resumable);
				wrapper.bindService(new Intent().setClass(wrapper, serviceClass), mUploadConn, Context.BIND_AUTO_CREATE);
		}
		
		/**
		 * 服务连接
		 */
		private class UploadConnection implements ServiceConnection {
				/**
				 * 本地文件URL列表
				 */
				private List<String> fileLocalUrls;
				/**
				 * OSS配置信息对象
				 */
				private OssConfig uploadOssConfig;
				/**
				 * 是否断点续传
				 */
				private boolean resumable;
				/**
				 * 任务扩展信息
				 */
				private TaskExtraInfo taskExtraInfo;

				private List<TaskExtraInfo> taskExtraInfos = null;
				
				/**
				 * Holds the manager's OssConfig by reference, not a copy, so updateOssConfig
				 * changes reach it.
				 */
				public UploadConnection(OssConfig ossConfig) {
						uploadOssConfig = ossConfig;
				}
				
				public List<String> getFileLocalUrls() {
						return fileLocalUrls;
				}

				public TaskExtraInfo getTaskExtraInfo() {
						return taskExtraInfo;
				}

				public boolean isResumable() {
						return resumable;
				}
				
				@Override
				public void onServiceConnected(ComponentName name, IBinder iBinder) {
						// A binder of another type is ignored, leaving mEngineServiceBinder null
						// so appendTask keeps binding anew.
						if (iBinder instanceof AbstractTaskService.ServiceBinder) {
								XLog.d("UploadConnection", "service连接成功");
								// Writes the outer manager's binder, so whichever connection
								// arrives last decides which binder appendTask and isStartSucc
								// use.
								mEngineServiceBinder = (AbstractTaskService.ServiceBinder) iBinder;// 获得到engine服务引擎绑定器
								AbstractTaskService engineService = mEngineServiceBinder.getService();
								if (engineService == null) {
										return;
								}
								// The config is handed to the service before any task runs, so
								// tasks started below see these credentials.
								engineService.setOssConfig(uploadOssConfig);
								if (fileLocalUrls != null && fileLocalUrls.size() > 0) {
										// A null list means the single-info bindService built this
										// connection, so every path shares one TaskExtraInfo;
										// otherwise the per-path list set by setTaskExtraInfos is
										// used.
										if (taskExtraInfos == null) {
												engineService.executeTaskGroup(taskExtraInfo, resumable, fileLocalUrls);
										} else {
												engineService.executeTaskGroup(taskExtraInfos, resumable, fileLocalUrls);
										}
								}
						}
				}
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
						// Clears the manager's binder even if a newer connection set it, after
						// which appendTask binds again.
						mEngineServiceBinder = null;
				}

				public void setFileLocalUrls(List<String> fileLocalUrls) {
						this.fileLocalUrls = fileLocalUrls;
				}

				public void setResumable(boolean resumable) {
						this.resumable = resumable;
				}

				public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
						this.taskExtraInfo = taskExtraInfo;
				}

				public void setTaskExtraInfos(List<TaskExtraInfo> taskExtraInfos) {
						// Copying keeps later changes to the caller's list from altering the tasks
						// this connection starts when it connects.
						this.taskExtraInfos = new ArrayList<>(taskExtraInfos);
				}
		}

		
		/**
		 * Builder设计者类
		 * <p>
		 * 使用Builder模式，将上传OssUploadManager对象中属性赋值工作封装一层，使用者无需关心OssUploadManager属性的赋值操作
		 */
		public static class Builder {
				/**
				 * Left null, the manager falls back to DefaultTaskServiceImpl.
				 */
				private Class<?> serviceClass;
				/**
				 * 应用上下文
				 */
				private Context context;
				/**
				 * OSS服务器身份信息，accessID和accessKey 一起可以确定身份信息
				 */
				private String ossAccessId;
				/**
				 * OSS服务器身份信息，accessID和accessKey 一起可以确定身份信息
				 */
				private String ossAccessKey;
				/**
				 * OSS服务器身份信息
				 */
				private String ossToken;
				/**
				 * OSS服务器地址信息
				 */
				private String ossEndPoint;
				/**
				 * 是否开启断点续传，默认不开启
				 */
				private boolean resumable;
				/**
				 * 是否开启通知
				 */
				private boolean enableNotification;
				/**
				 * 任务扩展信息
				 */
				private TaskExtraInfo taskExtraInfo;
				/**
				 * EndPoint配置信息对象
				 */
				private KeyConfigValueCreator ossEndPointValueCreator;
				/**
				 * BucketName配置信息对象
				 */
				private KeyConfigValueCreator ossBucketNameValueCreator;
				/**
				 * ObjectKey配置信息对象
				 */
				private KeyConfigValueCreator ossObjectKeyValueCreator;

				/**
				 * 开启服务后,期间生成的任务ID数据源
				 */
				private ArrayList<String> mTaskIds = new ArrayList<>();

				public Builder(Context context) {
						this.context = context;
				}
				
				/**
				 * Each call builds a new, independent manager from the builder's current values.
				 */
				public OssUploadManager builder() {
						return new OssUploadManager(this);
				}

				public Builder enableNotification(boolean enable) {
						enableNotification = enable;
						return this;
				}

				public Context getContext() {
						return context;
				}

				public String getOssAccessId() {
						return ossAccessId;
				}

				public String getOssAccessKey() {
						return ossAccessKey;
				}

				public KeyConfigValueCreator getOssBucketNameValueCreator() {
						return ossBucketNameValueCreator;
				}

				public String getOssEndPoint() {
						return ossEndPoint;
				}

				public KeyConfigValueCreator getOssEndPointValueCreator() {
						return ossEndPointValueCreator;
				}

				public KeyConfigValueCreator getOssObjectKeyValueCreator() {
						return ossObjectKeyValueCreator;
				}

				public String getOssToken() {
						return ossToken;
				}

				public Class<?> getServiceClass() {
						return serviceClass;
				}

				public TaskExtraInfo getTaskExtraInfo() {
						return taskExtraInfo;
				}

				public ArrayList<String> getTaskIds() {
						return mTaskIds;
				}

				public boolean isEnableNotification() {
						return enableNotification;
				}

				public boolean isResumable() {
						return resumable;
				}

				/**
				 * 设置ossAccessId
				 */
				public Builder ossAccessId(String ossAccessId) {
						this.ossAccessId = ossAccessId;
						return this;
				}

				/**
				 * 设置ossAccessKey
				 */
				public Builder ossAccessKey(String ossAccessKey) {
						this.ossAccessKey = ossAccessKey;
						return this;
				}

				/**
				 * 设置ossBucketName 获取器
				 */
				public Builder ossBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
						this.ossBucketNameValueCreator = ossBucketNameValueCreator;
						return this;
				}

				/**
				 * 设置ossEndPoint
				 */
				public Builder ossEndPoint(String ossEndPoint) {
						this.ossEndPoint = ossEndPoint;
						return this;
				}

				/**
				 * 设置ossEndPoint 获取器
				 */
				public Builder ossEndPointValueCreator(KeyConfigValueCreator ossEndPointValueCreator) {
						this.ossEndPointValueCreator = ossEndPointValueCreator;
						return this;
				}

				/**
				 * 设置ossObjectKey
				 */
				public Builder ossObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
						this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
						return this;
				}

				/**
				 * 是否开启断点续传
				 */
				public Builder resumable(boolean flag) {
						resumable = flag;
						return this;
				}

				/**
				 * The class must return an AbstractTaskService.ServiceBinder from onBind, or the
				 * manager never receives a usable binder.
				 */
				public Builder serviceClass(Class<?> service) {
						this.serviceClass = service;
						return this;
				}

				public void setContext(Context context) {
						this.context = context;
				}

				/**
				 * 设置任务扩展属性
				 *
				 * @param info 任务扩展信息
				 */
				public Builder taskExtraInfo(TaskExtraInfo info) {
						taskExtraInfo = info;
						return this;
				}

				/**
				 * The list is kept by reference and shared with each manager built from this
				 * Builder.
				 */
				public Builder taskIds(ArrayList<String> taskIds) {
						mTaskIds = taskIds;
						return this;
				}

				/**
				 * 设置ossToken
				 */
				public Builder token(String token) {
						ossToken = token;
						return this;
				}
		}
}
