/*
 * Keeps process-wide state in a static instance: one WebView, the phone's device identifier, the
 * base domain for page URLs and a progress dialog. The system-created application registers itself
 * in onCreate, so later getInstance calls return it.
 */
package com.galnotor.sport;

import android.app.Application;
import android.app.ProgressDialog;
import android.webkit.WebView;

public class ICApp extends Application {

	private WebView mWebView = null;
	private String deviceId = null;
	private String domain = "https://www.field-banner.example";
	private ProgressDialog progress = null;

	private static ICApp instance = null;
	
	public static ICApp getInstance(){
		// Makes a plain object only if called before onCreate has set the instance.
		if (instance == null) {
			instance = new ICApp();
		}
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		setInstance(this);
	}

	public WebView getWebView() {
		return mWebView;
	}
	
	public void setWebView(WebView _webView) {
		this.mWebView = _webView;
	}

	public String getDomain() {
		return domain;
	}

	public void setPhoneDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setInstance(ICApp instance) {
		ICApp.instance = instance;
	}

	public String getPhoneDeviceId() {
		return deviceId;
	}

	public ProgressDialog getProgress() {
		return progress;
	}

	public void setProgress(ProgressDialog progress) {
		this.progress = progress;
	}

	
}
