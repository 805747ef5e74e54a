/*
 * Loads native ads and turns each one into a listener callback; every listener and data entry is
 * keyed by the request uuid. A banner request either goes to the server through a background task,
 * or, when the banner URL points at the native template and web views are off, has its query
 * string parsed straight into fields. The fetched ad HTML runs in a hidden web view and ends in
 * setNativeAdData, which fills the stored NativeAdData, marks data ready and reports onAdLoaded.
 * Clicks build a separate web view that runs the stored click script. webViewHandleDestroy
 * releases all three web views and sets isDestroyed, after which loadHiddenBanner returns early.
 */
package pelvarix;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import com.pelvarix.ads.AdStatus.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdController extends AdController implements ExpandListener, ClickListener, ViewVisibilityListener, WebViewListener {
	private static final String TAG = "VponNativeAdController";
	/**
	 * Created anew on each sendClickEvent call to run the click script; destroyClickWebView
	 * releases it and sets it to null.
	 */
	private VponWebView clickWebView;
	/**
	 * One value for the whole controller, not per uuid: each setNativeAdData call overwrites it,
	 * even one that then fails validation.
	 */
	private String jsClickFuncStr;
	/**
	 * Holds the ad HTML loaded in loadHiddenBanner; released once its page finishes loading.
	 */
	private VponWebView hiddenWebView;
	private VponWebView initWebView;
	private BannerAd bannerAd;
	/**
	 * Callbacks keyed by request uuid; each lookup checks both that the key is present and that
	 * its value is non-null before calling it.
	 */
	private Map<String, AdListener> listeners;
	/**
	 * setNativeAdData writes only into an entry that already exists for the uuid; it never adds
	 * one.
	 */
	private Map<String, NativeAdData> nativeAdDataMap;
	private boolean isNativeDataReady;
	private List<String> trackingUrls;
	/**
	 * Static, so it is shared by every instance; loadBanner reads it together with the banner URL.
	 */
	private static boolean dontUseWebView;

	protected NativeAdController() {
		super(null);
	}

	@Override
	public void onAttached() {

	}

	@Override
	public void onDetached() {

	}

	@Override
	protected void loadBanner(Object request) {
		// A banner URL is treated as the native template only if it contains the fixed template
		// path; a null URL always takes the request path below.
		String bannerHtml = urlMap.get("url_type_banner");
		boolean isNativeTemplate = false;
		if (bannerHtml != null) {
			isNativeTemplate = bannerHtml.contains("m.adserver.example/tpl/ad-tpl.html?t=na&a=1");
		}
		// Both conditions must hold to skip the network request; the native fields then come
		// straight from the URL's query parameters.
		if (dontUseWebView && isNativeTemplate) {
			VponLog.debug(TAG, "JNA: Call doLoad Banner and dontUseWebView is true!");
			notifyEvent("doLoadBanner");
			parseLocationUrl(((AdRequest) request).getUuid(), bannerHtml);
		} else {
			VponLog.debug(TAG, "doLoadBanner");
			if (request != null && request instanceof AdRequest) {
				requestBanner((AdRequest) request);
				onRequestStarted();
			} else {
				VponLog.error(TAG, "doLoadBanner happen Error!");
			}
		}
	}

	@Override
	protected void onLoadBannerFailed(final Object request) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the UI thread.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				VponLog.error(TAG, "doLoadBannerFail");
				String uuid = ((AdRequest)request).getUuid();
				String type = ((AdRequest)request).getErrorType();
				if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
					// The web views are released before the listener is told, which also sets
					// isDestroyed so later hidden-banner loads are refused.
					webViewHandleDestroy();
					// Only the exact error type "NO_FILL" maps to NO_FILL; null or any other type
					// reports INTERNAL_ERROR.
					if (type != null && type.equals("NO_FILL")) {
						listeners.get(uuid).onAdFailed(ErrorCode.NO_FILL);
					} else {
						listeners.get(uuid).onAdFailed(ErrorCode.INTERNAL_ERROR);
					}
				}
			}
		});
	}

	@Override
	public void onNotVisible() {
		VponLog.error(TAG, "Native ad should not be visible");
		super.onNotVisible();
	}

	@Override
	public void onSizeChanged(int width, int height) {

	}

	@Override
	public void onFrameChanged(int x, int y, int width, int height) {

	}

	@Override
	public void onScriptMessage(String name, String data, int id) {

	}

	@Override
	public void onMediaStarted(String id, int value) {

	}

	@Override
	public void onMediaPaused(String id, int value) {

	}

	@Override
	public void onMediaResumed(String id, int value) {

	}

	@Override
	public void onMediaStopped(String id, int value) {

	}

	@Override
	public void onMediaCompleted(String id, int value) {

	}

	@Override
	public void onMediaFailed(String id, int value) {

	}

	/**
	 * Checks run in order (banner id, context, permissions, banner URL), and the first that fails
	 * stops the request. A null context returns without telling the listener, while the other
	 * failures report INTERNAL_ERROR.
	 */
	private void requestBanner(AdRequest adReq) {
		String uuid = adReq.getUuid();
		String url = null;
		if (StringUtils.isBlank(bannerId)) {
			VponLog.error(TAG, "Invalid Banner ID!! StringUtils.isBlank(mBannerId) return true");
			if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
				listeners.get(uuid).onAdFailed(ErrorCode.INTERNAL_ERROR);
			}
			return;
		}
		if (context == null) {
			return;
		}
		if (!PermissionChecker.hasRequiredPermissions(context)) {
			VponLog.error(TAG, "permission-checking is failed!!");
			if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
				listeners.get(uuid).onAdFailed(ErrorCode.INTERNAL_ERROR);
			}
			return;
		}
		url = urlMap.get("url_type_banner");
		
		if (url == null) {
			VponLog.error(TAG, "mUrlMap.get(VponControllerInterface.URL_TYPE_BANNER) return null");
			if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
				listeners.get(uuid).onAdFailed(ErrorCode.INTERNAL_ERROR);
			}
		} else {
			BannerRequestTask reqTask;
			// Called just before the task is built, only once every check has passed.
			PermissionChecker.prepareRequest();

			//Now, send Request to Sever
			try {
				// The controller is handed to the task as its callback; a failure to build or
				// queue the task is only logged and the listener gets no callback.
				reqTask = new BannerRequestTask(url, this, requestParams, uuid);
				RequestExecutor.execute(reqTask);
			} catch (Exception e) {
				VponLog.debug(TAG, "sendRequestToServer throw Exception", e);
			}
		}
	}
	
	/**
	 * Called with the parsed fields from parseLocationUrl and, it seems, by the web-view path.
	 * Missing title, action name or click script fails the ad if a listener exists; with no
	 * listener, execution continues and still sets the ready flag.
	 */
	public void setNativeAdData(String uuid, String title, String text, String actionName, String coverUrl, int resizeCoverW, int resizeCoverH, String iconUrlStr, int resizeIconW, int resizeIconH, String jsClickFuncStr, double ratingScale, double ratingValue, String socialContext, List<String> trackingUrls) {
		VponLog.debug(TAG, "Call setNativeAdData(...), uuid: " + uuid);
		this.trackingUrls = trackingUrls;
		this.jsClickFuncStr = jsClickFuncStr;
		if (title == null || actionName == null || jsClickFuncStr == null) {
			if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
				listeners.get(uuid).onAdFailed(ErrorCode.INTERNAL_ERROR);
				VponLog.error(TAG, "Ad Tech Team forget to fill title or actionName or jsClickFuncStr property \n title: " + title + ", actionName: " + actionName + ", jsClickFuncStr: " + jsClickFuncStr);
				return;
			}
		}
		final int DEFAULT_COVER_W = 1200;
		final int DEFAULT_COVER_H = 627;
		// Either dimension being zero replaces both, e.g. 600 by 0 becomes 1200 by 627; a non-zero
		// pair such as 600 by 300 is kept.
		if (resizeCoverW == 0 || resizeCoverH == 0) {
			resizeCoverW = DEFAULT_COVER_W;
			resizeCoverH = DEFAULT_COVER_H;
		}
		final int DEFAULT_ICON_W = 128;
		final int DEFAULT_ICON_H = 128;
		if (resizeIconW == 0 || resizeIconH == 0) {
			resizeIconW = DEFAULT_ICON_W;
			resizeIconH = DEFAULT_ICON_H;
		}

		if (nativeAdDataMap.containsKey(uuid) && nativeAdDataMap.get(uuid) != null) {
			NativeAdData nativeAdData = nativeAdDataMap.get(uuid);
			nativeAdData.setActionName(actionName);
			nativeAdData.setTitle(title);
			nativeAdData.setBody(text);
			nativeAdData.setCoverImage(coverUrl, resizeCoverW, resizeCoverH);
			nativeAdData.setIconImage(iconUrlStr, resizeIconW, resizeIconH);
			// A zero scale skips the rating. Scale 5 with value 4.2 is stored, scale 3 with value
			// 4 is only logged, and scale 0 with value 0 does neither.
			if (ratingScale != 0 && ratingScale >= ratingValue) {
				nativeAdData.setRating(ratingScale, ratingValue);
			} else if (ratingScale < ratingValue) {
				VponLog.error(TAG, "ratingScale < ratingValue");
			}
			nativeAdData.setSocialContext(socialContext);
		}

		VponLog.debug(TAG, "mIsGetNativeData IS TRUE!");
		// Set even when no data entry exists for this uuid; sendClickEvent uses this flag as its
		// precondition.
		isNativeDataReady = true;

		if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
			listeners.get(uuid).onAdLoaded();
		}
	}

	@Override
	public void dismissScreen(Object obj) {
		String uuid = (String)obj;
		VponLog.debug(TAG, "call dismissScreen, uuid:" + uuid);
		
		// Any pending dismiss is cleared here, so a later onViewVisible for that uuid will not
		// dismiss a second time.
		if (isDismissPending) {
			isDismissPending = false;
			pendingDismissUuid = null;
		}
		if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
			listeners.get(uuid).onAdDismissed();
		}
	}

	@Override
	public void onWebViewPageFinished(String url) {
		// The first page finish of the init view only renames it to "init-finish", so that a later
		// finish falls through to the other branches.
		if (initWebView != null && initWebView.getVponWebViewId().equals("init")) {
			initWebView.setVponWebViewId("init-finish");
			VponLog.info(TAG, "Load init html template finish");
		} else if (hiddenWebView != null && hiddenWebView.getVponWebViewId().equals("nativeAdHiddenWebview")) {
			VponLog.debug(TAG, "onWebViewLoadPageFinish -> destroyHiddenWebView()");
			// The hidden view is released as soon as its page has loaded, so ad HTML is kept in a
			// web view only while it loads.
			destroyHiddenWebView();
		} else {
			VponLog.debug(TAG, "onWebViewLoadPageFinish -> destroyInitWebView()");
			destroyInitWebView();
		}
	}

	@Override
	public void onWebViewReceivedError(WebView vponWebView, int errorCode, String des, String failingUrl, final String uuid) {
		String msg = "onWebViewReceivedError errorCode:" + errorCode + " des:" + des + " failingUrl:" + failingUrl;
		VponLog.error(TAG, msg);
		ErrorReporter.getInstance().addLog("[ERROR] " + msg, true);
		if (vponWebView == null) {
			VponLog.error(TAG, "webView is null in onWebViewReceivedError");
		} else {
			VponWebView webView = (VponWebView) vponWebView;
			VponLog.error(TAG, "vponWebView ID:" + webView.getVponWebViewId());
			ErrorReporter.getInstance().addLog("[ERROR] vponWebView ID:" + webView.getVponWebViewId(), true);
		}
		// The listener is fetched again inside the Runnable on the UI thread; context must be an
		// Activity for this cast to succeed.
		if(listeners.containsKey(uuid) && listeners.get(uuid) != null) {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listeners.get(uuid).onAdFailed(ErrorCode.INVALID_REQUEST);
					ErrorReporter.getInstance().flush();
				}
			});
		}
	}

	@Override
	public void onViewVisible(Object obj) {
		String uuid = (String)obj;
		VponLog.debug(TAG, "Call onDetectedViewChangeToVisible in NativeAd, uuid:" + uuid);
		// A dismiss is carried out here only if one was pending and its uuid matches the view that
		// became visible.
		if (isDismissPending && obj.equals(pendingDismissUuid)) {
			isDismissPending = false;
			pendingDismissUuid = null;
			dismissScreen(uuid);
		}
	}

	@Override
	public void onViewInvisible(Object uuid) {
		VponLog.debug(TAG, "Call onDetectedViewChangeToInVisible in NativeAd, uuid:" + uuid);
		
	}

	@Override
	public void prepareBanner(Object obj) {
		BannerAd ad = (BannerAd)obj;
		try {
			// Exceptions from creating or loading the hidden view are logged and not passed on, so
			// the listener is not notified.
			loadHiddenBanner(ad);
		} catch (Exception e) {
			VponLog.debug(TAG, "prepareBanner throw Exception", e);
		}
	}

	@Override
	public void onBannerImpression(Object obj) {
		VponLog.debug(TAG, "call onVponBannerImpression");
		// Both the success and the failure callbacks end the impression on the ad kept by
		// loadHiddenBanner.
		if (bannerAd != null) {
			bannerAd.finishImpression();
		}
	}

	@Override
	public void onBannerImpressionFailed(ErrorInfo vponError) {
		VponLog.error(TAG, "call onVponBannerImpressionFailed VponReturnCode:" + vponError.getReturnCode());
		if (bannerAd != null) {
			bannerAd.finishImpression();
		}
	}

	private void loadHiddenBanner(BannerAd ad) {
		VponLog.debug(TAG, "Enter loadHiddenBanner");

		// Refuses to load once webViewHandleDestroy has run or when no context is set; each reason
		// is logged separately.
		if (context == null || isDestroyed) {
			if (context == null) {
				VponLog.error(TAG, "mHiddenWebView mContext == null");
			}
			if (isDestroyed) {
				VponLog.error(TAG, "mHiddenWebView mIsDestroy == true");
			}
			return;
		}
		hiddenWebView = new VponWebView("nativeAdHiddenWebview", context, this, this);
		hiddenWebView.setAcceptThirdPartyCookiesEnable(true);
		String uuid = ad.getUuid();
		hiddenWebView.setNativeAdUuid(uuid);

		//prepare Banner
		bannerAd = ad;
		String bannerHtml = ad.getHtml();

		VponLog.debug(TAG, "real get Native ad BannerHtml:" + bannerHtml);
		
		onBannerLoadStarted();
		String baseUrl = urlMap.get("url_type_banner");
		VponLog.debug(TAG, "baseUrl:" + toLogString(baseUrl));
		// The banner URL serves as base URL, so relative resources in the ad HTML resolve against
		// it; the same base is used for the click view.
		hiddenWebView.loadDataWithBaseURL(baseUrl, bannerHtml, "text/html", "utf-8", null);
	}

	/**
	 * All three web views are released, and each destroy method sets its field to null, so calling
	 * this twice does no more work.
	 */
	public void webViewHandleDestroy() {
		VponLog.info(TAG, "call webViewHandleDestroy");
		isDestroyed = true;
		destroyHiddenWebView();
		destroyInitWebView();
		destroyClickWebView();
	}

	/**
	 * Synchronized on the controller, like the other destroy methods, so two callers cannot both
	 * release the same view.
	 */
	private synchronized void destroyInitWebView() {
		if (initWebView != null) {
			VponLog.debug(TAG, "destroy mInitWebView");
			initWebView.stopLoading();
			initWebView.removeAllViews();
			initWebView.release();
			initWebView = null;
		}
	}

	private synchronized void destroyHiddenWebView() {
		if(hiddenWebView != null) {
			VponLog.debug(TAG, "destroy mHiddenWebView");
			hiddenWebView.stopLoading();
			hiddenWebView.removeAllViews();
			hiddenWebView.release();
			hiddenWebView = null;
		}
	}

	public synchronized void destroyClickWebView() {
		if (clickWebView != null) {
			VponLog.debug(TAG, "destory mClickWebView");
			clickWebView.stopLoading();
			clickWebView.removeAllViews();
			clickWebView.release();
			clickWebView = null;
		}
	}

	public boolean isNativeDataReady() {
		return isNativeDataReady;
	}

	@Override
	public void onExpandModeBackKey() {
		VponLog.error(TAG, "onExpandModePressBackKey. Native Ad do nothing.");
	}
	
	//If app don't use WebView, SDK need to parse the locationUrl to get native data directly
	private void parseLocationUrl(String uuid, String locationUrl) {
		VponLog.debug(TAG, "JNA: Call parseLocationUrlToGetNativeDataDirectly");

		Uri u = Uri.parse(locationUrl);
		String actionName,iconUrlStr,title,coverUrl,socialContext,text;
		int iconW, iconH, coverW, coverH;
		double rateScale, rateValue;
		
		// lnk holds the click target that is later escaped into the generated click script.
		String jsClickFunc = u.getQueryParameter("lnk");
		
        actionName = u.getQueryParameter("action_name");
        
		iconUrlStr = u.getQueryParameter("icon_url");
		
		title = u.getQueryParameter("title");
		
        String tmpIconW = u.getQueryParameter("icon_w");
        try {
		    // A missing or non-numeric value falls back per dimension (128 for the icon, 1200 by
		    // 627 for the cover); a parsed 0 is later turned into the default pair by
		    // setNativeAdData.
		    iconW = Integer.parseInt(tmpIconW);
        } catch (Exception e) {
        	iconW = 128;
        	VponLog.error(TAG, "parse icon_w throws Exception icon_w:" + tmpIconW);
        }

        String tmpIconH = u.getQueryParameter("icon_h");
        try {
		    iconH = Integer.parseInt(tmpIconH);
        } catch (Exception e) {
        	iconH = 128;
        	VponLog.error(TAG, "parse icon_h throws Exception icon_h:" + tmpIconH);
        }

        coverUrl = u.getQueryParameter("cover_url");
        
        String tmpCoverW = u.getQueryParameter("cover_w");
        try {
		    coverW = Integer.parseInt(tmpCoverW);
        } catch (Exception e) {
        	coverW = 1200;
        	VponLog.error(TAG, "parse cover_w throws Exception cover_w:" + tmpCoverW);
        }

        String tmpCoverH = u.getQueryParameter("cover_h");
        try {
		    coverH = Integer.parseInt(tmpCoverH);
        } catch (Exception e) {
        	coverH = 627;
        	VponLog.error(TAG, "parse cover_h throws Exception cover_h:" + tmpCoverH);
        }
        
        socialContext = u.getQueryParameter("social_c");
        
        text = u.getQueryParameter("body");

        String tmpRateScale = u.getQueryParameter("r_s");
        try {
        	rateScale = Double.parseDouble(tmpRateScale);
        } catch (Exception e) {
        	// Both rating values default to 5.0, so an ad without them shows a rating of 5 out of
        	// 5, because the scale is non-zero and equal to the value.
        	rateScale = 5.0;
        	VponLog.error(TAG, "parse r_s throws Exception r_s:" + tmpRateScale);
        }

        String tmpRateValue = u.getQueryParameter("r_v");
        try {
        	rateValue = Double.parseDouble(tmpRateValue);
        } catch (Exception e) {
        	rateValue = 5.0;
        	VponLog.error(TAG, "parse r_v throws Exception r_v:" + tmpRateValue);
        }
        
        List<String> trackingURLs = null; 
        String thirdPartyTrackingUrl = u.getQueryParameter("thr_track");
        // The third-party URL, if any, comes first; only values starting with "http" in any letter
        // case are kept.
        if (thirdPartyTrackingUrl != null && thirdPartyTrackingUrl.toLowerCase().startsWith("http")) {
        	trackingURLs = new ArrayList<String>();
        	trackingURLs.add(thirdPartyTrackingUrl);
        }
        List<String> tmpTrackingURLs = new ArrayList<String>();
        // Only tr0 to tr9 are read. For example, if tr0 and tr3 are http URLs and the rest are
        // absent, the list gets those two in that order. The list stays null when nothing
        // qualifies.
        for (int i = 0; i < 10; i++) {
        	String tmpTrackingUrl = u.getQueryParameter("tr" + i);
        	if (tmpTrackingUrl != null && tmpTrackingUrl.toLowerCase().startsWith("http")) {
        		tmpTrackingURLs.add(tmpTrackingUrl);
        	}
        }
        if (tmpTrackingURLs.size() > 0) {
        	if (trackingURLs == null) {
        		trackingURLs = new ArrayList<String>();
        	}
			for (int i = 0; i < tmpTrackingURLs.size(); i++) {
				trackingURLs.add(tmpTrackingURLs.get(i));
			}
		}

        // The click target is placed inside a double-quoted JavaScript string, so it is escaped
        // first to keep it from ending the string or the script.
        setNativeAdData(uuid, title, text, actionName, coverUrl, coverW, coverH, iconUrlStr, iconW, iconH, "vpsdk.click();vpsdk.openBrowser(undefined, undefined, \"" + escapeJsString(String.valueOf(jsClickFunc)) + "\");", rateScale, rateValue, socialContext, trackingURLs);
	}

	private static String escapeJsString(String value) {
		// The 16 extra characters of capacity leave room for a few escapes before the builder has
		// to grow.
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	public void sendClickEvent(String uuid) {
		// Needs setNativeAdData to have run; until then the click is dropped with only a log line.
		if (!isNativeDataReady()) {
			VponLog.error(TAG, "Cannot call sendClickEvent while NativeAd is not ready!");
			return;
		}
		try {
			if (jsClickFuncStr != null) {
				clickWebView = new VponWebView("nativeAdClickJSWebView", context, this, this);
				clickWebView.setAcceptThirdPartyCookiesEnable(true);
				VponLog.info(TAG, "SendClickEvent, uuid:" + uuid);
				//set clickWebView's uuid
				clickWebView.setNativeAdUuid(uuid);
				
				//prepare content of JavaScript
				String banner = "<!DOCTYPE html> <html> <head> <meta charset=\"utf-8\"><script type=\"text/javascript\" charset=\"utf-8\" src=\"https://m.adserver.example/sdk/ad-sdk-util-v1.js\">\n</script></head><body><script type=\"text/javascript\"> var hookEvent; hookEvent = function(ret) { REPLACE_JS_CLICK }; vpsdk.addEventListener('ready', hookEvent);\n</script> </body> </html>";

				// The stored click script runs first, then a cordova.exec call asks for the click
				// web view to be closed, all inside the handler for the helper script's 'ready'
				// event.
				banner = banner.replace("REPLACE_JS_CLICK", jsClickFuncStr + ";cordova.exec( undefined, undefined, \"VponSdk\", \"close_native_click_webView\", [{}]);");
				String baseUrl = urlMap.get("url_type_banner");
				clickWebView.loadDataWithBaseURL(baseUrl, banner, "text/html", "utf-8", null);
			} else {
				// With no click script, the listener gets INTERNAL_ERROR and no web view is
				// created.
				if (listeners.containsKey(uuid) && listeners.get(uuid) != null) {
					listeners.get(uuid).onAdFailed(ErrorCode.INTERNAL_ERROR);
				}
				VponLog.error(TAG, "Ad Tech Team forget to fill title or actionName or jsClickFuncStr property");
			}
		} catch (Exception e) {
			VponLog.debug(TAG, "sendClickEvent throw Exception", e);
		}
	}
}
