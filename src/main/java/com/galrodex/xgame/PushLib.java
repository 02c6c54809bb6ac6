/*
 * Gives a Unity game a Java entry point to the XGPush library and to local notifications. The
 * single instance comes from getInstance. Init must run before the other methods, because each of
 * them passes on the context Init stores. Init also clears the saved bind data and unpacks any
 * push payload found on the launch intent for GetPushMsg. Bind state lives in PushShareDataUtil:
 * PushReceiver writes it after a successful registration, and IsBindReady, GetChannelId and
 * StopPushService read it.
 */
package com.galrodex.xgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.unity3d.player.UnityPlayer;

public class PushLib {

    private PushMsgData mLatestMsgData;
    private Context mContext = null;
    private String mTitle;

    private static PushLib _instance = null;
    final String LogTag = "Unity";

    public PushLib()
    {
        mLatestMsgData = null;
    }

    /**
     * Created lazily, so PushReceiver.onRegisterResult reaches the same instance that Unity
     * configured.
     */
    public static PushLib getInstance(){
        if(_instance==null)
        {
            _instance = new PushLib();
        }
        return _instance;
    }

    public boolean Init(Activity act, String title)
    {
        // The application context is kept instead of the activity, since it outlives the activity.
        mContext = act.getApplicationContext();
        mTitle = title;
        // After this, IsBindReady stays false until StartPushService leads to a successful
        // onRegisterResult.
        PushShareDataUtil.ClearBindData(mContext);
        Intent intent = act.getIntent();
        if(intent!=null)
        {
            // PushReceiver.ShowNotify writes this key, so it is present when the app is opened
            // from a remote-push notification.
            String pushData = intent.getStringExtra("com.galrodex.xgame.push.PushData");
            if (pushData!=null){
                mLatestMsgData = new PushMsgData();
                mLatestMsgData.UnPack(pushData);
            }
        }
        return true;
    }

    public void SetApiConfig(long id, String key)
    {
        XGPushConfig.setAccessId(mContext, id);
        XGPushConfig.setAccessKey(mContext, key);
        Log.d(LogTag, "set api config, accessId: "+id);
    }

    public void SetDebugMode(boolean debug)
    {
        XGPushConfig.enableDebug(mContext, debug);
        Log.d(LogTag, "set push debug mode:  " + debug);
    }

    /**
     * Returns null unless Init found a push payload on the launch intent.
     */
    public PushMsgData GetPushMsg()
    {
        return mLatestMsgData;
    }

    /**
     * Delivers the token to the Unity GameObject "SDK_Object", method "OnBindSuccess".
     */
    public void OnBindSuccess(final String token)
    {
        UnityPlayer.UnitySendMessage("SDK_Object", "OnBindSuccess", token);
    }

    /**
     * Returns an empty string when unbound; otherwise returns the account that onRegisterResult
     * stored.
     */
    public String GetChannelId()
    {
        PushBindData bindData = PushShareDataUtil.GetBindData(mContext);
        if (bindData==null)
            return "";
        return bindData.mChannelId;
    }

    public PushBindData GetBindData(){
        return PushShareDataUtil.GetBindData(mContext);
    }

    // 推送服号
    public void SetGameWorld(String world)
    {
        XGPushConfig.setGameServer(mContext, world);
    }

    // 皮包渠道号
    public void SetChannel(String channel)
    {
        XGPushConfig.setInstallChannel(mContext, channel);
    }

    // 设置推送的标签
    public void SetTag(String tag){
        XGPushManager.setTag(mContext, tag);
    }
    public void DeleteTag(String tag){
        XGPushManager.deleteTag(mContext, tag);
    }

    public boolean IsBindReady(){
        PushBindData bindData = PushShareDataUtil.GetBindData(mContext);
        if (bindData==null)
            return false;
        return true;
    }

    public void StartPushService(String channelId){
        XGPushManager.registerPush(mContext, channelId);
    }

    /**
     * Does nothing unless bind data exists; otherwise it unregisters and clears that data, so
     * IsBindReady turns false.
     */
    public void StopPushService(){
        if(IsBindReady()){
            Log.e(LogTag, "stop push service");
            XGPushManager.unregisterPush(mContext);
            PushShareDataUtil.ClearBindData(mContext);
        }
    }

    public void SetIgnorNotifyEndTime(int sec){
        // sec is added directly to this value, so the stored end time uses the unit of
        // GetCurrentUtcTime, for example now+3600 for sec 3600.
        long nowUtcTime = PushShareDataUtil.GetCurrentUtcTime();
        PushShareDataUtil.SetIgnorNotifyEndTime(mContext, nowUtcTime+sec);
    }

    // 设置消息过滤值，推送消息中的过滤值与保存的值不一致时不显示通知
    public void SetFilterValue(String id, String val){
        PushShareDataUtil.SetFilterValue(mContext, id, val);
    }

    public String GetFilterValue(String id){
        return PushShareDataUtil.GetFilterValue(mContext, id);
    }

    public void AddLocalNotification(int id, String content, int delaySec, boolean repeat){
        // The title comes from Init, and id must be 0 to 49 or LocalNotificationReceiver drops it.
        LocalNotificationReceiver.pushNotification(mContext, id, mTitle, content, delaySec, repeat);
    }

    public void ClearLocalNotification(){
        LocalNotificationReceiver.clearAllNotification(mContext);
    }

}
