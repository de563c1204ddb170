package kr.dralaria.myduty;

import androidx.lifecycle.ViewModel;

/**
 *
 * 기본 뷰모델
 *
 */
public class BaseViewModel extends ViewModel {
}
