/*
 * Shows a text passed in through an intent extra in a themed, scrollable board, with a toolbar
 * back button and a button that copies the text to the clipboard. Callers open it with the static
 * startActivity helper, which puts the text into the INTENT_EXTRA_TEXT extra that onCreate reads
 * back.
 */
package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.theme.models.ThemeModel;

public class TextBoardActivity extends BaseActivity {

    public static final String INTENT_EXTRA_TEXT = "INTENT_EXTRA_TEXT";

    protected TextView textBody;

    /**
     * The outer root layout takes the navigation bar color and the inner main layout takes the
     * theme background, so inset areas match the bar.
     */
    private void applyThemeColors() {
        ThemeModel themeModel = getThemeModel();

        int barNavigationBackground = themeModel.getBarSection().getBarNavigationBackground();
        findViewById(R.id.root_layout).setBackgroundColor(barNavigationBackground);
        int background = themeModel.getBackground();
        findViewById(R.id.main_layout).setBackgroundColor(background);
    }

    private void onBackClicked(View sender) {
        finish();
    }

    /**
     * Puts the body under INTENT_EXTRA_TEXT, the key that loadIntentText reads.
     */
    public static void startActivity(Context context, String body) {
        Intent intent = new Intent(context, kr.dralaria.myduty.activities.TextBoardActivity.class);
        intent.putExtra(INTENT_EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    private void onCopyClicked(View sender) {
        // Copies the text that is currently displayed, not the original intent extra.
        AndroidUtils.copyToClipBoard(this, textBody.getText().toString());
        ToastUtils.showToast(this, "Copied to clipboard");
    }

    private void loadIntentText(Intent intent) {
        // If the extra is missing, this is null, and TextView shows an empty body.
        String body = intent.getStringExtra(INTENT_EXTRA_TEXT);
        textBody.setText(body);
    }

    // Life Cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textboard);

        // Tool Bar
        setupToolbar((Toolbar) findViewById(R.id.toolbar), "TextBoard", this::onBackClicked);
        // Insets are applied before the theme colors and text are set up, using the root layout
        // and the nav inset view.
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
        applyThemeColors();

        textBody = ((TextView) findViewById(R.id.activity_textboard));
        findViewById(R.id.activity_textboard_clip).setOnClickListener(this::onCopyClicked);

        loadIntentText(getIntent());
    }
}
