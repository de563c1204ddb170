/*
 * Shows a screen listing every month from January 2022 through December 2024 as a tappable label,
 * and passes the tapped month's year and month to CalendarEventMaintenance.plusOneDay. onCreate
 * sets the binding first, then sets up the toolbar (which also paints the theme background), then
 * fills the month labels. Each label shows a locale-formatted abbreviated month and year. A tapped
 * label is disabled only in the view itself, so recreating the activity brings every label back as
 * enabled.
 */
package kr.dralaria.myduty.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.util.Calendar

import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityMyDutyEventModifierBinding
import kr.dralaria.myduty.helpers.CalendarEventMaintenance
import kr.dralaria.myduty.helpers.DateTimeUtils

class MyDutyEventModifierActivity: BaseActivity() {
    companion object {
        @JvmStatic
        fun show(activity: Activity) {
            // Starts the screen without extras, because it needs no input.
            activity.startActivity(Intent(activity, MyDutyEventModifierActivity::class.java))
        }
    }
    //
    // MARK: - Fields.
    private lateinit var binding: ActivityMyDutyEventModifierBinding
    //
    // MARK: - Override.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //
        // View binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myduty_event_modifier)
        // Gives the layout's data-binding expressions access to this activity.
        binding.setActivity(this)

        // Both setup calls read the lateinit binding, so they must run after it is assigned above;
        // otherwise UninitializedPropertyAccessException is thrown.
        initToolbar()
        setupMonthViews()
    }
    //
    private fun applyBackground() {
        // The background comes from the BaseActivity theme model as a color int and is applied to
        // the root layout.
        val themeModel = getThemeModel()
        val background = themeModel.background
        binding.rootLayout.setBackgroundColor(background)
    }
    //
    private fun formatYearMonth(year: Int, month: Int): String {
        val calendar = DateTimeUtils.getCalendar()
        //
        calendar.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, so the 1 to 12 month becomes 0 to 11; for 202203, month 3
        // becomes MONTH 2, which is March.
        calendar.set(Calendar.MONTH, month - 1)
        // Fixing the day to 1 keeps the result independent of today's date, which could otherwise
        // roll a short month into the next one (the 31st in a 30-day month).
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        //
        return DateUtils.formatDateTime(
            this,
            calendar.getTimeInMillis(),
            DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_NO_MONTH_DAY or
                    DateUtils.FORMAT_ABBREV_MONTH
        )
    }
    //
    private fun initToolbar() {
        // Toolbar setup.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The navigation action closes this screen.
        setupToolbar(toolbar, "MYDUTY Event") { finish() }
        //
        //
        // Apply background.
        applyBackground()
    }
    //
    private fun setupMonthViews() {
        // Map of month values to their respective TextViews
        val textViewMap = mapOf(
            202201 to binding.change202201,
            202202 to binding.change202202,
            202203 to binding.change202203,
            202204 to binding.change202204,
            202205 to binding.change202205,
            202206 to binding.change202206,
            202207 to binding.change202207,
            202208 to binding.change202208,
            202209 to binding.change202209,
            202210 to binding.change202210,
            202211 to binding.change202211,
            202212 to binding.change202212,
            202301 to binding.change202301,
            202302 to binding.change202302,
            202303 to binding.change202303,
            202304 to binding.change202304,
            202305 to binding.change202305,
            202306 to binding.change202306,
            202307 to binding.change202307,
            202308 to binding.change202308,
            202309 to binding.change202309,
            202310 to binding.change202310,
            202311 to binding.change202311,
            202312 to binding.change202312,
            202401 to binding.change202401,
            202402 to binding.change202402,
            202403 to binding.change202403,
            202404 to binding.change202404,
            202405 to binding.change202405,
            202406 to binding.change202406,
            202407 to binding.change202407,
            202408 to binding.change202408,
            202409 to binding.change202409,
            202410 to binding.change202410,
            202411 to binding.change202411,
            202412 to binding.change202412
        )
        //
        // Loop through map to set text and click actions
        for ((monthValue, textView) in textViewMap) {
            // Each key encodes year times 100 plus month; 202403 gives year 2024 and month 3.
            val year = monthValue / 100
            val month = monthValue % 100
            // Each listener below captures this iteration's own year, month and TextView, so each
            // label acts only on its own month.
            textView.text = this.formatYearMonth(year, month)
            //
            textView.setOnClickListener {
                // Disable the TextView and dim its background
                textView.text = "-"
                // Dims the tapped label with a semi-transparent black so it looks spent next to
                // the untouched months.
                textView.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.common_color_black_50pecent)
                )
                // Disabling the label stops a second tap from calling plusOneDay again for the
                // same month while this activity instance lives.
                textView.setEnabled(false)
                //
                CalendarEventMaintenance.plusOneDay(this, year, month)
            }
        }
    }
}
