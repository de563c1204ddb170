/*
 * Lets the user pick a corner shape and a sticker for one widget, which a widget provider
 * identifies by an id and a class name passed through startWidgetSimpleSetting. onCreate wires
 * every tile and the confirm button to onClick, reads the extras and then calls loadSettings. Taps
 * only change the corner and sticker fields and their check marks through setCorner and
 * setSticker. On confirm the current pair is saved under the key built from class name and id.
 * onNewIntent lets a reused instance switch to another widget and reload.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.WidgetStickerEnum;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.WidgetSimpleSettingModel;

/**
 * Edits one simple widget's settings (corner shape and sticker), held in fields until confirm,
 * then saves them as JSON in SharedPrefs and broadcasts a widget update.
 */
public class WidgetSimpleSettingActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The weekly setting activity uses the same key strings; both are read back in onCreate and
     * onNewIntent.
     */
    public static final String INTENT_EXTRA_APPWIDGET_ID = "INTENT_EXTRA_APPWIDGET_ID";
    public static final String INTENT_EXTRA_WIDGET_CLASS_NAME = "INTENT_EXTRA_WIDGET_CLASS_NAME";

    /**
     * Sticker tiles, in the order of STICKERS.
     */
    private static final int[] STICKER_LAYOUT_IDS = {
            R.id.activity_widget_setting_sticker_happy_layout,
            R.id.activity_widget_setting_sticker_angry_layout,
            R.id.activity_widget_setting_sticker_coffee_layout,
            R.id.activity_widget_setting_sticker_flower_layout,
            R.id.activity_widget_setting_sticker_capsule_layout,
            R.id.activity_widget_setting_sticker_sleep_layout,
            R.id.activity_widget_setting_sticker_none_layout
    };
    /**
     * Parallel to STICKER_LAYOUT_IDS: index i of both arrays describes one tile, so both must keep
     * the same length and order, or onClick and setSticker will mark the wrong tile or index past
     * the end.
     */
    private static final WidgetStickerEnum[] STICKERS = {
            WidgetStickerEnum.HAPPY,
            WidgetStickerEnum.ANGRY,
            WidgetStickerEnum.COFFEE,
            WidgetStickerEnum.FLOWER,
            WidgetStickerEnum.CAPSULE,
            WidgetStickerEnum.SLEEP,
            WidgetStickerEnum.NONE
    };

    /**
     * Together with widgetClassName this forms the SharedPrefs key; it is -1004 when the intent
     * carries no id.
     */
    private int appWidgetId;
    private String widgetClassName;
    /**
     * The current selections are null until loadSettings runs and are stored only when confirm is
     * pressed.
     */
    private WidgetSimpleSettingModel.CornerEnum corner; // 테두리
    private WidgetStickerEnum sticker; // 스티커

    private View rectangleCornerCheckLayout;
    private View roundedCornerCheckLayout;
    /**
     * Indexed like STICKERS and filled in onCreate; setSticker shows exactly the entry whose
     * STICKERS value matches.
     */
    private final View[] stickerCheckLayouts = new View[STICKER_LAYOUT_IDS.length];

    /**
     * NEW_TASK is set because the caller is a widget provider, whose context is not an activity.
     */
    public static void startWidgetSimpleSetting(Context context, int appWidgetId, String widgetClassName) {
        Intent intent = new Intent(context, WidgetSimpleSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(INTENT_EXTRA_WIDGET_CLASS_NAME, widgetClassName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView so FontManager can retype the whole tree; the layout root
        // must be a ViewGroup or the cast fails.
        View view = this.getLayoutInflater().inflate(R.layout.activity_widget_simple_setting, null);
        FontManager.getInstance().changeTypeface((ViewGroup) view);
        setContentView(view);

        ImageView confirmImageView = findViewById(R.id.activity_widget_setting_confirm_imageview);
        confirmImageView.setOnClickListener(this);

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
        StatusBarHelper.setColor(this, AndroidUtils.getColor(this, R.color.widget_setting_title_background_color));

        // Corner
        View rectangleCornerView = findViewById(R.id.activity_widget_simple_setting_corner_rectangle_layout);
        rectangleCornerView.setOnClickListener(this);
        // Both corner tiles contain a child with this same id, so the search starts from each tile
        // view to get that tile's own check mark rather than the first match in the activity.
        rectangleCornerCheckLayout = rectangleCornerView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        View roundedCornerView = findViewById(R.id.activity_widget_simple_setting_corner_rounded_layout);
        roundedCornerView.setOnClickListener(this);
        roundedCornerCheckLayout = roundedCornerView.findViewById(R.id.activity_widget_setting_theme_check_layout);

        // Sticker
        for (int i = 0; i < STICKER_LAYOUT_IDS.length; i++) {
            View stickerView = findViewById(STICKER_LAYOUT_IDS[i]);
            stickerView.setOnClickListener(this);
            // The none tile has no image.
            if (STICKERS[i] != WidgetStickerEnum.NONE) {
                ImageView stickerImageView = stickerView.findViewById(R.id.view_widget_setting_sticker_imageview);
                stickerImageView.setImageResource(STICKERS[i].getImageResourceId());
            }
            // Each sticker tile repeats the same check layout id, so the lookup is scoped to the
            // tile for the same reason as the corner tiles.
            stickerCheckLayouts[i] = stickerView.findViewById(R.id.view_widget_setting_sticker_check_layout);
        }

        // 전달되어온 위젯 ID (-1004: 없음)
        appWidgetId = getIntent().getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        // Null when the extra is absent.
        widgetClassName = getIntent().getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

        // Must run after the extras are read, because they form the key, and after the check
        // layouts are found, because setCorner and setSticker change them.
        loadSettings();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // activity 재사용으로 로딩되는 경우를 대비
        this.setIntent(intent);

        // The fields are overwritten before the check, so after an early return they hold -1004 or
        // null while the controls still show the earlier widget's choices.
        appWidgetId = intent.getIntExtra(INTENT_EXTRA_APPWIDGET_ID, -1004);
        widgetClassName = intent.getStringExtra(INTENT_EXTRA_WIDGET_CLASS_NAME);

        if (appWidgetId == -1004
                || widgetClassName == null) {
            return;
        }

        loadSettings();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_widget_setting_confirm_imageview: {
                final int appWidgetId = this.appWidgetId;
                final String widgetClassName = this.widgetClassName;
                final WidgetSimpleSettingModel widgetSettingModel = WidgetSimpleSettingModel.build(corner, sticker);
                final String widgetSettingJson = GsonProvider.getInstance().toJson(widgetSettingModel, WidgetSimpleSettingModel.class);
                // The key is built the same way as in loadSettings, so the next opening of this
                // widget shows what was saved here.
                SharedPrefs.put(WidgetSimpleSettingModel.getKey(widgetClassName, appWidgetId), widgetSettingJson); // save setting

                // Sent after the preferences are written, so the widget reads the new settings.
                BroadcastHelper.sendBroadcast(getApplicationContext(), "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED", widgetClassName, appWidgetId);
                finish();
            }
            break;

            case R.id.activity_widget_simple_setting_corner_rectangle_layout: {
                setCorner(WidgetSimpleSettingModel.CornerEnum.RECTANGLE);
            }
            break;

            case R.id.activity_widget_simple_setting_corner_rounded_layout: {
                setCorner(WidgetSimpleSettingModel.CornerEnum.ROUNDED);
            }
            break;

            default: {
                // Any id not matched above is looked up among the sticker tiles; for example the
                // coffee tile sits at index 2, so COFFEE is chosen. An id that matches no tile
                // does nothing.
                for (int i = 0; i < STICKER_LAYOUT_IDS.length; i++) {
                    if (v.getId() == STICKER_LAYOUT_IDS[i]) {
                        setSticker(STICKERS[i]);
                        break;
                    }
                }
            }
            break;
        }
    }

    private void setCorner(WidgetSimpleSettingModel.CornerEnum corner) {
        this.corner = corner;

        // Only the check of the matching shape is shown; any other value, null included, hides
        // both.
        rectangleCornerCheckLayout.setVisibility(corner == WidgetSimpleSettingModel.CornerEnum.RECTANGLE ? View.VISIBLE : View.GONE);
        roundedCornerCheckLayout.setVisibility(corner == WidgetSimpleSettingModel.CornerEnum.ROUNDED ? View.VISIBLE : View.GONE);
    }

    private void setSticker(WidgetStickerEnum sticker) {
        this.sticker = sticker;

        for (int i = 0; i < stickerCheckLayouts.length; i++) {
            // For example FLOWER shows only index 3 and hides the other six; a null sticker hides
            // all of them.
            stickerCheckLayouts[i].setVisibility(STICKERS[i] == sticker ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the stored JSON for the current widget key, falling back to the model's defaults when
     * nothing is stored, then redraws the controls.
     */
    private void loadSettings() {
        // The empty default marks a missing entry, which selects the defaults from build().
        final String widgetSettingModelJson = SharedPrefs.get(WidgetSimpleSettingModel.getKey(widgetClassName, appWidgetId), ""); // 설정 불러오기

        final WidgetSimpleSettingModel widgetSettingModel = widgetSettingModelJson.isEmpty()
                ? WidgetSimpleSettingModel.build()
                : GsonProvider.getInstance().fromJson(widgetSettingModelJson, WidgetSimpleSettingModel.class);

        // These setters assign the fields as well as drawing the checks, so a confirm right after
        // loading saves the loaded values unchanged.
        setCorner(widgetSettingModel.corner);
        setSticker(widgetSettingModel.sticker);
    }
}
