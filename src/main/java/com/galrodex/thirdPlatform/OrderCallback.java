/*
 * Handles the server's reply to an order request and, when it accepts the order, starts payment
 * with the item details captured at construction. The reply is read as a JSON object. A `ret` of 0
 * plus a `notifyUrl` hands everything to `ThirdPlatform.startPay`. A missing field or a thrown
 * exception reports `onPayCancel(-2)`. A null reply or any other `ret` value does nothing.
 */
package com.galrodex.thirdPlatform;

import com.galrodex.platform.PlatformInterface;
import com.galrodex.utilities.RequestCallback;

import org.json.JSONObject;

class OrderCallback implements RequestCallback{
    private final String itemID;
    private final String itemName;
    private final int itemCount;
    private final float moneyAmount;
    private final String fOrderId;

    final ThirdPlatform thirdPlatform;
    OrderCallback(ThirdPlatform thirdPlatform, String itemID, String itemName, int itemCount, float moneyAmount, String fOrderId){
        this.thirdPlatform = thirdPlatform;
        this.itemID = itemID;
        this.itemName = itemName;
        this.itemCount = itemCount;
        this.moneyAmount = moneyAmount;
        this.fOrderId = fOrderId;
    }

    public void onSuccess(Object object) {
        if(object == null)
            return;

        JSONObject jsonObject = (JSONObject)object;
        try {
            int ret = jsonObject.getInt("ret");
            if(ret == 0) {
                try {
                    String notifyUrl = jsonObject.getString("notifyUrl");
                    // Any failure here, such as a missing `notifyUrl` key or an exception from
                    // `startPay`, is caught and reported as cancel code -2.
                    ThirdPlatform.startPay(thirdPlatform, notifyUrl, itemID, itemName, itemCount, moneyAmount, fOrderId);
                } catch (Exception e) {
                    PlatformInterface.onPayCancel(-2);
                }
            }
        } catch (Exception e) {
            // Reached when `ret` is absent or not an integer, or when the cast on the earlier line
            // fails outside this block.
            e.printStackTrace();
            PlatformInterface.onPayCancel(-2);
        }
    }

    public void onFail(Object object) {
    }
}
