/*
 * Shows the group onboarding page, built only from the layout that OnboardingEnum.GROUP names,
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
 * 그룹 온보딩 화면.
 */
class GroupOnboardingFragment : BaseFragment() {
    /**
     * CREATE
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, since the fragment manager adds the returned view to the container.
        val view = inflater.inflate(OnboardingEnum.GROUP.layout, container, false)
        setContentView(view)
        return view
    }
}
