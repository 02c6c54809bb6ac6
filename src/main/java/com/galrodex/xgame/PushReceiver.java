/*
 * Handles callbacks from the XGPush library. A successful registration stores the account, token
 * and access id as PushBindData and passes the token to Unity through PushLib. Tag results are
 * only logged, and the other callbacks do nothing. Text messages are unpacked into PushMsgData and
 * dropped when CanNotifyNowTime is false or any filter differs from its stored value. Otherwise
 * ShowNotify posts a notification whose tap launches the app with the repacked message, which
 * PushLib.Init reads back.
 */
package com.galrodex.xgame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class PushReceiver extends XGPushBaseReceiver {

	public static final String LogTag = "Unity";

	public PushReceiver() {
	}
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		Log.e(LogTag, "set tag return, tagName:"+tagName + ", error: "+errorCode);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		Log.e(LogTag, "delete tag return, tagName:"+tagName + ", error: "+errorCode);
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		// 注册成功后存储返回的绑定信息，并把token回调给Unity
		// Nothing is stored or reported to Unity in this case.
		if (context == null || message == null) {
			return;
		}
		Log.e(LogTag, "OnRegist result: " + message.toString());
		// Zero is the success code; every other code only logs.
		if (errorCode == 0) {
			String account = message.getAccount();
			String token = message.getToken();
			long accessId = message.getAccessId();
			PushBindData bindData = new PushBindData();
			bindData.mAccessId = accessId;
			// The account goes into mChannelId, which PushLib.GetChannelId returns.
			bindData.mChannelId = account;
			bindData.mToken = token;
			// 将绑定信息存储起来
			PushShareDataUtil.SetBindData(context, bindData);
			// 回调给Unity端
			PushLib.getInstance().OnBindSuccess(token);
		} else {
			// Nothing is stored, so PushLib.IsBindReady stays false.
			Log.e(LogTag, message + "注册失败，错误码：" + errorCode);
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "OnTextMessage:" + message.getContent();
		Log.d(LogTag, text);
		// The message content is the packed payload that PushMsgData.UnPack parses.
		String content = message.getContent();
		PushMsgData msgData = new PushMsgData();
		msgData.UnPack(content);
		if (!PushShareDataUtil.CanNotifyNowTime(context)){
			Log.e(LogTag, "activity is running now, no need notify");
			return;
		}
		// For example, a filter {level, "5"} passes when "5" is stored but is suppressed when "4"
		// is stored or nothing is stored, because equals(null) is false. An empty filter list
		// always shows the message.
		boolean isFilter = false;
		for (int i=0; i<msgData.mListFilter.size();i++){
			PushMsgData.PushFilter filter = msgData.mListFilter.get(i);
			String saveVal = PushShareDataUtil.GetFilterValue(context, filter.mFilterId);
			// The first mismatch is enough to suppress the message, so the loop stops there.
			if (!filter.mFilterValue.equals(saveVal)){
				isFilter = true;
				Log.e(LogTag, "notify is filter for filterId:"+filter.mFilterId+", checkVal: "+filter.mFilterValue+",save val:"+saveVal);
				break;
			}
		}
		if(!isFilter){
			ShowNotify(context, msgData);
		}
	}

	protected void ShowNotify( Context context, PushMsgData msgData){
		String title = msgData.mTitle;
		String notifyContent = msgData.mContent;
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		ApplicationInfo info = null;
		try {
			info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return ;
		}
		Intent resultIntent = packageManager.getLaunchIntentForPackage(packageName);
		// Pack serializes the message again under the extra key that PushLib.Init looks for.
		String pushJsonData = msgData.Pack();
		resultIntent.putExtra("com.galrodex.xgame.push.PushData", pushJsonData);
		// The random id doubles as the request code. FLAG_UPDATE_CURRENT puts this message's extras
		// into a PendingIntent that a matching request code would hand back.
		int notifyId = (int) (Math.random() * 10000) + 1;
		PendingIntent resultPending = PendingIntent.getActivity(context, notifyId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentTitle(title);
		builder.setContentText(notifyContent);
		builder.setContentIntent(resultPending);
		builder.setSmallIcon(info.icon);
		builder.setWhen(System.currentTimeMillis());

		Notification notification = builder.build();
		notification.defaults = Notification.DEFAULT_ALL;
		// This assignment replaces any flags the builder set, leaving auto-cancel, so a tap
		// dismisses the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// 获取NotificationManager实例
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 发出Notification通知
		nm.notify(notifyId, notification);
	}
}
