// Stand-in for the channel's billing SDK, a billing service not rebuilt here: it takes the order,
// logs it and answers unpaid.
package stubs;

import android.app.Activity;
import android.util.Log;

public class ChannelBilling {
	public static final int PAID = 0;
	public static final int UNPAID = -1;

	public interface PayListener {
		void onPayResult(int code);
	}

	public static void pay(Activity activity, String notifyUrl, String itemId, String itemName, int itemCount,
			float amount, String orderId, PayListener listener) {
		Log.i("ChannelBilling", "pay order=" + orderId + " item=" + itemId + " " + itemName + " x" + itemCount
				+ " amount=" + amount + " notify=" + notifyUrl);
		listener.onPayResult(UNPAID);
	}
}
