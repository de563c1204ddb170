/*
 * Feeds a ListView of today's cards from a list of TodayModel items. The first position is the
 * main duty card and the last is a blank dummy card. Every position between them is a schedule
 * card unless its id is "AD", in which case it shows an advertisement. A row view is reused only
 * when its id matches the wanted layout, which keeps ad and schedule layouts apart even though
 * they share one view type. The main card lists duty partners, each built from a freshly inflated
 * field. Ads come from the AdManager screen list, and the loadedAd flag decides whether an
 * existing ad view is just shown again or the first ad is taken and drawn. setThemeModel must be
 * called before any row is drawn, since every card reads its colours from it.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.AdApi;
import kr.dralaria.api.models.AdModel;
import kr.dralaria.api.models.AdScreenModel;
import kr.dralaria.api.models.DutyPartnerModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.ProfileImageThumbnailModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.HamsterDefaultImageEnum;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.misc.ItemListAdapter;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.models.TodayAdCardModel;
import kr.dralaria.myduty.models.TodayMainCardModel;
import kr.dralaria.myduty.models.TodayModel;
import kr.dralaria.myduty.models.TodayScheduleCardModel;
import kr.dralaria.theme.models.ThemeModel;
import app.theme.section.TodaySection;

public class TodayAdapter extends ItemListAdapter<TodayModel> {
    /**
     * The view type values run from 0 to 2 because ListView requires each type to stay below
     * getViewTypeCount.
     */
    public static final int TODAY_ADAPTER_VIEW_TYPE_COUNT = 3;
    public static final int TODAY_ADAPTER_VIEW_TYPE_MAIN = 0;
    public static final int TODAY_ADAPTER_VIEW_TYPE_SCHEDULE = 1;
    public static final int TODAY_ADAPTER_VIEW_TYPE_DUMMY = 2;
    /**
     * When true, getAdView only makes the ad view visible instead of picking and drawing an ad
     * again. removeAd clears it; otherwise it changes only through setLoadedAd.
     */
    private boolean loadedAd;
    private ThemeModel themeModel;
    private Resources resources;

    /**
     * Badge font sizes for the main card's duty name, read once in the constructor from dimension
     * resources and handed to DutyTextSizeHelper on each bind.
     */
    private float badgeTextSizeExtraExtraSmall;
    private float badgeTextSizeExtraSmall;
    private float badgeTextSizeSmall;
    private float badgeTextSizeMedium;

    /**
     * Container and model of the last drawn ad, kept so hideAdContainer can clear them before
     * another ad is drawn and removeAd knows which entry to drop.
     */
    private ViewGroup adLayout;
    private AdModel ad;
    private Context context2;

    //-----------------------------------------------------------------------------------------------
    // 생성자.
    //-----------------------------------------------------------------------------------------------
    public TodayAdapter(Context context) {
        super(context);

        this.context2 = context;
        this.resources = context2.getResources();

        this.badgeTextSizeExtraExtraSmall = resources.getDimension(R.dimen.today_textsize_badge_extra_extra_small);
        this.badgeTextSizeExtraSmall = resources.getDimension(R.dimen.today_textsize_badge_extra_small);
        this.badgeTextSizeSmall = resources.getDimension(R.dimen.today_textsize_badge_small);
        this.badgeTextSizeMedium = resources.getDimension(R.dimen.today_textsize_badge_medium);
    }

    //-----------------------------------------------------------------------------------------------
    // 광고를 숨깁니다. (Visibility Gone)
    //-----------------------------------------------------------------------------------------------
    private void hideAdContainer() {
        // adLayout stays null until the first ad is drawn, so until then this call only clears the
        // ad reference.
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
            adLayout.removeAllViews();
        }
        this.ad = null;
    }

    //-----------------------------------------------------------------------------------------------
    // 파트너 필드 뷰를 생성합니다.
    //-----------------------------------------------------------------------------------------------
    private LinearLayout inflatePartnerField(int position) {
        // The field is inflated without a parent, so its layout params are set here in code; each
        // partner gets a new field rather than a reused one.
        LinearLayout partnerField = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.view_today_maincard_partner_field, null, false);

        // view height 설정
        int viewHeight = (int) resources.getDimension(R.dimen.today_partner_height_field);
        partnerField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));

        TextView ownerNameTextView = partnerField.findViewById(R.id.view_today_maincard_partner_field_name_textview);
        FontManager.getInstance().changeTypeface(ownerNameTextView);

        TextView partnerTextView = partnerField.findViewById(R.id.view_today_maincard_partner_field_duty_textview);
        FontManager.getInstance().changeTypeface(partnerTextView);

        return partnerField;
    }

    //-----------------------------------------------------------------------------------------------
    // 광고를 날려버립니다.
    //-----------------------------------------------------------------------------------------------
    private void removeAd() {
        // Takes the current ad out of the screen's list and clears loadedAd. After
        // notifyDataSetChanged, the next getAdView then picks the new first ad, or hides the ad
        // view if the list is now empty.
        AdScreenModel adScreen = AdManager.getInstance().getAdScreen(context2, AdScreenEnum.UNKNOWN);
        adScreen.getAds().remove(this.ad);
        setLoadedAd(false);
        notifyDataSetChanged();
    }

    /**
     * Returns convertView only when its id equals layoutId and it carries a tag; otherwise it
     * inflates layoutId and stamps that id on the new view. A recycled schedule card passed in for
     * an ad position therefore has the schedule layout's id, and a fresh ad layout is inflated
     * instead.
     */
    private View getReusableView(int layoutId, View convertView) {
        View reusableView;

        if (convertView == null) {
            reusableView = inflater.inflate(layoutId, null);
            reusableView.setId(layoutId);

            setConvertView(reusableView);
            return reusableView;
        } else {
            int id = convertView.getId();
            Object object = convertView.getTag();

            if (id != layoutId || object == null) {
                reusableView = inflater.inflate(layoutId, null);
                reusableView.setId(layoutId);

                setConvertView(reusableView);
                return reusableView;
            } else {
                return convertView;
            }

        }
    }

    private LinearLayout createPartnerItem(int position, ProfileImageThumbnailModel profileImageThumbnailModel, String ownerUserName, boolean isBadge, DutyUnitModel dutyUnitModel) {
        LinearLayout partnerField = inflatePartnerField(position);
        ImageView imageView = partnerField.findViewById(R.id.view_today_maincard_partner_field_parner_imageview);

        // For badge owners, the last path segment of the image url is looked up as a preset, so
        // "a/b/c.png" is checked as "c.png". If it names a preset, the bundled drawable is used
        // and nothing is downloaded. Any other url, and every non-badge partner, is loaded through
        // ImageLoader.
        if (isBadge) {
            // 기본 프리셋 이미지라면 미리 Preset 이미지를 불러옵니다.
            String[] arrayPresetImageUrl = profileImageThumbnailModel.url.split("[/]");
            HamsterDefaultImageEnum hamsterDefaultImageEnum = HamsterDefaultImageEnum.getHamsterDefaultImageEnumByFilename(arrayPresetImageUrl[arrayPresetImageUrl.length - 1]);
            if (hamsterDefaultImageEnum == null) {
                ImageLoader.loadImage(context2, imageView, profileImageThumbnailModel.url, profileImageThumbnailModel.registTime);
            } else {
                imageView.setImageResource(hamsterDefaultImageEnum.getImageResourceId());
            }
        } else {
            ImageLoader.loadImage(context2, imageView, profileImageThumbnailModel.url, profileImageThumbnailModel.registTime);
        }

        // 인간주/쥐주 마크
        if (isBadge) {
            // The badge icon is made visible only for badge partners; since the field is freshly
            // inflated, the others keep the layout's default visibility.
            ImageView badgeTypeImageView = partnerField.findViewById(R.id.view_today_maincard_partner_field_badge_imageview);
            badgeTypeImageView.setImageResource(R.drawable.member_type_ham);
            badgeTypeImageView.setVisibility(View.VISIBLE);
        }

        // 이름
        TextView userNameTextView = partnerField.findViewById(R.id.view_today_maincard_partner_field_name_textview);
        userNameTextView.setText(ownerUserName);
        userNameTextView.setTextColor(themeModel.getTodaySection().getTodayListTitle());

        // 듀티 제목 글자 크기
        float dutyTextSizeExtraExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
        // These duty-title sizes are read from resources on every call, unlike the badge sizes
        // cached in the constructor.
        float dutyTextSizeExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
        float dutyTextSizeSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
        float dutyTextSizeMedium = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);

        // 듀티 제목 + 배경칼라 + 텍스트 칼라
        TextView partnerTextView = partnerField.findViewById(R.id.view_today_maincard_partner_field_duty_textview);
        String text = dutyUnitModel.getTitle();
        partnerTextView.setText(text);
        // The width comes from AndroidUtils.getCalculatedWidth using the title, the minimum badge
        // dimension and 7. The text size is chosen by DutyTextSizeHelper from the four sizes
        // above, based on the title text.
        partnerTextView.setWidth(AndroidUtils.getCalculatedWidth(context2, dutyUnitModel.getTitle(), R.dimen.show_partners_minimum_size_badge, 7));
        partnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DutyTextSizeHelper.getDutyTextSize(text, dutyTextSizeExtraExtraSmall, dutyTextSizeExtraSmall, dutyTextSizeSmall, dutyTextSizeMedium));
        // Both colour strings must parse with Color.parseColor, e.g. "#3366CC", or an
        // IllegalArgumentException is thrown.
        partnerTextView.setBackgroundColor(Color.parseColor(dutyUnitModel.getColor()));
        partnerTextView.setTextColor(Color.parseColor(dutyUnitModel.getTextColor()));

        return partnerField;
    }

    //-----------------------------------------------------------------------------------------------
    // 광고를 보여줍니다. 광고가 없다면 View.GONE으로 표현
    //-----------------------------------------------------------------------------------------------
    private View getAdView(int position, View convertView) {
        // A null ad screen, a null ad list and an empty ad list all hide the view. When loadedAd
        // is false, the previous ad container is cleared first. The first ad is then attached to
        // this item, remembered in ad and adLayout, and drawn by the show method for its type.
        View view = getReusableView(R.layout.view_ad_native, convertView);
        AdScreenModel adScreen = AdManager.getInstance().getAdScreen(context2, AdScreenEnum.UNKNOWN);
        if (adScreen == null) {
            view.setVisibility(View.GONE);
            return view;
        } else {
            List<AdModel> ads = adScreen.getAds();

            if (ads == null || ads.isEmpty()) {
                view.setVisibility(View.GONE);
                return view;
            } else {
                if (this.loadedAd) {
                    view.setVisibility(View.VISIBLE);
                    return view;
                } else {
                    hideAdContainer();

                    // The first ad in the list is always the one chosen. The item at an "AD"
                    // position must be a TodayAdCardModel, or the cast below throws
                    // ClassCastException.
                    AdModel adModel = ads.get(0);
                    AdTypeEnum adType = AdTypeEnum.getAdType(adModel.getType());
                    ((TodayAdCardModel) items.get(position)).setAd(adModel);
                    adLayout = ViewHolderUtils.get(view, R.id.view_ad_layout);
                    this.ad = adModel;
                    // For any type not listed, the view is returned with nothing drawn in it,
                    // though the item and the ad field still hold the ad.
                    switch (adType) {
                        case ADMOB:
                            showAdMobAd(view, adModel);
                            break;
                        case ADX:
                            showAdxAd(view, adModel);
                            break;
                        case MYDUTY:
                            showMyDutyAd(view, adModel);
                            break;
                        default:
                            return view;
                    }

                    return view;
                }
            }
        }
    }

    //-----------------------------------------------------------------------------------------------
    // 오늘의 메인 카드를 보여줍니다.
    //-----------------------------------------------------------------------------------------------
    private View getMainCardView(int position, View convertView) {
        View view = getReusableView(R.layout.view_today_maincard, convertView);

        // Card Top View
        ViewGroup todayNoDutyScheduleLayout = ViewHolderUtils.get(view, R.id.view_today_maincard_top_no_duty_schedule_layout);
        TextView todayNoDutyScheduleTextView = ViewHolderUtils.get(view, R.id.view_today_maincard_top_no_duty_schedule_textview);
        ViewGroup topLayout = ViewHolderUtils.get(view, R.id.view_today_maincard_top_layout);
        TextView dutyNameTextView = ViewHolderUtils.get(view, R.id.view_today_maincard_badge_textview);
        TextView groupNameTextView = ViewHolderUtils.get(view, R.id.view_today_maincard_group_name_textview);
        TextView timeTextView = ViewHolderUtils.get(view, R.id.view_today_maincard_time_textview);
        TextView allDayTextView = ViewHolderUtils.get(view, R.id.view_today_maincard_time_allday_textview);

        // Card Bottom View
        ViewGroup bottomLayout = ViewHolderUtils.get(view, R.id.view_today_maincard_bottom_layout);
        ViewGroup partnerLayout = ViewHolderUtils.get(view, R.id.view_today_maincard_partner_layout);

        // Theme colours are applied on every bind, so a reused view always takes the current
        // theme.
        TodaySection todaySection = themeModel.getTodaySection();
        int todayListTitle = todaySection.getTodayListTitle();
        int todayListBackground1 = todaySection.getTodayListBackground1();
        int todayListBackground2 = todaySection.getTodayListBackground2();
        todayNoDutyScheduleLayout.setBackgroundColor(todayListBackground1);
        todayNoDutyScheduleTextView.setTextColor(todayListTitle);
        topLayout.setBackgroundColor(todayListBackground1);
        groupNameTextView.setTextColor(todayListTitle);
        timeTextView.setTextColor(todayListTitle);
        allDayTextView.setTextColor(todayListTitle);
        bottomLayout.setBackgroundColor(todayListBackground2);

        // 듀티정보 지정
        TodayMainCardModel todayMainCardModel = (TodayMainCardModel) items.get(position);
        // name must not be null. An empty name swaps the top layout for the no-duty-schedule
        // message, and the time text is then left as the reused view had it.
        if (todayMainCardModel.name.isEmpty()) {
            // 듀티 이름이 없는 경우 오늘은 스케쥴이 없습니다 보여줌.
            todayNoDutyScheduleLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
        } else {
            todayNoDutyScheduleLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);

            dutyNameTextView.setText(todayMainCardModel.name);
            String text = dutyNameTextView.getText().toString();

            dutyNameTextView.setBackgroundColor(todayMainCardModel.color);
            dutyNameTextView.setTextColor(todayMainCardModel.textColor);
            dutyNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DutyTextSizeHelper.getDutyTextSize(text, badgeTextSizeExtraExtraSmall, badgeTextSizeExtraSmall, badgeTextSizeSmall, badgeTextSizeMedium));

            // Exactly one of the time and all-day labels is visible, but the time text is still
            // set in both cases.
            if (todayMainCardModel.allDay) {
                timeTextView.setVisibility(View.GONE);
                allDayTextView.setVisibility(View.VISIBLE);
            } else {
                timeTextView.setVisibility(View.VISIBLE);
                allDayTextView.setVisibility(View.GONE);
            }
            timeTextView.setText(todayMainCardModel.getTime());
        }

        // 선택된 그룹 이름을 나타냅니다.
        String selectedGroupId = UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId();
        // selectedGroupId must not be null. The app name is shown when no group is selected, or
        // when the selected id is not among the user's groups.
        if (selectedGroupId.isEmpty()) {
            groupNameTextView.setText(resources.getString(R.string.app_name));
        } else {
            GroupModel groupModel = UserDataManager.getInstance().getUserModel().getGroupModel(selectedGroupId);
            if (groupModel == null) {
                groupNameTextView.setText(resources.getString(R.string.app_name));
            } else {
                groupNameTextView.setText(groupModel.name);
            }
        }

        // 파트너들 정보지정
        List<DutyPartnerModel> partners = todayMainCardModel.dutyPartnerModelList;
        // With no partners, only the bottom layout is hidden; partnerLayout keeps any fields from
        // an earlier bind, but they are not shown.
        if (partners == null || partners.size() == 0) {
            // 파트너 정보가 없는 경우 전체를 안보여줌.
            bottomLayout.setVisibility(View.GONE);
        } else {
            // Cleared first so that a reused card does not pile up fields from its earlier binds.
            partnerLayout.removeAllViews();
            int size = partners.size();
            for (int i = 0; i < size; i++) {
                DutyPartnerModel dutyPartnerModel = partners.get(i);
                DutyUnitModel dutyUnitModel = dutyPartnerModel.dutyUnitModel;
                ProfileImageThumbnailModel profileImageThumbnailModel = dutyPartnerModel.profileImage;
                String ownerUserName = dutyPartnerModel.name;
                // Only an owner id longer than one character counts as a badge: "12" gives true,
                // while "7" or null gives false.
                boolean isBadge = (dutyPartnerModel.ownerUserId != null && dutyPartnerModel.ownerUserId.length() > 1);

                partnerLayout.addView(createPartnerItem(i, profileImageThumbnailModel, ownerUserName, isBadge, dutyUnitModel));
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    //-----------------------------------------------------------------------------------------------
    // 스케쥴 카드
    //-----------------------------------------------------------------------------------------------
    private View getScheduleCardView(int position, View convertView) {
        // "AD" is checked before the cast below, so ad items never reach the schedule-card code;
        // id must not be null.
        TodayModel todayModel = items.get(position);

        if (todayModel.id.equals("AD")) {
            return getAdView(position, convertView);
        }

        TodayScheduleCardModel todayScheduleCardModel = (TodayScheduleCardModel) todayModel;
        View view = getReusableView(R.layout.view_today_schedulecard, convertView);

        // Today Schedule Card
        TextView todayScheduleNextTextView = ViewHolderUtils.get(view, R.id.view_today_schedulecard_next_textview);
        View layout = ViewHolderUtils.get(view, R.id.view_today_schedulecard_layout);
        View calendarColorView = ViewHolderUtils.get(view, R.id.view_today_schedulecard_calendar_color_view);
        TextView titleTextView = ViewHolderUtils.get(view, R.id.view_today_schedulecard_title_textview);
        ViewGroup placeNameLayout = ViewHolderUtils.get(view, R.id.view_today_schedulecard_place_layout);
        TextView placeNameTextView = ViewHolderUtils.get(view, R.id.view_today_schedulecard_place_name_textview);
        TextView timeTextView = ViewHolderUtils.get(view, R.id.view_today_schedulecard_time_textview);
        TextView allDayTextView = ViewHolderUtils.get(view, R.id.view_today_schedulecard_allday_textview);

        calendarColorView.setBackgroundColor(todayScheduleCardModel.calendarColor);
        if (todayScheduleCardModel.allDay) {
            timeTextView.setVisibility(View.GONE);
            allDayTextView.setVisibility(View.VISIBLE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            allDayTextView.setVisibility(View.GONE);
        }

        // A missing or empty title shows the no_title string, and a missing or empty place name
        // hides the whole place row.
        if (todayScheduleCardModel.name == null || todayScheduleCardModel.name.length() == 0) {
            titleTextView.setText(resources.getString(R.string.no_title));
        } else {
            titleTextView.setText(todayScheduleCardModel.name);
        }

        timeTextView.setText(todayScheduleCardModel.getTime());

        if (todayScheduleCardModel.placeName == null || todayScheduleCardModel.placeName.isEmpty()) {
            placeNameLayout.setVisibility(View.GONE);
        } else {
            placeNameLayout.setVisibility(View.VISIBLE);
            placeNameTextView.setText(todayScheduleCardModel.placeName);
        }

        int todayListTitle = themeModel.getTodaySection().getTodayListTitle();
        int todayListBackground1 = themeModel.getTodaySection().getTodayListBackground1();
        layout.setBackgroundColor(todayListBackground1);
        titleTextView.setTextColor(todayListTitle);
        placeNameTextView.setTextColor(todayListTitle);
        timeTextView.setTextColor(todayListTitle);
        allDayTextView.setTextColor(todayListTitle);

        return view;
    }

    private void showAdxAd(View view, AdModel adModel) {
        DebugLog.log("TA | showAdx");
    }

    /**
     * Makes the banner visible and loads the ad's source with the ONCE refresh policy and
     * FIT_CENTER scaling, then passes the ad's callback to AdApi.loadedAd.
     */
    private void showMyDutyAd(View view, AdModel adModel) {
        ImageView banner = ViewHolderUtils.get(view, R.id.view_ad_imageview);
        banner.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(context2, banner, adModel.getSource(), ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER);

        AdApi.loadedAd(adModel.getCallback(), null);
    }

    private void showAdMobAd(View view, AdModel adModel) {
    }

    //-----------------------------------------------------------------------------------------------
    // ListView Instantiate Item
    //-----------------------------------------------------------------------------------------------
    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType can return, which is
        // three.
        return TODAY_ADAPTER_VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a list with one item gets only the main card and no
        // dummy. With four items, 0 is main, 1 and 2 are schedule (or ad), and 3 is dummy.
        if (position == 0) {
            return TODAY_ADAPTER_VIEW_TYPE_MAIN;
        } else if (position == items.size() - 1) {
            return TODAY_ADAPTER_VIEW_TYPE_DUMMY;
        } else {
            return TODAY_ADAPTER_VIEW_TYPE_SCHEDULE;
        }
    }

    //-----------------------------------------------------------------------------------------------
    // CustomView Instantiate
    //-----------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View reuseView;

        // The dummy card is inflated anew on every call and never reuses convertView.
        switch (getItemViewType(position)) {
            case TODAY_ADAPTER_VIEW_TYPE_MAIN:
                return getMainCardView(position, convertView);
            case TODAY_ADAPTER_VIEW_TYPE_SCHEDULE:
                return getScheduleCardView(position, convertView);
            case TODAY_ADAPTER_VIEW_TYPE_DUMMY:
                reuseView = inflater.inflate(R.layout.view_today_dummycard, null);
                setConvertView(reuseView);
                return reuseView;
        }

        // getItemViewType returns only the three types handled above, so none of them reaches this
        // fallback.
        reuseView = inflater.inflate(R.layout.view_today_dummycard, null);
        setConvertView(reuseView);
        return reuseView;
    }

    /**
     * Lets the caller mark the current ad as drawn, so later binds only make the ad view visible.
     */
    public void setLoadedAd(boolean loadedAd) {
        this.loadedAd = loadedAd;
    }

    public void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
    }
}
