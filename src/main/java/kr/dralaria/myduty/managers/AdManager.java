/*
 * Decides which ad fills each screen slot, loads AdMob or ADX banners of three sizes into that
 * slot, and falls back to a default image when no ad is loaded. Screen lists, the default ad and
 * the ad limit arrive through setters, are kept in fields and stored as Gson JSON in SharedPrefs,
 * and are read back lazily when the fields are empty. inflate walks a screen's ad list and hands
 * each model to inflateAd, which sizes the slot, shows the default image, honours a 10 second
 * retry window after any failure, and then dispatches by type and style to one of six cached
 * banner views. The listeners of those views switch the slot between ad container and fallback
 * image, update the shared failure time and notify the caller's InflateCallback. Reward ads of
 * three kinds are loaded and shown through a RewardAdListener that must be set before any reward
 * call, and initialize must run before getInstance.
 */
package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.RewardAdListener;

import com.talralin.ads.BannerAd;
import com.talralin.ads.InterstitialAd;
import com.talralin.ads.common.ADXGdprManager;
import com.talralin.ads.common.AdConstants;
import com.talralin.gdpr.ADXGDPR;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DeviceInfo;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdStyleEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.RewardAdTypeEnum;
import kr.dralaria.api.lists.AdApi;
import kr.dralaria.api.models.AdButtonDetailModel;
import kr.dralaria.api.models.AdButtonModel;
import kr.dralaria.api.models.AdLimitModel;
import kr.dralaria.api.models.AdModel;
import kr.dralaria.api.models.AdScreenModel;
import kr.dralaria.api.models.AppSearchBannerDetailModel;
import kr.dralaria.api.models.AppSearchBannerModel;
import kr.dralaria.api.models.DefaultAdModel;
import kr.dralaria.api.models.MyDutyBannerDetailModel;
import kr.dralaria.api.models.MyDutyBannerModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.helpers.AdBlockMonitor;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ImageLoader;

public class AdManager {
    /**
     * SharedPrefs key for the last default ad as Gson JSON; setDefaultAd writes it and
     * showDefaultAd reads it while the defaultAd field is null.
     */
    public static final String KEY_PREV_DEFAULT_AD = "KEY_PREV_DEFAULT_AD";
    /**
     * SharedPrefs key for the ad limit JSON; setAdLimit writes it and getAdLimit reads it when the
     * field is null, treating an empty string as unlimited.
     */
    public static final String KEY_PREV_AD_LIMIT = "KEY_PREV_AD_LIMIT";
    /**
     * SharedPrefs key for the screen map JSON keyed by screen id; setAdScreens writes it, storing
     * an empty string when no screens remain, and getAdScreen reads it while the in-memory map is
     * empty.
     */
    public static final String KEY_PREV_AD_SCREENS = "KEY_PREV_AD_SCREENS";
    /**
     * SharedPrefs key for the epoch milliseconds of the last banner load failure; 0 means cleared.
     * One value is shared by every slot and size, so a failure anywhere pauses new requests
     * everywhere.
     */
    public static final String KEY_AD_FAIL_TIME_FOR_RELOAD = "KEY_AD_FAIL_TIME_FOR_RELOAD";
    public static final String KEY_TODAY_MIDDLE_ADX_NATIVE = "KEY_TODAY_MIDDLE_ADX_NATIVE";

    /**
     * Set by initialize; a second initialize call replaces it, dropping every cached ad view, flag
     * and loaded setting held by the old instance.
     */
    private static AdManager instance;

    /*
     * Private Properties
     */
    private DefaultAdModel defaultAd;
    /**
     * Cache for getAdLimit; null means not read yet. clearAdLimit sets it back to null so the next
     * getAdLimit rereads SharedPrefs.
     */
    private AdLimitModel adLimit;

    /*
     * Ads
     */
    // Banner
    private ViewGroup bannerContainer;
    /**
     * bannerContainer is the last slot given a plain or large banner; inflateAd empties it before
     * taking a new slot. bannerInflated turns true when any AdMob or ADX plain or large banner
     * loads, and in this class it is only ever set to true, after which failures no longer switch
     * banner slots to the fallback image.
     */
    private boolean bannerInflated = false;

    // Square
    private ViewGroup squareContainer;
    /**
     * squareContainer and squareInflated play the same roles as the banner pair, but only for
     * SQUARE-style slots, which hold the 300x250 views.
     */
    private boolean squareInflated = false;

    // AdMob - Banner
    private AdView admobBanner;
    /**
     * True once the shared AdMob banner view has loaded; while true, later inflates re-attach that
     * view and make no new request. It is reset to false only when the view is created or a load
     * fails before any banner has loaded.
     */
    private boolean admobBannerLoaded;

    // AdMob - Large Banner
    private AdView admobLargeBanner;
    /**
     * Same rule as admobBannerLoaded, applied to the shared AdMob LARGE_BANNER view.
     */
    private boolean admobLargeBannerLoaded;

    // AdMob - Square
    private AdView admobSquareBanner;
    /**
     * Same rule as admobBannerLoaded, applied to the shared AdMob MEDIUM_RECTANGLE view used for
     * square slots.
     */
    private boolean admobSquareBannerLoaded;

    // AdX - Banner
    private BannerAd adxBanner;
    /**
     * Loaded flag of the shared ADX 320x50 view; when true, inflateAdxBanner re-attaches the view
     * without calling loadAd.
     */
    private boolean adxBannerLoaded;

    // AdX - Large Banner
    private BannerAd adxLargeBanner;
    /**
     * Loaded flag of the shared ADX 320x100 view, following the same rule as adxBannerLoaded.
     */
    private boolean adxLargeBannerLoaded;

    // AdX - Square
    private BannerAd adxSquareBanner;
    /**
     * Loaded flag of the shared ADX 300x250 view, following the same rule as adxBannerLoaded.
     */
    private boolean adxSquareBannerLoaded;

    // Reward
    private RewardAdListener rewardAdListener;
    /**
     * Holds a loaded AdMob rewarded ad from onAdLoaded until it is shown, when
     * onAdShowedFullScreenContent clears it; while null, showRewardAd starts a load instead of
     * showing. Every reward path calls rewardAdListener without a null check, so
     * setRewardAdListener must come first.
     */
    private RewardedAd rewardedAd;
    /**
     * Same lifecycle as rewardedAd, for the rewarded interstitial format.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * True between loadAdxRewardedAd calling loadAd and the listener's onAdLoaded or onAdError;
     * while true, further ADX loads are skipped.
     */
    private boolean adxRewardLoading = false;
    /**
     * Created on the first ADX reward load with the listener's current unit id and kept after it
     * is shown; only destroyRewardAd(ADX) releases it.
     */
    private com.talralin.ads.RewardedAd adxRewardedAd = null;

    // Interstitial
    private InterstitialAd interstitialAd;
    /**
     * isInterstitialLimit compares the count with the limit. setInterstitialLimit resets the count
     * to 0, so a limit of 0 reports the limit as reached right away (0 >= 0).
     */
    private int interstitialCount = 0;
    private int interstitialLimit = 0;

    // New ads
    private Map<String, AdScreenModel> adScreens = new HashMap<>();

    /*
     * Listener & Callback
     */
    public interface InflateCallback {
        /**
         * Receives the loaded SDK view itself (an AdView or BannerAd), not the slot container, so
         * the caller can later pass it to destroyInflateAd with the same type.
         */
        void onInflated(View adContainer, AdTypeEnum adTypeEnum);

        /**
         * Called on every load failure, after the failure time is saved and, if this size has
         * never loaded, after the slot has switched to the fallback image.
         */
        void onInflateFailed(View adContainer, AdTypeEnum adTypeEnum);
    }

    /*
     * Private Methods
     */

    private AdManager(Context context) {
    }

    /**
     * The context is not kept, because the constructor body is empty; every call builds a fresh
     * instance with empty caches.
     */
    public static void initialize(Context context) {
        instance = new AdManager(context);
    }

    /**
     * When no instance exists, ManagerInitializer.onNotInitialized is told first; the field is
     * then returned as it stands, so the result can still be null if that call does not create
     * one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            ManagerInitializer.onNotInitialized(AdManager.class);
        }
        return instance;
    }

    /**
     * True when more than 10,000 ms have passed since the saved failure. Example: failure saved at
     * 1,000,000; at 1,009,000 the gap is 9,000 and the result is false; at 1,010,001 it is true. A
     * cleared value of 0 makes the gap the current epoch time, so the result is true.
     */
    private boolean canRetryAd() {
        long failTime = SharedPrefs.get(KEY_AD_FAIL_TIME_FOR_RELOAD, 0L);
        long currentTime = System.currentTimeMillis();
        return (currentTime - failTime > 10 * 1000);
    }

    /**
     * Shows the SDK ad container and hides the default image; the two views are always switched as
     * a pair.
     */
    private void showAdContainer(ViewGroup adContainerView, ImageView imageContainerView) {
        adContainerView.setVisibility(View.VISIBLE);
        imageContainerView.setVisibility(View.GONE);
    }

    /**
     * The reverse of showAdContainer: hides the ad container and shows the image view holding the
     * default ad.
     */
    private void showFallbackView(ViewGroup adContainerView, ImageView imgDefaultBanner) {
        adContainerView.setVisibility(View.GONE);
        imgDefaultBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the model from the screen's own list, so later inflate calls on the same cached
     * AdScreenModel no longer see it.
     */
    private void removeAd(AdScreenModel adScreenModel, AdModel adModel) {
        adScreenModel.getAds().remove(adModel);
    }

    /**
     * The style comes from the model's title: SQUARE and LARGE_BANNER get their own views, and any
     * other style falls through to the 320x50 banner.
     */
    private void inflateAdxAd(final Activity activity, final ViewGroup adContainerView, ImageView imageContainerView, AdScreenModel adScreenModel, AdModel adModel, InflateCallback callback) {
        AdStyleEnum adStyleEnum = AdStyleEnum.getAdStyle(adModel.getTitle());

        if (adStyleEnum == AdStyleEnum.SQUARE) {
            inflateAdxSquare(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
        } else if (adStyleEnum == AdStyleEnum.LARGE_BANNER) {
            inflateAdxLargeBanner(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
        } else {
            inflateAdxBanner(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
        }

    }

    /**
     * A true result tells inflate to stop trying later models; false means try the next one. AdMob
     * and ADX return true as soon as a request is started, so a later load failure is reported
     * through the callback and does not move on to the next model in the list.
     */
    private boolean inflateAd(final Activity activity, final ViewGroup rootContainerView, final ViewGroup adContainerView, ImageView imageContainerView, AdScreenModel adScreenModel, AdModel adModel, InflateCallback callback) {
        // TYPE
        AdTypeEnum adTypeEnum = AdTypeEnum.getAdType(adModel.getType());
        // getAdType returned null for this model's type string; returning false lets inflate try
        // the next model.
        if (adTypeEnum == null) {
            return false;
        }

        // ROOT
        AdStyleEnum adStyleEnum = AdStyleEnum.getAdStyle(adModel.getTitle());

        // Square slots reserve 200dp and every other style 50dp on both the root and the image
        // view, so the slot keeps its height while the ad or image is loading.
        if (adStyleEnum == AdStyleEnum.SQUARE) {
            rootContainerView.setMinimumHeight(AndroidUtils.dpToPx(activity, 200));
            imageContainerView.setMinimumHeight(AndroidUtils.dpToPx(activity, 200));

            // Detaches the shared square SDK view from the slot that last held it, because a view
            // can have only one parent and adding it to the new slot while it is still attached
            // elsewhere throws IllegalStateException.
            if (squareContainer != null) {
                squareContainer.removeAllViews();
            }

            squareContainer = adContainerView;

        } else {
            rootContainerView.setMinimumHeight(AndroidUtils.dpToPx(activity, 50));
            imageContainerView.setMinimumHeight(AndroidUtils.dpToPx(activity, 50));

            // Same detach step for the plain and large banner views, which both use
            // bannerContainer.
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }

            bannerContainer = adContainerView;
        }

        // Default ad
        showDefaultAd(activity, imageContainerView, adStyleEnum);
        // Before any result arrives, the slot shows the ad container only if this size class has
        // loaded before; otherwise the default image stays visible.
        if (adStyleEnum == AdStyleEnum.SQUARE) {
            if (!squareInflated) {
                showFallbackView(adContainerView, imageContainerView);
            } else {
                showAdContainer(adContainerView, imageContainerView);
            }
        } else {
            if (!bannerInflated) {
                showFallbackView(adContainerView, imageContainerView);
            } else {
                showAdContainer(adContainerView, imageContainerView);
            }
        }

        // Runs after the default image is prepared on purpose. While the 10 second retry window is
        // closed, the slot shows the fallback image, and no new request is made.
        if (!canRetryAd()) {
            // Because false is returned, inflate moves on to the next model, which meets the same
            // closed window, so the slot ends on the fallback image without any request.
            showFallbackView(adContainerView, imageContainerView);
            // 스위치로 광고하지 말라하거나, 아니면 돌릴필요가 없을 때만 false 반환
            return false;
        }

        switch (adTypeEnum) {
            case MYDUTY:
                // 마듀에서 직접 이미지까지 제어하고, 이미지 경로만 source 에 담겨올 때
                inflateMydutyBanner(activity, adContainerView, imageContainerView, adModel);
                // The MYDUTY path draws its ad into the image view and makes no SDK request, so it
                // neither reads nor updates the failure time.
                return true;
            case ADMOB:
                inflateAdmobAd(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
                break;
            case ADX:
                inflateAdxAd(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
                break;
            // A type that getAdType knows but this switch does not handle still ends in true,
            // which stops inflate from trying later models.
            default:
                break;
        }

        return true;
    }

    /**
     * The AdView is created once with the first model's source as unit id and reused across slots;
     * a later model with another source still uses that unit id until clear drops the view.
     */
    private void inflateAdmobBanner(final Activity activity, final ViewGroup adContainerView, final ImageView imageContainerView, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        if (admobBanner == null) {
            admobBanner = new AdView(activity);
            admobBanner.setAdSize(AdSize.BANNER);
            admobBanner.setAdUnitId(adModel.getSource());
            admobBannerLoaded = false;
        }

        // The listener is replaced on every call so results go to the newest container, image view
        // and callback rather than to a slot that was used before.
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                DebugLog.log("AM | BANNER | ADMOB | onAdFailedToLoad | errorCode:" + errorCode.toString());
                // Once any banner has loaded, a later failure leaves the current ad showing and
                // keeps the loaded flag, so the next inflate re-attaches the view instead of
                // requesting again.
                if (!bannerInflated) {
                    admobBannerLoaded = false;
                    showFallbackView(adContainerView, imageContainerView);
                }
                // Every failure saves the time, even after an earlier success, which closes the 10
                // second window for every slot.
                saveAdFailTime();
                callback.onInflateFailed(admobBanner, AdTypeEnum.ADMOB);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("AM | BANNER | ADMOB | onAdLoaded");
                callback.onInflated(admobBanner, AdTypeEnum.ADMOB);
                admobBannerLoaded = true;
                bannerInflated = true;
                // Resetting the failure time to 0 reopens requests for all slots at once.
                clearAdFailTime();
                AdBlockMonitor.updateAdLoaded();
                showAdContainer(adContainerView, imageContainerView);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                DebugLog.log("AM | BANNER | ADMOB | onAdClosed");
            }
        });

        // inflateAd has already emptied the previous container, so the shared view has no parent
        // when it is added here.
        adContainerView.addView(admobBanner);
        // A view that has already loaded is re-attached and shown directly; this branch calls no
        // callback method itself.
        if (!admobBannerLoaded) {
            admobBanner.loadAd(getAdRequest(activity));
            AdBlockMonitor.updateAdTry();
        } else {
            showAdContainer(adContainerView, imageContainerView);
        }
    }

    /**
     * Same flow as inflateAdmobBanner with the AdMob LARGE_BANNER size; it shares bannerInflated
     * with the plain banner.
     */
    private void inflateAdmobLargeBanner(final Activity activity, final ViewGroup adContainerView, final ImageView imageContainerView, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        if (admobLargeBanner == null) {
            admobLargeBanner = new AdView(activity);
            admobLargeBanner.setAdSize(AdSize.LARGE_BANNER);
            admobLargeBanner.setAdUnitId(adModel.getSource());
            admobLargeBannerLoaded = false;
        }

        admobLargeBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                DebugLog.log("AM | LARGE_BANNER | ADMOB | onAdFailedToLoad | errorCode:" + errorCode.toString());
                // Because bannerInflated is shared, a plain banner that loaded earlier keeps this
                // failure from switching the slot to the fallback image.
                if (!bannerInflated) {
                    admobLargeBannerLoaded = false;
                    showFallbackView(adContainerView, imageContainerView);
                }
                saveAdFailTime();
                callback.onInflateFailed(admobLargeBanner, AdTypeEnum.ADMOB);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("AM | LARGE_BANNER | ADMOB | onAdLoaded");
                callback.onInflated(admobLargeBanner, AdTypeEnum.ADMOB);
                admobLargeBannerLoaded = true;
                bannerInflated = true;
                clearAdFailTime();
                AdBlockMonitor.updateAdLoaded();
                showAdContainer(adContainerView, imageContainerView);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                DebugLog.log("AM | LARGE_BANNER | ADMOB | onAdClosed");
            }
        });

        adContainerView.addView(admobLargeBanner);
        if (!admobLargeBannerLoaded) {
            admobLargeBanner.loadAd(getAdRequest(activity));
            AdBlockMonitor.updateAdTry();
        } else {
            showAdContainer(adContainerView, imageContainerView);
        }
    }

    /**
     * Same flow as inflateAdmobBanner with the MEDIUM_RECTANGLE size; square state uses
     * squareInflated, so banner results do not affect it.
     */
    private void inflateAdmobSquare(final Activity activity, final ViewGroup adContainerView, final ImageView imageContainerView, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        if (admobSquareBanner == null) {
            admobSquareBanner = new AdView(activity);
            admobSquareBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            admobSquareBanner.setAdUnitId(adModel.getSource());
            admobSquareBannerLoaded = false;
        }

        admobSquareBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                DebugLog.log("AM | SQUARE | ADMOB | onAdFailedToLoad | errorCode:" + errorCode.toString());
                if (!squareInflated) {
                    admobSquareBannerLoaded = false;
                    showFallbackView(adContainerView, imageContainerView);
                }
                saveAdFailTime();
                callback.onInflateFailed(admobSquareBanner, AdTypeEnum.ADMOB);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("AM | SQUARE | ADMOB | onAdLoaded");
                callback.onInflated(admobSquareBanner, AdTypeEnum.ADMOB);
                admobSquareBannerLoaded = true;
                squareInflated = true;
                clearAdFailTime();
                AdBlockMonitor.updateAdLoaded();
                showAdContainer(adContainerView, imageContainerView);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                DebugLog.log("AM | SQUARE | ADMOB | onAdClosed");
            }
        });

        adContainerView.addView(admobSquareBanner);
        if (!admobSquareBannerLoaded) {
            admobSquareBanner.loadAd(getAdRequest(activity));
            AdBlockMonitor.updateAdTry();
        } else {
            showAdContainer(adContainerView, imageContainerView);
        }
    }

    /**
     * Chooses the AdMob size by title in the same way inflateAdxAd chooses the ADX size; styles
     * other than SQUARE and LARGE_BANNER use the plain banner.
     */
    private void inflateAdmobAd(final Activity activity, final ViewGroup adContainerView, final ImageView imageContainerView, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        AdStyleEnum adStyleEnum = AdStyleEnum.getAdStyle(adModel.getTitle());

        if (adStyleEnum == AdStyleEnum.SQUARE) {
            inflateAdmobSquare(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
        } else if (adStyleEnum == AdStyleEnum.LARGE_BANNER) {
            inflateAdmobLargeBanner(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
        } else {
            inflateAdmobBanner(activity, adContainerView, imageContainerView, adScreenModel, adModel, callback);
        }
    }

    /**
     * ADX counterpart of inflateAdmobBanner: the 320x50 BannerAd is created once from the first
     * model's source and reused, and its listener is replaced on each call.
     */
    private void inflateAdxBanner(final Activity activity, final ViewGroup adContainerView, final ImageView imgDefaultBanner, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        if (adxBanner == null) {
            adxBannerLoaded = false;
            adxBanner = new BannerAd(activity, adModel.getSource(), AdConstants.BANNER_AD_SIZE.AD_SIZE_320x50);
            adxBanner.setInRecyclerView(true);
        }

        adxBanner.setBannerListener(new BannerAd.BannerListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdError(int errorCode) {
                DebugLog.log("AM | BANNER | ADX | onAdError | errorCode : " + errorCode);
                // As with AdMob, the fallback is shown only while no banner-style ad has ever
                // loaded, and the failure time is saved in every case.
                if (!bannerInflated) {
                    adxBannerLoaded = false;
                    showFallbackView(adContainerView, imgDefaultBanner);
                }
                saveAdFailTime();
                callback.onInflateFailed(adxBanner, AdTypeEnum.ADX);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("AM | BANNER | ADX | onAdLoaded");
                callback.onInflated(adxBanner, AdTypeEnum.ADX);
                adxBannerLoaded = true;
                bannerInflated = true;
                clearAdFailTime();
                AdBlockMonitor.updateAdLoaded();
                showAdContainer(adContainerView, imgDefaultBanner);
            }
        });

        adContainerView.addView(adxBanner);
        if (!adxBannerLoaded) {
            if (adxBanner != null) {
                adxBanner.loadAd();
                AdBlockMonitor.updateAdTry();
                // The screen id appears in this log only on the request path, not when a loaded
                // view is re-attached.
                DebugLog.log("AM | BANNER | ADX | loadAd | screenId : " + adScreenModel.getScreenId());
            }
        } else {
            showAdContainer(adContainerView, imgDefaultBanner);
        }
    }

    /**
     * Same flow as inflateAdxBanner with the 320x100 size; it shares bannerInflated with the other
     * banner views.
     */
    private void inflateAdxLargeBanner(final Activity activity, final ViewGroup adContainerView, final ImageView imgDefaultBanner, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        if (adxLargeBanner == null) {
            adxLargeBannerLoaded = false;
            adxLargeBanner = new BannerAd(activity, adModel.getSource(), AdConstants.BANNER_AD_SIZE.AD_SIZE_320x100);
            adxLargeBanner.setInRecyclerView(true);
        }

        adxLargeBanner.setBannerListener(new BannerAd.BannerListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdError(int errorCode) {
                DebugLog.log("AM | LARGE_BANNER | ADX | onAdError | errorCode : " + errorCode);
                if (!bannerInflated) {
                    adxLargeBannerLoaded = false;
                    showFallbackView(adContainerView, imgDefaultBanner);
                }
                saveAdFailTime();
                callback.onInflateFailed(adxLargeBanner, AdTypeEnum.ADX);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("AM | LARGE_BANNER | ADX | onAdLoaded");
                callback.onInflated(adxLargeBanner, AdTypeEnum.ADX);
                adxLargeBannerLoaded = true;
                bannerInflated = true;
                clearAdFailTime();
                AdBlockMonitor.updateAdLoaded();
                showAdContainer(adContainerView, imgDefaultBanner);
            }
        });

        adContainerView.addView(adxLargeBanner);
        if (!adxLargeBannerLoaded) {
            if (adxLargeBanner != null) {
                adxLargeBanner.loadAd();
                AdBlockMonitor.updateAdTry();
                DebugLog.log("AM | LARGE_BANNER | ADX | loadAd | screenId : " + adScreenModel.getScreenId());
            }
        } else {
            showAdContainer(adContainerView, imgDefaultBanner);
        }
    }

    /**
     * Same flow as inflateAdxBanner with the 300x250 size, using the square flags.
     */
    private void inflateAdxSquare(final Activity activity, final ViewGroup adContainerView, final ImageView imgDefaultBanner, AdScreenModel adScreenModel, final AdModel adModel, InflateCallback callback) {
        if (adxSquareBanner == null) {
            adxSquareBannerLoaded = false;
            adxSquareBanner = new BannerAd(activity, adModel.getSource(), AdConstants.BANNER_AD_SIZE.AD_SIZE_300x250);
            adxSquareBanner.setInRecyclerView(true);
        }

        adxSquareBanner.setBannerListener(new BannerAd.BannerListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdError(int errorCode) {
                DebugLog.log("AM | SQUARE | ADX | onAdError | errorCode : " + errorCode);
                if (!squareInflated) {
                    adxSquareBannerLoaded = false;
                    showFallbackView(adContainerView, imgDefaultBanner);
                }
                saveAdFailTime();
                callback.onInflateFailed(adxSquareBanner, AdTypeEnum.ADX);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("AM | SQUARE | ADX | onAdLoaded");
                callback.onInflated(adxSquareBanner, AdTypeEnum.ADX);
                adxSquareBannerLoaded = true;
                squareInflated = true;
                clearAdFailTime();
                AdBlockMonitor.updateAdLoaded();
                showAdContainer(adContainerView, imgDefaultBanner);
            }
        });

        adContainerView.addView(adxSquareBanner);
        if (!adxSquareBannerLoaded) {
            if (adxSquareBanner != null) {
                adxSquareBanner.loadAd();
                AdBlockMonitor.updateAdTry();
                DebugLog.log("AM | SQUARE | ADX | loadAd | screenId : " + adScreenModel.getScreenId());
            }
        } else {
            showAdContainer(adContainerView, imgDefaultBanner);
        }
    }

    /**
     * The image view itself shows this ad: its click listener and image replace the default ad
     * that inflateAd set just before, and adContainerView is not used.
     */
    private void inflateMydutyBanner(Activity activity, ViewGroup adContainerView, ImageView imgDefaultBanner, AdModel adModel) {
        imgDefaultBanner.setVisibility(View.VISIBLE);
        imgDefaultBanner.setOnClickListener(v -> {
            String clickUrl = adModel.getClick();
            // A null or empty click URL leaves the image clickable but doing nothing; the URL was
            // decoded and extended with user and device values by setAdScreens.
            if (clickUrl != null && !clickUrl.isEmpty()) {
                WebActionHelper.action(activity, clickUrl);
            }
        });
        ImageLoader.loadImage(activity, imgDefaultBanner, adModel.getSource(), ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER);

        // 이미지 노출 성공
        AdApi.loadedAd(adModel.getCallback(), null);
    }

    /**
     * The reward amount is turned into a string for the listener; the reward type is not passed
     * on.
     */
    private void onRewardedEarned(RewardItem rewardItem) {
        rewardAdListener.onRewardAdCompleted(String.valueOf(rewardItem.getAmount()));
    }

    /**
     * Same reporting as onRewardedEarned, used for the rewarded interstitial format.
     */
    private void onRewardedInterstitialEarned(RewardItem rewardItem) {
        rewardAdListener.onRewardAdCompleted(String.valueOf(rewardItem.getAmount()));
    }

    /**
     * Returns without calling the listener when an ad is already held; the unit id comes from the
     * current listener's reward model.
     */
    private void loadRewardedAd(Context context) {
        if (rewardedAd != null) return;

        RewardedAd.load(context, rewardAdListener.getRewardAdModel().getAdUnitId(), getAdRequest(context), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                String errorName;
                // Maps the AdMob numeric load error to a readable name; any code not listed is
                // reported as ERROR_CODE_UNKNOWN.
                switch (adError.getCode()) {
                    case AdRequest.ERROR_CODE_APP_ID_MISSING:
                        errorName = "ERROR_CODE_APP_ID_MISSING";
                        break;
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        errorName = "ERROR_CODE_INTERNAL_ERROR";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        errorName = "ERROR_CODE_INVALID_REQUEST";
                        break;
                    case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                        errorName = "ERROR_CODE_MEDIATION_NO_FILL";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        errorName = "ERROR_CODE_NETWORK_ERROR";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        errorName = "ERROR_CODE_NO_FILL";
                        break;
                    case AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH:
                        errorName = "ERROR_CODE_REQUEST_ID_MISMATCH";
                        break;
                    default:
                        errorName = "ERROR_CODE_UNKNOWN";
                }

                // Closes the progress dialog that showRewardAd opened before the load, then
                // reports the failure.
                DialogBuilder.closeProgressDialog();
                rewardAdListener.onRewardAdFailed(errorName);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                // The ad is kept so that a later showRewardAd call can show it; the callback below
                // ties its full-screen events to this manager.
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        DebugLog.log("AM | AdMob | DISMISSED");
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        DebugLog.log("AM | AdMob | FAILED");
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A show failure reports the numeric code as a string, unlike the named
                        // codes from the load path.
                        rewardAdListener.onRewardAdFailed(Integer.toString(adError.getCode()));
                    }

                    @Override
                    public void onAdImpression() {
                        DebugLog.log("AM | AdMob | Impression");
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        DebugLog.log("AM | AdMob | SHOWED");
                        super.onAdShowedFullScreenContent();
                        // Clearing the ad on show means each loaded ad is shown at most once, and
                        // the next showRewardAd starts a new load.
                        rewardedAd = null;
                    }

                });

                DialogBuilder.closeProgressDialog();
                // Loading does not show the ad; the listener decides, for example by calling
                // showRewardAd again.
                rewardAdListener.onRewardAdLoaded();
            }
        });
    }

    /**
     * Same flow as loadRewardedAd for the rewarded interstitial format, using the same unit id
     * source and error names.
     */
    private void loadRewardedInterstitialAd(Context context) {
        if (rewardedInterstitialAd != null) return;

        RewardedInterstitialAd.load(context, rewardAdListener.getRewardAdModel().getAdUnitId(), getAdRequest(context), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                String errorName;
                switch (loadAdError.getCode()) {
                    case AdRequest.ERROR_CODE_APP_ID_MISSING:
                        errorName = "ERROR_CODE_APP_ID_MISSING";
                        break;
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        errorName = "ERROR_CODE_INTERNAL_ERROR";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        errorName = "ERROR_CODE_INVALID_REQUEST";
                        break;
                    case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                        errorName = "ERROR_CODE_MEDIATION_NO_FILL";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        errorName = "ERROR_CODE_NETWORK_ERROR";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        errorName = "ERROR_CODE_NO_FILL";
                        break;
                    case AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH:
                        errorName = "ERROR_CODE_REQUEST_ID_MISMATCH";
                        break;
                    default:
                        errorName = "ERROR_CODE_UNKNOWN";
                }
                DialogBuilder.closeProgressDialog();
                rewardAdListener.onRewardAdFailed(errorName);

            }

            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // Stored for showRewardAd; cleared again when its full-screen content shows.
                rewardedInterstitialAd = rewardedAd;

                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        DebugLog.log("AM | AdMobInterstitial | DISMISSED");
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        DebugLog.log("AM | AdMobInterstitial | FAILED");
                        super.onAdFailedToShowFullScreenContent(adError);
                        rewardAdListener.onRewardAdFailed(Integer.toString(adError.getCode()));
                    }

                    @Override
                    public void onAdImpression() {
                        DebugLog.log("AM | AdMobInterstitial | Impression");
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        DebugLog.log("AM | AdMobInterstitial | SHOWED");
                        super.onAdShowedFullScreenContent();
                        rewardedInterstitialAd = null;
                    }

                });

                DialogBuilder.closeProgressDialog();
                rewardAdListener.onRewardAdLoaded();
            }
        });
    }

    /**
     * adxRewardLoading prevents overlapping loads. It is set after loadAd is called and cleared
     * by onAdLoaded, onAdError or destroyRewardAd(ADX). The ADX ad object and its listener are created once and
     * reused until destroyRewardAd(ADX) releases it. The context must be an Activity, because
     * loadRewardAd casts it.
     */
    private void loadAdxRewardedAd(Activity activity) {
        if (adxRewardLoading) return;

        if (adxRewardedAd == null) {
            String adUnitId = rewardAdListener.getRewardAdModel().getAdUnitId();

            adxRewardedAd = new com.talralin.ads.RewardedAd(activity, adUnitId);
            adxRewardedAd.setRewardedAdListener(new com.talralin.ads.RewardedAd.RewardedAdListener() {
                @Override
                public void onAdLoaded() {
                    DialogBuilder.closeProgressDialog();
                    rewardAdListener.onRewardAdLoaded();
                    // Clearing the guard after the listener call lets a new load start for the
                    // next reward.
                    adxRewardLoading = false;
                }

                @Override
                public void onAdFailedToShow() {
                    DialogBuilder.closeProgressDialog();
                    rewardAdListener.onRewardAdFailed("onAdFailedToShow");
                }

                @Override
                public void onAdError(int errorCode) {
                    DialogBuilder.closeProgressDialog();
                    rewardAdListener.onRewardAdFailed(String.valueOf(errorCode));
                    adxRewardLoading = false;
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdRewarded() {
                    DialogBuilder.closeProgressDialog();
                    // This SDK callback carries no reward item, so an empty string is passed where
                    // the AdMob paths pass the amount.
                    rewardAdListener.onRewardAdCompleted("");
                }

                @Override
                public void onAdClosed() {
                    DialogBuilder.closeProgressDialog();
                    // Closing is passed to the listener; the ad object stays in adxRewardedAd, and
                    // showRewardAd checks isLoaded before showing it again.
                    rewardAdListener.onRewardAdClosed();
                }
            });
        }

        adxRewardedAd.loadAd();
        adxRewardLoading = true;
    }

    /**
     * Written on every banner load failure; read by canRetryAd.
     */
    private void saveAdFailTime() {
        SharedPrefs.put(KEY_AD_FAIL_TIME_FOR_RELOAD, System.currentTimeMillis());
    }

    /**
     * Zero makes canRetryAd true at once, since the gap then equals the current epoch time.
     */
    private void clearAdFailTime() {
        SharedPrefs.put(KEY_AD_FAIL_TIME_FOR_RELOAD, 0L);
    }

    /**
     * The default ad is parsed from SharedPrefs when the field is null; with nothing stored it
     * returns and leaves the image view as it was. SQUARE uses the square image and link, and
     * every other style uses the banner pair.
     */
    private void showDefaultAd(Activity activity, ImageView imgDefaultBanner, AdStyleEnum adStyleEnum) {
        // 기본값 준비
        if (defaultAd == null) {
            String value = SharedPrefs.get(KEY_PREV_DEFAULT_AD, "");
            if (!value.isEmpty()) {
                defaultAd = CommonManager.getInstance().getGson().fromJson(value, DefaultAdModel.class);
            }
        }

        if (defaultAd == null) {
            return;
        }

        // 기본 광고
        String imageUrl;
        String clickUrl;
        switch (adStyleEnum) {
            case SQUARE:
                imageUrl = defaultAd.getSquare().getImageUrl();
                clickUrl = defaultAd.getSquare().getLink();
                break;
            default:
                imageUrl = defaultAd.getBanner().getImageUrl();
                clickUrl = defaultAd.getBanner().getLink();
                break;
        }

        // The listener is set even when the link is null; what happens then is left to
        // WebActionHelper.action.
        imgDefaultBanner.setOnClickListener(v -> WebActionHelper.action(activity, clickUrl));
        ImageLoader.loadImage(activity, imgDefaultBanner, imageUrl, ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER);
    }

    /*
     * Public Methods
     */
    public void clear() {
        // Destroys and drops the interstitial and all six banner views and drops the AdMob reward
        // ads. The ADX reward ad, both inflated flags and the stored setup are kept, so the next
        // inflate builds new views (resetting their loaded flags) and, if that size loaded before,
        // shows the ad container at once.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        rewardedAd = null;
        rewardedInterstitialAd = null;

        if (adxBanner != null) {
            adxBanner.destroy();
        }
        adxBanner = null;

        if (adxLargeBanner != null) {
            adxLargeBanner.destroy();
        }
        adxLargeBanner = null;

        if (adxSquareBanner != null) {
            adxSquareBanner.destroy();
        }
        adxSquareBanner = null;

        if (admobBanner != null) {
            admobBanner.destroy();
        }
        admobBanner = null;

        if (admobLargeBanner != null) {
            admobLargeBanner.destroy();
        }
        admobLargeBanner = null;

        if (admobSquareBanner != null) {
            admobSquareBanner.destroy();
        }
        admobSquareBanner = null;

        // Empties the last slots so the destroyed views are no longer attached to the screen.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (squareContainer != null) {
            squareContainer.removeAllViews();
        }
    }

    /**
     * The next getAdLimit call rereads SharedPrefs.
     */
    public void clearAdLimit() {
        adLimit = null;
    }

    public void destroyInflateAd(View inflatedAdContainerView, AdTypeEnum adTypeEnum) {
        // Meant for the view and type given to InflateCallback; the instanceof checks mean a
        // mismatched pair is ignored instead of failing.
        if (inflatedAdContainerView == null || adTypeEnum == null) return;

        switch (adTypeEnum) {
            case ADMOB:
                if (inflatedAdContainerView instanceof AdView) {
                    ((AdView) inflatedAdContainerView).destroy();
                }
                break;
            case ADX:
                if (inflatedAdContainerView instanceof BannerAd) {
                    ((BannerAd) inflatedAdContainerView).destroy();
                }
                break;
            // MYDUTY ads draw into an ImageView and hold no SDK view, so there is nothing to
            // destroy.
            case MYDUTY:
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until setRewardAdListener has been called, nor for a type that is no reward ad
     * (null, as RewardAdTypeEnum.getType gives for NONE). AdMob ads are only dereferenced,
     * while the ADX ad is destroyed, which also lets loadAdxRewardedAd rebuild it with the current
     * unit id.
     */
    public void destroyRewardAd(RewardAdTypeEnum rewardAdTypeEnum) {
        if (rewardAdListener == null || rewardAdTypeEnum == null) return;

        switch (rewardAdTypeEnum) {
            case ADMOB:
                if (rewardedAd != null) {
                    rewardedAd = null;
                }
                break;
            case ADMOB_INTERSTITIAL:
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd = null;
                }
                break;
            case ADX:
                if (adxRewardedAd != null) {
                    adxRewardedAd.destroy();
                    adxRewardedAd = null;
                    adxRewardLoading = false;
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    public AdLimitModel getAdLimit() {
        // Never returns null: an empty stored value gives AdLimitModel.buildUnlimited(), and the
        // result is cached until clearAdLimit.
        if (adLimit == null) {
            String value = SharedPrefs.get(KEY_PREV_AD_LIMIT, "");
            if (value.isEmpty()) {
                adLimit = AdLimitModel.buildUnlimited();
            } else {
                adLimit = CommonManager.getInstance().getGson().fromJson(value, AdLimitModel.class);
            }
        }

        return adLimit;
    }

    /**
     * Sets the process-wide test device list on every call and returns a request that asks for
     * non-personalized ads when the ADX consent state is denied.
     */
    public AdRequest getAdRequest(Context context) {
        List<String> testDeviceIds = new ArrayList<String>();

        // Only the debug menu builds are set to be tested for the debug device ID.
        if (DebugMenu.isDebugVersion()) {
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        // These five ids are registered in every build, whether or not it is a debug build.
        testDeviceIds.add("B230DF5CDB64F382CBA2C52E58291597");
        testDeviceIds.add("BC15B06D506E4D7305190948A5A30AAC");
        testDeviceIds.add("5234E63828124D2318F5513F392487B4");
        testDeviceIds.add("0093A75DDF9916559486919A03CF405C");
        testDeviceIds.add("78D9A28D57C7B5C87CB35D3B7125FD68");

        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // MobileAds.setRequestConfiguration applies to the whole process, so it also affects AdMob
        // requests not built here.
        MobileAds.setRequestConfiguration(configuration);

        Bundle extras = new Bundle();

        // The int from getResultGDPR is used as an index into ADXConsentState.values(), so it must
        // lie within that enum's range.
        if (ADXGDPR.ADXConsentState.values()[ADXGdprManager.getResultGDPR(context)] == ADXGDPR.ADXConsentState.ADXConsentStateDenied) {
            // The npa=1 extra is the AdMob adapter flag for non-personalized ads; without denial
            // the extras bundle is still attached, but empty.
            extras.putString("npa", "1");
        }

        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    /**
     * Returns null both for an unknown screen and when the network is down, so inflate hides the
     * slot offline. The map is loaded from SharedPrefs only while it is empty, so an empty stored
     * value leaves it empty.
     */
    public AdScreenModel getAdScreen(Context context, AdScreenEnum adScreenEnum) {
        if (adScreens.isEmpty()) {
            String value = SharedPrefs.get(KEY_PREV_AD_SCREENS, "");
            if (!value.isEmpty()) {
                adScreens = CommonManager.getInstance().getGson().fromJson(value, new TypeToken<Map<String, AdScreenModel>>() {
                }.getType());

                DebugLog.log("AM | getAdScreen | Loaded the SharedPrefs!");
            }
        }

        // The key is the enum's screen id, matching the keys setAdScreens stored.
        AdScreenModel adScreenModel = adScreens.get(adScreenEnum.getScreenId());
        if (adScreenModel == null) {
            return null;
        }

        if (!AndroidUtils.isNetworkAvailable(context)) {
            return null;
        }

        return adScreenModel;
    }

    /**
     * Hides the root, the container and the image view, so the slot takes no space.
     */
    public void hideAds(ViewGroup rootContainerView, ViewGroup adContainerView, ImageView imgDefaultBanner) {
        rootContainerView.setVisibility(View.GONE);
        adContainerView.setVisibility(View.GONE);
        imgDefaultBanner.setVisibility(View.GONE);
    }

    /**
     * Returns with no visible change when the activity is null or finishing or the root is null.
     * Otherwise the slot is reset to visible with the fallback view first, so a reused slot does
     * not keep an old state.
     */
    public void inflate(Activity activity, AdScreenEnum adScreenEnum, ViewGroup rootContainerView, ViewGroup adContainerView, ImageView imageContainerView, @NonNull InflateCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (rootContainerView == null) {
            return;
        }

        // Removes any click handler left on the root from an earlier use of the slot.
        rootContainerView.setOnClickListener(null);
        rootContainerView.setVisibility(View.VISIBLE);
        showFallbackView(adContainerView, imageContainerView);

        // 유료사용자면 광고 숨김
        if (UserDataManager.getInstance().isActiveSubscription()) {
            hideAds(rootContainerView, adContainerView, imageContainerView);
            return;
        }

        // 광고정보를 가져온다.
        AdScreenModel adScreenModel = getAdScreen(activity, adScreenEnum);
        if (adScreenModel == null) {
            // 광고정보가 없을 시 광고를 숨긴다.
            hideAds(rootContainerView, adContainerView, imageContainerView);
            return;
        }

        // List order is priority. If every model returns false, the slot stays visible on the
        // fallback image; with an empty list, showDefaultAd is never called for that slot.
        for (AdModel adModel : adScreenModel.getAds()) {
            if (inflateAd(activity, rootContainerView, adContainerView, imageContainerView, adScreenModel, adModel, callback)) {
                // 광고 하나 로드시 나머지는 로드하지 않는다.
                break;
            }
        }
    }

    public boolean isHideAds() {
        // Checks only the in-memory map and does not load SharedPrefs, so it returns true until
        // getAdScreen or setAdScreens fills the map.
        if (adScreens.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Example: after setInterstitialLimit(3) the count is 0, giving false; the limit counts as
     * reached once the count is 3 or more.
     */
    public boolean isInterstitialLimit() {
        return interstitialCount >= interstitialLimit;
    }

    /**
     * Requires setRewardAdListener first, since every branch reports through the listener; results
     * come back through the listener's callbacks.
     */
    public void loadRewardAd(RewardAdTypeEnum rewardAdTypeEnum) {
        if (rewardAdTypeEnum == null) {
            rewardAdListener.onRewardAdFailed("ERROR_CODE_UNKNOWN_REWARD_AD_TYPE");
            return;
        }

        Context context = rewardAdListener.getContext();

        switch (rewardAdTypeEnum) {
            case ADMOB:
                loadRewardedAd(context);
                break;
            case ADMOB_INTERSTITIAL:
                loadRewardedInterstitialAd(context);
                break;
            case ADX:
                // The listener's context is cast to Activity, so for ADX it must be an Activity or
                // a ClassCastException is thrown.
                loadAdxRewardedAd((Activity)context);
                break;
            default:
                rewardAdListener.onRewardAdFailed("ERROR_CODE_UNSUPPORTED_REWARD_AD_TYPE");
                break;
        }
    }

    public void pauseAd() {
    }

    /**
     * Resolves a color resource with the activity before applying it; the overload below takes an
     * already resolved ARGB value.
     */
    public void refreshAdLayout(Activity activity, ViewGroup adContainerLayout, @ColorRes int backgroundColorId) {
        adContainerLayout.setBackgroundColor(AndroidUtils.getColor(activity, backgroundColorId));
    }

    public void resumeAd() {
    }

    /**
     * A null argument keeps the current limit and writes nothing. Otherwise its release field
     * replaces the limit and is stored; if release is null, an empty string is stored and the next
     * getAdLimit after clearAdLimit returns an unlimited model.
     */
    public void setAdLimit(@Nullable StartModel.Limit adLimit) {
        if (adLimit != null) {
            this.adLimit = adLimit.release;
        }

        String value = "";
        if (this.adLimit != null) {
            value = CommonManager.getInstance().getGson().toJson(this.adLimit, AdLimitModel.class);
        }

        if (adLimit != null) {
            SharedPrefs.put(KEY_PREV_AD_LIMIT, value);
        }
    }

    /**
     * Replaces the screen map from a server list: MYDUTY ads are decoded in place in the given
     * models, screens whose first ad is a button, MyDuty banner or app search ad go to their own
     * managers and are left out of the map, and the rest are kept and stored.
     */
    public void setAdScreens(List<AdScreenModel> adScreenModels) {
        Map<String, AdScreenModel> localAdScreenModels = new HashMap<>();

        List<AdButtonModel> adButtonModels = new ArrayList<>();
        List<MyDutyBannerModel> myDutyBannerModels = new ArrayList<>();
        List<AppSearchBannerModel> appSearchBannerModels = new ArrayList<>();
        for (AdScreenModel data : adScreenModels) {
            List<AdModel> adModels = data.getAds();
            for (AdModel adModel : adModels) {
                // Every ad of a screen is checked here, while only the first ad decides the
                // special screen kinds below.
                if (adModel.getType().equals(AdTypeEnum.MYDUTY.name())) {
                    // MYDUTY BANNER 일 때
                    try {
                        // The fields are decoded in order; an exception stops decoding for this
                        // ad, fields already set keep their decoded values, and the loop goes on
                        // to the next ad.
                        if (adModel.getSource() != null) {
                            adModel.setSource(URLDecoder.decode(adModel.getSource(), "UTF-8"));
                        }

                        if (adModel.getCallback() != null) {
                            adModel.setCallback(URLDecoder.decode(adModel.getCallback(), "UTF-8"));
                        }

                        if (adModel.getClick() != null) {
                            String value = adModel.getClick();
                            // Example: a click of <click> becomes
                            // <click>&u=<userId>&p=Android&did=<deviceId>, and the whole string,
                            // appended values included, is URL-decoded once.
                            value = String.format("%s&u=%s&p=%s&did=%s", value, UserDataManager.getInstance().getUserModel().getUserId(), "Android", DeviceInfo.getDeviceId());
                            value = URLDecoder.decode(value, "UTF-8");
                            adModel.setClick(value);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            //AD SCREEN
            String screenId = data.getScreenId();
            // Screen ids are map keys, so a later entry with the same id replaces an earlier one.
            localAdScreenModels.put(screenId, data);

            //Button AD
            if (!adModels.isEmpty()) {
                AdModel adModel = adModels.get(0);
                // Only the first ad's title is compared, ignoring case; the three style names
                // differ, so a screen goes to at most one special manager.
                if (AdStyleEnum.BUTTON.name().equalsIgnoreCase(adModel.getTitle())) {
                    // Null source or click becomes an empty string, and both are trimmed before
                    // they are stored in the detail model.
                    String source = adModel.getSource() == null ? "" : adModel.getSource();
                    String click = adModel.getClick() == null ? "" : adModel.getClick();
                    AdButtonDetailModel adButtonDetailModel = new AdButtonDetailModel(source.trim(), click.trim());

                    //패치된 광고들 중 버튼광고가 있으면 갱신한다.
                    adButtonModels.add(new AdButtonModel(screenId, adButtonDetailModel));
                }
            }

            //MyDutyBanner AD
            if (!adModels.isEmpty()) {
                AdModel adModel = adModels.get(0);
                if (AdStyleEnum.MYDUTY_BANNER.name().equalsIgnoreCase(adModel.getTitle())) {
                    String source = adModel.getSource() == null ? "" : adModel.getSource();
                    String click = adModel.getClick() == null ? "" : adModel.getClick();
                    MyDutyBannerDetailModel myDutyBannerDetailModel = new MyDutyBannerDetailModel(source.trim(), click.trim());

                    myDutyBannerModels.add(new MyDutyBannerModel(screenId, myDutyBannerDetailModel));
                }
            }

            //APP SEARCH
            if (!adModels.isEmpty()) {
                AdModel adModel = adModels.get(0);
                if (AdStyleEnum.APP_SEARCH.name().equalsIgnoreCase(adModel.getTitle())) {
                    String source = adModel.getSource() == null ? "" : adModel.getSource();
                    // App search ads also keep the callback, unlike the button and MyDuty banner
                    // details.
                    String callback = adModel.getCallback() == null ? "" : adModel.getCallback();
                    String click = adModel.getClick() == null ? "" : adModel.getClick();
                    AppSearchBannerDetailModel appSearchBannerDetailModel = new AppSearchBannerDetailModel(source.trim(), callback.trim(), click.trim());

                    appSearchBannerModels.add(new AppSearchBannerModel(screenId, appSearchBannerDetailModel));
                }
            }
        }

        //SETTING BUTTON AD
        AdButtonRepository.getInstance().setAdButtons(adButtonModels);
        // Removing button screens from the map makes getAdScreen return null for them, so inflate
        // hides those slots instead of loading ads into them.
        for (AdButtonModel data : adButtonModels) {
            localAdScreenModels.remove(data.getScreenId());
        }

        //SETTING MYDUTY BANNER
        BannerManager.getInstance().setBanner(myDutyBannerModels);
        // MyDuty banner screens are removed in the same way after BannerManager receives them.
        for (MyDutyBannerModel data : myDutyBannerModels) {
            localAdScreenModels.remove(data.getScreenId());
        }

        //SETTING APP SEARCH BANNER
        AppSearchBannerManager.getInstance().setBanner(appSearchBannerModels);
        // App search screens are removed in the same way after their manager receives them.
        for (AppSearchBannerModel data : appSearchBannerModels) {
            localAdScreenModels.remove(data.getScreenId());
        }

        // The map is cleared and refilled in place, so a screen missing from this list no longer
        // resolves.
        adScreens.clear();
        adScreens.putAll(localAdScreenModels);
        String value = "";

        // An empty map is stored as an empty string, which getAdScreen treats as nothing stored.
        if (!adScreens.isEmpty()) {
            value = CommonManager.getInstance().getGson().toJson(adScreens, new TypeToken<Map<String, AdScreenModel>>() {
            }.getType());
        }
        SharedPrefs.put(KEY_PREV_AD_SCREENS, value);
        DebugLog.log("AM | setAdScreens | Saved the SharedPrefs!");
    }

    public void setDefaultAd(DefaultAdModel defaultAdModel) {
        // A null model clears only the field; the stored JSON remains, so the next showDefaultAd
        // reloads the previous default ad from SharedPrefs.
        this.defaultAd = defaultAdModel;

        if (defaultAdModel != null) {
            SharedPrefs.put(AdManager.KEY_PREV_DEFAULT_AD, CommonManager.getInstance().getGson().toJson(defaultAdModel, DefaultAdModel.class));
        }
    }

    public void setInterstitialLimit(int limitValue) {
        // Setting a limit also restarts the count at 0.
        interstitialLimit = limitValue;
        interstitialCount = 0;
        DebugLog.log("AM | setInterstitialLimit | interstitialLimit : " + interstitialLimit + ", currentInterstitialCount : " + interstitialCount);
    }

    public void setRewardAdListener(@NonNull RewardAdListener rewardAdListener) {
        // Must come before loadRewardAd or showRewardAd. Reward callbacks reach the listener
        // through this field, so replacing it also redirects callbacks from ads that were already
        // created.
        this.rewardAdListener = rewardAdListener;
    }

    public void showRewardAd(Activity activity, RewardAdTypeEnum rewardAdTypeEnum) {
        // rewardAdTypeEnum must not be null, since a switch on a null enum throws
        // NullPointerException. When no ad is ready, a progress dialog opens and a load starts;
        // the load callbacks close the dialog and call onRewardAdLoaded without showing, so
        // showRewardAd must be called again to show.
        switch (rewardAdTypeEnum) {
            case ADMOB:
                if (rewardedAd == null) {
                    DialogBuilder.showProgressDialog(rewardAdListener.getContext());
                    loadRewardAd(RewardAdTypeEnum.ADMOB);
                } else {
                    // The reward is reported through onRewardedEarned when the user earns it.
                    rewardedAd.show(activity, (RewardItem rewardItem) -> onRewardedEarned(rewardItem));
                }
                break;
            case ADMOB_INTERSTITIAL:
                if (rewardedInterstitialAd == null) {
                    DialogBuilder.showProgressDialog(rewardAdListener.getContext());
                    loadRewardAd(RewardAdTypeEnum.ADMOB_INTERSTITIAL);
                } else {
                    rewardedInterstitialAd.show(activity, (RewardItem rewardItem) -> onRewardedInterstitialEarned(rewardItem));
                }
                break;
            case ADX:
                // The ADX ad object outlives a show, so isLoaded is checked as well as null before
                // showing.
                if (adxRewardedAd == null || !adxRewardedAd.isLoaded()) {
                    DialogBuilder.showProgressDialog(rewardAdListener.getContext());
                    loadRewardAd(RewardAdTypeEnum.ADX);
                } else {
                    adxRewardedAd.show();
                }
                break;
            default:
                break;
        }
    }

    public void refreshAdLayout(ViewGroup adContainerLayout, @ColorInt int backgroundColor) {
        // Takes an already resolved color and needs no activity, unlike the overload that takes a
        // color resource id.
        adContainerLayout.setBackgroundColor(backgroundColor);
    }
}
