/*
 * Renders one loaded native ad into views the app supplies, and tracks its impression and clicks.
 * load fetches the ad data by placement name and moves state from 0 through 1 to 2. bind records a
 * container and its id set. Once both data and container exist, bindViews fills the views and
 * inserts a media view built by createAdView. If the container is already visible, notifyShown
 * runs at once; otherwise layout, global-layout and scroll listeners wait until it becomes
 * visible. The static boundViews map keeps each view owned by one renderer at a time.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.NativeAdItem;
import com.tnkfactory.ad.pub.AdData;
import com.tnkfactory.ad.pub.AdWebClient;
import com.tnkfactory.ad.pub.AdWebView;
import com.tnkfactory.ad.pub.Lookup;
import com.tnkfactory.ad.pub.WebContentHolder;
import com.tnkfactory.ad.pub.net.AdCallback;
import com.tnkfactory.ad.pub.net.AdLoader;
import com.tnkfactory.ad.pub.net.ClickTracker;
import com.tnkfactory.ad.pub.net.ImpressionTrackingTask;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdRenderer extends AdLoaderBase
{
    /**
     * Shared by every instance and fixed when the class loads. It tags the media view this class
     * inserts, so a later bind or unbind can find and remove it with findViewWithTag.
     */
    public static final String viewTag = String.valueOf(System.currentTimeMillis());
    /**
     * The item given to the constructor, which is what the AdListener callbacks receive; the
     * rendered data lives in adItem, which each successful load replaces.
     */
    public final NativeAdItem adItem2;

    /**
     * Maps each container view to the renderer currently bound to it; the weak keys let a
     * discarded view be garbage-collected without an explicit unbind.
     */
    public static final WeakHashMap<View, NativeAdRenderer> boundViews = new WeakHashMap<>();

    /**
     * Epoch milliseconds of the show; 0 means not yet shown, and handleClick refuses every click
     * while it is 0.
     */
    public long shownAt = 0;
    /**
     * Besides holding the listener, a non-null value marks that the visibility listeners are
     * registered, which registerListeners checks to avoid adding them twice.
     */
    public LayoutChangeListener layoutChangeListener = null;
    public LayoutVisibilityListener globalLayoutListener = null;
    public ScrollChangeListener scrollListener = null;
    public ViewGroup container = null;
    public NativeLayoutIds layoutIds = null;

    /**
     * Used for the container and the configured click views. The click tracker starts before
     * handleClick is called, so it fires even when handleClick drops the click as too early or
     * unshown.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adItem.clickTrackUrl != null) {
                new ClickTracker(adItem.clickTrackUrl).start();
            }
            handleClick(v.getContext(), adItem.landingUrl);
        }
    };

    public void registerListeners() {
        // Listeners are needed only while a loaded ad sits in a container and has not been shown
        // yet.
        if (state != 2 || container == null || shownAt > 0)
            return;
        if (layoutChangeListener != null)
            return;

        if (layoutChangeListener == null) {
            // The layout-change listener goes on the container itself, while the other two go on
            // its ViewTreeObserver, so each must be removed with the matching call.
            layoutChangeListener = new LayoutChangeListener(this);
            container.addOnLayoutChangeListener(layoutChangeListener);
        }
        ViewGroup g = container;
        if (g != null) {
            if (globalLayoutListener == null) {
                globalLayoutListener = new LayoutVisibilityListener(this, g);
                g.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
            if (scrollListener == null) {
                scrollListener = new ScrollChangeListener(this, g);
                g.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
        }
    }

    /**
     * Removes only the global-layout and scroll listeners from the view's ViewTreeObserver;
     * callers remove the layout-change listener themselves. The fields are nulled so a later
     * registration creates fresh instances.
     */
    public void unregisterListeners(View view) {
        if (view != null) {
            if (globalLayoutListener != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                globalLayoutListener = null;
            }
            if (scrollListener != null) {
                view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                scrollListener = null;
            }
        }
    }

    /**
     * Sends the impression report at most once per loaded item, guarded by its impressionReported
     * flag, but stamps shownAt on every call, which restarts the delay window handleClick checks.
     * Unlike notifyShown, it does not check state, remove listeners or call onShow.
     */
    @Override
    public void reportImpression(Context context) {
        // 노출 리포트는 한 번만 전송
        if (!adItem.impressionReported) {
            // The flag is set before the task starts, so a second call made while the report is in
            // flight sends nothing.
            adItem.impressionReported = true;
            ImpressionTrackingTask task = new ImpressionTrackingTask(context, adItem.text, 
                    StringCodec.decrypt("d66d03d8e0"), 
                    StringCodec.decrypt("d66a0e95ec428242fe6f76462dea3cbf84"), 
                    new Object[] { adItem.title, adItem.linkUrl }, adItem.rowData);
            task.imageUrls = adItem.imageUrls;
            task.start();
        }

    	shownAt = System.currentTimeMillis();
    }
    /**
     * Reached from bind, from load, or from a visibility listener when the container is first seen
     * visible. Because shownAt is set before anything else, listener callbacks arriving during the
     * teardown below return early, so the show is handled once.
     */
    public void notifyShown() {
        if (shownAt > 0 || state != 2 || container == null)
            return;

        shownAt = System.currentTimeMillis();

        View view = container;
        if (view != null) {
            // All three visibility listeners are removed, since nothing needs them after the show.
            if (layoutChangeListener != null) {
                view.removeOnLayoutChangeListener(layoutChangeListener);
                layoutChangeListener = null;
            }
            unregisterListeners(container);
        }

        Context context = container.getContext();
        // This shares the impressionReported flag with reportImpression, so whichever of the two
        // runs first sends the only report.
        if (!adItem.impressionReported) {
            adItem.impressionReported = true;
            ImpressionTrackingTask task = new ImpressionTrackingTask(context, adItem.text, 
                    StringCodec.decrypt("d66d03d8e0"), 
                    StringCodec.decrypt("d66a0e95ec428242fe6f76462dea3cbf84"), 
                    new Object[] { adItem.title, adItem.linkUrl }, adItem.rowData);
            task.imageUrls = adItem.imageUrls;
            task.start();
        }
        
        AdListener l = listener;
        if (l != null) {
            l.onShow(adItem2);
        }
    }

    /**
     * Takes the container over from any renderer already bound to it; binding the same view again
     * does nothing. The previous owner releases the view and this renderer releases its own
     * previous container before the new pair is recorded. If the ad is not loaded yet, the
     * container and ids are only kept, and load fills them on success.
     */
    @Override
    public void bind(ViewGroup view, NativeLayoutIds ids) {
        if (view == null)
            return;

        NativeAdRenderer another = boundViews.get(view);
        if (another != null) {
            if (another == this) {
                return;
            } else {
                another.unbind();
            }
        }
        unbind();
        boundViews.put(view, this);

        container =  view;
        layoutIds = ids;

        if (state != 2)
            return;

        // Only a layout that received a media view moves on to show tracking; a false result
        // leaves the ad neither shown nor waiting for visibility.
        if (bindViews()) {
            if (Lookup.isVisible(container, false)) {
                notifyShown();
            } else {
                registerListeners();
            }
        }
    }

    /**
     * Fills the container's optional views from the loaded data and returns true only when a media
     * view was inserted. Each flag in layoutIds enables one view, and a view whose type does not
     * match is skipped. Views filled before a later failure stay filled.
     */
    public boolean bindViews() {
        if (state != 2 || container == null)
            return false;
        if(layoutIds == null || !layoutIds.enabled)
            return false;
        
        View view = container;
        
        if (layoutIds.hasTitle) {
            View v = view.findViewById(layoutIds.titleId);
            if (v instanceof TextView) {
                ((TextView)v).setText(adItem.videoUrl);
            }
        }
        if (layoutIds.hasSubtitle) {
            View v = view.findViewById(layoutIds.subtitleId);
            if (v instanceof TextView) {
                ((TextView)v).setText(adItem.packageName);
            }
        }
        if (layoutIds.hasDetail) {
            View v = view.findViewById(layoutIds.detailId);
            if (v instanceof TextView) {
                ((TextView)v).setText(adItem.detailText);
            }
        }
        if (layoutIds.hasImage) {
            View v = view.findViewById(layoutIds.imageId);
            if (v instanceof ImageView) {
                // A missing image entry sets a null bitmap, which clears whatever the view showed
                // before.
                ImageResource ir = (ImageResource) adItem.imageMap.get(StringCodec.decrypt("c77c0895e65f"));
                ((ImageView)v).setImageBitmap(ir != null ? ir.normalImage : null);
            }
        }
        if (layoutIds.hasCta) {
            View v = view.findViewById(layoutIds.ctaId);
            if (v instanceof TextView) {
                ((TextView)v).setText(adItem.ctaText);
            }
        }
        if (layoutIds.hasIcon) {
            View v = view.findViewById(layoutIds.iconId);
            if (v instanceof ImageView) {
                ImageResource ir = (ImageResource) adItem.imageMap.get(StringCodec.decrypt("c77c179ae6569e"));
                ((ImageView)v).setImageBitmap(ir != null ? ir.normalImage : null);
            }
        }
        if (layoutIds.hasAppName) {
            View v = view.findViewById(layoutIds.appNameId);
            if (v instanceof TextView) {
                ((TextView)v).setText(adItem.appName);
            }
        }
        if (layoutIds.hasBanner) {
            View v = view.findViewById(layoutIds.bannerId);
            if (v instanceof ImageView) {
                ImageResource ir = (ImageResource) adItem.imageMap.get(StringCodec.decrypt("c77c0c97fb5a"));
                ((ImageView)v).setImageBitmap(ir != null ? ir.normalImage : null);
                // The banner click opens bannerUrl without going through handleClick, so no state
                // or delay check and no onClick callback apply.
                if (adItem.bannerUrl != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AdUtil.openUrl(v.getContext(), adItem.bannerUrl, false);
                                }
                            });
                }
            }
        }
        // The background and ratio views are touched only when the item has a positive
        // aspectRatio.
        if (adItem.aspectRatio > 0) {
            if (layoutIds.hasBackground) {
                View v = view.findViewById(layoutIds.backgroundId);
                if (v != null) {
                    float r = layoutIds.ratioBase;
                    float step = layoutIds.ratioStep;

                    // The ratio is scaled by ratioBase and, with a positive ratioStep, rounded
                    // down to a multiple of ratioStep / ratioBase. For example, aspectRatio 4.3,
                    // ratioBase 5 and ratioStep 1 give 0.86; with a step of 0.2 that is 4.3 steps,
                    // truncated to 4, for a ratio of 0.8. This is float arithmetic, so a ratioBase
                    // of 0 gives infinity or NaN rather than throwing.
                    float ratio = adItem.aspectRatio / r;
                    if (step > 0) {
                        float r2 = step / r;
                        ratio = (float)(int)(ratio / r2) * r2;
                    }
                    int fillColor   = layoutIds.fillColor;
                    int radius      = layoutIds.cornerRadius;
                    int strokeWidth = layoutIds.strokeWidth;
                    int strokeColor = layoutIds.strokeColor;

                    // This replaces any earlier background; unbind sets it back to null.
                    ShapeDrawable sd = new ShapeDrawable(new VideoView(ratio, fillColor, radius, strokeWidth, strokeColor));
                    v.setBackground(sd);
                }
            }
            if (layoutIds.hasAspectRatio) {
                View v = view.findViewById(layoutIds.aspectRatioId);
                if (v instanceof TextView) {
                    ((TextView)v).setText(String.valueOf(adItem.aspectRatio));
                }
            }
        }

        View adView = null;
        // The media view goes into the child with containerId. If that child is missing or is not
        // a ViewGroup, a warning is logged and the method returns false.
        View parentView = view.findViewById(layoutIds.containerId);
        if(parentView == null) {
            Logger.w(StringCodec.decrypt("e5770f82ec5f855dfa7a730337ea75be85ce431f2b50c68d5e"));
        } else if (parentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup)parentView;
            
            // 이전 배너 제거
            View oldView = parent.findViewWithTag(viewTag);
            // Removing the old tagged view first keeps repeated binds from stacking media views in
            // the same parent. The tag is shared by every renderer, so a media view another
            // renderer put anywhere under this parent is found and removed the same way.
            if (oldView != null) {
                parent.removeView(oldView);
            }

            // 새로운 배너 추가
            adView = createAdView(parent.getContext());
            if (adView != null) {
                adView.setTag(viewTag);
                parent.addView(adView);
            }
        } else {
            Logger.w(StringCodec.decrypt("e5770f82ec5f855dfa7a730337ea75be85ce43186473c18c0770a5710af5e8"));
        }        
        if (adView == null)
            return false;

        // Click views are wired only once a media view exists. With retryCount 0 they get a plain
        // click listener; any other value uses TouchClickListener, which fires the same
        // clickListener on a single tap.
        for (Integer id : layoutIds.clickIds) {
            View v = view.findViewById(id);
            if (v == null)
                continue;

            if (adItem.retryCount == 0) {
                v.setOnClickListener(clickListener);
            } else {
                v.setOnTouchListener(new TouchClickListener(v));
            }
        }
        return true;
    }
    /**
     * Undoes bind using the current layoutIds, so it clears exactly the views the flags enable.
     * The background and ratio views are cleared only when adItem.aspectRatio is positive,
     * matching bindViews.
     */
    public void unbind() {
        if (container != null) {
            if (layoutChangeListener != null) {
                container.removeOnLayoutChangeListener(layoutChangeListener);
                layoutChangeListener = null;
            }
            unregisterListeners(container);
        }

        if (layoutIds != null) {
            if (layoutIds.hasTitle) {
                View v = container.findViewById(layoutIds.titleId);
                if (v instanceof TextView) {
                    ((TextView)v).setText("");
                }
            }
            if (layoutIds.hasSubtitle) {
                View v = container.findViewById(layoutIds.subtitleId);
                if (v instanceof TextView) {
                    ((TextView)v).setText("");
                }
            }
            if (layoutIds.hasDetail) {
                View v = container.findViewById(layoutIds.detailId);
                if (v instanceof TextView) {
                    ((TextView)v).setText("");
                }
            }
            if (layoutIds.hasImage) {
                View v = container.findViewById(layoutIds.imageId);
                if (v instanceof ImageView) {
                    ((ImageView)v).setImageBitmap(null);
                }
            }
            if (layoutIds.hasCta) {
                View v = container.findViewById(layoutIds.ctaId);
                if (v instanceof TextView) {
                    ((TextView)v).setText("");
                }
            }
            if (layoutIds.hasIcon) {
                View v = container.findViewById(layoutIds.iconId);
                if (v instanceof ImageView) {
                    ((ImageView)v).setImageBitmap(null);
                }
            }
            if (layoutIds.hasAppName) {
                View v = container.findViewById(layoutIds.appNameId);
                if (v instanceof TextView) {
                    ((TextView)v).setText("");
                }
            }
            if (layoutIds.hasBanner) {
                View v = container.findViewById(layoutIds.bannerId);
                if (v instanceof ImageView) {
                    ((ImageView)v).setImageBitmap(null);
                    v.setOnClickListener(null);
                }
            }
            
            if (adItem.aspectRatio > 0) {
                if (layoutIds.hasBackground) {
                    View v = container.findViewById(layoutIds.backgroundId);
                    if (v != null) {
                        v.setBackground(null);
                    }
                }
                if (layoutIds.hasAspectRatio) {
                    View v = container.findViewById(layoutIds.aspectRatioId);
                    if (v instanceof TextView) {
                        ((TextView)v).setText("");
                    }
                }
            }
            
            View parentView = container.findViewById(layoutIds.containerId);
            if (parentView instanceof ViewGroup) {
                // 이전 배너 제거
                View oldView = parentView.findViewWithTag(viewTag);
                if (oldView != null) {
                    ((ViewGroup)parentView).removeView(oldView);
                }
            }

            for (Integer id : layoutIds.clickIds) {
                View v = container.findViewById(id);
                if (v == null)
                    continue;

                // Both handlers are cleared because bindViews sets one or the other depending on
                // retryCount.
                v.setOnClickListener(null);
                v.setOnTouchListener(null);
            }

            // With layoutIds null, a second unbind skips the view reset and only drops the map
            // entry and container.
            layoutIds = null;
        }
        if (container != null) {
            boundViews.remove(container);
        }
        container = null;
    }

    /**
     * Forwards the given item to onLoad; load passes adItem2 here, not the fetched data.
     */
    public void notifyLoaded(final AdItem adItem) {
        AdListener l = listener;
        if (l != null) {
            l.onLoad(adItem);
        }
    }

    /////////////////////////////////////
    // 공개 메소드
    //////////////////////////////////////
    public NativeAdRenderer(AdItem item, String name) {
        // The name is the placement name that load requires. The item must be a NativeAdItem, or
        // the cast below throws ClassCastException.
        super(name);
        adItem2 = (NativeAdItem) item;
    }

    /**
     * Starts an asynchronous fetch for the placement name. Only state 0 may load. Nothing in this
     * class sets state back to 0 after a successful load, so later calls report FAIL_DUP_LOAD,
     * while a failed fetch returns to 0 and may be retried.
     */
    @Override
    public void load(final Context context, final boolean isForced) {
        if (name == null || name.length() <= 0) {
            notifyError(adItem2, AdError.FAIL_NO_PLACEMENT_ID);
            return;
        }

        // 0: 대기, 1: 로딩 중, 2: 로드 완료
        if (state != 0) {
            notifyError(adItem2, AdError.FAIL_DUP_LOAD);
            return;
        }

        state = 1;
        // Visibility listeners left from an earlier bind are dropped while the new data loads.
        View view = container;
        if (view != null) {
            if (layoutChangeListener != null) {
                view.removeOnLayoutChangeListener(layoutChangeListener);
                layoutChangeListener = null;
            }
            unregisterListeners(container);
        }

        AdLoader adLoader = new AdLoader(context);
        adLoader.load(name, 2, isForced, new AdCallback() {
                @Override
                public void onSuccess(Object o) {
                    // adItem is replaced before the error check, so after a failed result it is
                    // null or holds the error data.
                    adItem = (AdData)o;

                    if (adItem == null || adItem.hasError) {
                        state = 0;
                        AdError er = (adItem == null ? AdError.FAIL_NO_AD : adItem.getError());
                        notifyError(adItem2, er);
                        return;
                    }

                    // state must be 2 before bindViews, which refuses to run in any other state.
                    state = 2;
                    notifyLoaded(adItem2);

                    // A container bound while loading is filled now; without one, a later bind
                    // does the filling.
                    if (container != null && bindViews()) {
                        if (Lookup.isVisible(container, false)) {
                            notifyShown();
                        } else {
                            registerListeners();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Returning to 0 allows another load call.
                    state = 0;
                    Logger.e("error #2201 : " + t.toString());
                    notifyError(adItem2, AdError.FAIL_SYSTEM);
                }
            }
        );
    }

    /**
     * Sets the container without recording it in boundViews or filling any views. It makes the
     * whole container respond through clickListener, or through a tap detector when retryCount is
     * non-zero. It reads adItem, so data must already be loaded.
     */
    @Override
    public void attachContainer(ViewGroup view) {
        this.container = view;

        if (container != null) {
            if (adItem.retryCount == 0) {
                container.setOnClickListener(clickListener);
            } else {
                container.setOnTouchListener(new TouchClickListener(container));
            }
        }
    }

    /**
     * Shared click path for the container, click views and web view. It ignores a null URL and any
     * click before the ad is both loaded and shown.
     */
    public void handleClick(Context context, String clickUrl) {
        if (clickUrl == null)
            return;
        if (state != 2 || shownAt == 0)
            return;
        // 노출 직후의 클릭은 무시
        if ((System.currentTimeMillis() - shownAt) < adItem.delayMillis)
            return;
        
        // With delayMillis 1000 and shownAt T, a click at T+400 was dropped above, while one at
        // T+1200 reaches this point.
        String url = AdUtil.buildClickUrl(adItem.subtitle,
                				clickUrl,
								adItem.linkUrl, 0, extras);
        AdUtil.openUrl(context, url, true);

        // onClick fires only after the URL is opened, and only for clicks that passed every check
        // above.
        AdListener l = listener;
        if(l != null)
            l.onClick(adItem2);
    }

    /**
     * Builds a full-width wrapper holding one media view sized by a ratio chosen from
     * adItem.layoutType. A bitmap image is preferred; without one, HTML from trackUrl is loaded
     * into an AdWebView; with neither, null is returned and bindViews fails.
     */
    @Override
    public View createAdView(Context context) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ConstraintLayout v = new ConstraintLayout(context);
        v.setLayoutParams(params);
        
        // A height of 0 with a dimensionRatio lets ConstraintLayout derive the height from the
        // matched width.
        ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        
        // Each listed layoutType maps to a width:height string; for example, 2 and 170 both give
        // 1200:627. Any other value falls back to a square 640:640.
        switch (adItem.layoutType) {
        case 1:
            p.dimensionRatio = "640:1320";
            break;
        case 2:
        case 170:
            p.dimensionRatio = "1200:627";
            break;
        case 3:
            p.dimensionRatio = "640:640";
            break;
        case 26:
            p.dimensionRatio = "720:100";
            break;
        case 171:
            p.dimensionRatio = "627:627";
            break;
        case 257:
            p.dimensionRatio = "640:960";
            break;
        case 258:
            p.dimensionRatio = "960:640";
            break;
        case 321:
            p.dimensionRatio = "768:1024";
            break;
        case 322:
            p.dimensionRatio = "1024:768";
            break;
        case 193:
            p.dimensionRatio = "320:480";
            break;
        case 194:
            p.dimensionRatio = "480:320";
            break;
        case 90:
            p.dimensionRatio = "640:200";
            break;
        case 218:
            p.dimensionRatio = "300:50";
            break;
        case 130:
            p.dimensionRatio = "320:250";
            break;
        case 282:
            p.dimensionRatio = "320:50";
            break;
        case 154:
            p.dimensionRatio = "216:36";
            break;
        case 386:
            p.dimensionRatio = "1280:720";
            break;
        case 450:
            p.dimensionRatio = "300:250";
            break;
        case 251:
            p.dimensionRatio = "240:240";
            break;
        case 410:
            p.dimensionRatio = "728:90";
            break;
        case 474:
            p.dimensionRatio = "320:100";
            break;
        case 123:
            p.dimensionRatio = "80:80";
            break;
        case 59:
            p.dimensionRatio = "50:50";
            break;
        case 451:
            p.dimensionRatio = "200:200";
            break;
        case 187:
            p.dimensionRatio = "150:150";
            break;
        case 196:
        case 385:
            p.dimensionRatio = "720:1280";
            break;
        default:
            p.dimensionRatio = "640:640";
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            break;
        }
        
        Bitmap bitmap = null;
        ImageResource ri = (ImageResource) adItem.imageMap.get(StringCodec.decrypt("c77c089be85694"));
        if (ri != null) { 
            bitmap = ri.normalImage;
        }
        
        if (bitmap != null) {
            ImageView mediaView = new ImageView(context);
            mediaView.setLayoutParams(p);
            mediaView.setAdjustViewBounds(true);
            mediaView.setImageBitmap(bitmap);
            
            v.addView(mediaView);
            
            return v;
        }

        if (adItem.trackUrl != null) {
            AdWebView mediaView = new AdWebView(context);
            mediaView.setLayoutParams(p);
            // EventHandler keeps only a weak reference to this renderer, so the web view does not
            // keep it alive.
            mediaView.setHandler(new EventHandler(mediaView.getContext(), this));
            // Web clicks are enabled and routed through AdWebClient only when a landing URL
            // exists.
            if (adItem.landingUrl != null) {
                mediaView.clickEnabled = true;
                WebContentHolder holder = mediaView.contentHolder;
                AdWebClient client = new AdWebClient(mediaView);
                holder.content.webClient = client;
            }
            mediaView.loadDataWithBaseURL(adItem.serverUrl, adItem.trackUrl, "text/html", "utf-8", null);
            
            v.addView(mediaView);

            return v;
        }
        
        return null;
    }

    /**
     * Makes the view open bannerUrl directly, outside handleClick, so no state or delay check and
     * no onClick callback apply.
     */
    @Override
    public void setLandingClick(View v) {
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdUtil.openUrl(v.getContext(), adItem.bannerUrl, false);
                }
            });
        }
    }

    /**
     * Uses Handler's no-argument constructor, so it must be created on a thread with a Looper and
     * handles messages on that thread.
     */
    public static final class EventHandler extends Handler 
    {
        public final Context hostContext;
        /**
         * Weak, so messages that arrive after the renderer has been collected do nothing.
         */
        public final WeakReference<NativeAdRenderer> rendererRef;

        public EventHandler(Context context, NativeAdRenderer adRenderer) {
            rendererRef = new WeakReference<>(adRenderer);
            hostContext = context;
        }

        @Override
        public void handleMessage(Message message) {

            NativeAdRenderer renderer = (NativeAdRenderer)rendererRef.get();
            if (renderer == null)
                return;

            if (message == null)
                return;

            Context context = hostContext;

            // 1: 기본 랜딩 클릭, 9: 전달된 URL 클릭
            switch(message.what) {
            case 1:
                if (renderer.adItem.clickTrackUrl != null) {
                    new ClickTracker(renderer.adItem.clickTrackUrl).start();
                }
                renderer.handleClick(context, renderer.adItem.landingUrl);
                break;
            case 9:
            	// message.obj must be a String or the cast throws; a null obj is then ignored by
            	// handleClick.
            	renderer.handleClick(context, (String)message.obj);
                break;
            }
        }
    }    
    
    /**
     * An inner class rather than static, because it calls this renderer's clickListener.
     */
    public final class TouchClickListener implements View.OnTouchListener {
        public final GestureDetector gestureDetector;
        public TouchClickListener(final View view) {
            // A clickable view consumes the down event and so keeps receiving the rest of the
            // gesture, which the detector needs in order to see the tap-up.
            if (!view.isClickable()) {
                view.setClickable(true);
            }

            gestureDetector = new GestureDetector(
                view.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // The tapped view is passed as the click source, so its context is used
                        // when the URL is opened.
                        clickListener.onClick(view);
                        return true;
                    }
                }
            );
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }
}
