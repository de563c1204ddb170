/*
 * Shows the widget onboarding page, whose start button ends onboarding. A tap stores
 * PREFERENCE_ONBOARDING as true, posts EVENT_AFTER_ONBOARDING with no payload, then finishes the
 * hosting activity.
 */
package kr.dralaria.myduty.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.greenrobot.event.EventBus

import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.OnboardingEnum
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.models.EventBusModel

/**
 * 위젯 온보딩 화면.
 */
class WidgetOnboardingFragment : BaseFragment() {
    /**
     * CREATE
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(OnboardingEnum.WIDGET.layout, container, false)
        setContentView(view)
        view.findViewById<View>(R.id.view_onboarding_widget_start).setOnClickListener { onStartClick(it) }
        return view
    }

    /**
     * OnClick Listener
     */
    private fun onStartClick(view: View) {
        // The flag is saved before the event is posted, so subscribers reacting to it already see
        // it set; finish is skipped when the fragment has no activity.
        SharedPrefs.put("PREFERENCE_ONBOARDING", true)
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_ONBOARDING, null))
        activity?.finish()
    }
}
