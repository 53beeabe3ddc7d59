/*
 * Handles navigation in the app's WebView: the app-wide progress indicator shows while a page
 * loads and hides when it finishes, links on the app's domain host load in place, and other links
 * open through the activity given to setActivity.
 */
package com.galnotor.sport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ICWebViewClient extends WebViewClient {

	private Activity activity = null;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		ICApp.getInstance().getProgress().show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		ICApp.getInstance().getProgress().hide();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if (Uri.parse(ICApp.getInstance().getDomain()).getHost().equals(uri.getHost())) {
			view.loadUrl(url);
		} else {
			// setActivity must have been called first. Returning true in both branches means this
			// method always handles the load itself.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		return true;
	}
}
