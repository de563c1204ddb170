/*
 * Shows the calendar onboarding page, built only from the layout that OnboardingEnum.CALENDAR
 * names, with no listeners or state.
 */
package kr.dralaria.myduty.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.enums.OnboardingEnum

/**
 * 캘린더 온보딩 화면.
 */
class CalendarOnboardingFragment : BaseFragment() {
    /**
     * CREATE
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // False because the fragment manager attaches the returned view to the container itself.
        val view = inflater.inflate(OnboardingEnum.CALENDAR.layout, container, false)
        setContentView(view)
        return view
    }
}
