/*
 * Builds an ad video view: a player with overlay controls (play toggle, volume toggle, optional
 * progress bar and countdown, skip-offset title, icon link and close button), or, in looping mode,
 * only a muted looping player. Touching during playback shows the panel, and hideRunnable hides it
 * again once a scheduled delay expires. While playing, progressRunnable runs every 200 ms: it
 * redraws the overlays and reports the 25, 50 and 75 percent points once each, through the
 * progress listener and the tracking URLs. pauseVideo pauses the media player, stops that loop,
 * tracks the pause and leaves the panel showing. Layout and scroll listeners are registered on
 * attach and removed on detach.
 */
package com.tnkfactory.ad.pub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.model.Vdo_iconsVO;
import com.tnkfactory.ad.pub.tracking.TrackingManager;
import com.tnkfactory.ad.pub.widget.AnimationFactory;
import com.tnkfactory.ad.pub.widget.ImageLoadTask;
import com.tnkfactory.ad.pub.widget.LayoutChangeListener;
import com.tnkfactory.ad.pub.widget.RoundRectOutlineProvider;
import com.tnkfactory.ad.pub.widget.ScrollChangeListener;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public final class VideoView extends RelativeLayout {
    /**
     * Created in initViews; pauseVideo reaches into its mediaPlayer, state, countDownTimer and
     * playListener fields directly.
     */
    public VideoPlayer player;
    
    /**
     * Holds the player and most overlays; the progress bar is the one overlay added to this view
     * itself instead.
     */
    public RelativeLayout videoContainer;

    /**
     * Replaced by MATCH_PARENT params in initViews; the setter below only stores a new value and
     * nothing in this class reapplies it to the container.
     */
    public RelativeLayout.LayoutParams videoFrameLayoutParams = null;
    
    /**
     * Null in looping mode, so every use checks for null; checked means playback was requested.
     */
    public ToggleButton playButton;
    
    public ToggleButton volumeButton;
    
    public ImageView openLinkButton;
    
    public ImageView closeButton;
    
    /**
     * Exists only when features bit 1 is set; its drawable is a ClipDrawable whose level runs from
     * 0 to 10000.
     */
    public ImageView progressBar;
    
    /**
     * Exists only when features bit 2 is set.
     */
    public TextView countdownText;
    
    /**
     * Shows the seconds left until the skip offset; null in looping mode.
     */
    public TextView titleText;
    
    /**
     * Denominator of the progress fraction, so progressRunnable does nothing while it is zero or
     * negative.
     */
    public int duration = 0;
    
    public boolean autoStart = false;
    
    public boolean keepRatio = true;

    /**
     * Last value passed to setPanelVisible; hideRunnable only acts while it is true.
     */
    public boolean panelVisible = true;
    
    /**
     * Also serves as the current mute state, since a volume click overwrites it with the toggle's
     * checked value.
     */
    public boolean muteOnStart = false; 
    
    /**
     * Gates the 200 ms reposting of progressRunnable, the touch-to-show panel and the link and
     * close clicks; pauseVideo clears it.
     */
    public boolean playing = false;
    
    /**
     * Set by looping mode, by setAutoStart(true) and by a play click; a pause click clears it.
     */
    public boolean userStarted = false;
    
    /**
     * Decides in initViews whether any overlay controls are built.
     */
    public final boolean looping;
    
    public VideoActionListener actionListener = null;
    
    public VideoProgressListener progressListener = null;
    
    /**
     * Must be set before setPanelVisible, progressRunnable or a volume click runs, since they read
     * its fields without a null check.
     */
    public AdData adData;
    
    /**
     * Filled by bindIcon from the last matching icon, and read by the link button's click.
     */
    public String iconClickUrl;
    
    public ArrayList<String> iconClickTrackingUrl;
    
    /**
     * Non-null means it is registered; onDetachedFromWindow nulls it so the next attach registers
     * a new one.
     */
    public LayoutChangeListener layoutListener = null;

    public ScrollChangeListener scrollListener = null;
    
    /**
     * Keeps a back-reference to the view; initViews installs one on the player so that pauseVideo
     * can cast the player's listener back to this type and reach the owner.
     */
    private static final class PlayListener implements VideoPlayListener {
        final VideoView owner;
        PlayListener(VideoView owner) {
            this.owner = owner;
        }
    }
    
    /**
     * Applies the panel state to the play button, volume button and countdown text, skipping any
     * control that was not built.
     */
    private void setPanelVisible(boolean visible) {
        panelVisible = visible;

        int vis = visible ? ViewGroup.VISIBLE : ViewGroup.INVISIBLE;

        // Without event URLs the play button follows the panel, and it is changed only when its
        // visibility differs, so the fade is not restarted on a repeated hide.
        if(adData.eventUrls == null) {
            if( playButton != null && playButton.getVisibility() != vis ) {
                playButton.setVisibility(vis);

                // Only hiding animates; showing is immediate.
                if(vis == ViewGroup.INVISIBLE) {
                    Animation animation = AnimationFactory.create(2);
                    playButton.startAnimation(animation);
                }
            }

        }else if (playButton != null) {
            // When event URLs are present the play button stays hidden whichever way the panel
            // goes.
            playButton.setVisibility(View.INVISIBLE);
        }

        if (volumeButton != null) {
            volumeButton.setVisibility(vis);
        }

        if( countdownText != null ) {
            // keepCountdownVisible overrides a hide so the countdown keeps showing.
            vis = keepCountdownVisible ? ViewGroup.VISIBLE : vis;
            countdownText.setVisibility(vis);
        }
    }

    /**
     * Hide 동작 스케줄링
     */
    public final void scheduleHide(long delayMillis) {
        // Removing first means at most one hide is pending; a delay of zero or less just cancels,
        // which is how pauseVideo uses -1.
        removeCallbacks(hideRunnable);

        if(delayMillis > 0) {
            postDelayed(hideRunnable, delayMillis);
        }
    }

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // The panel is left showing when no play time remains, so the controls stay up at the
            // end of the video.
            if( panelVisible && player.getPlayTimeLeft() > 0 ) {
                setPanelVisible(false);
            }
        }
    };

    public boolean sentStart = false;
    /**
     * Each quartile flag only goes from false to true in this class, so each event fires at most
     * once per view.
     */
    public boolean firstQuartileSent = false;
    public boolean midpointSent = false;
    public boolean thirdQuartileSent = false;
    public boolean sentComplete = false;

    /**
     * Refreshes the title, progress bar and countdown from the player's clock, fires quartile
     * events, and posts itself again after 200 ms while playing.
     */
    public final Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (VideoView.this.duration > 0) {
                int playTimeLeft = VideoView.this.player.getPlayTimeLeft();
                long t = VideoView.this.player.getPlayCurrentTime();

                long curSeconds = 0;
                if ( VideoView.this.titleText != null ) {
                    String skipOffset = VideoView.this.adData.skipOffset;
                    if ( skipOffset != null ) {
                        // The skip offset is parsed as hh:mm:ss or mm:ss; for example
                        // "00:00:05.000" splits into three parts, the ".000" is cut from the last
                        // one, and the result is 5 seconds.
                        final String[] split = skipOffset.split(":");
                        if ( split.length != 0 ) {
                            try{
                                if (split.length == 3) {
                                    // split[2] 값에 milliseconds 가 포함되어 있다면 예외처리를 해준다.
                                    int dotPoi = split[2].indexOf(".");
                                    if(dotPoi != -1){
                                        split[2] = split[2].substring(0, dotPoi);
                                    }

                                    // Example: "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds.
                                    curSeconds = (Integer.parseInt(split[0]) * 60 * 60) + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
                                } else if(split.length == 2) {
                                    // Example: "01:30" gives 1*60 + 30 = 90 seconds; any other
                                    // count of parts leaves curSeconds at 0.
                                    curSeconds = (Integer.parseInt(split[0]) * 60) + Integer.parseInt(split[1]);
                                }

                            }catch (NumberFormatException e){
                                // A part that is not a number resets the offset to 0 rather than
                                // stopping the loop.
                                curSeconds = 0;
                            }
                        }
                    }

                    // The player time is in milliseconds, so whole elapsed seconds are subtracted;
                    // an offset of 5 s at t = 2300 ms gives 5 - 2 = 3.
                    curSeconds = curSeconds - (t / 1000);

                    // The message appears only while playing with a non-empty skip offset that has
                    // not yet passed; otherwise the title is cleared.
                    if (VideoView.this.playing && !TextUtils.isEmpty(VideoView.this.adData.skipOffset) && curSeconds >= 0) {
                        VideoView.this.titleText.setText(String.valueOf(curSeconds) + " 초 남았습니다.");
                    } else {
                        VideoView.this.titleText.setText("");
                    }
                }

                // A negative time left skips the redraw and the quartile checks, and no repost
                // happens.
                if (playTimeLeft >= 0) {
                    // Example: duration 20000 and 15000 ms left give (20000 - 15000) / 20000 =
                    // 0.25.
                    float progress = ((float) (VideoView.this.duration - playTimeLeft)) / VideoView.this.duration;

                    if (VideoView.this.progressBar != null) {
                        ClipDrawable drawable = (ClipDrawable) VideoView.this.progressBar.getDrawable();

                        if (VideoView.this.playing) {
                            if (drawable != null) {
                                // Level 10000 shows the full width, so 0.25 becomes 2500 and a
                                // quarter of the bar is drawn.
                                drawable.setLevel((int) (progress * 10000));
                            }
                        } else {
                            if (drawable != null) {
                                drawable.setLevel(0);
                            }
                        }
                    }

                    if (VideoView.this.countdownText != null) {
                        // Shows whole seconds left, so 4700 ms shows "4"; below 300 ms the text is
                        // blanked.
                        if (VideoView.this.playing && playTimeLeft > 300) {
                            VideoView.this.countdownText.setText(String.valueOf(playTimeLeft / 1000));
                        } else {
                            VideoView.this.countdownText.setText("");
                        }
                    }

                    if (VideoView.this.playing) {
                        // The loop repeats only while playing; pauseVideo also removes any pending
                        // post.
                        VideoView.this.postDelayed(this, 200);
                    }

                    // Quartiles need a progress listener, which must be a VideoProgressForwarder
                    // for the cast; if progress jumps from 0.2 to 0.8 in one tick, 25, 50 and 75
                    // all fire in that same run, in order.
                    if (VideoView.this.progressListener != null) {
                        if ((progress >= 0.25) && !VideoView.this.firstQuartileSent) {
                            VideoView.this.firstQuartileSent = true;
                            ((VideoProgressForwarder) VideoView.this.progressListener).postProgress(25);
                            // A tracking request is sent only when event URLs exist and this
                            // quartile's URL is set.
                            if (VideoView.this.adData.eventUrls != null && VideoView.this.adData.eventUrls.firstQuartile != null) {
                                TrackingManager.getInstance().track(VideoView.this.adData.eventUrls.firstQuartile);
                            }
                        }

                        if (progress >= 0.5 && !VideoView.this.midpointSent) {
                            VideoView.this.midpointSent = true;
                            ((VideoProgressForwarder) VideoView.this.progressListener).postProgress(50);
                            if (VideoView.this.adData.eventUrls != null && VideoView.this.adData.eventUrls.midpoint != null) {
                                TrackingManager.getInstance().track(VideoView.this.adData.eventUrls.midpoint);
                            }
                        }

                        if (progress >= 0.75 && !VideoView.this.thirdQuartileSent) {
                            VideoView.this.thirdQuartileSent = true;
                            ((VideoProgressForwarder) VideoView.this.progressListener).postProgress(75);
                            if (VideoView.this.adData.eventUrls != null && VideoView.this.adData.eventUrls.thirdQuartile != null) {
                                TrackingManager.getInstance().track(VideoView.this.adData.eventUrls.thirdQuartile);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * When true, setPanelVisible leaves the countdown showing even as the panel hides.
     */
    public boolean keepCountdownVisible = false;

    /**
     * Features bit 1 adds the progress bar and bit 2 the countdown; looping marks the video as
     * user-started before the views are built.
     */
    public VideoView(Context context, int features, boolean looping, int volumePosition) {
        super(context);
        this.looping = looping;

        if(looping) {
            userStarted = true;
        }

        initViews(context, features, volumePosition);
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // The null check stops a second registration if the view is attached again without a
        // detach in between.
        if(this.layoutListener == null) {
            this.layoutListener = new LayoutChangeListener(this);            
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        if(this.scrollListener == null) {
            this.scrollListener = new ScrollChangeListener(this);
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        
        // Unregisters each listener from the view tree and nulls it, pairing with
        // onAttachedToWindow.
        if(this.layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if(this.scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch-down during playback shows the panel and hides it 2 s later; every event is
        // consumed so none reaches the parent views.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if( playing ) {
                    setPanelVisible(true);
                    scheduleHide(2000);
                }
                return true;
        }
        
        return true;
    }
    
    public void setAdData(AdData adData) {
        this.adData = adData;
    }
    
    /**
     * Passing false does not clear userStarted.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        if(autoStart) {
            userStarted = true;
        }
    }  
    
    public void setKeepRatio(boolean keepRatio) {
        this.keepRatio = keepRatio;
    }
    
    public void setMediaPath(String path) {
        this.player.setMediaPath(path);
    } 
    
    public void setVideoClipRound(int radius) {
        // Installs a rounded-rectangle outline of the given radius on the video container.
        this.videoContainer.setOutlineProvider(new RoundRectOutlineProvider(radius));
    }
    
    public void setVideoFrameLayoutParams(RelativeLayout.LayoutParams lp) {
        videoFrameLayoutParams = lp;
    }
    
    public void setVideoProgressListener(VideoProgressListener listener) {
        this.progressListener = listener;
    }               
    
    /**
     * Syncs the volume toggle's checked and selected states to the flag; the player's volume
     * changes only when the toggle is clicked.
     */
    public void setMuteOnStart(boolean muteOnStart) {
        this.muteOnStart = muteOnStart;
        if(volumeButton != null) {
            volumeButton.setChecked(this.muteOnStart);
            volumeButton.setSelected(this.muteOnStart);
        }
    } 

    public void setVideoActionListener(VideoActionListener listener) {
        this.actionListener = listener;
    }    
    
    /**
     * 아이콘 표출
     */
    public static void bindIcon(VideoView videoView, final Context mContext, final AdData adData,
                                 ImageView imgPlayOpenLink) {
        if (adData.iconList == null || adData.iconList.size() == 0) {
            return;
        }

        Vdo_iconsVO vdoIcon = null;

        // The loop does not stop at the first match, so a later matching entry overwrites both the
        // chosen icon and the click fields on the view.
        for (int i = 0; i < adData.iconList.size(); i++) {
            if (adData.iconList != null
                    && (adData.iconList.get(i).program.equals("ad")
                    || adData.iconList.get(i).program
                    .equals("ad_1") || adData.iconList
                    .get(i).program.equals("ad_2"))) {
                vdoIcon = adData.iconList.get(i);
                videoView.iconClickUrl = vdoIcon.icon_click_url;
                videoView.iconClickTrackingUrl = vdoIcon.icon_click_tracking_url;
            }
        }

        if (vdoIcon != null) {
            // The image is loaded off the calling thread by ImageLoadTask.
            Thread mThread = new Thread(new ImageLoadTask(vdoIcon, imgPlayOpenLink));
            mThread.start();
        }

        int icon_width = -1;
        int icon_height = -1;

        if (vdoIcon != null && !vdoIcon.width.isEmpty()) {
            // COMPLEX_UNIT_PX leaves the number unchanged, so a width of "40" becomes 40 pixels; a
            // non-numeric value makes parseInt throw.
            icon_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    Integer.parseInt(vdoIcon.width), mContext.getResources().getDisplayMetrics());
        }

        if (vdoIcon != null && !vdoIcon.height.isEmpty()) {
            icon_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    Integer.parseInt(vdoIcon.height), mContext.getResources().getDisplayMetrics());
        }

        if (vdoIcon != null && !vdoIcon.icon_view_tracking_url.isEmpty()) {
            TrackingManager.getInstance().track(vdoIcon.icon_view_tracking_url);
        }

        // If only one size is given, the other stays -1, which equals MATCH_PARENT; for example
        // width "40" with an empty height gives 40 by MATCH_PARENT.
        if(icon_width > 0 || icon_height > 0) {
            RelativeLayout.LayoutParams rlpv = new RelativeLayout.LayoutParams(icon_width, icon_height);

            // Values other than "right"/"left" or "top"/"bottom" add no rule, leaving the default
            // top-left placement.
            if (!vdoIcon.xPosition.isEmpty()) {
                switch (vdoIcon.xPosition) {
                    case "right":
                        rlpv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        break;
                    case "left":
                        rlpv.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        break;
                }
            }

            if (!vdoIcon.yPosition.isEmpty()) {
                switch (vdoIcon.yPosition) {
                    case "top":
                        rlpv.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        break;
                    case "bottom":
                        rlpv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                }
            }
            imgPlayOpenLink.setLayoutParams(rlpv);
        }
    }

    /**
     * These listener interfaces declare no methods; at run time the progress listener is cast to
     * VideoProgressForwarder.
     */
    public interface VideoProgressListener {
    }
    
    public interface VideoActionListener {
    }

    public interface VideoPlayListener {
    }
    
    /**
     * Builds the container and player first, then, unless looping, the play and volume toggles,
     * the optional progress bar and countdown, the title, and the link and close buttons.
     */
    public final void initViews(Context context, int features, int volumePosition) {
        this.videoFrameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.videoContainer = new RelativeLayout(context);
        this.videoContainer.setLayoutParams(this.videoFrameLayoutParams);

        // The container goes in first, so the progress bar added to this view later is drawn above
        // it.
        this.addView(this.videoContainer);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        this.player = new VideoPlayer(context);
        this.player.setLayoutParams(rlp);
        this.player.setVideoPlayListener(new PlayListener(this));

        this.videoContainer.addView(this.player);

        // Looping plays muted with no controls, so every overlay field stays null.
        if(this.looping) {
            this.player.setLooping(true);
            this.player.setMute(true);

        }else {
            // The play toggle is a 50 dp square centered over the video.
            int dpRectSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());

            rlp = new RelativeLayout.LayoutParams(dpRectSize, dpRectSize);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

            this.playButton = new ToggleButton(context);
            this.playButton.setLayoutParams(rlp);
            this.playButton.setText(null);
            this.playButton.setTextOff(null);
            this.playButton.setTextOn(null);

            this.playButton.setBackgroundResource(R.drawable.btn_video_play);

            // Checked starts playback and hides the panel after 700 ms; unchecked clears
            // userStarted and pauses.
            this.playButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToggleButton tb = (ToggleButton) v;

                    if(player == null) {
                        return;
                    }

                    boolean check = tb.isChecked();

                    if(check) {
                        userStarted = true;

                        player.play();

                        // 0.7초 후 사라짐
                        scheduleHide(700);

                    } else {
                        userStarted = false;

                        pauseVideo();
                    }
                }
            });

            this.videoContainer.addView(this.playButton);

            // 볼륨 조절 버튼
            int dpRectSize_Volume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            // 볼륨 조절 버튼 레이아웃
            RelativeLayout.LayoutParams rlp_volumeController = new RelativeLayout.LayoutParams(dpRectSize_Volume, dpRectSize_Volume);
            // Bit 1 of volumePosition picks left over right and bit 2 picks bottom over top, so 0
            // is top-right, 1 top-left, 2 bottom-right and 3 bottom-left.
            if ((1 & volumePosition) == 0) {
                rlp_volumeController.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                rlp_volumeController.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if ((2 & volumePosition) == 0) {
                rlp_volumeController.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                rlp_volumeController.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            // A quarter of the 20 dp button, so 5 dp on every side.
            int margin = dpRectSize_Volume / 4;
            rlp_volumeController.rightMargin = margin;
            rlp_volumeController.topMargin = margin;
            rlp_volumeController.leftMargin = margin;
            rlp_volumeController.bottomMargin = margin;

            this.volumeButton = new ToggleButton(context);
            this.volumeButton.setLayoutParams(rlp_volumeController);
            this.volumeButton.setText(null);
            this.volumeButton.setTextOff(null);
            this.volumeButton.setTextOn(null);

            this.volumeButton.setBackgroundResource(R.drawable.btn_video_volume);

            // Checked means muted: it stores that state, sends the mute or unmute tracking request
            // when event URLs exist, then sets the player's volume on only when not muted.
            this.volumeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToggleButton tb = (ToggleButton) v;

                    if(v == null) {
                        return;
                    }

                    boolean checked = tb.isChecked();
                    muteOnStart = checked;
                    if(checked) {
                        if( adData.eventUrls != null && !adData.eventUrls.mute.isEmpty()) {
                            TrackingManager.getInstance().track(adData.eventUrls.mute);
                        }

                    }else {
                        if( adData.eventUrls != null  &&  !adData.eventUrls.unmute.isEmpty()) {
                            TrackingManager.getInstance().track(adData.eventUrls.unmute);
                        }
                    }

                    player.setVolumeOn(!muteOnStart);
                }
            });

            videoContainer.addView(volumeButton);

            // The starting state comes from muteOnStart at construction, which is still false
            // then, so setMuteOnStart re-syncs it later.
            volumeButton.setChecked(muteOnStart);
            volumeButton.setSelected(muteOnStart);

            // 진행 표시 컨트롤
            if((features & 1) != 0) {
                // A full-width bar 2 dp tall along the bottom of this view, not of the container.
                RelativeLayout.LayoutParams pbrlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
                pbrlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                this.progressBar = new ImageView(context);
                this.progressBar.setLayoutParams(pbrlp);
                this.progressBar.setBackgroundColor(Color.TRANSPARENT);
                this.progressBar.setScaleType(ImageView.ScaleType.FIT_XY);
                ColorDrawable cd = new ColorDrawable(Color.argb(255, 0, 187, 0));
                // Gravity 3 is Gravity.LEFT, so with horizontal clipping the bar grows from the
                // left as the level rises.
                ClipDrawable cpd = new ClipDrawable(cd, 3, ClipDrawable.HORIZONTAL);  //set gravity to left
                cpd.setLevel(0);   //initial level to 0

                this.progressBar.setImageDrawable(cpd);

                this.addView(this.progressBar);
            }

            // 남은 시간 표시 컨트롤
            if((features & 2) != 0) {
                rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                // These margins are raw pixels, not dp.
                rlp.leftMargin = 10;
                rlp.bottomMargin = 10;

                this.countdownText = new TextView(context);
                this.countdownText.setLayoutParams(rlp);
                this.countdownText.setTextColor(Color.WHITE);
                this.countdownText.setTextSize(14);

                this.videoContainer.addView(this.countdownText);
            }

            rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.leftMargin = 10;
            rlp.topMargin = 10;

            this.titleText = new TextView(context);
            this.titleText.setLayoutParams(rlp);
            this.titleText.setTextColor(Color.WHITE);
            this.titleText.setTextSize(18);

            this.videoContainer.addView(this.titleText);

            // 아이콘 링크 버튼
            int open_button_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams imgViewLayout = new RelativeLayout.LayoutParams(open_button_size, open_button_size);

            this.openLinkButton = new ImageView(context);
            this.openLinkButton.setLayoutParams(imgViewLayout);
            // Works only while playing: it sends the click tracking, opens the icon URL as a
            // browsable VIEW intent, and then pauses the video.
            this.openLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player == null || !playing) {
                        return;
                    }

                    if (iconClickTrackingUrl != null && ! iconClickTrackingUrl.isEmpty()) {
                        TrackingManager.getInstance().track(iconClickTrackingUrl);
                    }

                    if(!TextUtils.isEmpty(iconClickUrl)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(iconClickUrl));
                            // NEW_TASK is added because the view's context is used to start the
                            // activity; any failure is printed and the pause still follows.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory("android.intent.category.BROWSABLE");
                                intent.putExtra("com.android.browser.application_id", context.getApplicationContext().getPackageName());
                                context.startActivity(intent);
                            } catch (Throwable th) {
                                th.printStackTrace();
                        }

                        // userStarted is cleared around pauseVideo and then set back to true, so
                        // it ends true while the video is paused.
                        userStarted = false;
                        pauseVideo();

                        userStarted = true;
                    }
                }
            });
            this.videoContainer.addView(this.openLinkButton);


            // Gets no layout params of its own, so it takes the container's default placement.
            this.closeButton = new ImageView(context);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( player == null || !playing ) {
                        return;
                    }

                    if( adData != null && adData.eventUrls != null ) {
                        // The skip request is sent only when event URLs exist, and the close
                        // message goes through the forwarder owner's handler when there is one.
                        if( !adData.eventUrls.skip.isEmpty() ) {
                            TrackingManager.getInstance().track(adData.eventUrls.skip);
                        }
                    }

                    VideoProgressListener listener = progressListener;
                    if(listener != null) {
                        VideoProgressForwarder forwarder = (VideoProgressForwarder) listener;
                        Handler handler = forwarder.owner.handler;
                        if (handler != null) {
                            handler.sendEmptyMessage(AdListener.CLOSE_SIMPLE);
                        }
                    }
                }
            });

            // setOnClickListener made the view clickable, so this call reverses that and taps are
            // ignored until something re-enables clicking.
            this.closeButton.setClickable(false);
            this.videoContainer.addView(this.closeButton);
        }
    }
    
    /**
     * Unchecks the play toggle; then, only if playing with a live media player, it pauses and
     * cancels the timer, stops the progress loop, tracks the pause and leaves the panel showing.
     */
    public final void pauseVideo() {
        if( playButton != null ) {
            // Runs even when not playing, so the toggle always ends unchecked.
            playButton.setChecked(false);
        }

        if(player != null && playing) {
            // 플레이어 일시정지 후 재생 리스너에 알림
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                player.state = 4;
                // Pausing and cancelling the countdown timer happen only if the media player is
                // actually playing.
                if (mediaPlayer.isPlaying()) {
                    player.mediaPlayer.pause();
                    CountDownTimer timer = player.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                VideoPlayListener listener = player.playListener;
                if (listener != null) {
                    player.mediaPlayer.getCurrentPosition();
                    VideoView owner = ((PlayListener) listener).owner;
                    // Clearing playing and removing progressRunnable stops the 200 ms loop, so the
                    // bar and countdown stop updating.
                    owner.playing = false;
                    owner.removeCallbacks(owner.progressRunnable);
                    if (owner.adData.eventUrls != null && !owner.adData.eventUrls.pause.isEmpty()) {
                        TrackingManager.getInstance().track(owner.adData.eventUrls.pause);
                    }
                }

                player.getPlayCurrentTime();
            }

            // The panel is shown and any pending hide is cancelled, so the controls stay visible
            // while paused.
            setPanelVisible(true);

            scheduleHide(-1);
        }
    }
}
