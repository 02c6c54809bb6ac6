/*
 * Downloads an APK through the system `DownloadManager`, reports its progress as a JSON string,
 * and launches the installer when it finishes. `StartDownload` removes any earlier download,
 * queues the new one over Wi-Fi only, and saves the download ID and URL in default shared
 * preferences. It also registers a completion receiver once. `GetDownloadStateData` and
 * `InstallApk` read those saved values back. `InstallApk` clears the ID after launching the
 * installer. `Init` must run first, because every other method uses `mContext`.
 */
package com.galrodex.xgame;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;

public class DodDownloader {
	public DodDownloader() {
	}
	
	public boolean Init(Context context, String title) {
		mContext = context;
		mTitle = title;
		return true;
	}

	public void Destroy() {
		if (mReceiver != null) {
			// The receiver is registered only by `StartDownload`, so it is unregistered only when
			// one was registered. Clearing it lets a later download register again.
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	private String GetAPkFileName(String downloadUrl) {
		// Takes the text after the last slash, which must end in ".apk". For example,
		// "a/b/game.apk" gives "game.apk", while "game.apk" (index -1) and "/game.apk" (index 0)
		// both give null.
		int apkindex = downloadUrl.lastIndexOf("/");
		if (apkindex <= 0) {
			return null;
		}

		String downloadFile = downloadUrl.substring(apkindex + 1);
		if (!downloadFile.endsWith(".apk")) {
			return null;
		}
		return downloadFile;
	}

	public boolean ManualDownload(String downloadUrl) {
		Uri uri = Uri.parse(downloadUrl);
		Intent downIntent = new Intent(Intent.ACTION_VIEW, uri);
		// Hands the URL to whatever app handles `ACTION_VIEW`, leaving the download to that app.
		// The result is always true.
		mContext.startActivity(downIntent);

		return true;
	}

	public boolean  StartDownload(String downloadUrl) {
        DownloadManager downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            Log.e("galrodex", "getSystemService(DOWNLOAD_SERVICE) failed");
            return false;
        }
        
        Log.e("galrodex", "downloadUrl:" + downloadUrl);
        long oldDownID = GetExistDownID();
        // Only one download is tracked at a time, so the previously recorded one is removed before
        // a new one is queued.
        downloadManager.remove(oldDownID);

        Uri resource = Uri.parse(downloadUrl);
        if(resource == null) {
        	Log.e("galrodex", "invalid download uri:" + downloadUrl);
        	return false;
        }
	        
        String downFileName = GetAPkFileName(downloadUrl);
        if (downFileName == null) {
        	Log.e("galrodex", "invalid apk download url: " + downloadUrl);
        	return false;
        }

        DownloadManager.Request request = new DownloadManager.Request(resource);
        // Restricted to Wi-Fi. On mobile data the system holds the download as paused, which
        // `ConvStatusReason` reports as queued for Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Saved under the app's external files directory in the "prog" folder, using the file name
        // taken from the URL.
        request.setDestinationInExternalFilesDir(mContext, "prog", downFileName);
        request.setTitle(mTitle);

        long downID = downloadManager.enqueue(request);
        SharedPreferences sharePrefer = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (sharePrefer == null) {
            Log.e("galrodex", "getDefaultSharedPreferences failed");
            return false;
        }

        SharedPreferences.Editor editor = sharePrefer.edit();
        // The ID and URL saved here are what `GetExistDownID`, `GetExistDownUri`, `InstallApk` and
        // `GetDownloadStateData` read later.
        editor.putLong(mProgDownID, downID);
        editor.putString(mProgDownUri, downloadUrl);
        editor.commit();

        // Registered once per instance and kept until `Destroy`, however many downloads are
        // started.
        if (mReceiver == null) {
			mReceiver = new DodDownCompleteReciver(this);
			mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
        
        return true;
	}

	public long GetExistDownID() {
		// Returns 0 when no download is recorded. Callers treat any value of 0 or below as "none".
		long lastDownID = 0;
        SharedPreferences sharePrefer = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (sharePrefer == null) {
            Log.e("galrodex", "getDefaultSharedPreferences failed");
        } else {
        	lastDownID = sharePrefer.getLong(mProgDownID, 0);
        }
        return lastDownID;
	}

	public String GetExistDownUri() {
		String lastDownUri = null;
        SharedPreferences sharePrefer = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (sharePrefer == null) {
            Log.e("galrodex", "getDefaultSharedPreferences failed");
        } else {
        	lastDownUri = sharePrefer.getString(mProgDownUri, null);
        }
        return lastDownUri;
	}

	private void RmvExistDownID() {
        SharedPreferences sharePrefer = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharePrefer.edit().remove(mProgDownID).commit();
	}
	
	private String getDownloadPath(Context context, long downloadId) {
	    // Returns the `COLUMN_LOCAL_URI` string, a URI rather than a plain path, or null when the
	    // ID matches no download.
	    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
	    DownloadManager downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
	    Cursor cursor = downloadManager.query(query);
	    try {
	        if (cursor != null && cursor.moveToFirst()) {
	            int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
	            return cursor.getString(columnIndex);
	        }
	        return null;
	    } finally {
	        if (cursor != null)
	            cursor.close();
	    }
	}

	public boolean IsApkFileValid(String fullPath) {
		// The argument is parsed as a URI and its path part is checked. A plain path like
		// "/x/game.apk" yields that same path.
		File downFile = new File(Uri.parse(fullPath).getPath());
		return downFile.exists();
	}

	public boolean InstallApk() {
		long lastDownID = GetExistDownID();
		// Nothing is installed unless a download ID was recorded and `DownloadManager` still knows
		// a local file for it.
		if (lastDownID <= 0) {
			return false;
		}
		String fullPath = getDownloadPath(mContext, lastDownID);
		if (fullPath == null) {
			return false;
		}
		Uri apkFileUri = Uri.parse(fullPath);
		if (apkFileUri == null) {
			return false;
		}
		
		String filePath = apkFileUri.getPath();
		if (!IsApkFileValid(filePath)) {
			return false;
		}
		
       	Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
       	// `NEW_TASK` is needed because `mContext` may not be an activity.
       	install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(install);
        // The saved ID is cleared after launching, so a second call returns false until another
        // download is started.
        RmvExistDownID();
        return true;
	}

	public String GetDownloadStateData(String downloadUrl) {
		String downData = null;
		String lastDownUri = GetExistDownUri();
		// Progress is reported only when no URL is stored or the stored URL matches exactly. A
		// different URL yields null, meaning no matching download.
		if(lastDownUri == null || lastDownUri.compareTo(downloadUrl) == 0) {
			DownloadManager downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			long lastDownID = GetExistDownID();
			if (lastDownID > 0) {
				downData = getBytesAndStatus(downloadManager, lastDownID);
			}
		}
		return downData;
	}

	private String getBytesAndStatus(DownloadManager downloadManager, long downloadId) {
        // Sizes are read as ints, so files larger than `Integer.MAX_VALUE` bytes do not fit.
        int bytesSoFar = 0;
        int totalSize = 0;
        int status = 0;

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor == null || !cursor.moveToFirst())
                return null;

            int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            bytesSoFar = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            totalSize = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            status = cursor.getInt(columnIndex);

            String statusReason = "";
            // A reason message is added only for paused or failed downloads. For other states
            // `StatusReason` stays empty.
            if(status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_FAILED) {
	            columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
	            int reason = cursor.getInt(columnIndex);
	            statusReason = ConvStatusReason(status, reason);
	        } else if(status == DownloadManager.STATUS_SUCCESSFUL) {
	            columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
	            String fullName = cursor.getString(columnIndex);
    			Uri apkFileUri = Uri.parse(fullName);
				String filePath = apkFileUri.getPath();
    			if(!IsApkFileValid(filePath)) {
    				// A download marked successful whose file no longer exists is reported with
    				// status 0, so callers can tell it needs downloading again.
    				status = 0;
    			}
            }

            // For example, 1024 of 4096 bytes while running gives
            // {"DownloadedSize":1024,"TotalSize":4096,"Status":<running
            // constant>,"StatusReason":""}.
            return String.format("{\"DownloadedSize\":%d,\"TotalSize\":%d,\"Status\":%d,\"StatusReason\":\"%s\"}",
            	bytesSoFar, totalSize, status, statusReason);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Maps a `DownloadManager` failure or pause reason to a fixed Chinese message. Related error
     * codes share one message. Unlisted reasons get a generic unknown message, and other statuses
     * get an empty string.
     */
    protected String ConvStatusReason(int status, int reason)
    {
        String statusReason = "";
        if(status == DownloadManager.STATUS_FAILED)
        {
            switch(reason)
            {
                case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                case DownloadManager.ERROR_HTTP_DATA_ERROR:
                case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                {
                    statusReason = "网络下载失败，请稍后重试";
                }
                break;
                case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                {
                    statusReason = "找不到存储卡";
                }
                break;
                case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                {
                    statusReason = "文件已经下载成功";
                }
                break;
                case DownloadManager.ERROR_FILE_ERROR:
                case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                {
                    statusReason = "存储空间不够";
                }
                break;
                default:
                {
                    statusReason = "未知错误";
                }
            }
        }
        else if(status == DownloadManager.STATUS_PAUSED)
        {

            switch (reason) {
                case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                {
                    statusReason = "请在WIFI环境下下载更新";
                }
                break;
                case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                {
                    statusReason = "网络无法连接";
                }
                break;
                case DownloadManager.PAUSED_WAITING_TO_RETRY:
                {
                    statusReason = "等待重新下载";
                }
                break;
                default:
                {
                    statusReason = "未知原因";
                }
            }

        }

        return statusReason;
    }

	/**
	 * Set by `Init`. Every method that reaches system services or preferences relies on it being
	 * non-null.
	 */
	public Context mContext = null;
	BroadcastReceiver mReceiver = null;
	String mTitle = null;
	/**
	 * Preference keys for the saved download ID and URL. They are shared by every instance, since
	 * they go to the default shared preferences.
	 */
	static String mProgDownID = "com.galrodex.xgame.down_prog_id";
	static String mProgDownUri = "com.galrodex.xgame.down_prog_uri";
}
