package com.galrodex.lbs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galrodex.platform.PlatformInterface;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯地图lbs定位接口
 */
public class DodLbsMgr {

    private static DodLbsMgr sInstance;

    private TencentLocationManager mLocationManager;
    /**
     * Each fix is forwarded through sendU3dMessage, even when error is nonzero. If a put throws,
     * the partly filled object is still sent.
     */
    private TencentLocationListener mLbsListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            JSONObject jsonLocation = new JSONObject();
            try {
                jsonLocation.put("latitude", location.getLatitude());
                jsonLocation.put("longitude", location.getLongitude());
                jsonLocation.put("altitude", location.getAltitude());

                jsonLocation.put("accuracy", location.getAccuracy());
                jsonLocation.put("nation", location.getNation());
                jsonLocation.put("province", location.getProvince());
                jsonLocation.put("city", location.getCity());
                jsonLocation.put("district", location.getDistrict());
                jsonLocation.put("town", location.getTown());
                jsonLocation.put("village", location.getVillage());
                jsonLocation.put("street", location.getStreet());
                jsonLocation.put("streetNo", location.getStreetNo());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("DodLbsMgr", "onLocationChanged : " + jsonLocation.toString());
            PlatformInterface.sendU3dMessage("onLocationChanged", jsonLocation);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };
    private HandlerThread mThread;
    private Handler mHandler;

    /**
     * Not synchronized, so concurrent first calls can create two instances.
     */
    public static DodLbsMgr getInstance(){
        if(sInstance == null){
            sInstance = new DodLbsMgr();
        }
        return sInstance;
    }

    /**
     * Must run before startLocation, stopLocation or onDestroy, which use the thread, handler and
     * manager set here. Calling it again starts another thread and leaves the old one running.
     */
    public void init(Context context){
        mThread = new HandlerThread("Thread_demo_" + ((int)(Math.random() * 10)));
        mThread.start();
        mHandler = new Handler(mThread.getLooper());

        mLocationManager = TencentLocationManager.getInstance(context);
    }

    /**
     * Updates are removed first, then queued posts are dropped and the looper ends. After this,
     * startLocation posts to a quit looper and its request never runs.
     */
    public void onDestroy(){
        this.stopLocation();
        mHandler.removeCallbacksAndMessages(null);
        mThread.getLooper().quit();
    }

    public void stopLocation(){
        mLocationManager.removeUpdates(mLbsListener);
    }

    public void startLocation(){
        final TencentLocationRequest request = TencentLocationRequest.create();
        // Updates are asked for every 3000 ms.
        request.setInterval(3000);
        request.setRequestLevel(4);

        // Registration happens on the handler thread, which has a looper, not on the caller's
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int error = mLocationManager.requestLocationUpdates(request, mLbsListener);
                if(error != 0){
                    Log.e("DodLbsMgr", "requestLocation Error, errorCode:" + error);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }
}
