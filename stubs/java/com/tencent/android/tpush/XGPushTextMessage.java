// Stand-in for the XG push SDK (see XGPushManager): a text message from the push server.
package com.tencent.android.tpush;

/**
 * Only the content here; the XG SDK's text message also has a title.
 */
public class XGPushTextMessage {
	private final String mContent;

	XGPushTextMessage(String content) {
		mContent = content;
	}

	public String getContent() {
		return mContent;
	}
}
