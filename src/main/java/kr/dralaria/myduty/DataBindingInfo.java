/*
 * Empty class carrying BindingBuildInfo for the data binding library.
 */
package kr.dralaria.myduty;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
