/*
 * Signs business data with the signing core, submits the signature to the server, then reports the
 * server reply or an error as JSON to the caller's listener. signData wraps the listener in a
 * CallbackHandler held in a static field and starts signing through SignetLauncher; both
 * ISignetSign callbacks go to handleSignResult. A zero result code leads to a POST of the
 * certificate, first signature, user id, device id and uuid, while other codes become ResultBean
 * errors. Every outcome ends in postResult, which needs signData to have set the handler first.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名管理
 * 
 */
public final class SignManage
{
	private static CallbackHandler handler;

	private static boolean isSigning;

	/**
	 * 签名处理
	 * 
	 * @param context
	 *            上下文
	 * @param params
	 *            业务要素
	 * @param listener
	 *            调用方回调接口
	 */
	public static void signData(Context context, String params, String uuid, YWXListener listener)
	{

		// Replaces any earlier handler, so only the latest listener receives results posted from
		// here on.
		handler = new CallbackHandler(listener);

		SignetLauncher.signWithCachedPin(context, params, new ISignetSign()
		{

			@Override
			public void signDataPinResult(SignDataPinResult result)
			{
				handleSignResult(context, result, uuid);
			}

			@Override
			public void signDataWithPinCallBack(SignDataPinResult result)
			{
				handleSignResult(context, result, uuid);
			}
		});
	}

	private static void handleSignResult(Context context, SignDataPinResult result, String uuid)
	{

		String errCode = result.getErrCode();
		if (TextUtils.equals(errCode, "0x00000000"))
		{
			String userCert = result.getCert();
			List<SignDataInfos> signDataInfoList = result.getSignDataInfos();
			// Only the first entry's signature is sent, so the list must hold at least one item.
			String signData = signDataInfoList.get(0).getSignature();
			String userId = DefaultIdentity.getUserId();
			String deviceId = DeviceUtil.getDeviceId(context);
			Map<String, String> params = new HashMap<String, String>();
			params.put("userCert", userCert);
			params.put("userId", userId);
			params.put("deviceId", deviceId);
			params.put("signData", signData);
			params.put("uuid", uuid);
			String signUrl = ApiUrls.getInstance().getSignUrl();

			NetManage.post(signUrl, params, new INet()
			{
				@Override
				public void callback(NetBean net)
				{
					// The loading dialog is closed before the result goes out, whether or not the
					// request passed.
					DialogUtils.closeLoading();
					if (!net.check())
					{
						// A failed check clears the data so the listener sees only status and
						// message.
						net.setData(null);
					}
					postResult(net.toJson());
				}
			});
		} else
		{
			// 0x11000001 maps to status 3000 with the user-cancel hint; other codes keep their
			// value and get "[X]" after the core's message.
			if (TextUtils.equals(errCode, "0x11000001"))
			{
				errCode = "3000";
				sendResult(new ResultBean(errCode, ErrorHint.USER_CANCEL));
			} else
			{
				sendResult(new ResultBean(errCode, result.getErrMsg() + "[X]"));
			}
		}
	}

	static void sendResult(ResultBean result)
	{
		postResult(result.toJson());
	}

	static void postResult(String json)
	{
		Message msg = handler.obtainMessage();
		msg.what = 1000;
		msg.obj = json;
		// handleMessage is called directly instead of sending the message, so the listener runs at
		// once on the calling thread, not through the handler's queue.
		handler.handleMessage(msg);
	}

	/**
	 * 定义接受回调的Handler对象
	 */
	static class CallbackHandler extends Handler
	{
		/**
		 * Weak, so a listener that has been garbage collected silently drops the result.
		 */
		WeakReference<YWXListener> listenerRef;

		CallbackHandler(YWXListener listener)
		{
			listenerRef = new WeakReference<YWXListener>(listener);
		}

		@Override
		public void handleMessage(Message msg)
		{

			// Only what 1000, the code postResult sets, is handled.
			if (msg.what == 1000)
			{
				YWXListener outer = listenerRef.get();
				if (null != outer)
					outer.callback(String.valueOf(msg.obj));
			}
		}
	}
}
