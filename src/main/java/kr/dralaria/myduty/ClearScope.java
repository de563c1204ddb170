/*
 * Integer constants for clear scopes: all, activity and view model.
 */
package kr.dralaria.myduty;

public class ClearScope {
    public final static int _all = 0;
    public final static int activity = 1;
    public final static int viewModel = 2;
}
