/*
 * Shows a full-screen web page over the current activity, with back, forward, refresh,
 * open-in-browser and close buttons. `init` keeps one shared instance, created with the first
 * non-null activity it receives. Later calls reuse that activity and ignore the one passed. Each
 * call posts `showWebView` to the UI thread, which inflates a new layout, loads the URL and adds
 * the view on top of the activity's content. The fields then point at the newest view, and
 * `onClick` works on those.
 */
package com.galrodex.unitywebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewWithButtomNavgation implements OnClickListener{
	private Activity mActivity = null;
	private View mView = null;
	private View mBackBtn = null;
	private View mFowardBtn = null;
	private View mCloseBtn = null;
	private View mRefreshBtn = null;
	private View mOpenInBrowserBtn = null;
	private WebView mWebView = null;
	
	/**
	 * Process-wide single instance. It holds the first activity, so every later page opens in that
	 * activity.
	 */
	private static WebViewWithButtomNavgation _instance = null;
	
	public static void init(Activity activity, String url) {
		// A null activity is ignored and nothing is shown.
		if (activity == null) {
			return;
		}
		
		if (_instance == null) {
			_instance = new WebViewWithButtomNavgation(activity);
		}
		_instance.doInit(url);
	}

	private WebViewWithButtomNavgation(Activity activity) {
		mActivity = activity;
	}
	
	private void doInit(final String url) {
		// Views may only be created and attached on the UI thread, so the work is posted there
		// whatever thread `init` is called from.
		mActivity.runOnUiThread(new Runnable(){
			public void run() {
				showWebView(url);	
			}
		});
	}
	
	private void showWebView(String url) {
		// The layout and view IDs are looked up by name at run time, so the resources must exist
		// in the app package under exactly these names.
		mView = LayoutInflater.from(mActivity).inflate(getResourcesId(mActivity, "layout", "dodlib_web_with_navgation"), null);
		mWebView = mView.findViewById(getResourcesId(mActivity, "id", "dodlib_navweb_webview"));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    // Cached content is used when available, even if stale, and the network is used only
		    // on a cache miss.
		    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain `WebViewClient` keeps link navigation inside this `WebView` instead of
		// handing it to an external app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(url);
		
		mBackBtn = mView.findViewById(getResourcesId(mActivity, "id", "dodlib_navweb_back_button"));
		mBackBtn.setOnClickListener(this);
		
		mFowardBtn = mView.findViewById(getResourcesId(mActivity, "id", "dodlib_navweb_forward_button"));
		mFowardBtn.setOnClickListener(this);
		
		mRefreshBtn = mView.findViewById(getResourcesId(mActivity, "id", "dodlib_navweb_refresh_button"));
		mRefreshBtn.setOnClickListener(this);
		
		mOpenInBrowserBtn =  mView.findViewById(getResourcesId(mActivity, "id", "dodlib_navweb_openinbrowser_button"));
		mOpenInBrowserBtn.setOnClickListener(this);
		
		mCloseBtn = mView.findViewById(getResourcesId(mActivity, "id", "dodlib_navweb_close_btn"));
		mCloseBtn.setOnClickListener(this);
		mActivity.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the buttons from the most recent `showWebView`
		// call.
		if (view == mBackBtn) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			}
		} else if (view == mFowardBtn) {
			if (mWebView.canGoForward()) {
				mWebView.goForward();
			}
		} else if (view == mRefreshBtn) {
			mWebView.reload();
		} else if (view == mOpenInBrowserBtn) {
			// Opens the page currently shown in whichever app handles `ACTION_VIEW` for that URL.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl()));
            mWebView.getContext().startActivity(intent);
		} else if (view == mCloseBtn) {
			// Detaching the inflated view is the only cleanup done. The instance and its fields
			// stay set for the next `init`.
			ViewGroup p = (ViewGroup)mView.getParent();
			p.removeView(mView);
		}
	}
	
	private int getResourcesId(Context context, String type, String name) {
		// `getIdentifier` returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
