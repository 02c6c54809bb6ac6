/*
 * Drives DodDownloader through the shadow DownloadManager. An apk download is enqueued with its
 * address, title and file name, and its status is reported as JSON. A completion broadcast for its
 * id opens the package installer and clears the stored id. A page address is refused for download
 * but opens in a browser, and failed and paused downloads give reason text.
 */
package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;
import com.galrodex.xgame.DodDownloader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final String APK = "http://127.0.0.1/update/game-2.apk";
	private DodDownloader downloader;
	private DownloadManager downloads;

	@Before
	public void startGame() {
		DodUnityPlayerNativeActivity activity = Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup().get();
		downloader = activity.GetDodLib().GetDodDownloader();
		downloads = (DownloadManager) activity.getSystemService(DownloadManager.class);
		// Download ids here start at 0, which the downloader takes for none: another app's comes first.
		downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other.zip")));
	}

	private ShadowDownloadManager.ShadowRequest request(long id) {
		// Looks up the shadow request for a download id, so a test can read what was enqueued and
		// set its status.
		return shadowOf(shadowOf(downloads).getRequest(id));
	}

	private JSONObject state() throws Exception {
		// GetDownloadStateData takes the address and returns JSON text, whose Status and
		// StatusReason fields the tests read.
		return new JSONObject(downloader.GetDownloadStateData(APK));
	}

	@Test
	public void downloadsReportsAndInstallsOnCompletion() throws Exception {
		// True once the request is enqueued, after which the downloader holds its id and address.
		assertTrue(downloader.StartDownload(APK));
		long id = downloader.GetExistDownID();
		assertEquals(APK, downloader.GetExistDownUri());
		ShadowDownloadManager.ShadowRequest request = request(id);
		assertEquals(Uri.parse(APK), request.getUri());
		// The title is the one DodLib.Init passed to the downloader.
		assertEquals("hgame", request.getTitle());
		File apk = new File(request.getDestination().getPath());
		// The destination file takes the address's last path segment as its name.
		assertEquals("game-2.apk", apk.getName());

		request.setStatus(DownloadManager.STATUS_RUNNING);
		// Status carries DownloadManager's own status codes unchanged.
		assertEquals(DownloadManager.STATUS_RUNNING, state().getInt("Status"));

		apk.getParentFile().mkdirs();
		// The file is created so that something exists at the destination when the install step
		// runs.
		assertTrue(apk.createNewFile());
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		assertEquals(DownloadManager.STATUS_SUCCESSFUL, state().getInt("Status"));
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Broadcasts are delivered on the main looper, which must be idled before the receiver has
		// run.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The stored id is back to 0, so a repeated broadcast for the same id installs nothing.
		assertEquals(0, downloader.GetExistDownID());
	}

	@Test
	public void refusesUrlsThatAreNotApksWhichTheBrowserCanFetch() {
		String page = "http://127.0.0.1/update/download.html";
		// The page is not taken as a download, and no id is stored.
		assertFalse(downloader.StartDownload(page));
		assertEquals(0, downloader.GetExistDownID());
		// ManualDownload hands the address to ACTION_VIEW, seen here as a started activity.
		assertTrue(downloader.ManualDownload(page));
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(page), browser.getData());
	}

	@Test
	public void failedAndPausedDownloadsGiveTheirReason() throws Exception {
		downloader.StartDownload(APK);
		request(downloader.GetExistDownID()).setStatus(DownloadManager.STATUS_FAILED);
		// Failed and paused statuses each map to their own fixed reason text, which is compared
		// exactly as the downloader writes it.
		assertEquals("未知错误", state().getString("StatusReason"));
		request(downloader.GetExistDownID()).setStatus(DownloadManager.STATUS_PAUSED);
		assertEquals("未知原因", state().getString("StatusReason"));
	}
}
