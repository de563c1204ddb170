/*
 * Implements press-back-twice-to-exit: the first press records its time and shows a toast, and a
 * press within two seconds cancels that toast and finishes the activity.
 */
package kr.dralaria.myduty.misc

import android.app.Activity
import android.widget.Toast
import kr.dralaria.myduty.R

class BackPressExitHandler(private val activity: Activity) {

    private var lastBackPressTime: Long = 0
    private lateinit var toast: Toast

    private fun showExitToast() {
        toast = ToastUtils.showToast(activity, activity.getString(R.string.press_back_button_again))
    }

    // A second back press within 2 seconds finishes the activity
    fun onBackPressed() {
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis()
            showExitToast()
        } else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
            // toast is already set here, because lastBackPressTime starts at 0 and so the first
            // call takes the first branch.
            toast.cancel()
            activity.finish()
        }
    }
}
