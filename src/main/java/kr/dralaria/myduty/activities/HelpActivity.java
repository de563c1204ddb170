package kr.dralaria.myduty.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityHelpBinding;
import kr.dralaria.myduty.enums.HelpTypeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * One-time guide laid over the calendar or the members' duty screen. A tap closes it; once
 * shown it is not shown again.
 */
public class HelpActivity extends BaseActivity {

    private static final String INTENT_EXTRA_HELP_TYPE = "INTENT_EXTRA_HELP_TYPE";
    private static final String PREFERENCE_HELP_SHOWN = "PREFERENCE_HELP_SHOWN_";

    private HelpTypeEnum helpType;

    /**
     * Shows the guide of this kind unless it was already shown (the calendar asks on every redraw).
     */
    public static void show(Context context, HelpTypeEnum helpType) {
        if (isShown(helpType)) {
            return;
        }
        SharedPrefs.put(PREFERENCE_HELP_SHOWN + helpType.name(), true);
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra(INTENT_EXTRA_HELP_TYPE, helpType.name());
        context.startActivity(intent);
    }

    /**
     * Whether the guide of this kind was already seen.
     */
    public static boolean isShown(HelpTypeEnum helpType) {
        return SharedPrefs.get(PREFERENCE_HELP_SHOWN + helpType.name(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        ActivityHelpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        binding.setActivity(this);

        helpType = HelpTypeEnum.valueOf(getIntent().getStringExtra(INTENT_EXTRA_HELP_TYPE));
        binding.calendarGuideLayout.setVisibility(helpType == HelpTypeEnum.CALENDAR ? View.VISIBLE : View.GONE);
        binding.memberDutyGuideLayout.setVisibility(helpType == HelpTypeEnum.MEMBER_DUTY ? View.VISIBLE : View.GONE);
        binding.rootLayout.setOnClickListener(view -> finish());
    }
}
