/*
 * Shows a full-screen birthday animation that loops until the user closes it. Callers open it
 * through show, which starts it with a shared transition. onCreate inflates the layout, hands this
 * activity to the binding, then starts the animation. Closing, whether through the layout or any
 * call to finish, runs the matching closing transition.
 */
package kr.dralaria.myduty.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.BirthdayActivityBinding
import kr.dralaria.myduty.helpers.ActivityTransition

class BirthdayActivity : BaseActivity() {

    /**
     * Set in onCreate; init reads it, so it must run after the binding is set.
     */
    private lateinit var binding: BirthdayActivityBinding

    companion object {

        @JvmStatic
        fun show(activity: Activity) {
            val intent = Intent(activity, BirthdayActivity::class.java)
            ActivityTransition.open(activity, intent)
        }
    }

    private fun init() {
        binding.activityBirthdayAnimationview.run {
            setAnimation("birthday.json")
            // With an infinite repeat count the animation never ends by itself, only when the
            // screen closes.
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
    }

    /**
     * Takes a View so the layout can bind it as a click handler; the view is ignored.
     */
    fun close(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every finish, including close, gets the closing transition.
        ActivityTransition.close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_birthday)
        // Exposes this activity to the layout so its handlers, such as close, can reach it.
        binding.activity = this

        init()
    }
}
