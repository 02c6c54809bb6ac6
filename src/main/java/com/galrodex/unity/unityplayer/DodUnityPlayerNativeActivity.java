/*
 * Unity host activity that forwards Android lifecycle, result, permission and intent callbacks to
 * the static `PlatformPlugin` and, for setup, teardown and activity results, to an owned `DodLib`.
 * `onCreate` initialises the plugin before `DodLib`, and `onDestroy` releases `DodLib` before the
 * plugin. The activity also keeps the navigation and status bars hidden whenever it regains focus.
 * It sends a message to Unity on low memory and makes the volume keys adjust both the voice-call
 * and music streams.
 */
package com.galrodex.unity.unityplayer;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.galrodex.platform.PlatformPlugin;
import com.galrodex.xgame.DodLib;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.File;

public class DodUnityPlayerNativeActivity extends UnityPlayerNativeActivity {
	/**
	 * Created with the activity and shared out through `GetDodLib`, so callers see the same
	 * instance that `onCreate` initialises and `onDestroy` destroys.
	 */
	protected DodLib mDodLib = new DodLib();

	protected String GetAbDir() {
		// `getExternalFilesDir` returns null when shared storage is unavailable, so callers of
		// this method must accept a null path.
		File dataDir = getExternalFilesDir(null);
		return dataDir != null ? dataDir.getAbsolutePath() : null;
	}

	public DodLib GetDodLib() {
		return mDodLib;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			pm = getApplicationContext().getPackageManager();
			ai = pm
					.getApplicationInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		// The app's display label becomes the title passed to `DodLib.Init`.
		String title = (String) pm.getApplicationLabel(ai);

		String privateKey = "";
		// The plugin is set up before `DodLib` so both exist before any later lifecycle callback
		// forwards to them.
		PlatformPlugin.init(this, privateKey);
		mDodLib.Init(this, GetAbDir(), title);
	}

	@Override
	protected void onDestroy() {
		// Teardown runs in reverse order of `onCreate`, and before `super.onDestroy` so both can
		// still use the activity.
		mDodLib.Destroy();
		PlatformPlugin.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformPlugin.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformPlugin.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PlatformPlugin.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PlatformPlugin.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformPlugin.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformPlugin.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each result goes to both receivers. Each one is expected to ignore request codes it did
		// not issue.
		mDodLib.onActivityResult(requestCode, resultCode, data);

		PlatformPlugin.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PlatformPlugin.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformPlugin.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformPlugin.onRestart();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Notifies the Unity object "SDK_Object" by calling its `OnLowMemoryWarning` method with
		// an empty argument.
		UnityPlayer.UnitySendMessage("SDK_Object", "OnLowMemoryWarning", "");
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PlatformPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Focus changes, such as a dialog closing, can bring the system bars back, so the
			// immersive flags are applied again each time focus returns.
			HideNaviBar();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void HideNaviBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Sticky immersive mode with stable, fullscreen layout lets the Unity view draw under
			// the hidden bars. A swipe shows the bars only briefly, without a layout change.
			mUnityPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager up = (AudioManager) getSystemService(AUDIO_SERVICE);
			// Both the voice-call and music streams are raised so the key works whether or not
			// audio is routed as a call. Only the music change shows the volume UI and plays a
			// sound.
			up.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, 0);
			up.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			// Returning true consumes the key so the system does not also apply its own default
			// volume change.
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager down = (AudioManager) getSystemService(AUDIO_SERVICE);
			down.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, 0);
			down.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
