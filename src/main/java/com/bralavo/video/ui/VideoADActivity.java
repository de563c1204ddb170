/*
 * Full-screen Android activity that plays one video ad and then swaps to a post-roll view.
 * onCreate builds a PlayerView and a bottom-aligned EndCardView, reads the current campaign and
 * AdInfo from the AdManager singleton, and registers itself with the player as the
 * AdEventListener. Player callbacks update one shared PlayInfo record, forward events to the ad's
 * AdListener, and send click, shown, started and S2S reports through ClickHelper. Completion or a
 * playback error removes the player views and shows an initialized VideoAdView. Completion, errors
 * and onPlayClose each end with one statistics report built from PlayInfo.
 */
package com.bralavo.video.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bralavo.api.ads.AdError;
import com.bralavo.api.ads.AdStateListener;
import com.bralavo.api.ads.Ad;
import com.bralavo.video.manager.AdInfo;
import com.bralavo.video.manager.AdManager;
import com.bralavo.video.model.AdListener;
import com.bralavo.video.model.ButtonStyle;
import com.bralavo.video.model.PlayStates.Status;
import com.bralavo.video.controller.ClickHelper;
import com.bralavo.video.controller.player.AdEventListener;
import com.bralavo.video.controller.player.PlayInfo;
import com.bralavo.video.controller.player.PlayInfo.S2SState;
import com.bralavo.video.ui.view.EndCardView;
import com.bralavo.video.ui.view.PlayerView;
import com.bralavo.video.ui.view.VideoAdView;
import com.mpcore.common.base.SdkManager;
import com.mpcore.common.entity.AdCampaign;
import com.mpcore.common.setting.AdSettingsManager;
import com.mpcore.common.setting.CacheInfo;
import com.mpcore.common.utils.Logger;
import com.mpcore.common.utils.ResourceUtils;
import com.mpcore.common.utils.StringUtils;
import com.mpcore.common.utils.report.StatReporter;
import com.mpcore.common.utils.thread.ThreadManager;

import java.util.List;

public class VideoADActivity extends Activity implements AdEventListener {
	private static final String TAG = "VideoADActivity"; 
	
    /**
     * Campaign read from AdManager in loadAdData and handed to the player, the end card,
     * VideoAdView and ClickHelper.
     */
    AdCampaign adSpec;
    RelativeLayout rootLayout;
    PlayerView playerView;
    EndCardView endCardView;
    VideoAdView videoAdView;
    AdInfo adInfo;
    AdManager adManager;
    AdListener adListener;

    AdError adError;

    ClickHelper clickHelper;
    /**
     * Playback record that every player callback overwrites. reportAdStat and onAdClose read it,
     * so it holds only the latest state, not a history.
     */
    PlayInfo playInfo;
    String adId;
    /**
     * True when the cache entry says the video is stored; onBackPressed then allows closing even
     * while the player is visible.
     */
    boolean cached;
    CacheInfo cacheInfo;

    /**
     * Makes reportVideoShown fire at most once per activity instance, even though many progress
     * ticks can fall inside the 80–90% window.
     */
    boolean adStarted = false;
    /**
     * Bound to the main looper. Posting to it makes view changes and finish() run on the UI thread
     * whatever thread delivered the player callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Parsed from the campaign size string. Zero means unknown, which turns off aspect fitting in
     * landscape and the full-height portrait rule.
     */
    int videoWidth = 0;
    int videoHeight = 0;
    int buttonBgColor = 0;
    
    /**
     * Cleared just before finish(), so the onPause that follows neither pauses the released player
     * nor reports a video pause to the listener.
     */
    boolean shouldPlay = true;
    /**
     * Time of the last accepted click, used by onAdClicked to drop repeats within 500 ms.
     */
    long lastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and the root container id are looked up by resource name at runtime rather
        // than through generated R constants.
        int resId = ResourceUtils.getResourceId(VideoADActivity.this,"bralavo_video_activity_player","layout");
        setContentView(resId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int layoutId = ResourceUtils.getResourceId(VideoADActivity.this,"bralavo_video_layout", "id");
        rootLayout = (RelativeLayout) findViewById(layoutId);
        // The views must exist before loadAdData, which initializes them. They must also exist
        // before the layout adjustment, which does nothing when playerView is null.
        setupPlayerViews();
        loadAdData();
        // If loadAdData hit an error, the player has already been swapped for a VideoAdView, and
        // this call returns at once.
        adjustLayoutForOrientation(getResources().getConfiguration().orientation);
    }
    private void setupPlayerViews() {
        playerView = new PlayerView(this);
        rootLayout.addView(playerView);
        endCardView = new EndCardView(this);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(endCardView, relativeLayout);
        endCardView.setVisibility(View.GONE);
        // Tapping the root toggles the end card over the player. releaseAndShowVideoAdView removes
        // this listener once the player is gone.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( playerView != null){
                    if (endCardView.getVisibility() == View.VISIBLE) {
						endCardView.setVisibility(View.GONE);
					} else {
						 endCardView.setVisibility(View.VISIBLE);
					}
                }
            }
        });
    }

    /**
     * Removes the player and end card and adds a VideoAdView without calling initData on it. The
     * fuller path is releaseAndShowVideoAdView.
     */
    private void replaceWithVideoAdView() {
        if (playerView != null) {
            rootLayout.removeView(playerView);
        }
        if (endCardView != null) {
            rootLayout.removeView(endCardView);
        }
        playerView = null;
        endCardView = null;

        videoAdView = new VideoAdView(this);
        rootLayout.addView(videoAdView);
    }

    private void loadAdData() {
    	// The campaign and the AdInfo both come from the same application-scoped AdManager
    	// instance.
    	adSpec = AdManager.getInstance(getApplicationContext()).getCampaign();
        playInfo = new PlayInfo();
        adManager = AdManager.getInstance(getApplicationContext());
        adInfo = adManager.getAdInfo();

        if (adInfo == null) {
            // With no AdInfo, the error path runs synchronously inside onCreate. It swaps in the
            // VideoAdView and sends the error report before any playback.
            onPlaySetDataSourceError("MediaPlayer init error by AD info is null");
        } else {
            // 初始化按钮属性
            ButtonStyle buttonStyle = adInfo.getButtonStyle();
            // 视频尺寸
            String xySize = adSpec.getAdSize();
            if (xySize != null) {
                try {
                    // Example: "1280X720" becomes "1280x720" and splits to 1280 and 720. "abc"
                    // gives one part and leaves both sizes at 0. A parse failure is swallowed.
                    String[] info = xySize.toLowerCase().split("x");
                    if (info.length == 2) {
                        videoWidth = Integer.parseInt(info[0]);
                        videoHeight = Integer.parseInt(info[1]);
                    }
                } catch (Exception e) {
                }
            }
            adId = adInfo.getAdId();
            adListener = adInfo.getListener();


            // The player has been created by setupPlayerViews before this runs in onCreate, so
            // normally the else branch is taken.
            if (playerView == null) {
                onPlaySetDataSourceError("MediaPlayer init error by AD info is null");
            } else {
                if (cacheInfo == null) {
                    // The cache entry is fetched once, and only while cacheInfo is still null. A
                    // missing entry counts as not cached.
                    cacheInfo = AdSettingsManager.getInstance(SdkManager.getInstance().getContext()).getCacheInfo(adId, 94);
                }
                cached = cacheInfo != null ? cacheInfo.isCached() : false;
                boolean silent = false;

                if (buttonStyle != null) {
                    // Orientation 2 locks to sensor landscape and 1 to sensor portrait. Any other
                    // value leaves the orientation free.
                    if (buttonStyle.getmOrientation() == 2) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					}
                    if (buttonStyle.getmOrientation() == 1) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}
                    silent = adInfo.getButtonStyle().isSilent();
                    buttonBgColor = adInfo.getButtonStyle().getButtonBgColor();
                }
                

                // ClickHelper handles click handling and reporting for this ad id and campaign.
                // Only the click start and end callbacks of its listener act.
                clickHelper = new ClickHelper(adId, this,adSpec);
                clickHelper.setListener(new AdStateListener() {
                    @Override
                    public void onAdClicked(Ad campaign) {

                    }

                    @Override
                    public void onAdClickStart(Ad ad) {
                        // Disables further clicks and puts both views into their click-in-progress
                        // state until onAdClickEnd re-enables them.
                        clickHelper.setEnabled(false);
                        if (videoAdView != null) {
							videoAdView.startClickButton();
						}
                        if (endCardView != null) {
							endCardView.clickStart();
						}
                    }

                    @Override
                    public void onAdClickEnd(Ad ad) {
                        clickHelper.setEnabled(true);
                        if (videoAdView != null) {
							videoAdView.endClickButton();
						}
                        if (endCardView != null) {
							endCardView.clickEnd();
						}
                    }

                    @Override
                    public void onLoadError(AdError message) {

                    }

                    @Override
                    public void onAdLoaded(List<Ad> campaigns) {

                    }

                    @Override
                    public void onAdfilled() {

                    }

                    @Override
                    public void installedCallback() {

                    }
                });
                // The player reports back through onInitCallBack, and playback starts only when
                // that call reports success.
                playerView.initVFPData(adSpec, adSpec.getAdSize(), cached, silent, this);
                endCardView.initData(adSpec, buttonStyle, this);
            }
        }
    }

    /**
     * Shared teardown for completion and errors. It releases the player, removes the player views
     * and tap listener, then creates and initializes a fresh VideoAdView.
     */
    private void releaseAndShowVideoAdView() {
        ButtonStyle buttonStyle = null;
        String adId = "";
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
            playerView.release();
        }

        if (endCardView != null) {
            endCardView.setVisibility(View.GONE);
        }
        // Without this, a tap on the root would still run the end card toggle after the views are
        // removed.
        rootLayout.setOnClickListener(null);

        if (playerView != null) {
			rootLayout.removeView(playerView);
		}
        if (endCardView != null) {
			rootLayout.removeView(endCardView);
		}
        playerView = null;
        endCardView = null;

        videoAdView = new VideoAdView(this);
        rootLayout.addView(videoAdView);

        if (videoAdView != null) {
            if (adInfo != null) {
                buttonStyle = adInfo.getButtonStyle();
                adId = adInfo.getAdId();
            }
            // When adInfo is null, the view is initialized with an empty ad id and no button
            // style.
            videoAdView.initData(adSpec, adId, buttonStyle, this);
            videoAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(TAG, "-------------onConfigurationChanged-------------------");
        // While the player exists, only its size is recomputed. Once the post-roll view is
        // showing, it is removed and rebuilt, so it is laid out for the new orientation.
        adjustLayoutForOrientation(newConfig.orientation);
        if (playerView == null) {
            if (videoAdView != null) {
				rootLayout.removeView(videoAdView);
			}
            releaseAndShowVideoAdView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped once shouldPlay is false, because by then the player has been released during
        // closing.
        if (playerView != null && shouldPlay) {
            Logger.debug(TAG, "-------------onPause-------------------");
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that is visible, has already advanced past position 0, and has not
        // completed. A player still waiting to start is left alone.
        if (playerView != null && playerView.getVisibility() == View.VISIBLE && playerView.getCurPosition() > 0) {
            if (!playerView.isComplete()) {
                playerView.onResume();
            }
        }
    }

    /**
     * In landscape, fits the player inside the screen while keeping the video aspect ratio. In
     * portrait, it gives the player full width and a 16:9 height. Any exception is ignored and the
     * old params stay.
     */
    private void adjustLayoutForOrientation(int orientation) {
        Logger.debug(TAG, "xSize---" + videoWidth + "------ySize-------" + videoHeight);

        if (playerView == null) {
            return;
        }
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                //设置布局样式
                int width_curr = getResources().getDisplayMetrics().widthPixels;
                int height_curr = getResources().getDisplayMetrics().heightPixels;
                // Example: on a 1920x1080 screen the ratio is about 1.78. A 640x480 video (1.33)
                // gives width 640*1080/480 = 1440 at height 1080. A 1280x540 video (2.37) gives
                // height 540*1920/1280 = 810 at width 1920.
                double d_curr = (double) width_curr / height_curr;

                DisplayMetrics dm = new DisplayMetrics();
				if (videoWidth > 0 && videoHeight > 0) {
					double d_cfg = (double) videoWidth / videoHeight;
					if (d_cfg < d_curr) {
						width_curr = videoWidth * height_curr / videoHeight;
					} else if (d_cfg == d_curr) {
					} else {
						height_curr = videoHeight * width_curr / videoWidth;
					}
				} else {
					width_curr = getResources().getDisplayMetrics().widthPixels;
					height_curr = getResources().getDisplayMetrics().heightPixels;
				}
                Logger.debug(TAG, "width_curr---" + width_curr + "------width_curr-------" + height_curr);
                //设置当前布局大小
                //设置当前布局的位置
                relativeLayout.width = width_curr;
                relativeLayout.height = height_curr;
                relativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                playerView.setLayoutParams(relativeLayout);
            } else {
                //设置布局样式
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                DisplayMetrics dm_1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm_1);
                // Example: a 1080-pixel-wide display gives 1080*9/16 = 607 after integer division.
                relativeLayout.height = dm_1.widthPixels * 9 / 16;

                // Portrait-shaped videos, taller than wide, get the full parent height instead of
                // the 16:9 strip.
                if (videoWidth > 0 && videoHeight > 0 && videoWidth < videoHeight) {
                    relativeLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                relativeLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                Logger.debug(TAG, "width_curr 22---" + relativeLayout.width + "------width_curr-------" + relativeLayout.height);
                //设置当前布局的位置
                relativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                playerView.setLayoutParams(relativeLayout);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Falls back to true when the orientation is neither landscape nor portrait, or when reading
     * it throws.
     */
    public boolean isLandScape() {
        try {
            int o = getResources().getConfiguration().orientation;
            switch (o) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    return true;
                case Configuration.ORIENTATION_PORTRAIT:
                    return false;
            }
        } catch (Exception ex) {
        }

        return true;
    }


    @Override
    public void onPlayStarted(int duration) {
        Logger.debug(TAG, "-------------onPlayStarted-------------------");
        if (playInfo != null) {
            playInfo.started = true;
            playInfo.playStatus = Status.PLAYING;
        }
        if (adListener != null) {
            adListener.onAdVideoStart();
        }

        // The started report is posted to the main thread and then run on a ThreadManager worker,
        // so the report itself stays off the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (clickHelper != null) {
                            clickHelper.reportVideoStarted();
                        }

                    }
                });

            }
        });
    }

    @Override
    public void onPlayCompleted() {
        Logger.debug(TAG, "-------------onPlayCompleted-------------------");
        if (playInfo != null) {
            playInfo.playStatus = Status.PLAYED;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseAndShowVideoAdView();
                if (adListener != null) {
                    adListener.onAdVideoComplete();
                }
                reportAdStat();
            }
        });
    }

	@Override
    public void onPlayError(final String msg) {
    	
    	try {
    		// Marks the campaign as failed in AdManager. Any exception, including one from a null
    		// adInfo, is ignored so the error handling below still runs.
    		AdManager.getInstance(getApplicationContext()).markFailed(adSpec,adInfo.getAdId());
        }catch(Exception ex) {
        }
       
        Logger.debug(TAG, "-------------onPlayError-------------------" + msg);
        if (playInfo != null) {
            // This status makes reportAdStat send msg2=2 with type 2.
            playInfo.playStatus = Status.PLAYFAILED_FILE_ERROR;
            playInfo.errorMessage = msg;
            playInfo.started = false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseAndShowVideoAdView();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (clickHelper != null) {
                            clickHelper.reportVideoStarted();
                        }
                    }
                }).start();

                if (adListener != null) {
                    adError = new AdError();
                    adError.setCode(304);
                    adError.setMessage(playInfo.errorMessage);
                    adListener.onAdError(adError);
                }
                if (adInfo != null) {
                    if (adSpec != null) {
						adInfo.notifyPackage(adSpec.getPackageName());
					}
                }
                reportAdStat();
            }
        });
    }

    @Override
    public void onPlayProgress(int progress, int duration) {
        Logger.debug(TAG, "-------------onPlayProgress-------------------" + progress + ":" + duration);
        if (playInfo != null) {
            playInfo.playStatus = Status.PLAYING;
            playInfo.progress = progress;
        }
        // Example: with duration 30000, only progress from 24000 up to but not including 27000
        // enters. Ticks past 90% leave the status untouched.
        if (progress >= duration * 0.8) {
            if (progress < duration * 0.9) {
                Logger.debug(TAG, "-------------onPlayProgress----:");
                if (playInfo != null) {
					playInfo.playStatus = Status.PLAYED;
				}
                if (clickHelper != null && !adStarted) {
                    adStarted = true;
                    clickHelper.reportVideoShown();
                }
                // The S2S call goes out only from IDLE, and the state moves to SENDING at once.
                // Later ticks in the window therefore do not send it again while the request is
                // pending or finished.
                if (adManager != null && adInfo != null && adInfo.getUrl() != null && playInfo.s2sState == S2SState.IDLE && clickHelper != null && playInfo != null) {

                    playInfo.s2sState = S2SState.SENDING;
                    clickHelper.sendS2S(adInfo.getAdId(), adInfo.getUrl(), new ClickHelper.Callback() {
                        @Override
                        public void success() {
                            if (playInfo != null) {
                                playInfo.s2sState = S2SState.SUCCESS;
                            }
                            if (adListener != null) {
                                Logger.debug(TAG, "---onADS2SCallback---success");
                                adListener.onADS2SCallback(true);
                            }
                        }

                        @Override
                        public void failed(String errorMessage) {
                            if (playInfo != null) {
                                playInfo.s2sState = S2SState.FAILED;
                                playInfo.errorMessage = errorMessage;
                            }
                            if (adListener != null) {
                                Logger.debug(TAG, "---onADS2SCallback---failed---" + errorMessage);
                                adListener.onADS2SCallback(false);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void OnBufferingStart(String msg) {
        Logger.debug(TAG, "-------------OnBufferingStart-------------------" + msg);
    }

    @Override
    public void OnBufferingEnd() {
        Logger.debug(TAG, "-------------OnBufferingEnd-------------------");
    }

	@Override
    public void onPlaySetDataSourceError(String msg) {
    	
    	try {
    		AdManager.getInstance(getApplicationContext()).markFailed(adSpec,adInfo.getAdId());
        }catch(Exception ex) {
        }
    	
        if (playInfo != null) {
            playInfo.started = false;
            playInfo.errorMessage = msg;
            // This status makes reportAdStat send msg2=1 with type 2.
            playInfo.playStatus = Status.PLAYFAILED_FILE_NOT_EXSITS;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adError = new AdError();
                    adError.setCode(304);
                    adError.setMessage(playInfo.errorMessage);
                    adListener.onAdError(adError);
                }
            }
        });

        if (adInfo != null) {
            if (adSpec != null) {
				adInfo.notifyPackage(adSpec.getPackageName());
			}
        }
        releaseAndShowVideoAdView();
        reportAdStat();
    }

    @Override
    public void onPalyRestart(int progress, int duration) {
        Logger.debug(TAG, "-------------onPalyRestart-------------------" + progress + ":" + duration);
    }

    @Override
    public void onPalyPause(int progress) {
        // Suppressed after closing, because the pause that finish() causes is not a user-visible
        // video pause.
        if (adListener != null && shouldPlay) {
            Logger.debug(TAG, "-------------onPalyPause-------------------");
            adListener.onVideoPause();
        }
    }

    @Override
    public void onPalyResume(int progress) {
        Logger.debug(TAG, "-------------onPalyResume-------------------");
        if (adListener != null) {
            adListener.onVideoResume();
        }
    }

    @Override
    public void onSoundStat(boolean isMute) {
        Logger.debug(TAG, "-------------onSoundStat-------------------" + isMute);
    }

    @Override
    public void onPlayClose() {
        Logger.debug(TAG, "-------------onPlayClose-------------------");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Setting isClosedByUser makes reportAdStat send type 3, whatever the play status
                // is.
                if (playInfo != null) {
                    playInfo.isClosedByUser = true;
                    playInfo.errorMessage = "closed by user";
                }
                if (playerView != null) {
                    playerView.release();
                    playerView.setVisibility(View.GONE);
                }
                if (videoAdView != null) {
					videoAdView.setVisibility(View.GONE);
				}
                if (adListener != null) {
                    adListener.onAdClose(playInfo);
                }
                shouldPlay = false;
                // shouldPlay is cleared before finish(), so the resulting onPause skips the
                // player. The report is sent after finish() is called.
                finish();

                reportAdStat();
            }
        });
    }

    @Override
    public void onAdClicked() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime < 500) {
            return;
        }
        Logger.debug(TAG, "-------------onAdClicked-------------------");
        lastClickTime = current;
        if (playInfo != null) {
            playInfo.clicked = true;
            playInfo.clickTime = lastClickTime;
        }
        if (clickHelper != null) {
            clickHelper.reportClick();
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void closeADView() {
        Logger.debug(TAG, "-------------closeADView-------------------");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerView != null) {
                    playerView.release();
                    playerView.setVisibility(View.GONE);
                }
                if (videoAdView != null) {
					videoAdView.setVisibility(View.GONE);
				}
                if (adListener != null) {
                    adListener.onAdClose(playInfo);
                }
                shouldPlay = false;
                finish();
            }
        });
    }

    @Override
    public void onInitCallBack(boolean isSuccess) {
        // On success, playback starts. Any failure takes the data-source error path, which shows
        // the post-roll view.
        if (isSuccess) {
            if (playerView != null) {
                playerView.playVideo();
            }
        } else {
            onPlaySetDataSourceError("MediaPlayer init error");
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug(TAG, "-------------closeADView_back-------------------");
        // Back press is ignored while an uncached video is visibly playing. It closes once the
        // video is cached, or once the player is gone or hidden.
        if (cached || playerView == null || playerView.getVisibility() != View.VISIBLE) {
            if (adListener != null) {
                adListener.onAdClose(playInfo);
            }
            if (playerView != null) {
                playerView.release();
                playerView.setVisibility(View.GONE);
                if (clickHelper != null) {
                    // Re-enables clicks and clears the button's click state, in case a click was
                    // in progress when back was pressed.
                    clickHelper.setEnabled(true);
                }
                if (videoAdView != null) {
					videoAdView.endClickButton();
				}
            }
            shouldPlay = false;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ClickHelper after the activity is destroyed, whichever path finished it.
        super.onDestroy();
        if (clickHelper != null) {
			clickHelper.release();
		}
    }

    /**
     * Builds the query for statistics event 1004707 from PlayInfo and AdInfo. It does nothing if
     * either is null.
     */
    private void reportAdStat() {
        if (playInfo != null && adInfo != null) {
            String url = StringUtils.encode(adInfo.getUrl());
            String adtype = "";
            String pro = playInfo.progress + "";
            StringBuffer sb = new StringBuffer();
            if (playInfo.isClosedByUser) {
                adtype = "3";
            } else {
                if (playInfo.playStatus == Status.PLAYED) {
                    adtype = "1";
                } else {
                    // File status mapping: file-not-exists gives 1, file error gives 2, and any
                    // other unfinished status gives 3.
                    String fileStatus = playInfo.playStatus == Status.PLAYFAILED_FILE_NOT_EXSITS ? "1" : "3";
                    fileStatus = playInfo.playStatus == Status.PLAYFAILED_FILE_ERROR ? "2" : fileStatus;
                    sb.append("&msg2=" + fileStatus);
                    adtype = "2";
                }
            }
            if (sb.length() > 0) {
				sb.append("&");
			}
            // Example: a file error at progress 12 gives "&msg2=2&type=2&msg1=<encoded
            // url>&msg3=12". A played video at progress 30 gives "type=1&msg1=<encoded
            // url>&msg3=30".
            sb.append("type=" + adtype + "&msg1=" + url + "&msg3=" + pro);
            Logger.debug(TAG,"even：1004707"+sb.toString());
            StatReporter.report(1004707, sb.toString());
        }
    }

}
