/*
 * Fills an ad card from an AdCampaign and forwards its close and click taps to an AdEventListener.
 * initView must run first: it binds the child views from a caller-supplied view, gives the button
 * its rounded background and sets the banner width. initData then writes the campaign text, starts
 * the banner and icon loads and wires the click handlers. Image results arrive through
 * ImageLoadListener callbacks, which compare each view's tag with the loaded URL before applying a
 * bitmap. Listener calls and the button's loading state are posted to a main-looper handler, so
 * those methods can be called from any thread.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Ad card with banner, icon, name, rating, description and a call-to-action button.
 */
public class VideoAdDialogView extends RelativeLayout {

    private final static String TAG = VideoAdDialogView.class.getSimpleName();
    LinearLayout bottomLayout;
    RelativeLayout rootLayout;
    RelativeLayout contentView;
    /**
     * Campaign last passed to initData; its image and icon URLs are read when the loads start.
     */
    AdCampaign campaign;
    RecycleImageView closeIcon;
    Button downloadButton;
    TextView appNameText;
    RecycleImageView bannerImage;
    RelativeLayout baseLayout;
    RecycleImageView iconImage;
    AppRatingView ratingView;
    TextView descText;
    LoadingView loadingView;

    /**
     * Selects the banner callback's branch: false draws the bitmap into bannerImage, true hides
     * the banner and uses the bitmap as baseLayout's background.
     */
    private boolean landscape;

    /**
     * Replaced only by initData with a non-null argument; closeADView and clickADView do nothing
     * while it is null.
     */
    AdEventListener adListener;

    /**
     * Bound to the main looper, so the Runnables posted by the button-state and listener methods
     * run on the UI thread; handleMessage adds nothing to the default.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public VideoAdDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAdDialogView(Context context) {
        super(context);
    }

    /**
     * Reveals the banner and close icon. initData's banner setup leaves the banner GONE and its
     * success callback does not change that, so this call is what makes it visible.
     */
    public void showBigPic() {
        if (bannerImage != null){
            bannerImage.setVisibility(View.VISIBLE);
        }
        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE also frees the icon's layout space, unlike INVISIBLE.
     */
    public void setGoneClose() {
        if (closeIcon != null) {
            closeIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the child views from view2, so it must run before initData, which uses ratingView,
     * descText, appNameText and downloadButton without null checks.
     */
    public void initView(View view2) {
        // Only this lookup searches this view itself instead of view2, and it asks for a resource
        // of type layout rather than id.
        rootLayout = (RelativeLayout) findViewById(ResourceUtils.getResId(getContext(), "bralavo_video_layout", "layout"));

        closeIcon = (RecycleImageView) view2.findViewById(ResourceUtils
                .getResId(getContext(), "bralavo_video_icon_close", "id"));
        bannerImage = (RecycleImageView) view2.findViewById(ResourceUtils
                .getResId(getContext(), "bralavo_video_app_banner", "id"));

        iconImage = (RecycleImageView) view2.findViewById(ResourceUtils
                .getResId(getContext(), "bralavo_video_app_icon", "id"));
        appNameText = (TextView) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_app_name", "id"));
        ratingView = (AppRatingView) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_app_rating", "id"));
        descText = (TextView) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_app_desc", "id"));
        downloadButton = (Button) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_download", "id"));
        bottomLayout = (LinearLayout) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_icon_Bottom", "id"));
        contentView = (RelativeLayout) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_content_view", "id"));

        loadingView = (LoadingView) view2.findViewById(ResourceUtils.getResId(getContext(),
                "bralavo_video_loading_view", "id"));

        // 20 dp converted to pixels, used as the button's corner radius.
        int round = ResourceUtils.dip2px(getContext(), 20f);

        ratingView.setStarNum(5, 12);

        // Default button background: a rounded rectangle in the configured button color; initData
        // replaces it when a ButtonStyle gives a background color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getContext().getResources().getColor(ResourceUtils
                .getResId(getContext(), "bralavo_videoad_button_bg_color", "color")));
        gradientDrawable.setCornerRadius(round);
        downloadButton.setBackgroundDrawable(gradientDrawable);

        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        // Integer arithmetic, e.g. a 1080 px screen gives 1080 * 45 = 48600, / 64 = 759 px; a
        // successful banner load in initData later resizes the banner to the width passed there.
        int bigImageWidth = screenWidth * 45 / 64;
        RelativeLayout.LayoutParams pb = null != bannerImage
                ? (RelativeLayout.LayoutParams) bannerImage.getLayoutParams() : null;

        if (null != pb && null != bannerImage) {
            pb.width = bigImageWidth;
            bannerImage.setLayoutParams(pb);
        }
    }

    /**
     * Returns false with no state changed when campaign is null; otherwise binds the campaign and
     * returns true. width sizes the bottom strip or content view and, after a load, the banner;
     * height is used only for the banner.
     */
    public boolean initData(final AdCampaign campaign, final String placementId, final ButtonStyle buttonStyle, final int width , final int height, final AdEventListener adListener) {
        Logger.d(TAG, "initData........");

        if (campaign == null) {
            return false;
        }

        // A null listener keeps whichever one an earlier call set.
        if (adListener != null) {
            this.adListener = adListener;
        }

        this.campaign = campaign;

        // The width goes to bottomLayout when it exists and to contentView only when it does not.
        if (bottomLayout != null) {
            ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
            params.width = width;
            bottomLayout.setLayoutParams(params);
        } else {
            if (contentView != null) {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.width = width;
                contentView.setLayoutParams(params);
            }
        }

        if (null != bannerImage){

            // The tag records which URL this view now expects, so a late callback from an earlier
            // campaign is ignored because its URL no longer matches.
            bannerImage.setTag(this.campaign.getImageUrl());
            bannerImage.setImageDrawable(null);
            bannerImage.setBackgroundColor(getResources().getColor(ResourceUtils
                    .getResId(getContext(), "bralavo_videoad_icon_bg", "color")));
            // Stays hidden after a load; showBigPic is what shows it.
            bannerImage.setVisibility(View.GONE);

            ImageLoadListener bannerLoadListener = new ImageLoadListener() {
                @Override
                public void onSuccessLoad(Bitmap bitmap, String imgUrl) {
                    try {

                        // Any exception in this callback, such as a missing tag, is caught and
                        // dropped, leaving the placeholder color.
                        if (((String) bannerImage.getTag()).equals(imgUrl)) {

                            if (!landscape) {
                                if (null != bitmap && !bitmap.isRecycled()) {
                                    bannerImage.setImageBitmap(bitmap);
                                } else {

                                    bannerImage.setBackgroundColor(getResources().getColor(ResourceUtils
                                            .getResId(getContext(), "bralavo_videoad_icon_bg", "color")));
                                }
                            } else {
                                bannerImage.setVisibility(View.GONE);
                                if (null != baseLayout) {
                                    if (null != bitmap && !bitmap.isRecycled()){
                                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                        baseLayout.setBackgroundDrawable(drawable);
                                    }else {
                                        baseLayout.setBackgroundColor(getResources().getColor(ResourceUtils
                                                .getResId(getContext(), "bralavo_videoad_button_bg_color_def", "color")));
                                    }
                                }
                            }
                            // When the URL matches, the banner is resized to initData's width and
                            // height whichever branch ran above.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerImage
                                    .getLayoutParams();

                            if (null != params) {
                                params.width = width;
                                params.height = height;

                                bannerImage.setLayoutParams(params);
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

            // Banner taps count as ad clicks; with no banner, taps on rootLayout do instead.
            bannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickADView();
                }
            });
        } else if (rootLayout != null) {
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickADView();
                }
            });
        }

        if (iconImage != null) {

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
                        // URL did not match, switching the icon's placeholder color to
                        // transparent.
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

            // Icon taps also count as ad clicks.
            iconImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickADView();
                }
            });
        }

        appNameText.setText(this.campaign.getTitle());
        // The cast drops the fraction, so a rating of 4.7 shows as 4.
        ratingView.setRating((int) this.campaign.getRating());
        descText.setText(this.campaign.getBody());
        downloadButton.setText(this.campaign.getCta());
        if (buttonStyle != null) {
            // ButtonStyle values are color resource ids; zero or a negative value keeps the
            // default background or text color.
            if(buttonStyle.getButtonBgColor() > 0){
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getContext().getResources().getColor(buttonStyle.getButtonBgColor()));
                gradientDrawable.setCornerRadius(ResourceUtils.dip2px(getContext(), 20f));
                downloadButton.setBackgroundDrawable(gradientDrawable);
            }

            if(buttonStyle.getButtonTextColor() > 0){
                downloadButton.setTextColor(getContext().getResources().getColor(buttonStyle.getButtonTextColor()));
            }
        }
        if(this.closeIcon != null){
            // The close icon reports a close, while the other handlers report clicks.
            this.closeIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Logger.i(
                            VideoAdDialogView.TAG,
                            "click close view !");
                    closeADView();
                }
            });
        }


        downloadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clickADView();
            }
        });

        // A nonzero click mode for this placement makes a tap anywhere on this view count as an ad
        // click; zero leaves only the banner or root, icon and button clickable.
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
                VideoAdDialogView.TAG,
                "show video view success!!");
        return true;
    }

    /**
     * Blocks further button taps and shows the loading view; endClickButton restores both.
     */
    public void startClickButton() {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadButton.setClickable(false);
                    loadingView.clearAnimation();
                    loadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Re-enables the button and hides the loading view, undoing startClickButton.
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
        Logger.i(VideoAdDialogView.TAG,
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
     * Forwards an ad click the same way, from the banner, root, icon, button or whole-view
     * handlers.
     */
    public void clickADView() {
        Logger.i(VideoAdDialogView.TAG,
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
