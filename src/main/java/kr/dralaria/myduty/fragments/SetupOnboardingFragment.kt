/*
 * Shows the setup onboarding page, built only from the layout that OnboardingEnum.SETUP names,
 * with no listeners or state.
 */
package kr.dralaria.myduty.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.enums.OnboardingEnum

/**
 * 설정 온보딩 화면.
 */
class SetupOnboardingFragment : BaseFragment() {
    /**
     * CREATE
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // False because the fragment manager attaches the returned view to the container itself.
        val view = inflater.inflate(OnboardingEnum.SETUP.layout, container, false)
        setContentView(view)
        return view
    }
}
