/*
 * Turns plain TextViews into debug buttons and holds the small amount of state those buttons
 * share. Most setters follow the same order: return at once when isReleaseVersion is true, hide
 * the view when hideDebugView has turned debug views off, otherwise show a label and attach a
 * click action. A long press hides only that one view. The colour-correction flag and duration
 * live in the companion and feed the button label, so every view bound by setColorCorrectionView
 * reads and toggles the same value. The results of sample-data, theme and language actions are
 * passed back through the caller's ResultListener.
 */
package kr.dralaria.myduty.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import listeners.LanguageChangeListener
import callbacks.ResultCallback
import callbacks.ResultListener
import listeners.ThemeChangeListener
import kr.dralaria.myduty.activities.DebugDesignActivity
import kr.dralaria.myduty.activities.DebugModeActivity

class DebugMenu {

    companion object {

        // debug menu button visible
        private var isDebugViewEnabled: Boolean = true

        // 자동 보정(Color Correction) 상태
        @JvmStatic
        var isColorCorrectionEnabled = true

        // Color Correction 버튼에 함께 표시되는 duration 문자열
        @JvmStatic
        var colorCorrectionDuration: String? = null

        // 자동 보정 Color Correction button text
        val colorCorrectionButtonText: String
            /**
             * The label is rebuilt from the shared flag on every read. With the flag on and a
             * duration of "12", it is "자동 보정 ON" and "12" on two lines.
             */
            @JvmStatic get() {
                val text = if (isColorCorrectionEnabled) {
                    "자동 보정 ON"
                } else {
                    "자동 보정 OFF"
                }

                // A null or empty duration leaves the label as the single ON/OFF line.
                return if (!colorCorrectionDuration.isNullOrEmpty()) {
                    text + "\n" + colorCorrectionDuration
                } else {
                    text
                }
            }

        val isReleaseVersion: Boolean
            /**
             * Returns a constant true. The setters below check it first and return before touching
             * their view when it is true.
             */
            @JvmStatic get() = true

        val isDebugVersion: Boolean
            /**
             * Returns a constant false. CalendarEventMaintenance reads it to decide whether to
             * write its DebugLog lines.
             */
            @JvmStatic get() = false

        // 텍스트를 보이게 한다.
        @JvmStatic
        fun showDesign(context: Context, textView: TextView, designString: String) {
            // The release check comes before any view change, so in a release build the view keeps
            // whatever visibility and listeners it already had.
            if (isReleaseVersion) {
                return
            }

            // After hideDebugView, the view is actively set to GONE rather than left as it was.
            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            textView.text = "디자인"
            // Clicking opens DebugDesignActivity with the caller's designString.
            textView.setOnClickListener(View.OnClickListener {
                //디자인 설정 화면 표시
                DebugDesignActivity.show(context, designString)
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                // Returning true consumes the long press, so the click listener does not also run.
                true
            })
        }

        // 텍스트를 숨긴다.
        @JvmStatic
        fun hideDebugView() {
            // This only changes the flag. Views that are already visible stay visible until their
            // setter is called again.
            isDebugViewEnabled = false
        }

        // 텍스트를 보이게 한다.
        @JvmStatic
        fun intoTheSecretSunshine(context: Context, textView: TextView) {
            if (isReleaseVersion) {
                return
            }

            // Unlike the other setters, this one does not check isDebugViewEnabled, so the button
            // still appears after hideDebugView.
            textView.visibility = View.VISIBLE
            textView.text = "비밀의문"
            textView.setOnClickListener(View.OnClickListener {
                // 클릭하면 디버그 모드 화면을 띄운다.
                context.startActivity(Intent(context, DebugModeActivity::class.java))
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun intoTheLab(context: Context, textView: TextView) {
        }

        // 텍스트를 보이게 한다.
        @JvmStatic
        fun setColorCorrectionView(context: Context, textView: TextView, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            // The label comes from colorCorrectionButtonText, so it reflects the current shared
            // flag and duration.
            textView.text = colorCorrectionButtonText
            textView.setOnClickListener(View.OnClickListener {
                //토글
                isColorCorrectionEnabled = !isColorCorrectionEnabled

                // The label is read again after the toggle: ON with no duration becomes "자동 보정
                // OFF". The callback then always receives true.
                textView.text = colorCorrectionButtonText
                callback.onResult(true)
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        // 그룹리스트 자동 추가 기능
        @JvmStatic
        fun setGroupAutoAddView(context: Context, textView: TextView, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            textView.text = String.format("그룹 자동 추가")
            textView.setOnClickListener(View.OnClickListener {
                // The sample-data helper's own result is forwarded unchanged to the caller's
                // listener.
                SampleDataHelper.group(object : ResultCallback {
                    override fun onResult(result: Boolean) {
                        callback.onResult(result)
                    }
                })
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        // 일정리스트 자동 추가 기능
        @JvmStatic
        fun setEventAutoAddView(context: Context, textView: TextView, selectedCalendarId: Long, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            textView.text = String.format("일정 자동 추가")
            textView.setOnClickListener(View.OnClickListener {
                // The calendar id captured at setup is used for every click, even if the selection
                // changes later.
                SampleDataHelper.event(selectedCalendarId, object : ResultCallback {
                    override fun onResult(result: Boolean) {
                        callback.onResult(result)
                    }
                })
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        // 근무리스트 자동 추가 기능
        @JvmStatic
        fun setDutyAutoAddView(context: Context, textView: TextView, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            textView.text = String.format("근무 자동 추가")
            textView.setOnClickListener(View.OnClickListener {
                // The context given at setup is passed to the duty sample-data helper.
                SampleDataHelper.duty(context, object : ResultCallback {
                    override fun onResult(result: Boolean) {
                        callback.onResult(result)
                    }
                })
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        // 테마 자동 변경 버튼
        @JvmStatic
        fun setThemeView(context: Context, textView: TextView, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            textView.text = String.format(
                "테마 자동 변경\n[%s]",
                ThemeHelper.get().name
            )
            // The label shows the current theme name and is refreshed from ThemeHelper after each
            // change.
            textView.setOnClickListener(View.OnClickListener {
                //변경 전 변경 후 텍스트 표시
                ThemeHelper.changeNext(object : ThemeChangeListener {
                    // The result value is ignored: the label is re-read and the caller always gets
                    // true.
                    override fun onResult(result: Boolean) {
                        textView.text = String.format(
                            "테마 자동 변경\n[%s]",
                            ThemeHelper.get().name
                        )

                        callback.onResult(true)
                    }
                })
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        // 언어 자동 변경 버튼
        @JvmStatic
        fun setLanguageView(context: Context, textView: TextView, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            textView.text = String.format(
                "언어 자동 변경\n[%s]",
                LanguageHelper.get().name
            )
            textView.setOnClickListener(View.OnClickListener {
                //변경 전 변경 후 텍스트 표시
                LanguageHelper.changeNext(context, object : LanguageChangeListener {
                    override fun onResult(result: Boolean) {
                        // Only an Activity context is recreated. For any other context, only the
                        // label and callback update.
                        if (context is Activity) {
                            (context as Activity).recreate()
                        }

                        textView.text = String.format(
                            "언어 자동 변경\n[%s]",
                            LanguageHelper.get().name
                        )

                        callback.onResult(true)
                    }
                })
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }

        // 콜백을 받을 수 있는 디버그 메뉴를 생성한다.
        @JvmStatic
        fun setButtonView(context: Context, textView: TextView, msg: String, callback: ResultListener) {
            if (isReleaseVersion) {
                return
            }

            if (isDebugViewEnabled == false) {
                textView.visibility = View.GONE
                return
            }

            textView.visibility = View.VISIBLE
            // The caller's message is used as the label unchanged, and each click reports true
            // without doing any work of its own.
            textView.text = msg
            textView.setOnClickListener(View.OnClickListener {
                callback.onResult(true)
            })

            // 롱클릭시 텍스트를 숨긴다.
            textView.setOnLongClickListener(View.OnLongClickListener { v ->
                v.visibility = View.GONE

                true
            })
        }
    }
}
