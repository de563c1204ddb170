/*
 * Builds a full-screen ad card from an AdCampaign and forwards its close and click taps to an
 * AdEventListener. initData first calls initView, which reads the orientation, inflates the
 * full-screen layout, applies portrait or landscape styling and binds the child views. initData
 * then fills in the campaign text, starts the banner and icon loads and wires the click handlers.
 * The orientation recorded by initView decides whether a loaded banner is shown at screen width or
 * used as a background. Listener calls and the button's loading state are posted to a main-looper
 * handler, so those methods can be called from any thread.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavo.video.core.image.loader.ImageLoader;
import com.bralavo.video.core.image.loader.ImageLoadListener;
import com.bralavo.video.config.ButtonStyle;
import com.bralavo.video.control.listener.AdEventListener;
import com.mpcore.common.entity.AdCampaign;
import com.mpcore.common.settings.AdSettingsManager;
import com.mpcore.common.utils.DeviceUtils;
import com.mpcore.common.utils.Logger;
import com.mpcore.common.utils.ResourceUtils;

/**
 * Full-screen ad card with banner, icon, name, rating, description and a call-to-action button.
 */
public class VideoAdView extends RelativeLayout {

    private final static String TAG = VideoAdView.class.getSimpleName();
    AdCampaign campaign;
    RecycleImageView closeIcon;
    Button downloadButton;
    TextView appNameText;
    RecycleImageView bannerImage;
    /**
     * Bound only in landscape; the landscape banner callback puts the loaded bitmap on it as a
     * background.
     */
    RelativeLayout baseLayout;
    RecycleImageView iconImage;
    AppRatingView ratingView;
    TextView descText;
    LoadingView loadingView;

    /**
     * Set by initView from the current configuration; the banner callback reads it to choose how a
     * loaded image is shown.
     */
    private boolean landscape;

    /**
     * Kept across initData calls when a later call passes null.
     */
    AdEventListener adListener;

    /**
     * Bound to the main looper, so the posted button-state and listener Runnables run on the UI
     * thread; handleMessage adds nothing to the default.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAdView(Context context) {
        super(context);
    }

    /**
     * Runs initView, printing any exception's stack trace instead of propagating it.
     */
    private void safeInitView() {
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the full-screen layout, binds its views into the fields and adds it as a child that
     * fills this view; each call inflates and adds another copy and rebinds the fields to the
     * newest one.
     */
    public void initView() {
        // Configuration.ORIENTATION_LANDSCAPE is 2, so every other orientation takes the portrait
        // styling below.
        landscape = getResources().getConfiguration().orientation == 2;

        int layoutId = ResourceUtils.getResId(getContext(), "bralavo_video_fullscreen", "layout");

        // Inflated without a parent; addView at the end attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);

        if (view != null) {
            //Background color
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            closeIcon = (RecycleImageView) view.findViewById(ResourceUtils
                    .getResId(getContext(), "bralavo_video_icon_close", "id"));
            bannerImage = (RecycleImageView) view.findViewById(ResourceUtils
                    .getResId(getContext(), "bralavo_video_app_banner", "id"));
            iconImage = (RecycleImageView) view.findViewById(ResourceUtils
                    .getResId(getContext(), "bralavo_video_app_icon", "id"));
            appNameText = (TextView) view.findViewById(ResourceUtils.getResId(getContext(),
                    "bralavo_video_app_name", "id"));
            ratingView = (AppRatingView) view.findViewById(ResourceUtils.getResId(getContext(),
                    "bralavo_video_app_rating", "id"));
            descText = (TextView) view.findViewById(ResourceUtils.getResId(getContext(),
                    "bralavo_video_app_desc", "id"));
            downloadButton = (Button) view.findViewById(ResourceUtils.getResId(getContext(),
                    "bralavo_video_download", "id"));

            loadingView = (LoadingView) view.findViewById(ResourceUtils.getResId(getContext(),
                    "bralavo_video_loading_view", "id"));


            int round = ResourceUtils.dip2px(getContext(), 20f);

            ratingView.setStarNum(5, 12);

            // Portrait: rounded button background, a banner width, and room above the navigation
            // bar.
            if (!landscape) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getContext().getResources().getColor(ResourceUtils
                        .getResId(getContext(), "bralavo_videoad_button_bg_color", "color")));
                gradientDrawable.setCornerRadius(round);
                downloadButton.setBackgroundDrawable(gradientDrawable);

                int screenWidth = DeviceUtils.getScreenWidth(getContext());
                // Integer arithmetic, e.g. a 720 px screen gives 720 * 45 = 32400, / 64 = 506 px;
                // a successful portrait banner load later sets the banner to the full screen
                // width.
                int bigImageWidth = screenWidth * 45 / 64;
                RelativeLayout.LayoutParams pb = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();

                if (null != pb && null != bannerImage) {
                    pb.width = bigImageWidth;
                    bannerImage.setLayoutParams(pb);
                }

                // With a navigation bar, its height is added to the button's bottom margin so the
                // button sits above it, e.g. a 24 px margin and a 126 px bar give 150 px.
                if (DeviceUtils.getNavigationBarHeight(getContext()) > 0) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) downloadButton.getLayoutParams();
                    lp.bottomMargin += DeviceUtils.getNavigationBarHeight(getContext());
                    downloadButton.setLayoutParams(lp);
                }
            } else {
                LinearLayout bottomLayout = (LinearLayout) view.findViewById(ResourceUtils.getResId(getContext(),
                        "bralavo_video_icon_Bottom", "id"));
                if (null != bottomLayout) {
                    // Alpha 150 of 255 makes the strip's background about 59% opaque.
                    bottomLayout.getBackground().setAlpha(150);
                }
                baseLayout = (RelativeLayout) view.findViewById(ResourceUtils.getResId(getContext(),
                        "bralavo_video_ad_base", "id"));
            }

            // Runs in both orientations, so landscape also gets the rounded button; ButtonStyle
            // colors in initData may replace it.
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(getContext().getResources().getColor(ResourceUtils
                    .getResId(getContext(), "bralavo_videoad_button_bg_color", "color")));
            gradientDrawable1.setCornerRadius(ResourceUtils.dip2px(getContext(), 20f));
            downloadButton.setBackgroundDrawable(gradientDrawable1);

            addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Returns false before anything is inflated when campaign is null; otherwise builds the views,
     * binds the campaign and returns true. A failure inside initView is printed, and the rest of
     * the method still runs on whatever fields were bound.
     */
    public boolean initData(final AdCampaign campaign, final String placementId, final ButtonStyle buttonStyle, final AdEventListener adListener) {

        if (campaign == null) {
            return false;
        }

        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adListener != null) {
            this.adListener = adListener;
        }

        this.campaign = campaign;

        if (null != bannerImage) {
            // The tag records which URL this view now expects, so a late callback for an earlier
            // URL fails the match below and is ignored.
            bannerImage.setTag(this.campaign.getImageUrl());
            bannerImage.setImageDrawable(null);
            bannerImage.setBackgroundColor(getResources().getColor(ResourceUtils
                    .getResId(getContext(), "bralavo_videoad_icon_bg", "color")));
            // Hidden until a matching portrait load succeeds; in landscape it stays hidden.
            bannerImage.setVisibility(View.GONE);
            ImageLoadListener bannerLoadListener = new ImageLoadListener() {
                @Override
                public void onSuccessLoad(Bitmap bitmap, String imgUrl) {
                    try {
                        // Exceptions in this callback are caught and dropped, so a failing step
                        // keeps whatever was applied before it.
                        if (((String) bannerImage.getTag()).equals(imgUrl)) {

                            if (!landscape) {
                                if (null != bitmap && !bitmap.isRecycled()) {
                                    bannerImage.setImageBitmap(bitmap);
                                } else {

                                    bannerImage.setBackgroundColor(getResources().getColor(ResourceUtils
                                            .getResId(getContext(), "bralavo_videoad_icon_bg", "color")));
                                }

                                bannerImage.setVisibility(View.VISIBLE);

                                // Scaling keeps the bitmap's aspect ratio, e.g. a 1200 x 628
                                // bitmap on a 1080 px screen gives 1080 * 628 / 1200 = 565 px
                                // high.
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();

                                int bw = DeviceUtils.getScreenWidth(getContext()); // 横向占满宽度
                                int bh = bw * height / width; // 纵向等比例缩放

                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
                                if (null != lp) {
                                    lp.width = bw;
                                    lp.height = bh;

                                    bannerImage.setLayoutParams(lp);
                                }
                            } else {
                                // Landscape: the banner view stays hidden and the bitmap fills
                                // baseLayout's background, or a default color does when no usable
                                // bitmap arrived.
                                bannerImage.setVisibility(View.GONE);
                                if (null != baseLayout) {
                                    if (null != bitmap && !bitmap.isRecycled()) {
                                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                        baseLayout.setBackgroundDrawable(drawable);
                                    } else {
                                        baseLayout.setBackgroundColor(getResources().getColor(ResourceUtils
                                                .getResId(getContext(), "bralavo_videoad_button_bg_color_def", "color")));
                                    }
                                }
                            }


                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailedLoad(String imgUrl, String errMsg) {
                }
            };

            ImageLoader.getInstance(getContext()).loadImage(this.campaign.getImageUrl(), bannerLoadListener);
        }
        if (iconImage != null) {
            // Same tag check as the banner: only a load for this URL may change the icon.
            iconImage.setTag(this.campaign.getIconUrl());


            iconImage.setImageDrawable(null);
            iconImage.setBackgroundColor(getResources().getColor(ResourceUtils
                    .getResId(getContext(), "bralavo_videoad_icon_bg", "color")));

            ImageLoadListener iconLoadListener = new ImageLoadListener() {
                @Override
                public void onSuccessLoad(Bitmap bitmap, String imgUrl) {
                    try {
                        if (((String) iconImage.getTag()).equals(imgUrl)) {
                            if (null != bitmap && !bitmap.isRecycled()) {
                                iconImage.setImageBitmap(bitmap);
                            } else {
                                iconImage.setBackgroundColor(getResources().getColor(ResourceUtils
                                        .getResId(getContext(), "bralavo_videoad_icon_bg", "color")));
                            }
                        }

                        // Runs after every callback whose tag check did not throw, even when the
                        // URL did not match, switching the placeholder color to transparent.
                        iconImage.setBackgroundColor(getResources().getColor(ResourceUtils
                                .getResId(getContext(), "bralavo_videoad_component_transparent", "color")));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailedLoad(String imgUrl, String errMsg) {
                }
            };

            ImageLoader.getInstance(getContext()).loadImage(this.campaign.getIconUrl(), iconLoadListener);
        }

        // These views are used without null checks, so initView must have bound them.
        appNameText.setText(this.campaign.getTitle());
        // The cast drops the fraction, so a rating of 4.7 shows as 4.
        ratingView.setRating((int) this.campaign.getRating());
        descText.setText(this.campaign.getBody());
        downloadButton.setText(this.campaign.getCta());
        if (buttonStyle != null) {
            // ButtonStyle values are color resource ids; zero or a negative value keeps initView's
            // background or the layout's text color.
            if (buttonStyle.getButtonBgColor() > 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getContext().getResources().getColor(buttonStyle.getButtonBgColor()));
                gradientDrawable.setCornerRadius(ResourceUtils.dip2px(getContext(), 20f));
                downloadButton.setBackgroundDrawable(gradientDrawable);
            }

            if (buttonStyle.getButtonTextColor() > 0) {
                downloadButton.setTextColor(getContext().getResources().getColor(buttonStyle.getButtonTextColor()));
            }
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Logger.i(
                            VideoAdView.TAG,
                            "click close view !");
                    closeADView();
                }
            });
        }
        // Only the button, the close icon and, depending on click mode, the whole view take taps
        // here; the banner and icon get no listeners of their own.
        downloadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clickADView();
            }
        });


        // A nonzero click mode for this placement makes a tap anywhere on this view count as an ad
        // click.
        int clickMode = AdSettingsManager.getInstance(getContext()).getPlacementSetting(placementId, 94).getClickMode();

        if (clickMode != 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickADView();
                }
            });
        }

        Logger.i(
                TAG,
                "show video view success!!");
        return true;
    }

    /**
     * Blocks further button taps and shows the loading view with its animation started;
     * endClickButton restores both.
     */
    public void startClickButton() {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadButton.setClickable(false);
                    loadingView.startAnimation();
                    loadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Re-enables the button, stops the loading animation and hides the view.
     */
    public void endClickButton() {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadButton.setClickable(true);
                    loadingView.clearAnimation();
                    loadingView.setVisibility(View.GONE);
                }
            });


        }
    }

    /**
     * Forwards the close on the main thread; the listener is checked again inside the Runnable
     * because it is read only when the Runnable runs.
     */
    public void closeADView() {
        Logger.i(VideoAdView.TAG,
                "closeADView ...");
        if (adListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.closeADView();
                    }
                }
            });
        }
    }

    /**
     * Forwards an ad click the same way, from the button or the whole-view handler.
     */
    public void clickADView() {
        Logger.i(VideoAdView.TAG,
                "clickADView ...");
        if (adListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            });
        }
    }
}
