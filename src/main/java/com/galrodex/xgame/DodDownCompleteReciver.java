/*
 * Listens for DownloadManager completion broadcasts and starts the install only for the download
 * whose id the DodDownloader holds.
 */
package com.galrodex.xgame;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Offers the installer once the downloader's stored download completes.
 */
public class DodDownCompleteReciver extends BroadcastReceiver {
	private final DodDownloader mDownloader;

	public DodDownCompleteReciver(DodDownloader downloader) {
		mDownloader = downloader;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The default is -1, which never equals the 0 the downloader reports when it holds no
		// download. A broadcast without an id therefore installs nothing.
		long downID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (downID == mDownloader.GetExistDownID()) {
			mDownloader.InstallApk();
		}
	}
}
