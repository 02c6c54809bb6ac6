/*
 * Init starts the downloader, the push library and the location manager for the activity. Destroy
 * stops the downloader and location, and activity results go only to the location manager.
 */
package com.galrodex.xgame;

import android.app.Activity;
import android.content.Intent;

import com.galrodex.lbs.DodLbsMgr;

/**
 * Sets the game's Java parts going for the activity and ends them with it.
 */
public class DodLib {
	/**
	 * Created with the object, so GetDodDownloader works before Init. Only Init gives it the
	 * activity, which AppTest checks as its context.
	 */
	private DodDownloader mDownloader = new DodDownloader();

	public boolean Init(Activity activity, String abDir, String title) {
		mDownloader.Init(activity, title);
		PushLib.getInstance().Init(activity, title);
		DodLbsMgr.getInstance().init(activity);
		// Always returns true, whatever the parts above did.
		return true;
	}

	public void Destroy() {
		mDownloader.Destroy();
		DodLbsMgr.getInstance().onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DodLbsMgr.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public DodDownloader GetDodDownloader() {
		return mDownloader;
	}
}
