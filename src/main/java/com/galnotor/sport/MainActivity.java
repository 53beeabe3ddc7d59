/*
 * Shows the shared WebView with the domain's search page, passing the device identifier as uid.
 * The menu search item and the back key act on that same WebView. On the first creation it
 * configures the view from the layout and stores it in ICApp. Later creations reuse the stored
 * view, keeping its page history.
 */
package com.galnotor.sport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MainActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);

		ICApp app = ICApp.getInstance();

		// Null means this is the first creation in the process, because the view is kept in ICApp
		// and outlives each activity.
		if (app.getWebView() == null) {
			WebView mWebView = findViewById(R.id.webview);

			ProgressDialog progress = ProgressDialog.show(mWebView.getContext(),
					"Loading", "loading ads...", true, false);
			// Shown and hidden at once, so a ready dialog is kept in ICApp without staying on
			// screen.
			progress.hide();

			app.setProgress(progress);

			TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			app.setPhoneDeviceId(tManager.getDeviceId());

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			mWebView.loadUrl(app.getDomain()
					+ "/droid_search.php?uid=" + app.getPhoneDeviceId());

			ICWebViewClient wvc = new ICWebViewClient();
			wvc.setActivity(this);
			mWebView.setWebViewClient(wvc);

			app.setWebView(mWebView);
		} else {
			app.setProgress(ProgressDialog.show(this, "Loading", "loading ads...", true, false));
			app.getProgress().hide();
			ICWebViewClient wvc = new ICWebViewClient();
			wvc.setActivity(this);
			app.getWebView().loadUrl(app.getDomain() + "/droid_search.php?uid="+app.getPhoneDeviceId());
			app.getWebView().setWebViewClient(wvc);
			((ViewGroup) app.getWebView().getParent()).removeView(app.getWebView());
			setContentView(app.getWebView());
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		ICApp app = ICApp.getInstance();

		switch (item.getItemId()) {
		case R.id.menu_search:
			handled = true;
			app.getWebView().loadUrl(app.getDomain()
								+ "/droid_search.php?uid=" + app.getPhoneDeviceId());
		}

		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& ICApp.getInstance().getWebView().canGoBack()) {
			ICApp.getInstance().getWebView().goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

}
