/*
 * Drives the theme and font settings screen. It maps each picture theme name to a preview image in
 * a premium row and in a free row, and fills in their icons. It then moves every theme named in
 * the user's free-theme list from the premium row to the free row. Colour themes are applied and
 * saved on the spot through selectTheme, which also posts a screen-colour event; picture themes
 * open a preview screen instead. setupScreenModel, set in loadSettings, is the state that
 * selectTheme and applyFont change and persist. The font list is rebuilt from the current language
 * after every theme, language or font change, and the font seen at start is compared on destroy to
 * decide whether to show a restart message.
 */
package kr.dralaria.myduty.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivitySetupThemeBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.FontEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.enums.ThemePreviewEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.SetupScreenModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.models.ThemeModel;

public class SetupThemeActivity extends BaseActivity {

    /**
     * Ad container views taken from the included ad binding in init; they are null until init
     * runs, and both loadBottomAd and applyThemeColors pass them to AdManager.
     */
    protected ViewGroup adRootLayout;
    protected ViewGroup adViewLayout;
    protected ImageView adImageView;

    /**
     * Read from getMyDutyModel in loadSettings; selectTheme and applyFont write the new theme or
     * font here and then save the whole model through the user data manager.
     */
    private SetupScreenModel setupScreenModel;
    private ActivitySetupThemeBinding binding;

    /**
     * Builds a new map on each call, keyed by ThemeEnum.name(), so strings from the free-theme
     * list can be looked up directly. Its keys are the same as those in getPremiumThemeViews,
     * which lets applyFreeThemeVisibility find the matching pair for a theme. Callers cast every
     * value to ImageView, so any view added here must be an ImageView.
     */
    private Map<String, View> getFreeThemeViews() {
        Map<String, View> freeThemeMap = new HashMap<>();

        freeThemeMap.put(ThemeEnum.PUPPY.name(), binding.activitySetupThemeFreePuppy);
        freeThemeMap.put(ThemeEnum.MEOW.name(), binding.activitySetupThemeFreeMeow);
        freeThemeMap.put(ThemeEnum.ONEDAY.name(), binding.activitySetupThemeFreeOneday);
        freeThemeMap.put(ThemeEnum.HOSPITAL.name(), binding.activitySetupThemeFreeHospital);
        freeThemeMap.put(ThemeEnum.CAMPING.name(), binding.activitySetupThemeFreeCamping);
        freeThemeMap.put(ThemeEnum.GARDEN.name(), binding.activitySetupThemeFreeGarden);
        freeThemeMap.put(ThemeEnum.SPACE.name(), binding.activitySetupThemeFreeSpace);
        freeThemeMap.put(ThemeEnum.ANIMALS.name(), binding.activitySetupThemeFreeAnimals);
        freeThemeMap.put(ThemeEnum.LIFE.name(), binding.activitySetupThemeFreeLife);
        freeThemeMap.put(ThemeEnum.ELEPHANT.name(), binding.activitySetupThemeFreeElephant);
        freeThemeMap.put(ThemeEnum.SUMMER.name(), binding.activitySetupThemeFreeSummer);
        freeThemeMap.put(ThemeEnum.RUSSIA.name(), binding.activitySetupThemeFreeRussia);
        freeThemeMap.put(ThemeEnum.AUTUMN.name(), binding.activitySetupThemeFreeAutumn);
        freeThemeMap.put(ThemeEnum.THEDUCK.name(), binding.activitySetupThemeFreeTheduck);
        freeThemeMap.put(ThemeEnum.HALLOWEEN.name(), binding.activitySetupThemeFreeHalloween);
        freeThemeMap.put(ThemeEnum.ALICE.name(), binding.activitySetupThemeFreeAlice);
        freeThemeMap.put(ThemeEnum.FROG.name(), binding.activitySetupThemeFreeFrog);
        freeThemeMap.put(ThemeEnum.JORENG.name(), binding.activitySetupThemeFreeJoreng);
        freeThemeMap.put(ThemeEnum.MONGLE.name(), binding.activitySetupThemeFreeMongle);
        freeThemeMap.put(ThemeEnum.PASTEL.name(), binding.activitySetupThemeFreePastel);
        freeThemeMap.put(ThemeEnum.XMAS.name(), binding.activitySetupThemeFreeXmas);
        freeThemeMap.put(ThemeEnum.KIMKKI.name(), binding.activitySetupThemeFreeKimkki);
        freeThemeMap.put(ThemeEnum.SF.name(), binding.activitySetupThemeFreeSf);
        freeThemeMap.put(ThemeEnum.HK.name(), binding.activitySetupThemeFreeHk);
        freeThemeMap.put(ThemeEnum.GB.name(), binding.activitySetupThemeFreeGb);
        freeThemeMap.put(ThemeEnum.SCHOOL.name(), binding.activitySetupThemeFreeSchool);
        freeThemeMap.put(ThemeEnum.WINTER.name(), binding.activitySetupThemeFreeWinter);
        freeThemeMap.put(ThemeEnum.STRAWBERRYCAKE.name(), binding.activitySetupThemeFreeStrawberrycake);
        freeThemeMap.put(ThemeEnum.GERMANY.name(), binding.activitySetupThemeFreeGermany);
        freeThemeMap.put(ThemeEnum.REST.name(), binding.activitySetupThemeFreeRest);
        freeThemeMap.put(ThemeEnum.HOMEHOBBY.name(), binding.activitySetupThemeFreeHomehobby);
        freeThemeMap.put(ThemeEnum.KOREA.name(), binding.activitySetupThemeFreeKorea);

        return freeThemeMap;
    }

    /**
     * Same keys as getFreeThemeViews. loadPremiumPreviewIcons casts each value to ImageView and
     * calls getIcon on the ThemePreviewEnum found by the key without a null check, so each key
     * needs a preview entry with the same name.
     */
    private Map<String, View> getPremiumThemeViews() {
        Map<String, View> premiumThemeMap = new HashMap<>();

        premiumThemeMap.put(ThemeEnum.PUPPY.name(), binding.activitySetupThemePremiumPuppy);
        premiumThemeMap.put(ThemeEnum.MEOW.name(), binding.activitySetupThemePremiumMeow);
        premiumThemeMap.put(ThemeEnum.ONEDAY.name(), binding.activitySetupThemePremiumOneday);
        premiumThemeMap.put(ThemeEnum.HOSPITAL.name(), binding.activitySetupThemePremiumHospital);
        premiumThemeMap.put(ThemeEnum.CAMPING.name(), binding.activitySetupThemePremiumCamping);
        premiumThemeMap.put(ThemeEnum.GARDEN.name(), binding.activitySetupThemePremiumGarden);
        premiumThemeMap.put(ThemeEnum.SPACE.name(), binding.activitySetupThemePremiumSpace);
        premiumThemeMap.put(ThemeEnum.ANIMALS.name(), binding.activitySetupThemePremiumAnimals);
        premiumThemeMap.put(ThemeEnum.LIFE.name(), binding.activitySetupThemePremiumLife);
        premiumThemeMap.put(ThemeEnum.ELEPHANT.name(), binding.activitySetupThemePremiumElephant);
        premiumThemeMap.put(ThemeEnum.SUMMER.name(), binding.activitySetupThemePremiumSummer);
        premiumThemeMap.put(ThemeEnum.RUSSIA.name(), binding.activitySetupThemePremiumRussia);
        premiumThemeMap.put(ThemeEnum.AUTUMN.name(), binding.activitySetupThemePremiumAutumn);
        premiumThemeMap.put(ThemeEnum.THEDUCK.name(), binding.activitySetupThemePremiumTheduck);
        premiumThemeMap.put(ThemeEnum.HALLOWEEN.name(), binding.activitySetupThemePremiumHalloween);
        premiumThemeMap.put(ThemeEnum.ALICE.name(), binding.activitySetupThemePremiumAlice);
        premiumThemeMap.put(ThemeEnum.FROG.name(), binding.activitySetupThemePremiumFrog);
        premiumThemeMap.put(ThemeEnum.JORENG.name(), binding.activitySetupThemePremiumJoreng);
        premiumThemeMap.put(ThemeEnum.MONGLE.name(), binding.activitySetupThemePremiumMongle);
        premiumThemeMap.put(ThemeEnum.PASTEL.name(), binding.activitySetupThemePremiumPastel);
        premiumThemeMap.put(ThemeEnum.XMAS.name(), binding.activitySetupThemePremiumXmas);
        premiumThemeMap.put(ThemeEnum.KIMKKI.name(), binding.activitySetupThemePremiumKimkki);
        premiumThemeMap.put(ThemeEnum.SF.name(), binding.activitySetupThemePremiumSf);
        premiumThemeMap.put(ThemeEnum.HK.name(), binding.activitySetupThemePremiumHk);
        premiumThemeMap.put(ThemeEnum.GB.name(), binding.activitySetupThemePremiumGb);
        premiumThemeMap.put(ThemeEnum.SCHOOL.name(), binding.activitySetupThemePremiumSchool);
        premiumThemeMap.put(ThemeEnum.WINTER.name(), binding.activitySetupThemePremiumWinter);
        premiumThemeMap.put(ThemeEnum.STRAWBERRYCAKE.name(), binding.activitySetupThemePremiumStrawberrycake);
        premiumThemeMap.put(ThemeEnum.GERMANY.name(), binding.activitySetupThemePremiumGermany);
        premiumThemeMap.put(ThemeEnum.REST.name(), binding.activitySetupThemePremiumRest);
        premiumThemeMap.put(ThemeEnum.HOMEHOBBY.name(), binding.activitySetupThemePremiumHomehobby);
        premiumThemeMap.put(ThemeEnum.KOREA.name(), binding.activitySetupThemePremiumKorea);

        return premiumThemeMap;
    }

    /**
     * The public choose methods take a View so the layout can call them through the activity set
     * on the binding. Picture themes only open ThemePreviewActivity for the matching preview and
     * change nothing here.
     */
    public void chooseAlice(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.ALICE);
    }

    public void chooseAnimals(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.ANIMALS);
    }

    public void chooseAutumn(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.AUTUMN);
    }

    /**
     * Colour themes such as this one skip the preview and go through selectTheme, which applies,
     * saves and broadcasts the change at once.
     */
    public void chooseBlack(View view) {
        selectTheme(ThemeEnum.BLACK);
    }

    public void chooseBrown(View view) {
        selectTheme(ThemeEnum.BROWN);
    }

    public void chooseCamping(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.CAMPING);
    }

    public void chooseElephant(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.ELEPHANT);
    }

    public void chooseFrog(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.FROG);
    }

    public void chooseGarden(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.GARDEN);
    }

    public void chooseGb(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.GB);
    }

    public void chooseGermany(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.GERMANY);
    }

    public void chooseGreen(View view) {
        selectTheme(ThemeEnum.GREEN);
    }

    public void chooseHalloween(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.HALLOWEEN);
    }

    public void chooseHk(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.HK);
    }

    public void chooseHomeHobby(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.HOMEHOBBY);
    }

    public void chooseHospital(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.HOSPITAL);
    }

    public void chooseJoreng(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.JORENG);
    }

    public void chooseKimkki(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.KIMKKI);
    }

    public void chooseKorea(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.KOREA);
    }

    public void chooseLife(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.LIFE);
    }

    public void chooseMeow(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.MEOW);
    }

    public void chooseMongle(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.MONGLE);
    }

    public void chooseNavy(View view) {
        selectTheme(ThemeEnum.NAVY);
    }

    public void chooseOneday(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.ONEDAY);
    }

    public void choosePastel(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.PASTEL);
    }

    public void choosePink(View view) {
        selectTheme(ThemeEnum.PINK);
    }

    public void choosePuppy(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.PUPPY);
    }

    public void chooseRest(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.REST);
    }

    public void chooseRussia(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.RUSSIA);
    }

    public void chooseSchool(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.SCHOOL);
    }

    public void chooseSf(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.SF);
    }

    public void chooseSky(View view) {
        selectTheme(ThemeEnum.SKY);
    }

    public void chooseSpace(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.SPACE);
    }

    public void chooseStrawberryCake(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.STRAWBERRYCAKE);
    }

    public void chooseSummer(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.SUMMER);
    }

    public void chooseTheDuck(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.THEDUCK);
    }

    public void chooseWhite(View view) {
        selectTheme(ThemeEnum.WHITE);
    }

    public void chooseWinter(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.WINTER);
    }

    public void chooseXmas(View view) {
        ThemePreviewActivity.startActivity(this, ThemePreviewEnum.XMAS);
    }

    /**
     * Font in use at the end of loadSettings; onDestroy compares it with the current font, and it
     * stays null until loadSettings has run.
     */
    private FontEnum initialFontEnum = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_theme);
        // Gives the layout's click expressions this activity, which is how the public choose and
        // showFontLicence methods are reached.
        binding.setActivity(this);

        // init must come before loadSettings, because loadSettings calls applyThemeColors, which
        // passes adRootLayout to AdManager. loadSettings also sets setupScreenModel, which the
        // click handlers need. Premium icons are loaded before the free-theme swap, which fills
        // the free row's images on its own.
        init();
        loadSettings();
        loadPremiumPreviewIcons();
        applyFreeThemeVisibility();
    }

    @Override
    protected void onDestroy() {
        // The enum values are compared by identity. If the font changed while this screen was
        // open, the toast shows the rerun message.
        FontEnum currentFontEnum = FontManager.getInstance().getCurrentFontEnum();

        if (initialFontEnum != currentFontEnum) {
            ToastUtils.showToast(this, getString(R.string.rerun_app_font_change));
        }

        // Drops the font item views, whose click listeners capture this activity and its font
        // values.
        binding.activitySetupThemeFontLayout.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // When the screen comes back from being stopped, the toolbar, colours and font list are
        // rebuilt and the status and navigation bars are restyled, so a theme change made
        // elsewhere shows up here.
        super.onRestart();
        refreshScreen();
        applyStatusBarStyle();
        applyNavigationBarColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom ad is requested on every resume, not only at creation.
        loadBottomAd();
    }

    /**
     * Bound from the layout; opens the font policy page in the app's web view screen with a fixed
     * title and address.
     */
    public void showFontLicence(View view) {
        String title = "          ";
        String url = "https://util.example/link/fontPolicy";
        WebViewLauncher.newPage(this, title, url);
    }

    /**
     * Sets up the toolbar, whose back button finishes the activity, applies window insets using
     * the root and navigation inset views, and stores the ad views for later calls.
     */
    private void init() {
        // toolbar 셋팅
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.themes, view -> onToolbarBackClick(view));

        // window inset safe area 셋팅
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);

        // 광고 관련
        ViewAdBinding viewAdBinding = binding.activitySetupThemeAd;
        adRootLayout = viewAdBinding.viewAdRootLayout;
        adViewLayout = viewAdBinding.viewAdViewLayout;
        adImageView = viewAdBinding.viewAdImageview;
    }

    /**
     * 현재 언어에 맞는 글꼴 목록을 표시한다.
     */
    private void updateFontLayout() {
        // The stored language code picks the font list; any language other than simplified
        // Chinese, traditional Chinese and Japanese gets the default list of eight fonts.
        SupportLanguageEnum languageEnum = SupportLanguageEnum.getLanguageEnumByCode(getMyDutyModel().getLanguage());

        ViewGroup fontLayout = binding.activitySetupThemeFontLayout;
        // Clearing first keeps repeated calls from adding the same fonts twice. Because each item
        // works out its check colour only when it is created, rebuilding the list is how a new
        // selection or theme gets redrawn.
        fontLayout.removeAllViews();

        if (languageEnum == SupportLanguageEnum.SIMPLIFIED_CHINESE) {
            fontLayout.addView(createFontItemView(FontEnum.Noto));
        } else if (languageEnum == SupportLanguageEnum.TRADITIONAL_CHINESE) {
            fontLayout.addView(createFontItemView(FontEnum.Noto));
            fontLayout.addView(createFontItemView(FontEnum.WenQuanYiMicroHeiMono));
            fontLayout.addView(createFontItemView(FontEnum.HanWangYenLight));
            fontLayout.addView(createFontItemView(FontEnum.HanWangYanKai));
        } else if (languageEnum == SupportLanguageEnum.JAPANESE) {
            fontLayout.addView(createFontItemView(FontEnum.Noto));
        } else {
            fontLayout.addView(createFontItemView(FontEnum.NanumBarunGothic));
            fontLayout.addView(createFontItemView(FontEnum.Noto));
            fontLayout.addView(createFontItemView(FontEnum.NanumBarunpen));
            fontLayout.addView(createFontItemView(FontEnum.MaruBuri));
            fontLayout.addView(createFontItemView(FontEnum.Maplestory));
            fontLayout.addView(createFontItemView(FontEnum.Dovemayo));
            fontLayout.addView(createFontItemView(FontEnum.GmarketSansMedium));
            fontLayout.addView(createFontItemView(FontEnum.TmoneyRoundWindRegular));
        }
    }

    /**
     * Asks AdManager to fill the ad views for the settings-bottom slot; both the success and the
     * failure callback only write a debug log line.
     */
    private void loadBottomAd() {
        // 하단 광고 로딩
        AdManager.InflateCallback callback = new AdManager.InflateCallback() {
            @Override
            public void onInflateFailed(View view, AdTypeEnum adTypeEnum) {
                DebugLog.log("SetupThemeActivity | setAd | FAIL");
            }

            @Override
            public void onInflated(View view, AdTypeEnum adTypeEnum) {
                DebugLog.log("SetupThemeActivity | setAd | SUCC");
            }
        };
        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_BOTTOM, adRootLayout, adViewLayout, adImageView, callback);
    }

    private void loadSettings() {
        // Order matters: the model is fetched first, then colours and the font list are drawn. The
        // starting font is recorded last, so onDestroy compares against the font shown when the
        // screen opened.
        setupScreenModel = getMyDutyModel().getSetupScreenModel();
        setupDebugOptions();
        applyThemeColors();
        updateFontLayout();
        initialFontEnum = FontManager.getInstance().getCurrentFontEnum();
    }

    private void setupDebugOptions() {
        // Connects the debug option text views; a theme change restyles the bars and refreshes the
        // screen, and a language change reloads titles and the font list.
        DebugMenu.setThemeView(this, (TextView) findViewById(R.id.debug_option_change_theme), themeMode -> onThemeSettingChanged(themeMode));
        DebugMenu.setLanguageView(this, (TextView) findViewById(R.id.debug_option_change_language), themeMode -> onLanguageSettingChanged(themeMode));
    }

    /**
     * 무료 테마 목록 적용.
     */
    private void applyFreeThemeVisibility() {
        // A null or empty list returns early, so the free row and its divider keep whatever
        // visibility the layout gives them.
        List<String> freeThemeList = getUserDataManager().getFreeThemeList();
        if (freeThemeList == null || freeThemeList.isEmpty()) {
            return;
        }

        Map<String, View> premiumViews = getPremiumThemeViews();
        Map<String, View> freeViews = getFreeThemeViews();
        for (String freeTheme : freeThemeList) {
            // A name with no view in either map is skipped. For a list of ["MEOW"], the premium
            // MEOW view is hidden, and the free MEOW view is shown with the MEOW preview icon.
            View deactivatedPremiumView = premiumViews.get(freeTheme);
            View activatedFreeView = freeViews.get(freeTheme);

            if (deactivatedPremiumView != null && activatedFreeView != null) {
                // Premium > Free로
                deactivatedPremiumView.setVisibility(View.GONE);
                activatedFreeView.setVisibility(View.VISIBLE);

                // 이미지 변경
                ImageView imageView = (ImageView) activatedFreeView;
                ThemePreviewEnum themePreviewEnum = ThemePreviewEnum.getThemePreview(freeTheme);
                int imageResId = themePreviewEnum.getIcon();
                imageView.setImageResource(imageResId);
            }
        }

        // 하나라도 있으면 목록과 구분선 노출
        binding.activitySetupThemePremiumThemeBottomLine.setVisibility(View.VISIBLE);
        binding.activitySetupThemeFreeThemeHorizontalscrollview.setVisibility(View.VISIBLE);
    }

    /**
     * A free font is applied straight away. A premium font is applied only when canUsePremium
     * returns true for this activity; otherwise the tap does nothing here.
     */
    private void onFontItemClick(FontEnum fontEnum, View view) {
        boolean canApply = true;
        boolean isPremiumFont = fontEnum.isPremiumFont();

        if (isPremiumFont) {
            canApply = getUserDataManager().canUsePremium(this);
        }

        if (!canApply) {
            return;
        }

        applyFont(fontEnum);
    }

    private void onToolbarBackClick(View view) {
        finish();
    }

    /**
     * Sets every premium row image from the ThemePreviewEnum whose name matches the map key.
     */
    private void loadPremiumPreviewIcons() {
        // Preview 이미지 로딩
        Map<String, View> premiumViews = getPremiumThemeViews();
        for (Map.Entry<String, View> entry : premiumViews.entrySet()) {
            String themeEnumName = entry.getKey();
            ImageView imageView = (ImageView) entry.getValue();

            ThemePreviewEnum themePreviewEnum = ThemePreviewEnum.getThemePreview(themeEnumName);
            int iconResId = themePreviewEnum.getIcon();

            imageView.setImageResource(iconResId);
        }
    }

    /**
     * Builds one font row: the font's name is shown in its own typeface, a premium badge is shown
     * for paid fonts, and a check area uses the theme's on or off colour.
     */
    private View createFontItemView(FontEnum fontEnum) {
        LayoutInflater inflater = LayoutInflater.from(this);

        // root layout
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_setup_theme_font_item, null, false);

        // 공통 속성
        int height = (int) resources.getDimension(R.dimen.setup_theme_font_height_field);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        rootView.setLayoutParams(params);
        // The listener captures this row's fontEnum, so a tap on the row goes to onFontItemClick
        // with that font.
        rootView.setOnClickListener(view -> onFontItemClick(fontEnum, view));

        // 아이템[유료] imageview
        ImageView premiumImageView = rootView.findViewById(R.id.view_setup_theme_font_item_imageview);
        // The badge is only switched to visible here; for free fonts it keeps the visibility given
        // in the item layout.
        if (fontEnum.isPremiumFont()) {
            premiumImageView.setVisibility(View.VISIBLE);
        }

        // 아이템 글꼴 샘플 textview
        TextView fontTextView = rootView.findViewById(R.id.view_setup_theme_font_item_textview);
        Typeface typeface = FontManager.getInstance().getTypeface(fontEnum);
        fontTextView.setTypeface(typeface);
        fontTextView.setText(R.string.setup_section_ssam_love_00);

        // 아이템 체크 버튼 layout
        View checkbuttonLayout = rootView.findViewById(R.id.view_setup_theme_font_item_check_layout);

        // 아이템 체크버튼 imageview
        ImageView checkbuttonImageView = rootView.findViewById(R.id.view_setup_theme_font_item_check_imageview);

        // theme model
        ThemeModel themeModel = getThemeModel();

        // Colours and the check image come from the current theme, so rows built after a theme
        // change pick up the new theme.
        int imageResIdCheck = themeModel.getImageSection().getListImage().getCheck();
        int titleFontColor = themeModel.getViewSection().getViewListTitle();
        int bottomLineColor = themeModel.getViewSection().getViewListBorderBottom();

        ControlSection controlSection = getThemeModel().getControlSection();

        int checkButtonOffColor = controlSection.getControlButtonImageOff();
        int checkButtonOnColor = controlSection.getControlButtonImageOn();

        // 아이템 글꼴 샘플 > color
        fontTextView.setTextColor(titleFontColor);

        // 아이템 체크 버튼 layout > background color
        FontEnum currentFontEnum = FontManager.getInstance().getCurrentFontEnum();
        // Only the row whose font equals the current font gets the on colour. With Noto current,
        // the Noto row is on and every other row is off.
        int checkBgColor = fontEnum == currentFontEnum ? checkButtonOnColor : checkButtonOffColor;
        checkbuttonLayout.setBackgroundColor(checkBgColor);

        // 아이템 체크 버튼 imageview > image resource
        checkbuttonImageView.setImageResource(imageResIdCheck);

        // 아이템 체크 버튼 imageview > checked
        boolean isChecked = fontEnum == currentFontEnum;
        // Stores the checked state as a Boolean tag on the check image, matching the background
        // colour chosen above.
        checkbuttonImageView.setTag(isChecked);

        // 아이템 바닥 구분선
        View bottomLineView = rootView.findViewById(R.id.view_setup_theme_font_item_bottom_line);
        bottomLineView.setBackgroundColor(bottomLineColor);

        // 아이템 return
        return rootView;
    }

    private void onHeaderBackClick(View view) {
        finish();
    }

    /**
     * Restyles the system bars, then rebuilds toolbar, colours and font list; the boolean argument
     * is not read.
     */
    private void onThemeSettingChanged(boolean seq) {
        applyStatusBarStyle();
        applyNavigationBarColor();
        refreshScreen();
    }

    private void onNavigationBackClick(View view) {
        finish();
    }

    /**
     * Text set from string resources keeps the language it had when set, so the toolbar title and
     * the section texts are set again. The font list is rebuilt because each language has its own
     * set of fonts.
     */
    private void onLanguageSettingChanged(boolean seq) {
        // toolbar 셋팅
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.themes, view -> onHeaderBackClick(view));
        binding.activitySetupThemeThemeHeader.setText(R.string.themes);
        binding.activitySetupThemeFontHeader.setText(R.string.font);
        binding.activitySetupThemeFontLicenceTextview.setText(R.string.please_touch_font_policy_and_license);
        updateFontLayout();
    }

    /**
     * Shared redraw path used by refreshScreen: toolbar, theme colours, then the font list.
     */
    private void setupToolbarAndRefresh() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.themes, view -> onNavigationBackClick(view));
        applyThemeColors();
        updateFontLayout();
    }

    private void refreshScreen() {
        setupToolbarAndRefresh();
    }

    /**
     * Choosing the theme that is already set returns early, so no redraw, save or event takes
     * place.
     */
    private void selectTheme(ThemeEnum themeNum) {
        if (setupScreenModel.getThemeEnum() == themeNum) {
            return;
        }

        // The model is updated before the screen, the bars and the saved data are refreshed, and
        // the event is posted last, after the save.
        setupScreenModel.setThemeEnum(themeNum);
        onEmptyUpdate();
        refreshScreen();
        applyStatusBarStyle();
        applyNavigationBarColor();
        getUserDataManager().saveMyDutyModel();

        // 화면 색상 변경 이벤트 전송
        EventBusModel eventBusModel = EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_SCREEN_COLOR, null);
        EventBus.getDefault().post(eventBusModel);

    }

    /**
     * Updates the model and FontManager, then rebuilds the list to move the check colour. The
     * model is saved only when the font really changed; tapping the current font rebuilds the list
     * but skips the save.
     */
    private void applyFont(FontEnum fontEnum) {
        FontEnum originalFont = setupScreenModel.getFontEnum();
        setupScreenModel.setFontEnum(fontEnum);

        FontManager.getInstance().changeFont(fontEnum);

        updateFontLayout();
        if (originalFont != fontEnum) {
            UserDataManager.getInstance().saveMyDutyModel();
        }
    }

    /**
     * Gives a section header the theme's group-header background and text colours.
     */
    private void applyHeaderStyle(ThemeModel themeModel, TextView headerTextView) {
        ViewSection viewSection = themeModel.getViewSection();

        int groupTitleBackgroundColor = viewSection.getViewGroupHeaderBackground(); // 그룹 타이틀 배경색
        int groupTitleTextColor = viewSection.getViewGroupHeader(); // 그룹 타이틀 글자색

        headerTextView.setBackgroundColor(groupTitleBackgroundColor);
        headerTextView.setTextColor(groupTitleTextColor);
    }

    /**
     * Repaints this screen from the current theme model. The root layout gets the navigation bar
     * background colour, and the scroll view gets the screen background colour. The divider colour
     * is shared by the theme and premium-theme lines. The ad layout is refreshed with the calendar
     * add-duty background colour.
     */
    private void applyThemeColors() {
        ThemeModel themeModel = getThemeModel();

        // apply navigation bar color
        int navigationBarColor = themeModel.getBarSection().getBarNavigationBackground();
        binding.rootLayout.setBackgroundColor(navigationBarColor);

        // apply screen background color
        int screenBackgroundColor = themeModel.getBackground();
        findViewById(R.id.activity_setup_theme_scrollview).setBackgroundColor(screenBackgroundColor);

        // apply bottom line color
        int bottomLineColor = themeModel.getViewSection().getViewListBorderBottom();

        // apply theme header
        applyHeaderStyle(themeModel, binding.activitySetupThemeThemeHeader);
        binding.activitySetupThemeThemeBottomLine.setBackgroundColor(bottomLineColor);
        binding.activitySetupThemePremiumThemeBottomLine.setBackgroundColor(bottomLineColor);

        // apply font header
        applyHeaderStyle(themeModel, binding.activitySetupThemeFontHeader);

        int addDutyButtonBgColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, addDutyButtonBgColor);
    }

    private void onEmptyUpdate() {
    }
}
