/*
 * Robolectric tests for MainActivity and its WebView, each run against an activity set up fresh in
 * start with a fixed device id. They check that the search page loads on start, that the progress
 * indicator follows page loads, how links are routed, the menu, the back key, and that the app's
 * single WebView survives reopening the activity and rotating the screen.
 */
package com.galnotor.sport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupMenu;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String DOMAIN = "https://www.field-banner.example";
	/**
	 * The uid value matches the device id set in start, so the search URL expected here depends on
	 * that setup.
	 */
	static final String SEARCH = DOMAIN + "/droid_search.php?uid=dev1";
	static final String PAGE = DOMAIN + "/game.php";
	static final String OTHER = DOMAIN + ".net/";

	private ActivityController<MainActivity> mController = null;
	private MainActivity mActivity = null;
	private ICApp mApp = null;
	private WebView mWebView = null;
	private ShadowWebView mShadow = null;

	@Before
	public void start() {
		// The device id must be set before setup runs, since the first load already carries
		// uid=dev1.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("dev1");
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		mApp = ICApp.getInstance();
		// The WebView is taken from the app object, not the activity, so it outlives any one
		// activity.
		mWebView = mApp.getWebView();
		mShadow = shadowOf(mWebView);
	}

	private ICWebViewClient client() {
		return (ICWebViewClient) mShadow.getWebViewClient();
	}

	private void back() {
		// Both the down and the up event are sent, as a real key press would send them.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startLoadsSearchPage() {
		assertSame(RuntimeEnvironment.getApplication(), mApp);
		assertSame(mActivity.findViewById(R.id.webview), mWebView);
		assertEquals(SEARCH, mShadow.getLastLoadedUrl());
		assertTrue(mWebView.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_NO_CACHE, mWebView.getSettings().getCacheMode());
		assertFalse(mApp.getProgress().isShowing());
	}

	@Test
	public void pageLoadShowsThenHidesProgress() {
		client().onPageStarted(mWebView, PAGE, null);
		assertTrue(mApp.getProgress().isShowing());
		client().onPageFinished(mWebView, PAGE);
		assertFalse(mApp.getProgress().isShowing());
	}

	@Test
	public void domainLinksStayOthersOpenView() {
		client().shouldOverrideUrlLoading(mWebView, PAGE);
		assertEquals(PAGE, mShadow.getLastLoadedUrl());
		client().shouldOverrideUrlLoading(mWebView, OTHER);
		// The last loaded URL is still PAGE, so OTHER was never loaded in the WebView.
		assertEquals(PAGE, mShadow.getLastLoadedUrl());
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(OTHER, intent.getDataString());
	}

	@Test
	public void menuSearchReloads() {
		mWebView.loadUrl(PAGE);
		Menu menu = new PopupMenu(mActivity, mWebView).getMenu();
		mActivity.onCreateOptionsMenu(menu);
		assertTrue(mActivity.onOptionsItemSelected(menu.findItem(R.id.menu_search)));
		assertEquals(SEARCH, mShadow.getLastLoadedUrl());
		// A menu item with an unknown id is not handled and returns false.
		assertFalse(mActivity.onOptionsItemSelected(new RoboMenuItem(1)));
	}

	@Test
	public void backGoesBackElseCloses() {
		mShadow.setCanGoBack(true);
		back();
		assertEquals(1, mShadow.getGoBackInvocations());
		assertFalse(mActivity.isFinishing());
		mShadow.setCanGoBack(false);
		back();
		// With no history, goBack is not called again and the activity finishes instead.
		assertEquals(1, mShadow.getGoBackInvocations());
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void reopenShowsKeptWebView() {
		mWebView.loadUrl(PAGE);
		mController.destroy();
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertSame(mWebView, ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
		// The reopened activity loads the search page again into the same WebView.
		assertEquals(SEARCH, mShadow.getLastLoadedUrl());
		// The client now starts intents from the new activity, which shows that setActivity was
		// called again.
		client().shouldOverrideUrlLoading(mWebView, OTHER);
		assertNotNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void turnKeepsScreenAndPage() {
		mWebView.loadUrl(PAGE);
		RuntimeEnvironment.setQualifiers("+land");
		mController.configurationChange();
		// The activity instance is unchanged, so the turn does not recreate it or reload the page.
		assertSame(mActivity, mController.get());
		assertEquals(PAGE, mShadow.getLastLoadedUrl());
	}
}
