/*
 * Sets the root background from the current screen colour, then adds one plain TextView per
 * hamster of the current user to the table area. A click on the join area opens
 * SetupCreateHamsterActivity. AndroidAnnotations injects the three @ViewById fields before it
 * calls the @AfterViews method, so setup can use them without null checks.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The hamsters' detail page of an older version (nothing starts it now): the account's hamster
 * profiles in a table, and a join area that adds one.
 */
@EActivity(R.layout.activity_setup_hamster_detail)
public class SetupHamsterDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.activity_setup_hamster_detail_layout)
    protected ViewGroup layout;

    @ViewById(R.id.activity_setup_hamster_detail_join_layout)
    protected ViewGroup joinLayout;

    @ViewById(R.id.activity_setup_hamster_detail_table_layout)
    protected ViewGroup tableLayout;

    @AfterViews
    protected void setup() {
        // The background is set before the null check, so the screen is coloured even when there
        // are no hamsters to list.
        this.layout.setBackgroundColor(getBackgroundColorByCurrentScreenColor());

        List<UserModel> hamsters = getUserModel().getHamsters();
        // A null list leaves the table with only what the layout itself declares; an empty list
        // has the same effect.
        if (hamsters == null) {
            return;
        }
        // Rows are appended in list order after any existing children of tableLayout; nothing here
        // removes earlier rows.
        for (UserModel hamster : hamsters) {
            TextView nameView = new TextView(this);
            nameView.setText(hamster.getName());
            this.tableLayout.addView(nameView);
        }
    }

    @Click(R.id.activity_setup_hamster_detail_join_layout)
    @Override
    public void onClick(View view) {
        // The id check matters because the activity itself is the View.OnClickListener, so a click
        // from any other view it is attached to is ignored.
        if (view.getId() == R.id.activity_setup_hamster_detail_join_layout) {
            startActivity(new Intent(this, SetupCreateHamsterActivity.class));
        }
    }
}
