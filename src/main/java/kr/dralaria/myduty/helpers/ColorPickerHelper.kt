/*
 * Shows a themed AlertDialog holding a ColorPickerView with an attached brightness slider, and
 * passes the chosen color, forced opaque, to a ColorSelectedListener when Done is pressed. show
 * picks a style from the theme and inflates the layout through the builder's themed context. It
 * then attaches the slider and builds the dialog. Button fonts and colors are applied in an
 * OnShowListener. The initial color is applied only after the slider's first layout and a
 * following post, and only if the dialog is still showing.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.FontManager

object ColorPickerHelper {
    enum class ColorPickerTheme {
        WHITE,
        BLACK
    }

    interface ColorSelectedListener {
        fun onSelected(@ColorInt color: Int)
    }

    /**
     * The color is read from the picker at click time, with alpha forced to 255.
     */
    private fun onPositiveClick(listener: ColorSelectedListener, colorPickerView: ColorPickerView, dialog: DialogInterface, which: Int) {
        listener.onSelected(opaque(colorPickerView.color))
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
    }

    /**
     * BLACK uses white for Done and 80% white for Cancel, while WHITE uses black and gray. A
     * button that is null or not a TextView is skipped.
     */
    private fun applyButtonStyle(context: Context, theme: ColorPickerTheme, dialog: AlertDialog, typeFace: Typeface, dialogInterface: DialogInterface) {
        val positiveColor = ContextCompat.getColor(context, if (theme == ColorPickerTheme.BLACK) R.color.white_primary else R.color.black_primary)
        val negativeColor = ContextCompat.getColor(context, if (theme == ColorPickerTheme.BLACK) R.color.common_color_white_80pecent else R.color.common_color_myduty_gray)
        (dialog.getButton(DialogInterface.BUTTON_POSITIVE) as? TextView)?.apply {
            this.typeface = typeFace
            setTextColor(positiveColor)
        }
        (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as? TextView)?.apply {
            this.typeface = typeFace
            setTextColor(negativeColor)
        }
    }

    @JvmStatic
    fun show(context: Context, theme: ColorPickerTheme, @ColorInt initialColor: Int, listener: ColorSelectedListener) {
        show(context, theme, 0, initialColor, listener)
    }

    @JvmStatic
    fun show(
        context: Context,
        theme: ColorPickerTheme,
        @StringRes messageResource: Int,
        @ColorInt initialColor: Int,
        listener: ColorSelectedListener
    ) {
        @StyleRes val styleResource = when (theme) {
            ColorPickerTheme.BLACK -> R.style.ColorPickerBlackTheme
            ColorPickerTheme.WHITE -> R.style.ColorPickerWhiteTheme
        }
        val initialOpaqueColor = opaque(initialColor)
        val builder = AlertDialog.Builder(context, styleResource)
        // Inflating with the builder's context gives the views the style chosen above.
        val dialogContext: Context = builder.context
        val contentView = LayoutInflater.from(dialogContext).inflate(R.layout.view_color_picker, null)
        val titleView = contentView.findViewById<TextView>(R.id.title)!!
        val messageView = contentView.findViewById<TextView>(R.id.message)!!
        val colorPickerView = contentView.findViewById<ColorPickerView>(R.id.colorPickerView)!!
        val brightnessSlideBar = contentView.findViewById<BrightnessSlideBar>(R.id.brightnessSlider)!!
        val typeFace = FontManager.getInstance().getCurrentTypeFace(context)
        titleView.typeface = typeFace
        messageView.typeface = typeFace

        // A nonzero resource id is shown in the message view; 0 hides the message view.
        if (messageResource != 0) {
            titleView.setText(R.string.notice)
            messageView.setText(messageResource)

            titleView.visibility = View.GONE
            messageView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
            messageView.visibility = View.GONE
        }

        // This must run before applyInitialBrightnessAfterLayout, which reads
        // colorPickerView.brightnessSlider. Without it, that method would take the no-slider
        // branch.
        colorPickerView.attachBrightnessSlider(brightnessSlideBar)
        // The same drawable is used for both selectors. If it cannot be loaded, the library's
        // default selectors remain.
        val colorPickerDrawable = ContextCompat.getDrawable(context, R.drawable.colorpickerview_wheel)
        if (colorPickerDrawable != null) {
            colorPickerView.setSelectorDrawable(colorPickerDrawable)
            brightnessSlideBar.setSelectorDrawable(colorPickerDrawable)
        }

        builder
            .setView(contentView)
            .setPositiveButton(R.string.done) { dialogInterface, i -> onPositiveClick(listener, colorPickerView, dialogInterface, i) }
            .setNegativeButton(R.string.cancel) { dialogInterface, i -> onNegativeClick(dialogInterface, i) }

        val dialog = builder.create()
        dialog.setOnShowListener { dialogInterface -> applyButtonStyle(context, theme, dialog, typeFace, dialogInterface) }
        // This is registered before show, so the layout pass caused by showing the dialog is
        // observed.
        applyInitialBrightnessAfterLayout(dialog, colorPickerView, initialOpaqueColor)
        dialog.show()
    }

    @ColorInt
    @VisibleForTesting
    internal fun opaque(@ColorInt argb: Int): Int {
        // ORing with -0x1000000 (0xFF000000) sets alpha to 255 and keeps RGB, so 0x00123456
        // becomes 0xFF123456.
        return argb or -0x1000000
    }

    @VisibleForTesting
    internal fun applyInitialBrightnessAfterLayout(dialog: AlertDialog, colorPickerView: ColorPickerView, @ColorInt initialOpaqueColor: Int) {
        val brightnessSlider = colorPickerView.brightnessSlider
        if (brightnessSlider == null) {
            colorPickerView.setInitialColor(initialOpaqueColor)
            return
        }

        // Holds the listener while it is pending and is null once consumed or cleaned up, so
        // detaching does not remove it a second time.
        var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val observer = brightnessSlider.viewTreeObserver
                // ViewTreeObserver throws IllegalStateException when used after it is no longer
                // alive.
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                }
                layoutListener = null

                brightnessSlider.post { selectColorAfterLayout(dialog, colorPickerView, initialOpaqueColor) }
            }
        }
        layoutListener = listener
        brightnessSlider.viewTreeObserver.addOnGlobalLayoutListener(listener)
        brightnessSlider.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                val pendingListener = layoutListener
                if (pendingListener != null) {
                    val observer = brightnessSlider.viewTreeObserver
                    if (observer.isAlive) {
                        observer.removeOnGlobalLayoutListener(pendingListener)
                    }
                    layoutListener = null
                }
                brightnessSlider.removeOnAttachStateChangeListener(this)
            }
        })
    }

    private fun selectColorAfterLayout(dialog: AlertDialog, colorPickerView: ColorPickerView, @ColorInt initialOpaqueColor: Int) {
        // The dialog may be dismissed between the post and this run; in that case nothing is
        // selected.
        if (!dialog.isShowing) {
            return
        }

        try {
            // Moves the picker and brightness selectors to the given color; the caught exception
            // is only logged.
            colorPickerView.selectByHsvColor(initialOpaqueColor)
        } catch (exception: IllegalAccessException) {
            DebugLog.log("ColorPickerHelper | failed | ${exception.message}")
        }
    }
}
