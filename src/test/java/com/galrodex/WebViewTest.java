/*
 * Opens the in-app web page over the Unity activity and works its toolbar buttons by resource
 * name. The tests check that the page loads its URL and stacks over the game, that the buttons
 * open the browser, reload, and step back and forward, and that close removes the page.
 * Robolectric's shadow WebView keeps a history and counts reload, back and forward calls, so the
 * tests read those instead of loading anything.
 */
package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;
import com.galrodex.unitywebview.WebViewWithButtomNavgation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
	/**
	 * This is a loopback URL; the shadow WebView records it as the current URL without fetching
	 * it.
	 */
	private static final String PAGE = "http://127.0.0.1/news.html";
	private DodUnityPlayerNativeActivity activity;
	private ViewGroup content;

	@Before
	public void openPage() throws Exception {
		// The page keeps one instance for the process; each test is a new process with its own activity.
		Field instance = WebViewWithButtomNavgation.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		// Passing null as the target addresses the static field. It is cleared before the activity
		// is built so that init below starts with no page.
		instance.set(null, null);
		// setup() runs create, start and resume, so the Unity player view is already the content
		// before the page is added.
		activity = Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		// init adds the page as a second child of android.R.id.content, over the player.
		WebViewWithButtomNavgation.init(activity, PAGE);
	}

	private int id(String name) {
		// getIdentifier returns 0 for an unknown name, so a misspelt id leaves findViewById with
		// nothing and click fails instead of passing quietly.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private void click(String name) {
		activity.findViewById(id(name)).performClick();
	}

	@Test
	public void showsPageOverGameOpensInBrowserAndCloses() {
		// There are two children: the player view from the activity and the page over it.
		assertEquals(2, content.getChildCount());
		WebView web = activity.findViewById(id("dodlib_navweb_webview"));
		assertEquals(PAGE, web.getUrl());

		click("dodlib_navweb_openinbrowser_button");
		// The browser is asked for with an ACTION_VIEW intent carrying the page URL; under
		// Robolectric the intent is only recorded, and no activity opens.
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(PAGE), browser.getData());

		click("dodlib_navweb_refresh_button");
		// One click must give exactly one reload.
		assertEquals(1, shadowOf(web).getReloadInvocations());

		click("dodlib_navweb_close_btn");
		// Closing takes the page out and leaves only the player.
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void backAndForwardFollowHistory() {
		WebView web = activity.findViewById(id("dodlib_navweb_webview"));
		click("dodlib_navweb_back_button");
		// With an empty history the back button must not call goBack, so the count stays 0.
		assertEquals(0, shadowOf(web).getGoBackInvocations());

		// After these two pushes the detail page is current and PAGE is behind it. goBack then
		// moves to PAGE, and goForward moves back to detail.
		shadowOf(web).pushEntryToHistory(PAGE);
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/detail.html");
		click("dodlib_navweb_back_button");
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(PAGE, web.getUrl());
		click("dodlib_navweb_forward_button");
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals("http://127.0.0.1/detail.html", web.getUrl());
	}
}
