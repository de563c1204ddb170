/*
 * Shows a video ad in a dialog-styled activity. It sizes the window to a share of the screen,
 * plays VideoManager's current campaign in a PlayerView fitted inside a 1200:627 frame, and puts
 * VideoAdDialogView buttons over it. setupDialog builds everything, and VideoController handles
 * clicks, play reports, preload and S2S callbacks, while the PlayerView drives the AdEventListener
 * methods here. Those callbacks update one PlayRecord, which decides what reportEvent sends and is
 * handed to the listener on close. UI work from callbacks is posted to mainHandler, and
 * completion, errors and closing end by releasing the player and then showing the big picture or
 * finishing.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bralavo.api.ad.AdError;
import com.bralavo.api.ad.AdItem;
import com.bralavo.api.ad.AdLoadListener;
import com.bralavo.video.manager.AdInfo;
import com.bralavo.video.manager.VideoManager;
import com.bralavo.video.model.ButtonStyle;
import com.bralavo.video.model.PlayStatusHolder.PlayStatus;
import com.bralavo.video.model.VideoAdListener;
import com.bralavo.video.control.VideoController;
import com.bralavo.video.control.VideoController.ResultCallback;
import com.bralavo.video.control.play.AdEventListener;
import com.bralavo.video.control.play.PlayRecord;
import com.bralavo.video.control.play.PlayRecord.S2SState;
import com.bralavo.video.ui.view.PlayerView;
import com.bralavo.video.ui.view.VideoAdDialogView;
import com.mpcore.common.base.SdkContext;
import com.mpcore.common.entity.AdCampaign;
import com.mpcore.common.setting.AdConfig;
import com.mpcore.common.setting.AdSettingsManager;
import com.mpcore.common.util.Logger;
import com.mpcore.common.util.ResourceUtils;
import com.mpcore.common.util.StringUtils;
import com.mpcore.common.util.report.EventReporter;
import com.mpcore.common.util.thread.ThreadPool;

import java.util.List;

/**
 * Serves as the AdEventListener for its own PlayerView and VideoController, so play, click and
 * close events all come back to this instance.
 */
public class VideoADDialogActivity extends Activity implements AdEventListener{
	private static final String TAG = "VideoADDialogActivity";
	RelativeLayout rootLayout;
	private PlayerView playerView;
	// AD信息
	VideoManager adManager;
	/**
	 * Ad request data from VideoManager. When it is null, setupDialog stops early with a data
	 * source error, and several callbacks skip their work.
	 */
	AdInfo adInfo;
	String unitId;
	VideoAdListener adListener;

	/**
	 * The campaign being played, reloaded from VideoManager on each setup. Its video size string
	 * feeds adWidth and adHeight.
	 */
	AdCampaign adObject;
	/**
	 * Fetched once and then kept, so later runs of setupDialog reuse the first config when
	 * deciding closable.
	 */
	AdConfig adConfig;

	VideoController videoController;
	/**
	 * Progress and outcome of the current setup. It is replaced by each setupDialog or loadPlayer,
	 * read by reportEvent and handed to onAdClose.
	 */
	PlayRecord playRecord;
	/**
	 * Makes videoController.preload run at most once per activity instance, even though progress
	 * inside the 80–90% window arrives many times.
	 */
	boolean preloadSent= false;
	AdError adError;

	/**
	 * Frame for the player. Setup recomputes it as a share of the screen width and keeps the
	 * height at the 1200:627 ratio of these defaults.
	 */
	int layoutWidth = 1200;
	int layoutHeight = 627;

	boolean closable;
	
	//======================广告新展示的样式=====================
	VideoAdDialogView dialogView;
	
	
	/**
	 * Used only to post Runnables to the main looper, so UI work from player callbacks runs on the
	 * main thread whatever thread the callback arrives on. handleMessage adds nothing to the
	 * default.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper()){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};
	/**
	 * Parsed from the campaign video size, then overwritten by updateVideoSize with the fitted
	 * on-screen size, so a later call starts from the fitted values.
	 */
	int adWidth=0;
	int adHeight=0;
	int buttonColor=0;

	/**
	 * Cleared by onPlayClose and closeADView. Afterwards onPause and onPalyPause no longer forward
	 * pauses.
	 */
	boolean playbackActive=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before any content view is set, which is why it comes before setupDialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		int swidth = display.getWidth();
		int sheight = display.getHeight();
		// The display shape picks the fallback orientation: 720x1280 gives portrait and 1280x720
		// gives sensor landscape. The button style can still override it in setupDialog.
		boolean s_isPort = swidth < sheight;
		setupDialog(s_isPort?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		
		// Lets the platform close the dialog on an outside touch. onTouchEvent also catches
		// outside presses so the close flow runs first.
		setFinishOnTouchOutside(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only the press counts, so one outside tap runs the close flow once, and later move or up
		// events go to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN
			    && isOutsideTouch(this, event)) {
			
			// onPlayClose posts its work, so the controller release and finish below run first.
			// The posted close then notifies the listener and reports.
			onPlayClose();
			
			if(videoController != null) videoController.release();
			
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Event coordinates are relative to the window, so points left of or above it are negative,
	 * and the slop widens the window by a margin. With slop 16 and a 1000-wide decor, x = -10
	 * counts as inside and x = 1020 as outside.
	 */
	private static boolean isOutsideTouch(Activity activity, MotionEvent event){

		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
		final View decor  = activity.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decor.getWidth()+slop))
			    || (y > (decor.getHeight()+slop));
	}
	
	/**
	 * Builds the whole dialog in order: orientation, window size, content view, player,
	 * controller, then buttons. Both onCreate and onConfigurationChanged call it, and fallback is
	 * used only when the button style gives no orientation.
	 */
	private void setupDialog(int fallback) {

		adManager = VideoManager.getInstance(getApplicationContext());
		adInfo = adManager.getAdInfo();
		// With no ad info nothing is inflated, so rootLayout, playerView and dialogView stay null,
		// and the error path has to cope with nulls.
		if (adInfo == null) {
			onPlaySetDataSourceError("MediaPlayer init error by AD info is null");
		} else {
			
			//======按钮结构自定义
			ButtonStyle bstyle = adInfo.getButtonStyle();
			
			try {
				// Style orientation 1 asks for portrait and 2 for sensor landscape, while any
				// other value or a missing style takes the fallback. Exceptions from the request
				// are swallowed so setup carries on.
				if (bstyle != null && bstyle.getmOrientation() == 1) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					
					Window dialogWindow = getWindow();
					
					WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值 
					// This width does not last, because the window width is set again below to a
					// share of the display.
					p.width = 1200;
					dialogWindow.setAttributes(p); 
					
				} else if (bstyle != null && bstyle.getmOrientation() == 2) {
					
					// 横屏
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					
				}else {
					// fallback is the orientation worked out in onCreate from the display shape,
					// or the one matching the new configuration orientation when called from
					// onConfigurationChanged.
					setRequestedOrientation(fallback);					
				}
			} catch (Exception e) {
				// ignore
			}
			
			LayoutInflater layoutInflate = LayoutInflater.from(this);
			//======获取广告View显示布局----init
			View contentView = layoutInflate.inflate(ResourceUtils.getResId(this, "bralavo_video_dialog", "layout"), null);
			// The content view has to be set before findViewById can locate the root layout below.
			setContentView(contentView);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int widthPixels     = metrics.widthPixels;
			int heightPixels    = metrics.heightPixels;
			
			Logger.debug(TAG,"widthPixels: "+widthPixels+"  heightPixels: "+heightPixels+" dpi:"+(float) metrics.densityDpi+" density:"+metrics.density);
			
			// Landscape screens give the frame 60% of the width and others 85%. For 1920x1080 that
			// is 1152 wide and 1152*627/1200 = 601 high. For 1080x1920 it is 918 by 479.
			int percent=85;
			if(widthPixels>heightPixels){
				percent=60;
			}else{
				percent=85;
			}
			
			layoutWidth=widthPixels*percent/100;
			layoutHeight=layoutWidth*627/1200;
			
			Logger.debug(TAG,"widthPixels2: "+layoutWidth+"  heightPixels2: "+layoutHeight);
			
			
			Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用    
			WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值    
			// The window gets the same share of the display width as the frame, so the frame fills
			// the window width.
			p.width = (int) (d.getWidth() * percent/100);
			getWindow().setAttributes(p); // 设置生效.
			
			rootLayout=(RelativeLayout)findViewById(ResourceUtils.getResId(this, "bralavo_video_layout", "id"));
			
			//======设置广告点击事件
			rootLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onAdClicked();
				}
			});
			
			//======先在视频区域加载播放View
			attachPlayerView();
			
			adObject = VideoManager.getInstance(getApplicationContext()).getCampaign();	
			// A fresh record per setup, so progress, status and S2S state start over after a
			// configuration change.
			playRecord = new PlayRecord();
			
			//======获取广告的尺寸
			String xysize=adObject.getVideoSize();
			// A size such as "1280X720" is lowercased and split on x. A string that does not split
			// into exactly two parts leaves the previous values, and a parse failure is swallowed,
			// so the sizes can stay 0.
			if (xysize != null) {
				try {
					xysize = xysize.toLowerCase();
					String[] arrays = xysize.split("x");
					if (arrays.length == 2) {
						adWidth = Integer.parseInt(arrays[0]);
						adHeight = Integer.parseInt(arrays[1]);
						Logger.debug(TAG,"init-xSize---"+adWidth+"------ySize-------"+adHeight);
					}
				} catch (Exception e) {
				}
			}
			
			// Fits the player into the frame and returns the "WxH" string that initVFPData
			// receives.
			String current_size=updateVideoSize();
			//======加载View
			unitId = adInfo.getUnitId();
			adListener = adInfo.getListener();
			if (playerView == null) {
				onPlaySetDataSourceError("MediaPlayer init error by AD info is null");
			} else {
				
				//======判断广告是否可以关闭
				if (adConfig == null)
					adConfig = AdSettingsManager.getInstance(SdkContext.getInstance().getContext()).getConfig(unitId, 94);
				// A missing config counts as not closable, which hides the close control and makes
				// back do nothing until the video reaches PLAYED.
				closable = adConfig != null && adConfig.isClosable();
				boolean issilent=false;
				// A second orientation request from the same style, where 1 now asks for sensor
				// portrait. The later request replaces the earlier one.
				if (bstyle != null) {
					try {
						if (bstyle.getmOrientation() == 2) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
						}
						if (bstyle.getmOrientation() == 1) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
						}
					} catch (Exception e) {
						// ignore
					}
					issilent = adInfo.getButtonStyle().isSilent();
					buttonColor = adInfo.getButtonStyle().getButtonBgColor();
				}
				// A new controller for each setup. Its AdLoadListener below reacts only to click
				// start and click end.
				videoController = new VideoController(unitId, this, adObject);
				videoController.setAdLoadListener( new AdLoadListener() {
					
					@Override
					public void onAdLoaded(List<AdItem> campaigns) {
						
					}
					
					@Override
					public void onAdfilled() {
						
					}
					
					@Override
					public void onLoadError(AdError error) {
						
					}
					
					@Override
					public void onAdClicked(AdItem campaign) {
						
					}
					
					@Override
					public void onAdClickStart(AdItem campaign) {
						// Blocks further clicks while one is in progress, and onAdClickEnd enables
						// them again. The dialog buttons show the matching state.
						videoController.setClickEnabled(false);
						if(dialogView != null){					
							dialogView.startClickButton();
						}
						
					}
					
					@Override
					public void onAdClickEnd(AdItem campaign) {
						videoController.setClickEnabled(true);
						if(dialogView != null){					
							dialogView.endClickButton();
						}
					}
					@Override
					public void installedCallback(){
						
					}
				});
					
				// Playback does not start here. The player answers through onInitCallBack, which
				// starts the video on success.
				playerView.initVFPData(adObject, current_size, false,issilent, this);
				
			}
			
			//======加载按钮部分----init
			dialogView = new VideoAdDialogView(this);
			// The buttons reuse the same content view and receive the frame size, so they line up
			// with the player frame.
			dialogView.initView(contentView);
			Logger.debug(TAG, "initView");
			ButtonStyle bstyle1 = null;
			String uuid = "";
			if(adInfo!=null){
				bstyle1 = adInfo.getButtonStyle();
				uuid = adInfo.getUnitId();
			}
			Logger.debug(TAG, "initData.....");
			dialogView.initData(adObject, uuid, bstyle1,layoutWidth,layoutHeight,this);
			
			
			if(!closable){
				dialogView.setGoneClose();
			}
			// The player's own close button is always hidden, so closing goes through the dialog
			// view, an outside touch or back.
			playerView.setGoneCloseButton();
		}
	}

    /**
     * Repeats setupDialog from the content view onward with the given button style. It makes no
     * orientation request up front and does not check adInfo, so adInfo has to be non-null before
     * it is called.
     */
    private void setupDialogForAd(ButtonStyle bstyle) {
        LayoutInflater layoutInflate = LayoutInflater.from(this);
        //======获取广告View显示布局----init
        View contentView = layoutInflate.inflate(ResourceUtils.getResId(this, "bralavo_video_dialog", "layout"), null);
        setContentView(contentView);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels     = metrics.widthPixels;
        int heightPixels    = metrics.heightPixels;

        Logger.debug(TAG,"widthPixels: "+widthPixels+"  heightPixels: "+heightPixels+" dpi:"+(float) metrics.densityDpi+" density:"+metrics.density);

        int percent=85;
        if(widthPixels>heightPixels){
            percent=60;
        }else{
            percent=85;
        }

        layoutWidth=widthPixels*percent/100;
        layoutHeight=layoutWidth*627/1200;

        Logger.debug(TAG,"widthPixels2: "+layoutWidth+"  heightPixels2: "+layoutHeight);


        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * percent/100);
        getWindow().setAttributes(p); // 设置生效.

        rootLayout=(RelativeLayout)findViewById(ResourceUtils.getResId(this, "bralavo_video_layout", "id"));

        //======设置广告点击事件
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAdClicked();
            }
        });

        //======先在视频区域加载播放View
        attachPlayerView();

        adObject = VideoManager.getInstance(getApplicationContext()).getCampaign();
        playRecord = new PlayRecord();

        //======获取广告的尺寸
        String xysize=adObject.getVideoSize();
        if (xysize != null) {
            try {
                xysize = xysize.toLowerCase();
                String[] arrays = xysize.split("x");
                if (arrays.length == 2) {
                    adWidth = Integer.parseInt(arrays[0]);
                    adHeight = Integer.parseInt(arrays[1]);
                    Logger.debug(TAG,"init-xSize---"+adWidth+"------ySize-------"+adHeight);
                }
            } catch (Exception e) {
            }
        }

        String current_size=updateVideoSize();
        //======加载View
        unitId = adInfo.getUnitId();
        adListener = adInfo.getListener();
        if (playerView == null) {
            onPlaySetDataSourceError("MediaPlayer init error by AD info is null");
        } else {

            //======判断广告是否可以关闭
            if (adConfig == null)
                adConfig = AdSettingsManager.getInstance(SdkContext.getInstance().getContext()).getConfig(unitId, 94);
            closable = adConfig != null && adConfig.isClosable();
            boolean issilent=false;
            if (bstyle != null) {
                try {
                    if (bstyle.getmOrientation() == 2) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    if (bstyle.getmOrientation() == 1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                } catch (Exception e) {
                    // ignore
                }
                issilent = adInfo.getButtonStyle().isSilent();
                buttonColor = adInfo.getButtonStyle().getButtonBgColor();
            }
            videoController = new VideoController(unitId, this, adObject);
            videoController.setAdLoadListener( new AdLoadListener() {

                        @Override
                        public void onAdLoaded(List<AdItem> campaigns) {

                        }

                        @Override
                        public void onAdfilled() {

                        }

                        @Override
                        public void onLoadError(AdError error) {

                        }

                        @Override
                        public void onAdClicked(AdItem campaign) {

                        }

                        @Override
                        public void onAdClickStart(AdItem campaign) {
                            videoController.setClickEnabled(false);
                            if(dialogView != null){
                                dialogView.startClickButton();
                            }

                        }

                        @Override
                        public void onAdClickEnd(AdItem campaign) {
                            videoController.setClickEnabled(true);
                            if(dialogView != null){
                                dialogView.endClickButton();
                            }
                        }
                        @Override
                        public void installedCallback(){

                        }
                    });

            playerView.initVFPData(adObject, current_size, false,issilent, this);

        }

        //======加载按钮部分----init
        dialogView = new VideoAdDialogView(this);
        dialogView.initView(contentView);
        Logger.debug(TAG, "initView");
        ButtonStyle bstyle1 = null;
        String uuid = "";
        if(adInfo!=null){
            bstyle1 = adInfo.getButtonStyle();
            uuid = adInfo.getUnitId();
        }
        Logger.debug(TAG, "initData.....");
        dialogView.initData(adObject, uuid, bstyle1,layoutWidth,layoutHeight,this);


        if(!closable){
            dialogView.setGoneClose();
        }
        playerView.setGoneCloseButton();
    }

	/**
	 * Creates a new PlayerView each time and adds it to the root, then sizes the root to the frame
	 * and centres it. The player itself is sized later by updateVideoSize. Requires rootLayout and
	 * the layout sizes to be set.
	 */
	private void attachPlayerView(){
		playerView = new PlayerView(this);
		rootLayout.addView(playerView);
		//====添加播放器位置
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
		lp1.width = layoutWidth;
		lp1.height = layoutHeight;
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.setLayoutParams(lp1);
		
		//====底部布局
		RelativeLayout.LayoutParams  lp2= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
	
	/**
	 * After this, playerView is null, and callbacks and updateVideoSize treat that as having no
	 * player.
	 */
	private void detachPlayerView(){
		if(playerView != null) rootLayout.removeView(playerView);
		playerView = null;
	}
	
	/**
	 * Performs the second half of setupDialog: reloads the campaign, starts a new record, parses
	 * and fits the size and builds a controller. It needs adInfo and an attached player.
	 */
	private void loadPlayer(ButtonStyle bstyle){
		adObject = VideoManager.getInstance(getApplicationContext()).getCampaign();	
		playRecord = new PlayRecord();
		
		//======获取广告的尺寸
		String xysize=adObject.getVideoSize();
		if (xysize != null) {
			try {
				xysize = xysize.toLowerCase();
				String[] arrays = xysize.split("x");
				if (arrays.length == 2) {
					adWidth = Integer.parseInt(arrays[0]);
					adHeight = Integer.parseInt(arrays[1]);
					Logger.debug(TAG,"init-xSize---"+adWidth+"------ySize-------"+adHeight);
				}
			} catch (Exception e) {
			}
		}
		
		String current_size=updateVideoSize();
		//======加载View
		unitId = adInfo.getUnitId();
		adListener = adInfo.getListener();
		if (playerView == null) {
			onPlaySetDataSourceError("MediaPlayer init error by AD info is null");
		} else {
			
			//======判断广告是否可以关闭
			if (adConfig == null)
				adConfig = AdSettingsManager.getInstance(SdkContext.getInstance().getContext()).getConfig(unitId, 94);
			closable = adConfig != null && adConfig.isClosable();
			boolean issilent=false;
			if (bstyle != null) {
				try {
					if (bstyle.getmOrientation() == 2) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					}
					if (bstyle.getmOrientation() == 1) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}
				} catch (Exception e) {
					// ignore
				}
				issilent = adInfo.getButtonStyle().isSilent();
				buttonColor = adInfo.getButtonStyle().getButtonBgColor();
			}
			videoController = new VideoController(unitId, this, adObject);
			videoController.setAdLoadListener( new AdLoadListener() {
				
				@Override
				public void onAdLoaded(List<AdItem> campaigns) {
					
				}
				
				@Override
				public void onAdfilled() {
					
				}
				
				@Override
				public void onLoadError(AdError error) {
					
				}
				
				@Override
				public void onAdClicked(AdItem campaign) {
					
				}
				
				@Override
				public void onAdClickStart(AdItem campaign) {
					videoController.setClickEnabled(false);
					if(dialogView != null){					
						dialogView.startClickButton();
					}
					
				}
				
				@Override
				public void onAdClickEnd(AdItem campaign) {
					videoController.setClickEnabled(true);
					if(dialogView != null){					
						dialogView.endClickButton();
					}
				}
				@Override
				public void installedCallback(){
					
				}
			});
				
			playerView.initVFPData(adObject, current_size, false,issilent, this);
			
		}
		
	}
	
	/**
	 * Ends playback on screen by hiding and releasing the player and dropping the frame click
	 * listener, so clicks stop counting as ad clicks. It then detaches the player and lets the
	 * dialog view show its big picture. Each step checks for null, so it can run after a failed
	 * setup.
	 */
	private void resetPlayer(){
		if(playerView != null){
			playerView.setVisibility(View.GONE);
			playerView.release();
		}
		
		if(rootLayout != null) rootLayout.setOnClickListener(null);
		detachPlayerView();
		
		if(dialogView != null){
			dialogView.showBigPic();
		}
	}
	
	/**
	 * Rebuilds the dialog for the new orientation instead of adapting it. The old controller and
	 * player are released first, setupDialog then creates new ones, and the new configuration
	 * picks the fallback orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		int mOrientation = newConfig.orientation;
		Logger.debug(TAG, "-------------onConfigurationChanged-------------------"
				+ mOrientation);
		
		if(videoController != null) videoController.release();
		if(playerView != null) playerView.release();
		setupDialog(mOrientation == Configuration.ORIENTATION_LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// A second fit that starts from the values setupDialog already fitted, so the player keeps
		// roughly the same size apart from rounding.
		updateVideoSize();
		
		// Only when setup produced no player, such as with missing ad info, does the view switch
		// to the big picture.
		if(playerView == null) resetPlayer();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// Once the ad is closed, playbackActive is false, so pausing the activity leaves the
		// released player alone.
		if (playerView != null && playbackActive) {
			Logger.debug(TAG, "-------------onPause-------------------");
			playerView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only a visible player that has moved past the start and has not finished, so a
		// player still waiting to start or already done stays as it is.
		if (playerView != null && playerView.getVisibility() == View.VISIBLE
				&& playerView.getCurPosition() > 0 && !playerView.isComplete())
			playerView.onResume();
	}
	
	/**
	 * Scales the ad size to fit the frame while keeping its aspect ratio, centres the player,
	 * stores the result in adWidth/adHeight and returns it as "WxH". With a 1020x532 frame (ratio
	 * 1.917), a 1280x720 ad (1.778) is narrower and becomes 1280*532/720 = 945 by 532. A 1920x800
	 * ad (2.4) is wider and becomes 1020 by 800*1020/1920 = 425.
	 */
	private String updateVideoSize(){
		// ====控制广告界面在方框范围内
		String current_size = "";
		Logger.debug(TAG, "xSize---" + adWidth + "------ySize-------" + adHeight);
		// Without a player there is nothing to resize, so the parsed sizes are returned unchanged.
		if (playerView == null) {
			current_size = adWidth + "x" + adHeight;
		} else {
		try {
			RelativeLayout.LayoutParams calparams = (RelativeLayout.LayoutParams) playerView
					.getLayoutParams();
			int width_curr = layoutWidth;
			int height_curr = layoutHeight;
			double percent = ((double) layoutWidth / layoutHeight);
			Logger.debug(TAG, "width__rootLayoutcurr---" + width_curr
					+ "------height_rootLayout_curr-------" + height_curr);
			// Unknown sizes (0 or negative) leave the player at the full frame size.
			if (adWidth > 0 && adHeight > 0) {
				double _current = ((double) adWidth / adHeight);
				if (_current < percent) {
					width_curr = adWidth * layoutHeight / adHeight;
					height_curr = layoutHeight;
				} else if (_current == percent) {
					width_curr = layoutWidth;
					height_curr = layoutHeight;
				} else {
					width_curr = layoutWidth;
					height_curr = adHeight * layoutWidth / adWidth;
				}
			}
			Logger.debug(TAG, "width_curr---" + width_curr
					+ "------height_curr-------" + height_curr);
			adWidth = (int) width_curr;
			calparams.width = (int) width_curr;
			adHeight = (int) height_curr;
			calparams.height = (int) height_curr;
			// 居中显示
			calparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			playerView.setLayoutParams(calparams);
			current_size = width_curr + "x" + height_curr;
		} catch (Exception e) {
			current_size = adWidth + "x" + adHeight;
		}
		}
		
		return current_size;
	}
	
	/**
	 * Defaults to landscape, so an undefined orientation or a failure to read the configuration
	 * returns true.
	 */
	public boolean isLandScape() {
		boolean landScape = true;
		try {
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				landScape = true;
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				landScape = false;
			}
		} catch (Exception e) {
		}
		return landScape;
	}


	/**
	 * Marks the record as a successful play and tells the listener. The play report is posted to
	 * the main thread and handed from there to the thread pool, so the controller's report work
	 * runs off the main thread.
	 */
	@Override
	public void onPlayStarted(int duration) {
		Logger.debug(TAG, "-------------onPlayStarted-------------------");
		if (playRecord != null){
			playRecord.playSuccess = true; 
			playRecord.playStatus = PlayStatus.PLAYING;
		}
		
		if(adListener != null) adListener.onAdVideoStart();
		
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ThreadPool.getInstance().execute(new Runnable() {
				   public void run() {
				        if(videoController != null){
							videoController.reportPlay();
						}
				    }
				});
			}
		});
	}

	/**
	 * Completion ends with the big picture instead of finishing. The posted block resets the
	 * player before notifying the listener, then reports type 1 unless the user had already closed
	 * the ad.
	 */
	@Override
	public void onPlayCompleted() {
		Logger.debug(TAG, "-------------onPlayCompleted-------------------");

		if (playRecord != null){
			playRecord.playStatus = PlayStatus.PLAYED;
		}
		
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				resetPlayer();

				if (adListener != null) {
					adListener.onAdVideoComplete();
				}
				// 埋点上报
				reportEvent();
			}
		});
	}

	/**
	 * The failure is counted with VideoManager first, and a null adInfo or a throw there is
	 * swallowed so the rest still runs. The posted block reports the play on a new thread, sends
	 * the listener error code 304 with the record's message, marks the package failed and reports
	 * the event.
	 */
	@Override
	public void onPlayError(final String message) {
		
		try{
			VideoManager.getInstance(getApplicationContext()).onPlayFailed(adObject, adInfo.getUnitId());
		}catch(Exception e){
			
		}

		Logger.debug(TAG, "-------------onPlayError-------------------" + message);
		if (playRecord != null){
			playRecord.playStatus = PlayStatus.PLAYFAILED_FILE_ERROR;
			playRecord.message = message;
			playRecord.playSuccess = false;
		}
		
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				resetPlayer();
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if(videoController != null) videoController.reportPlay();
					}
				}).start();

				if (adListener != null){
					adError = new AdError();
			        adError.setCode(304);
					adError.setMessage(playRecord.message);
					adListener.onAdError(adError);
				}
				if (adInfo != null && adObject != null)
					adInfo.markFailed(adObject.getPackageName());

				// 埋点上报
				reportEvent();
			}
		});
	}

	/**
	 * The window runs from 80% up to but not including 90% of the total, for example 24 ≤ position
	 * < 27 when total is 30. Inside it, the play counts as PLAYED, preload runs once and the S2S
	 * callback is sent once.
	 */
	@Override
	public void onPlayProgress(int position_s, int total_s) {
		Logger.debug(TAG, "-------------onPlayProgress-------------------"
				+ position_s + ":" + total_s);
		if (playRecord != null){
			playRecord.playStatus = PlayStatus.PLAYING;
			playRecord.progress = position_s;
		}
		 
		if (position_s >= total_s * 0.8 && position_s < total_s * 0.9) {
			Logger.debug(TAG, "-------------onPlayProgress----:");

			if (playRecord != null){
				playRecord.playStatus = PlayStatus.PLAYED;
			}
			
			if(videoController!=null&&!preloadSent){
				preloadSent = true;
				videoController.preload();
			}

			// The S2S state has to still be IDLE, so only the first progress event in the window
			// sends the callback. Success or failure later moves the state on and is passed to the
			// listener as a boolean.
			if (adManager == null || adInfo == null
					|| adInfo.getCallbackParam() == null
					|| playRecord.s2sState != S2SState.IDLE
					|| videoController == null 
					|| playRecord == null) {
				return;
			}

			// Set to SENDING before the call, so further progress events in the window return
			// early while the request is out.
			playRecord.s2sState = S2SState.SENDING;
			videoController.sendS2SCallback(adInfo.getUnitId(),
					adInfo.getCallbackParam(), new ResultCallback() {
						@Override
						public void success() {
							if (playRecord != null)
								playRecord.s2sState = S2SState.SUCCESS;
							if (adListener != null) {
								Logger.debug(TAG,
										"---onADS2SCallback---success");
								adListener.onADS2SCallback(true);
							}
						}

						@Override
						public void failed(String message) {
							if (playRecord != null) {
								playRecord.s2sState = S2SState.FAILED;
								playRecord.message = message;
							}
							if (adListener != null) {
								Logger.debug(TAG,
										"---onADS2SCallback---failed---"
												+ message);
								adListener.onADS2SCallback(false);
							}
						}
					});
		}
	}

	@Override
	public void OnBufferingStart(String type) {
		Logger.debug(TAG, "-------------OnBufferingStart-------------------"
				+ type);
	}

	@Override
	public void OnBufferingEnd() {
		Logger.debug(TAG, "-------------OnBufferingEnd-------------------");
	}

	/**
	 * Also the path for missing ad info and for a failed player init. Unlike onPlayError, only the
	 * listener call is posted here; the failure mark, resetPlayer and the report run on the
	 * calling thread right away.
	 */
	@Override
	public void onPlaySetDataSourceError(final String message) {
		
		try{
			VideoManager.getInstance(getApplicationContext()).onPlayFailed(adObject, adInfo.getUnitId());
		}catch(Exception e){
			
		}
		
		if (playRecord != null){
			playRecord.playSuccess = false;
			playRecord.message = message;
			playRecord.playStatus = PlayStatus.PLAYFAILED_FILE_NOT_EXSITS;
		}
		
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null){
					adError = new AdError();
			        adError.setCode(304);
					adError.setMessage(playRecord.message);
					adListener.onAdError(adError);
				}
					
			}
		});
		
		if (adInfo != null && adObject != null)
			adInfo.markFailed(adObject.getPackageName());
		resetPlayer();
		
		// 埋点上报
		reportEvent();
	}

	@Override
	public void onPalyRestart(int lastPlayPosition, int total_s) {
		Logger.debug(TAG, "-------------onPalyRestart-------------------"
				+ lastPlayPosition + ":" + total_s);
	}

	@Override
	public void onPalyPause(int position) {
		// The same flag stops pause callbacks from reaching the listener once the ad has been
		// closed.
		if (adListener != null && playbackActive) {
			Logger.debug(TAG, "-------------onPalyPause-------------------");
			adListener.onVideoPause();
		}
	}

	@Override
	public void onPalyResume(int position) {
		Logger.debug(TAG, "-------------onPalyResume-------------------");
		if (adListener != null){
			adListener.onVideoResume();
		}
	}
	
	@Override
	public void onSoundStat(boolean curr) {
		Logger.debug(TAG, "-------------onSoundStat-------------------" + curr);
	}

	/**
	 * Marks the record as closed by the user, so reportEvent sends type 3. It then releases and
	 * hides the player, hands the record to the listener, finishes and reports. The work is
	 * posted, so callers that finish right afterwards still get these steps.
	 */
	@Override
	public void onPlayClose() {
		Logger.debug(TAG, "-------------onPlayClose-------------------");

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				
				if(playRecord != null){
					playRecord.isClosedByUser = true;
					playRecord.message = "closed by user";
				}
				
				if (playerView != null) {
					playerView.release();
					playerView.setVisibility(View.GONE);
				}

				if (adListener != null) {
					adListener.onAdClose(playRecord);
				}
				playbackActive = false;
				finish();

				// 埋点上报
				reportEvent();
			}
		});

	}

	/**
	 * Time of the last accepted click, used for the 500 ms debounce.
	 */
	long lastClickTime = 0;

	@Override
	public void onAdClicked() {
		long _now = System.currentTimeMillis();
		// A click less than 500 ms after the last accepted one is ignored and does not move
		// lastClickTime. For clicks at 1000, 1300 and 1600 ms, the first and third are accepted.
		if (_now - lastClickTime < 500) {

		} else {
			Logger.debug(TAG, "-------------onAdClicked-------------------");
			lastClickTime = _now;
			
			if(playRecord != null){
				playRecord.clicked = true;
				playRecord.clickTime = lastClickTime;
			}
			
			if(videoController != null){
				videoController.click();
			}
			
			if (adListener != null) {
				adListener.onAdClicked();
			}
		}
	}

	/**
	 * Does the same as onPlayClose, except that it neither marks the record as closed by the user
	 * nor reports the event.
	 */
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

				if (adListener != null) {
					adListener.onAdClose(playRecord);
				}

				playbackActive = false;
				finish();
			}
		});

	}

	/**
	 * Receives the player's init result: success starts playback and failure goes through the data
	 * source error path.
	 */
	@Override
	public void onInitCallBack(boolean result) {
		if (result) {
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
		// Back closes only when the ad is closable or the video has reached PLAYED, which
		// onPlayProgress already sets at the 80% mark. Otherwise the press is consumed and nothing
		// happens, since super is not called.
		if (closable || (playRecord != null && playRecord.playStatus == PlayStatus.PLAYED)) {
			onPlayClose();
			
			if(videoController != null) videoController.release();
			
			finish();
		}
	}
  
	@Override
    protected void onDestroy() {
		
        // Releases the controller when the activity is destroyed. The outside-touch and back paths
        // also release it earlier.
        super.onDestroy();
        
        if(videoController != null) videoController.release();
    }
	
	/**
	 * Builds the query for event 1004707 from the record, and does nothing without a record or ad
	 * info. Closed by user gives type 3 and PLAYED gives type 1. Anything else gives type 2 with a
	 * leading msg2 of 2 for a file error, 1 for a missing file and 3 otherwise. msg1 carries the
	 * encoded callback param and msg3 the progress, so a file error at progress 12 gives
	 * "&msg2=2&type=2&msg1=<param>&msg3=12".
	 */
	private void reportEvent(){
		if (playRecord != null && adInfo != null) {
			String msg3 = StringUtils.encode(adInfo.getCallbackParam());
			String msg2 = "" + playRecord.progress;
			
			String type;
			StringBuffer e = new StringBuffer();
			
			if (playRecord.isClosedByUser) {
				type = "3";
			} else {
				if (playRecord.playStatus == PlayStatus.PLAYED) {
					type = "1";
				} else {
					String msg3_3 = PlayStatus.PLAYFAILED_FILE_NOT_EXSITS == playRecord.playStatus ? "1"
							: "3";
					e.append("&msg2="
							+ (PlayStatus.PLAYFAILED_FILE_ERROR == playRecord.playStatus ? "2"
									: msg3_3));
					type = "2";
				}
			}

			// The separator is needed only when msg2 was written first.
			if (e.length() > 0)
				e.append("&");
			
			e.append("type=" + type + "&msg1=" + msg3 + "&msg3=" + msg2);
			Logger.debug(TAG, "even：1004707" + e.toString());
			EventReporter.report(1004707, e.toString());
		}
	}
}
