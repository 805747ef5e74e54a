/*
 * Adapts a mediation SDK's banner and interstitial calls onto Pelvarix ad objects. requestBannerAd
 * and requestInterstitialAd each read pubid and zone from the server parameters and build a
 * PelvarixAdRequest from the mediation request. They then require an Activity context, create the
 * ad, attach a listener that relays Pelvarix callbacks to the mediation listener on the UI thread,
 * and start loading. Interstitials are also registered under a random UUID in a static map shared
 * by all instances, so cleanAndRelease can destroy every live one. onDestroy, a new interstitial
 * request and a dismissal each remove this instance's entry before destroying the ad, and
 * showInterstitial only works after a successful load.
 */
package com.pelvarix.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.pelvarix.ads.PelvarixAd;
import com.pelvarix.ads.PelvarixAdListener;
import com.pelvarix.ads.PelvarixAdRequest;
import com.pelvarix.ads.PelvarixAdSize;
import com.pelvarix.ads.PelvarixBanner;
import com.pelvarix.ads.PelvarixInterstitialAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Bridges a mediation SDK's banner and interstitial requests to Pelvarix ads. Each instance holds at
 * most one banner and one interstitial; a new request destroys the previous one first.
 */
public class PelvarixAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {

	/**
	 * Current banner; replaced on each requestBannerAd and returned by getBannerView, null until
	 * one is created and again after onDestroy.
	 */
	private PelvarixBanner banner = null;
	private PelvarixInterstitialAd interstitialAd = null;
	/**
	 * Key of interstitialAd in the shared map, kept next to the ad so every removal path can
	 * unregister exactly this entry.
	 */
	private String interstitialAdId = null;
	
	/**
	 * Holds every live interstitial from all adapter instances. The synchronized wrapper makes
	 * single put and remove calls thread safe, but iteration still needs the explicit lock taken
	 * in cleanAndRelease.
	 */
	private static Map<String, PelvarixInterstitialAd> interstitialAds = Collections.synchronizedMap(new HashMap<String, PelvarixInterstitialAd>());
	
	/**
	 * The five named sizes map directly. LARGE_BANNER yields null, which requestBannerAd turns
	 * into an invalid-request failure, and any other size is rebuilt from its full-width and
	 * auto-height flags.
	 */
	private PelvarixAdSize toVponAdSize(AdSize adMobSize) {
		if (adMobSize.equals(AdSize.BANNER)) {
			return PelvarixAdSize.BANNER;
		} else if (adMobSize.equals(AdSize.SMART_BANNER)) {
			return PelvarixAdSize.SMART_BANNER;
		} else if (adMobSize.equals(AdSize.FULL_BANNER)) {
			return PelvarixAdSize.FULL_BANNER;
		} else if (adMobSize.equals(AdSize.MEDIUM_RECTANGLE)) {
			return PelvarixAdSize.MEDIUM_RECTANGLE;
		} else if (adMobSize.equals(AdSize.LEADERBOARD)) {
			return PelvarixAdSize.LEADERBOARD;
		} else if (adMobSize.equals(AdSize.LARGE_BANNER)) {
			Log.e("PELVARIX_ADAPTER", "Vpon does't support AdSize.LARGE_BANNER(320x100)");
			return null;
		} else {
			
			// Full width, auto height, width and height come from the AdSize accessors.
			boolean isFullWidth = adMobSize.isFullWidth();
			boolean isFullHeight = adMobSize.isAutoHeight();
			
			// Examples: full width with height 90 becomes (MATCH_PARENT, 90), width 400 with auto
			// height becomes (400, WRAP_CONTENT), and a fixed 400x60 becomes (400, 60).
			if (isFullWidth && isFullHeight) {
				// FullWidth and FullHeight
				return PelvarixAdSize.SMART_BANNER;
			} else if (isFullWidth && ! isFullHeight) {
				// FullWidth and the given height
				return new PelvarixAdSize(LayoutParams.MATCH_PARENT, adMobSize.getHeight());
			} else if (! isFullWidth && isFullHeight) {
				// The given width, by FullHeight
				return new PelvarixAdSize(adMobSize.getWidth(), LayoutParams.WRAP_CONTENT);
			} else if (adMobSize.getHeight() > 0 && adMobSize.getWidth() > 0) {
				// customize size
				return new PelvarixAdSize(adMobSize.getWidth(), adMobSize.getHeight());
			}
			
			// Reached when neither flag is set and the width or height is zero or negative, so
			// such sizes fall back to a smart banner rather than failing.
			return PelvarixAdSize.SMART_BANNER;
		}
		
	}

    // Helper method to build an ad request from an AdMob request
    private PelvarixAdRequest buildAdRequest(MediationAdRequest mediationAdRequest, Bundle mediationExtras) {
    	// Each field is copied only when it carries information: a null birthday or GENDER_UNKNOWN
    	// leaves the request untouched, and a null extras bundle adds nothing.
    	PelvarixAdRequest request = new PelvarixAdRequest();
        
        if (mediationAdRequest.getBirthday() != null) {
        	request.setBirthday(mediationAdRequest.getBirthday());
        }

        if (mediationAdRequest.getGender() != AdRequest.GENDER_UNKNOWN) {
        	request.setGender(mediationAdRequest.getGender());
        }

        if(mediationExtras != null) {
        	String category = mediationExtras.getString("category");
        	String title = mediationExtras.getString("title");
        	// The two extras go out as a pair; if either key is missing from the bundle, neither
        	// is sent.
        	if (category != null && title != null) {
        		request.addExtra("category", category);
        		request.addExtra("title", title);
        	}
        }
        
        return request;
    }

	@Override
	public void onDestroy() {
		Log.d("PELVARIX_ADAPTER", "call onDestroy()");
		// Releases both ads; the interstitial is unregistered from the shared map before it is
		// destroyed, so a later cleanAndRelease does not destroy it a second time.
		if (banner != null) {
			banner.destroy();
			banner = null;
		}
		if (interstitialAd != null) {
			interstitialAds.remove(interstitialAdId);
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}

	@Override
	public void onPause() {
		// Only logs; nothing is forwarded to the banner or the interstitial.
		Log.d("PELVARIX_ADAPTER", "call onPause()");
	}

	@Override
	public void onResume() {
		Log.d("PELVARIX_ADAPTER", "call onResume()");
	}
	
	/**
	 * Destroys the interstitials of every adapter instance and empties the shared map. The map's
	 * lock must be held for the whole loop when iterating a synchronizedMap; without it, a
	 * concurrent put or remove could throw ConcurrentModificationException.
	 */
	public static void cleanAndRelease() {
		synchronized (interstitialAds) {
			for (Map.Entry<String, PelvarixInterstitialAd> entry : interstitialAds.entrySet()) {
				PelvarixInterstitialAd vponInterstitialAd = entry.getValue();
				if (vponInterstitialAd != null) {
					vponInterstitialAd.destroy();
				}
			}
			interstitialAds.clear();
		}
	}
	
	/**
	 * Translates Pelvarix error codes to AdRequest codes one to one; any other value, including
	 * null, becomes ERROR_CODE_INTERNAL_ERROR.
	 */
	private int toAdapterErrorCode(PelvarixAdRequest.PelvarixErrorCode errorCode) {
        if (errorCode == PelvarixAdRequest.PelvarixErrorCode.NO_FILL) {
            return AdRequest.ERROR_CODE_NO_FILL;
        } else if (errorCode == PelvarixAdRequest.PelvarixErrorCode.NETWORK_ERROR) {
            return AdRequest.ERROR_CODE_NETWORK_ERROR;
        } else if (errorCode == PelvarixAdRequest.PelvarixErrorCode.INTERNAL_ERROR) {
            return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        } else if (errorCode == PelvarixAdRequest.PelvarixErrorCode.INVALID_REQUEST) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        return AdRequest.ERROR_CODE_INTERNAL_ERROR;
	}

	@Override
	public void requestInterstitialAd(final Context context,
			final MediationInterstitialListener listener, Bundle serverParameters, MediationAdRequest mediationAdRequest,
			Bundle customEventExtras) {
		Log.d("PELVARIX_ADAPTER", "enter requestInterstitialAd");
		
		// The old entry is removed from the shared map too, as in onDestroy().
		if (interstitialAd != null) {
			interstitialAds.remove(interstitialAdId);
			interstitialAd.destroy();
			interstitialAd = null;
		}
		
		String bannerId = "";
		// Without a pubid the request fails at once with ERROR_CODE_INVALID_REQUEST, before any ad
		// object or map entry is created.
		if (serverParameters.containsKey("pubid")) {
			bannerId = serverParameters.getString("pubid");
		} else {
			Log.e("PELVARIX_ADAPTER", "Cannot find intersitial bannerId parameter");
			listener.onAdFailedToLoad(this,
					AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}
		
        // The zone is optional and defaults to "TW" when absent.
        String interstitialZone = "TW";
        if (serverParameters.containsKey("zone")) {
        	interstitialZone = serverParameters.getString("zone");
        } else {
        	Log.w("PELVARIX_ADAPTER", "Cannot find interstitial zone parameter, set default value TW");
        }
        
		PelvarixAdRequest vponAdRequest = buildAdRequest(mediationAdRequest, customEventExtras);

		// Pelvarix ads are built from an Activity, and its runOnUiThread is used for callbacks. A
		// non-Activity context fails the request as invalid.
		if (context instanceof Activity) {
			final Activity activity = (Activity)context;
			
			// A fresh random key for each request, so a later request or another instance never
			// overwrites this entry.
			interstitialAdId = UUID.randomUUID().toString();
			interstitialAd = new PelvarixInterstitialAd(activity, bannerId, interstitialZone); 
			interstitialAds.put(interstitialAdId, interstitialAd);
			
			interstitialAd.setAdListener(new PelvarixAdListener() {
				
				// Set only by onPelvarixLeaveApplication, so the first leave reports a click, and
				// later leaves only report onAdLeftApplication.
				boolean clicked = false;

				@Override
				public void onPelvarixDismissScreen(PelvarixAd ad) {
					// 已關閉
					Log.d("PELVARIX_ADAPTER", "call interstitial onPelvarixDismissScreen");
					if (activity != null) {
						// Listener calls are posted to the UI thread because Pelvarix callbacks may
						// arrive on another thread.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								listener.onAdClosed(PelvarixAdapter.this);
							}
						});
					}
					
					// cache processing
					if (interstitialAd != null) {
						interstitialAds.remove(interstitialAdId);
						interstitialAd.destroy();
						interstitialAd = null;
					}
				}

				@Override
				public void onPelvarixFailedToReceiveAd(PelvarixAd ad, PelvarixAdRequest.PelvarixErrorCode errorCode) {
					// 可否取得廣告原因
			        Log.e("PELVARIX_ADAPTER", "call interstitial onPelvarixFailedToReceiveAd");
			        
			        // Converted outside the Runnable so that the final value can be captured by
			        // it.
			        final int adapterErrorCode = toAdapterErrorCode(errorCode);
			       
			        if (activity != null) {
			        	activity.runOnUiThread(new Runnable() {
			        		public void run() {
			        			listener.onAdFailedToLoad(PelvarixAdapter.this, adapterErrorCode);
			        		}
			        	});
					}
				}

				@Override
				public void onPelvarixLeaveApplication(PelvarixAd ad) {
					// 已離開App
					Log.d("PELVARIX_ADAPTER", "call interstitial onPelvarixLeaveApplication");
			        if (activity != null) {
			        	activity.runOnUiThread(new Runnable() {
			        		public void run() {
			        			listener.onAdLeftApplication(PelvarixAdapter.this);
			        		}
			        	});
					}
			        
			        if (! clicked) {
			        	clicked = true;
			        	if (activity != null) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									Log.d("PELVARIX_ADAPTER", "Call interstitial onAdClicked");
									listener.onAdClicked(PelvarixAdapter.this);
								}
							});
						}
			        }
				}

				@Override
				public void onPelvarixPresentScreen(PelvarixAd ad) {
					// 打開廣告
					Log.d("PELVARIX_ADAPTER", "call interstitial onPelvarixPresentScreen");
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								listener.onAdOpened(PelvarixAdapter.this);
							}
						});
					}
				}

				@Override
				public void onPelvarixReceiveAd(PelvarixAd ad) {
					// 接受廣告
					Log.d("PELVARIX_ADAPTER", "call interstitial onPelvarixReceiveAd");
			        if (activity != null) {
			        	activity.runOnUiThread(new Runnable() {
			        		public void run() {
			        			listener.onAdLoaded(PelvarixAdapter.this);
			        		}
			        	});
					}
				}
				
			});
			
			// The listener is attached before loading so that the load result reaches it.
			interstitialAd.loadAd(vponAdRequest);
			
		} else {
			Log.e("PELVARIX_ADAPTER", "context instanceof Activity is false (interstitial)");
			listener.onAdFailedToLoad(this,
					AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}
	}

	@Override
	public void showInterstitial() {
		// Shows only a loaded, ready ad; otherwise it just logs, and the mediation listener
		// receives no callback.
		if (interstitialAd != null && interstitialAd.isReady()) {
			interstitialAd.show();
		} else {
			if (interstitialAd == null) {
				Log.e("PELVARIX_ADAPTER", "interstitialAd == null");
			} else if (! interstitialAd.isReady()) {
				Log.e("PELVARIX_ADAPTER", "interstitialAd is not ready, Intersititial ad only be show one time.");
			}
		}
	}

	@Override
	public View getBannerView() {
		// Null if no banner exists, for example after an unsupported size failed the request or
		// after onDestroy.
		if (banner == null) {
			Log.e("PELVARIX_ADAPTER", "call getBannerView(), but pelvarixBanner == null");
		}
		return banner;
	}

	@Override
	public void requestBannerAd(final Context context, final MediationBannerListener listener,
			Bundle serverParameters, AdSize adSize,
			MediationAdRequest mediationAdRequest,
			Bundle customEventExtras) {
		Log.d("PELVARIX_ADAPTER", "enter requestBannerAd");
		// The previous banner is destroyed before the new parameters are checked, so a failed
		// request also leaves no banner behind.
		if (banner != null) {
			banner.destroy();
			banner = null;
		}
		
		String bannerId = "";
		// Same rules as the interstitial request: a missing pubid fails with
		// ERROR_CODE_INVALID_REQUEST, and a missing zone defaults to "TW".
		if (serverParameters.containsKey("pubid")) {
			bannerId = serverParameters.getString("pubid");
		} else {
			Log.e("PELVARIX_ADAPTER", "Cannot find bannerId parameter");
			listener.onAdFailedToLoad(this,
					AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}
		
        String bannerZone = "TW";
        if (serverParameters.containsKey("zone")) {
        	bannerZone = serverParameters.getString("zone");
        } else {
        	Log.w("PELVARIX_ADAPTER", "Cannot find zone parameter, default is TW");
        }
        
        PelvarixAdRequest vponAdRequest = buildAdRequest(mediationAdRequest, customEventExtras);

		if (context instanceof Activity) {
			final Activity activity = (Activity)context;
			
			// The size is converted before the banner is created, so an unsupported size fails
			// without building a PelvarixBanner.
			PelvarixAdSize vponBannerSize = toVponAdSize(adSize);
			if (vponBannerSize == null) {
				Log.e("PELVARIX_ADAPTER", "vponBannerSize is null");
				listener.onAdFailedToLoad(this,
						AdRequest.ERROR_CODE_INVALID_REQUEST);
				return;
			}
			
			banner = new PelvarixBanner(activity, bannerId, vponBannerSize, bannerZone);
			banner.setAdListener(new PelvarixAdListener() {
				
				// Shared by onPelvarixLeaveApplication and onPelvarixPresentScreen, so whichever fires
				// first reports the click and the other does not report it again.
				boolean clicked = false;				
				
				@Override
				public void onPelvarixDismissScreen(PelvarixAd ad) {
					// 已關閉
					Log.d("PELVARIX_ADAPTER", "call onPelvarixDismissScreen");
					// Unlike the interstitial, the banner is not destroyed on dismissal; it stays
					// until the next requestBannerAd or onDestroy.
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								listener.onAdClosed(PelvarixAdapter.this);
							}
						});
					}
				}

				@Override
				public void onPelvarixFailedToReceiveAd(PelvarixAd ad, PelvarixAdRequest.PelvarixErrorCode errorCode) {
					// 可否取得廣告原因
					Log.e("PELVARIX_ADAPTER", "call onPelvarixFailedToReceiveAd");
					
					// Mapped before posting so that the Runnable captures a final int.
					final int adapterErrorCode = toAdapterErrorCode(errorCode);
			        if (activity != null) {
			        	activity.runOnUiThread(new Runnable() {
			        		public void run() {
			        			listener.onAdFailedToLoad(PelvarixAdapter.this, adapterErrorCode);
			        		}
			        	});
					}
				}

				@Override
				public void onPelvarixLeaveApplication(PelvarixAd ad) {
					// 已離開App
					Log.d("PELVARIX_ADAPTER", "call onPelvarixLeaveApplication");
			        if (activity != null) {
			        	activity.runOnUiThread(new Runnable() {
			        		public void run() {
			        			listener.onAdLeftApplication(PelvarixAdapter.this);
			        		}
			        	});
					}
			        
			        if (! clicked) {
			        	clicked = true;
			        	if (activity != null) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									Log.d("PELVARIX_ADAPTER", "Call onAdClicked");
									listener.onAdClicked(PelvarixAdapter.this);
								}
							});
						}
			        }
				}

				@Override
				public void onPelvarixPresentScreen(PelvarixAd ad) {
					// 打開廣告
					Log.d("PELVARIX_ADAPTER", "call onPelvarixPresentScreen");
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								listener.onAdOpened(PelvarixAdapter.this);
							}
						});
					}
					
					if (! clicked) {
			        	clicked = true;
			        	if (activity != null) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									Log.d("PELVARIX_ADAPTER", "Call onAdClicked");
									listener.onAdClicked(PelvarixAdapter.this);
								}
							});
						}
			        }
				}

				@Override
				public void onPelvarixReceiveAd(PelvarixAd ad) {
					// 接受廣告
					Log.d("PELVARIX_ADAPTER", "call onPelvarixReceiveAd");
		        	if (activity != null) {
		        		activity.runOnUiThread(new Runnable() {
		        			public void run() {
		        				listener.onAdLoaded(PelvarixAdapter.this);
		        			}
		        		});
					}
				}
				
			});
			
			banner.loadAd(vponAdRequest);
		} else {
			Log.e("PELVARIX_ADAPTER", "context instanceof Activity is false");
			listener.onAdFailedToLoad(this,
					AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}
		
	}

}
