/*
 * Shows a given string in a scrollable text view set in the Noto typeface. Callers open it through
 * show(), which stores the string as an intent extra. After onCreate sets the content view and
 * binding, init() reads that extra back into the text view.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.databinding.DataBindingUtil
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.DebugDesignBinding
import kr.dralaria.myduty.enums.FontEnum
import kr.dralaria.myduty.managers.FontManager

class DebugDesignActivity : BaseActivity() {
  private lateinit var binding: DebugDesignBinding
  private fun init() {
    applyStatusBarColor(199)
    val data = intent.getStringExtra(INTENT_EXTRA_DATA)
    val designTextView = binding.activityDebugDesignTextview
    designTextView.text = data
    designTextView.typeface = FontManager.getInstance().getTypeface(FontEnum.Noto)
    // Scrolling is handled by the text view itself, so long text can be moved through without a
    // surrounding scroll container.
    designTextView.movementMethod = ScrollingMovementMethod()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_design)
    binding.activity = this
    init()
  }

  companion object {
    const val INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA"

    @JvmStatic
    fun show(context: Context, designString: String) {
      val intent = Intent(context, DebugDesignActivity::class.java)
      intent.putExtra(INTENT_EXTRA_DATA, designString)
      context.startActivity(intent)
    }
  }
}
