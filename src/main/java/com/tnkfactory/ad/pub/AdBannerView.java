/*
 * Shows one ad as a view built from a template. The constructor asks ViewBuilder for a
 * TemplateLayout, adds it and fills it from AdData in bindData, then gives the layout a
 * MessageHandler that turns template events into close, click, link and event-report actions. On
 * attach the view registers layout and scroll listeners, and 100 ms later tryStart starts the ad
 * if it is visible and both listeners are still set. Starting removes the listeners, records
 * startTime, sends the impression and runs delayed items and view animations. Clicks count only
 * after startTime is set and adData.clickDelay has passed.
 */
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.internal.AdCallback;
import com.tnkfactory.ad.pub.internal.AdItemData;
import com.tnkfactory.ad.pub.internal.AdUtil;
import com.tnkfactory.ad.pub.internal.AnimationFactory;
import com.tnkfactory.ad.pub.internal.ClickListener;
import com.tnkfactory.ad.pub.internal.DelayedItemTask;
import com.tnkfactory.ad.pub.internal.ImageResource;
import com.tnkfactory.ad.pub.internal.LayoutListener;
import com.tnkfactory.ad.pub.internal.RatingView;
import com.tnkfactory.ad.pub.internal.ScrollListener;
import com.tnkfactory.ad.pub.internal.StringCodec;
import com.tnkfactory.ad.pub.internal.TemplateBuilder;
import com.tnkfactory.ad.pub.internal.ViewBuilder;
import com.tnkfactory.ad.pub.task.ClickTracker;
import com.tnkfactory.ad.pub.task.EventSender;
import com.tnkfactory.ad.pub.task.ImpressionTask;
import com.tnkfactory.ad.pub.tracking.TrackingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses may override onLoaded and stopAnimations; the methods that drive start, clicks and
 * binding are final.
 */
public abstract class AdBannerView extends RelativeLayout {

    public Animation inAnimation = null;
    public Animation outAnimation = null;
    public AdCallback callback = null;
    /**
     * Set by bindData; stays null if the constructor fails to build the layout.
     */
    public AdData adData = null;
    /**
     * Created after bindData and given to the layout as its event handler; null when building
     * failed.
     */
    public MessageHandler handler = null;
    /**
     * Set from adData.videoStarted in bindData and cleared once event type 100 has been sent.
     */
    public boolean videoStarted = false;
    /**
     * Zero until startAds first runs; used both to send the impression once and to measure
     * clickDelay for clicks.
     */
    public long startTime = 0;
    public TemplateLayout layout = null;
    /**
     * Passed to AdUtil.buildClickUrl and EventSender; it starts as null and is not set in this
     * class.
     */
    public Map<String, Object> params = null;

    /**
     * True only when the template layout was built; MessageHandler ignores messages while it is
     * false, and stopAnimations sets it back to false.
     */
    public boolean ready = false;
    /**
     * When set, onItemClick casts it to ReminderCalculator and adds a button instead of opening
     * the click URL.
     */
    public LifecycleListener templateView = null;

    public AdBannerView(Context context, int template_id, int display_flag, AdData data, boolean useWindowMode) {
        super(context);

        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                int nextType = msg.what;
                try {
                    ArrayList<View> hiddenViews = layout.hiddenViews;
                    ArrayList<View> fixedViews = layout.fixedViews;
                    if (nextType == 0) {
                        for (View v : hiddenViews) {

                            if (v instanceof TextView) {
                                ((TextView)v).setText((CharSequence)v.getTag());
                            } else {
                                View IV = (View) v.getTag();
                                IV.setVisibility(View.GONE);
                                ViewGroup parent = (ViewGroup) IV.getParent();
                                parent.removeView(IV);
                                v.setVisibility(View.VISIBLE);
                            }

                            v.setClickable(true);
                        }

                        for (View v : fixedViews) {
                            if (v instanceof TextView) {
                                ((TextView)v).setText((CharSequence)v.getTag());
                            } else {

                                View IV = (View) v.getTag();
                                IV.setVisibility(View.GONE);
                                ViewGroup area = (ViewGroup) IV.getParent();
                                area.removeView(IV);
                                v.setVisibility(View.VISIBLE);
                            }

                            v.setClickable(true);
                        }

                    } else {
                        for (View v : hiddenViews) {
                            AdBannerView.updateCountdown(AdBannerView.this, v, nextType);
                        }

                        for (View v : fixedViews) {
                            AdBannerView.updateCountdown(AdBannerView.this, v, nextType);
                        }

                        sendEmptyMessageDelayed(msg.what - 1, 1000);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // If ViewBuilder returns null or throws, ready stays false and the constructor returns
        // before bindData, so adData, handler and the in and out animations stay null.
        try {
            TemplateLayout templateLayout = ViewBuilder.build(context, template_id, display_flag, data.layoutSpec, data.layoutStyle, data.layoutOption, useWindowMode, data);
            layout = templateLayout;
            if (templateLayout == null) {
                ready = false;
                return;
            }
            ready = true;
            addView(layout);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ready = false;
            return;
        }

        // bindData runs only once a layout exists, because it looks up named views inside it.
        bindData(data);

        handler = new MessageHandler(this);
        // Template views report their events through this handler; MessageHandler lists the
        // message codes.
        layout.setEventHandler(handler);
    }

    /**
     * Holds the banner through a WeakReference so queued messages do not keep a discarded view
     * alive, and drops every message once the banner is gone or no longer ready.
     */
    public static final class MessageHandler extends Handler {

        public final WeakReference<AdBannerView> owner;

        public MessageHandler(AdBannerView view) {
            owner = new WeakReference<AdBannerView>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            AdBannerView banner = owner.get();
            if (banner == null || msg == null || !banner.ready) {
                return;
            }

            switch (msg.what) {
                case 0:
                    banner.stopAnimations(AdListener.CLOSE_SIMPLE, true);
                    break;
                case 1:
                    // 클릭
                    banner.onItemClick(banner.adData.clickUrl, msg.arg1);
                    break;
                case 2:
                    // 종료
                    banner.stopAnimations(AdListener.CLOSE_EXIT, true);
                    break;
                // Opens adData.linkUrl without the rules of onItemClick: there is no start or
                // delay check, no click tracking and no callback.
                case 8:
                    if (banner.adData.linkUrl != null) {
                        AdUtil.openUrl(banner.getContext(), banner.adData.linkUrl, false);
                    }
                    break;
                // Like case 1, but the click URL comes from msg.obj, which must be a String.
                case 9:
                    banner.onItemClick((String) msg.obj, msg.arg1);
                    break;
                default:
                    // Any other code is an event type offset by 100, e.g. what 105 sends type 5;
                    // what 200 (type 100) also passes a TemplateBuilder and clears videoStarted.
                    int type = msg.what - 100;
                    EventSender sender = new EventSender(banner.getContext(), banner.adData);
                    if (type == 100) {
                        sender.send(type, banner.params, new TemplateBuilder(banner));
                        banner.videoStarted = false;
                    } else {
                        sender.send(type, banner.params, null);
                    }
                    break;
            }
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onLoaded() {
    }

    public LayoutListener layoutListener = null;
    public ScrollListener scrollListener = null;
    /**
     * Unregisters both listeners from the current ViewTreeObserver and nulls them. The nulls make
     * onAttachedToWindow install fresh listeners on the next attach and make tryStart's listener
     * check fail until then.
     */
    public final void removeListeners() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Only the impression is guarded by startTime; delayed items, view animations and
     * callback.onImpression run again on every call.
     */
    public final void startAds() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();

            ImpressionTask task = new ImpressionTask(getContext(), adData);
            // Web content of webViewType 3 counts as seen at once, while higher types wait until
            // the page finishes loading, via PageListenerAdapter; every other ad sends the
            // impression immediately.
            if (!AdUtil.isEmpty(adData.htmlContent) && adData.webView != null && (adData.webViewType >= 3)) {
                if (adData.webViewType == 3)
                    task.send();
                else
                    adData.webView.setPageListener(new PageListenerAdapter(task));
            } else
                task.send();
        }

        for (AdItemData item : layout.delayedItems) {
            // Each delayed item is posted on the layout with its own delay in milliseconds.
            layout.postDelayed(new DelayedItemTask(layout, item), item.delay);
        }

        for (String name : layout.viewAnimations.keySet()) {
            View view = layout.findNamedView(name);
            // Only views that are VISIBLE at this moment get their configured animation; a missing
            // or unknown animation name leaves the view still.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                String type = layout.viewAnimations.get(name);
                Animation animation = null;
                if (type != null) {
                    switch (type.trim()) {
                        // Scales the view around its centre down to half size over one second and
                        // back, reversing on every repeat.
                        case "shrink":
                            animation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F,
                                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            animation.setDuration(1000L);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setInterpolator(new AccelerateInterpolator(4.0F));
                            break;
                        // Fades out over 500 ms after a 2 s offset and repeats; without REVERSE
                        // mode each cycle starts again from full opacity.
                        case "blink":
                            animation = new AlphaAnimation(1.0F, 0.0F);
                            animation.setDuration(500L);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setFillAfter(true);
                            animation.setStartOffset(2000L);
                            animation.setInterpolator(new AccelerateInterpolator(2.0F));
                            break;
                        // Moves the view horizontally by up to 10 px; CycleInterpolator(7) makes
                        // seven back-and-forth swings within each 700 ms pass.
                        case "shake":
                            animation = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
                            animation.setDuration(700L);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setInterpolator(new CycleInterpolator(7.0F));
                            animation.setFillAfter(true);
                            animation.setStartOffset(2000L);
                            break;
                        default:
                            animation = null;
                            break;
                    }
                }
                if (animation != null) {
                    view.startAnimation(animation);
                }
            }
        }

        if (callback != null) {
            callback.onImpression();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listeners are installed only if absent, so a second attach without a detach in between
        // adds none.
        if (layoutListener == null) {
            layoutListener = new LayoutListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        if (scrollListener == null) {
            scrollListener = new ScrollListener(this);

            // The creativeView tracking URLs go out whenever a new scroll listener is made, which
            // is on every attach because onDetachedFromWindow clears it; a failure here is logged
            // and the listener is still added.
            try {
                if (adData.trackUrls != null && !adData.trackUrls.creativeView.isEmpty()) {
                    TrackingManager tm = TrackingManager.getInstance();
                    tm.send(adData.trackUrls.creativeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }

        // Starting is checked 100 ms after attach on this view's queue, so visibility is judged
        // then and not during attach.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tryStart();
            }
        }, 100);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeListeners();
    }

    /**
     * Starts the ad only if the layout and data exist, Lookup.isVisible reports the view visible
     * and both listeners are still set. Removing the listeners before startAds makes later calls
     * do nothing until a new attach installs them again.
     */
    private void tryStart() {
        if (layout != null && adData != null && Lookup.isVisible(this, true)) {
            if (layoutListener != null && scrollListener != null) {
                removeListeners();
                startAds();
            }
        }
    }

    /**
     * Binds each image in adData.images to the view of the same name: ImageViews get the bitmap,
     * and other views let the ImageResource apply itself. Returns true only if the entry whose key
     * matches the StringCodec-decoded name checked below has a non-null bitmap.
     */
    public final boolean applyImages(AdData adData) {
        boolean flag = false;
        for (String s : (Set<String>) adData.images.keySet()) {
            ImageResource res = (ImageResource) adData.images.get(s);
            if (res != null) {
                View view = layout.findNamedView(s);
                Bitmap bmp = res.bitmap;
                if (view instanceof ImageView) {
                    if (bmp != null) {
                        ImageView imageView = (ImageView) view;

                        // A new scale type is chosen only when the current one is MATRIX, by
                        // comparing width/height ratios. For a tall or square view (ratio ≤ 1) a
                        // wider bitmap is fitted and others are cropped; for a wide view a bitmap
                        // that is not wider is fitted and others are cropped. E.g. a 600x300 view
                        // (2.0) with a 400x400 bitmap (1.0) gives FIT_CENTER, and with a 1000x250
                        // bitmap (4.0) gives CENTER_CROP.
                        if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                            double bw = (double) bmp.getWidth() / bmp.getHeight();
                            // Uses the layout params directly, so the view needs explicit pixel
                            // sizes; MATCH_PARENT or WRAP_CONTENT are negative constants and would
                            // give a negative ratio here.
                            double iw = (double) imageView.getLayoutParams().width / imageView.getLayoutParams().height;
                            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                            if (iw <= 1.0){
                                if (bw > iw) scaleType = ImageView.ScaleType.FIT_CENTER;
                            }
                            else if (!(bw > iw)) scaleType = ImageView.ScaleType.FIT_CENTER;
                            imageView.setScaleType(scaleType);
                        }

                        imageView.setImageBitmap(bmp);

                        // For this one image, the bitmap's edge colours paint the backgrounds of
                        // the views named in layout.leftViews, rightViews, topViews and
                        // bottomViews. Each side is sampled with its own index (left 2, right 3,
                        // top 0, bottom 1), and names that match no view are skipped.
                        if (StringCodec.decode("c77c089be85694").equals(s)) {
                            ArrayList leftList = layout.leftViews;
                            if (leftList != null && leftList.size() > 0) {
                                int color = Lookup.getEdgeColor(bmp, 2);
                                Iterator iter = leftList.iterator();
                                while (iter.hasNext()) {
                                    View tmp = layout.findNamedView((String) iter.next());
                                    if (tmp != null) {
                                        tmp.setBackgroundColor(color);
                                    }
                                }
                            }

                            ArrayList rightList = layout.rightViews;
                            if (rightList != null && rightList.size() > 0) {
                                int color = Lookup.getEdgeColor(bmp, 3);
                                Iterator iter = rightList.iterator();
                                while (iter.hasNext()) {
                                    View tmp = layout.findNamedView((String) iter.next());
                                    if (tmp != null) {
                                        tmp.setBackgroundColor(color);
                                    }
                                }
                            }

                            ArrayList topList = layout.topViews;
                            if (topList != null && topList.size() > 0) {
                                int color = Lookup.getEdgeColor(bmp, 0);
                                Iterator iter = topList.iterator();
                                while (iter.hasNext()) {
                                    View tmp = layout.findNamedView((String) iter.next());
                                    if (tmp != null) {
                                        tmp.setBackgroundColor(color);
                                    }
                                }
                            }

                            ArrayList bottomList = layout.bottomViews;
                            if (bottomList != null && bottomList.size() > 0) {
                                int color = Lookup.getEdgeColor(bmp, 1);
                                Iterator iter = bottomList.iterator();
                                while (iter.hasNext()) {
                                    View tmp = layout.findNamedView((String) iter.next());
                                    if (tmp != null) {
                                        tmp.setBackgroundColor(color);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    res.applyTo(view);
                }
            }
            // 아이콘 이미지가 있을 때만 true
            if (s.equals(StringCodec.decode("c77c089be85694")) && res != null && res.bitmap != null) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A null value leaves the view's template text untouched, and an id that names no TextView is
     * ignored.
     */
    public final void setTextById(String values, String id) {
        if (values == null) {
            return;
        }

        View view = layout.findNamedView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(values);
            return;
        }
    }

    /**
     * Clears the animation on each named animated view that exists and sets ready to false, after
     * which MessageHandler ignores all further messages.
     */
    public void stopAnimations(int type, boolean isReload) {
        for (String s : layout.viewAnimations.keySet()) {
            View view = layout.findNamedView(s);
            if (view != null) {
                String animationName = layout.viewAnimations.get(s);
                view.clearAnimation();
            }
        }
        ready = false;
    }

    /**
     * A null URL is logged and dropped; any other URL is stored in adData.clickUrl even when the
     * click is then ignored.
     */
    public final void onItemClick(String url, int clickType) {
        if (url == null) {
            Logger.e("error #2103");
            return;
        }
        adData.clickUrl = url;
        // Clicks before startAds (startTime 0) or within adData.clickDelay ms of it are ignored:
        // with clickDelay 3000, a click 1200 ms after start returns here.
        if (startTime == 0 || (long) (System.currentTimeMillis() - startTime) < adData.clickDelay) {
            return;
        }
        // With a templateView, the click only adds a button built by
        // FeedItemView.createButtonLayout to the feed item's container at uType.placement. Its
        // ClickListener carries clickType, and nothing is opened or tracked here. templateView
        // must be a ReminderCalculator, or the cast throws.
        if (templateView != null) {
            TextView button = new TextView(getContext());
            button.setOnClickListener(new ClickListener(this, clickType));
            ReminderCalculator uType = (ReminderCalculator) templateView;
            FeedItemView layoutView = uType.feedItemView;
            Context context = button.getContext();
            AdData data = uType.feedItemView.adData;
            RelativeLayout eStartAds = FeedItemView.createButtonLayout(layoutView, context, button);
            uType.feedItemView.container.addView(eStartAds, uType.placement);
            return;
        }
        // The opened URL is built from the ad id, click URL, app id, click type and params; click
        // tracking and callback.onClick follow it.
        final String targetUrl = AdUtil.buildClickUrl(adData.adId, adData.clickUrl, adData.appId, clickType, params);
        AdUtil.openUrl(getContext(), targetUrl, true);
        if (adData.clickTracking != null) {
            ClickTracker ct = new ClickTracker(adData.clickTracking);
            ct.start();
        }

        if (callback != null) {
            callback.onClick();
        }
    }

    /**
     * Stores the data and its in and out animations first, so they are set even when there is no
     * layout to fill.
     */
    public final void bindData(AdData adData) {
        this.adData = adData;
        Animation[] anims = AnimationFactory.create(adData.animationType);
        inAnimation = anims[0];
        outAnimation = anims[1];

        if (this.layout == null) {
            return;
        }

        applyImages(adData);

        // displayType 4 and 5 each host the web view in a different named container, and other
        // types add it nowhere. The container must be a ViewGroup, and HTML is loaded only for
        // webViewType 3 or above.
        if (adData.webView != null) {
            View web = null;
            if (adData.displayType == 0x4) {
                web = layout.findNamedView(StringCodec.decode("c77c0982e45d"));
            } else if (adData.displayType == 0x5) {
                web = layout.findNamedView(StringCodec.decode("c77c0c84e85895"));
            } else {
                Logger.e("can't find webview");
            }

            if (web instanceof ViewGroup) {
                // This local layout shadows the field and refers to the web view's container.
                ViewGroup layout = (ViewGroup) web;
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                adData.webView.setLayoutParams(p);
                layout.addView(adData.webView);

                if (adData.webViewType >= 3) {
                    adData.webView.loadDataWithBaseURL(adData.baseUrl, adData.htmlContent, "text/html", "utf-8", null);
                }
            }
        }

        // The video view gets autoplay when autoPlay is 1, is marked started when
        // adData.videoStarted is 1, and starts muted when muteOnStart is 1; a missing target or
        // one that is not a VideoView is skipped.
        if (adData.mediaPath != null) {
            View view = layout.findNamedView(StringCodec.decode("c77c179fed549e"));
            VideoView video = null;
            if (view instanceof VideoView) {
                video = (VideoView) view;
            }
            if (video != null) {
                video.setAdData(adData);
                video.setAutoStart(adData.autoPlay == 1);
                video.setMediaPath(adData.mediaPath);

                if (adData.videoStarted == 1) {
                    videoStarted = true;
                    video.started = true;
                }

                if (adData.muteOnStart == 1) {
                    video.setMuteOnStart(true);
                }
            }
        }

        // Only a VideoEndView under that name takes the youtubeId and the autoplay flag.
        if (adData.youtubeId != null) {
            View view = layout.findNamedView(StringCodec.decode("c77c1899fc458469f6"));
            if (view instanceof VideoEndView) {
                VideoEndView videoView = ((VideoEndView) view);
                videoView.setAutoStart(adData.autoPlay == 1);
                videoView.setYoutubeId(adData.youtubeId);
            }
        }

        // A rating of 0 or less sets nothing. Otherwise each of the two named views takes the
        // value as stars if it is a RatingView, or as text if it is a TextView, e.g. 4.5 becomes
        // "4.5".
        if (adData.rating > 0f) {
            View view = this.layout.findNamedView(StringCodec.decode("c77c1397fd589f6c"));
            if (view instanceof RatingView) {
               ((RatingView) view).setRating(adData.rating);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(String.valueOf(adData.rating));
            }

            view = this.layout.findNamedView(StringCodec.decode("c86d0c84e8459865f4"));

            if (view instanceof TextView) {
                ((TextView) view).setText(String.valueOf(adData.rating));
            } else if (view instanceof RatingView) {
                ((RatingView) view).setRating(adData.rating);
            }
        }

        // Title and price each go to two view names, so a template can use either name.
        setTextById(adData.title, StringCodec.decode("c77c159ffd5d94"));
        setTextById(adData.title, StringCodec.decode("c77c159ffd5d9439"));
        setTextById(adData.subtitle, StringCodec.decode("c77c0593fa52"));
        setTextById(adData.description, StringCodec.decode("c77c0593fa52c3"));
        setTextById(adData.priceText, StringCodec.decode("c77c0282e8"));
        setTextById(adData.priceText, StringCodec.decode("c77c0282e803"));

        // For example "1:02:03.5" drops ".5" and gives 3600 + 120 + 3 = 3723 seconds, and "2:30"
        // gives 150. Any other segment count or a non-numeric part leaves 0, and hideForDuration
        // still runs with that value.
        String vDuration = adData.videoDuration;
        if (vDuration != null) {
            // "h:m:s(.ms)" 또는 "m:s" 형식을 초 단위로 변환
            String[] arr = vDuration.split(":");
            long seconds = 0;
            if (arr.length != 0) {
                try {
                    if (arr.length == 3) {
                        int index = arr[2].indexOf(".");
                        if (index != -1) arr[2] = arr[2].substring(0, index);
                        seconds = (long) (Integer.parseInt(arr[0]) * 3600) + Integer.parseInt(arr[1]) * 60 + Integer.parseInt(arr[2]);
                    } else if (arr.length == 2) {
                        seconds = (long) (Integer.parseInt(arr[0]) * 60) + Integer.parseInt(arr[1]);
                    }
                } catch (NumberFormatException e) {
                }
            }
            layout.hideForDuration(seconds);
        }
    }

    /**
     * Empty marker type for templateView; onItemClick expects the value to be a
     * ReminderCalculator.
     */
    public interface LifecycleListener {
    }

    /**
     * Shows the number nextType on a view and disables its clicks. A TextView shows the number
     * directly and keeps its original text in the tag on first use. Any other view is hidden as
     * INVISIBLE, so it keeps its space, under an overlay TextView that is created once in the same
     * parent and kept in the tag. The tag therefore holds what is needed to undo the countdown.
     */
    public static void updateCountdown(AdBannerView self, View v, int nextType) {
        if (v instanceof TextView) {
            if (v.getTag() == null)
                v.setTag(((TextView) v).getText());
            ((TextView) v).setText(String.valueOf(nextType));
        } else {
            TextView TV;
            // The parent must be a ViewGroup, because the overlay is added beside the view.
            if (v.getTag() == null) {
                TV = new TextView(v.getContext());
                ((ViewGroup) v.getParent()).addView(TV);
                v.setTag(TV);
            } else {
                TV = (TextView) v.getTag();
            }
            // Overlay position and size are copied on each call, so the overlay follows the view's
            // current bounds.
            TV.setX(v.getX());
            TV.setY(v.getY());
            TV.setWidth(v.getWidth());
            TV.setHeight(v.getHeight());
            TV.setTextColor(Color.argb(255, 255, 255, 255));
            final int id = R.drawable.btn_close_timer;
            TV.setBackgroundResource(id);
            TV.setGravity(Gravity.CENTER);
            TV.setIncludeFontPadding(false);
            // Text size is half the view height in density-independent units, e.g. 96 px at
            // density 3.0 gives 16; setTextSize treats the value as sp, and the density comes from
            // the system resources.
            TV.setTextSize(v.getHeight() / Resources.getSystem().getDisplayMetrics().density / 2.0F);
            TV.setText("" + nextType);
            v.setVisibility(View.INVISIBLE);
        }

        v.setClickable(false);
    }
}
