// Stand-in for the XG push SDK (see XGPushManager): only named by the app.
package com.tencent.android.tpush;

/**
 * Empty here; the XG SDK's clicked result carries the message's title and content.
 */
public class XGPushClickedResult {
}
