/*
 * Holds typed references to the views of the activity_webview_test layout: a web view, a log text
 * view, ten step text views and a root linear layout. It also holds an activity variable. All
 * static inflate and bind overloads reach the data binding library with that one layout resource,
 * and the short forms supply the library's default component. How a new activity leads to
 * rebinding is left to a subclass through the abstract setActivity.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.WebViewTestActivity;

public abstract class WebViewTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityWebviewTestLog;

  @NonNull
  public final TextView activityWebviewTestStep1;

  @NonNull
  public final TextView activityWebviewTestStep10;

  @NonNull
  public final TextView activityWebviewTestStep2;

  @NonNull
  public final TextView activityWebviewTestStep3;

  @NonNull
  public final TextView activityWebviewTestStep4;

  @NonNull
  public final TextView activityWebviewTestStep5;

  @NonNull
  public final TextView activityWebviewTestStep6;

  @NonNull
  public final TextView activityWebviewTestStep7;

  @NonNull
  public final TextView activityWebviewTestStep8;

  @NonNull
  public final TextView activityWebviewTestStep9;

  @NonNull
  public final WebView activityWebviewTestWebview;

  @NonNull
  public final LinearLayout root;

  /**
   * Protected so a subclass's setActivity can store into it; getActivity reads it back and returns
   * null until it is set.
   */
  @Bindable
  protected WebViewTestActivity mActivity;

  /**
   * Step parameters run in text order (Step1, Step10, Step2 and so on), not numeric order, so a
   * caller passing views by position must follow that sequence.
   */
  protected WebViewTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityWebviewTestLog, TextView activityWebviewTestStep1,
      TextView activityWebviewTestStep10, TextView activityWebviewTestStep2,
      TextView activityWebviewTestStep3, TextView activityWebviewTestStep4,
      TextView activityWebviewTestStep5, TextView activityWebviewTestStep6,
      TextView activityWebviewTestStep7, TextView activityWebviewTestStep8,
      TextView activityWebviewTestStep9, WebView activityWebviewTestWebview,
      LinearLayout root) {
    // _root is the view handed to the superclass; the separate root parameter is only stored in
    // the field of that name.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWebviewTestLog = activityWebviewTestLog;
    this.activityWebviewTestStep1 = activityWebviewTestStep1;
    this.activityWebviewTestStep10 = activityWebviewTestStep10;
    this.activityWebviewTestStep2 = activityWebviewTestStep2;
    this.activityWebviewTestStep3 = activityWebviewTestStep3;
    this.activityWebviewTestStep4 = activityWebviewTestStep4;
    this.activityWebviewTestStep5 = activityWebviewTestStep5;
    this.activityWebviewTestStep6 = activityWebviewTestStep6;
    this.activityWebviewTestStep7 = activityWebviewTestStep7;
    this.activityWebviewTestStep8 = activityWebviewTestStep8;
    this.activityWebviewTestStep9 = activityWebviewTestStep9;
    this.activityWebviewTestWebview = activityWebviewTestWebview;
    this.root = root;
  }

  public abstract void setActivity(@Nullable WebViewTestActivity activity);

  @Nullable
  public WebViewTestActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static WebViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters for the inflated view even if attachToRoot
    // is false, as with LayoutInflater.
    return ViewDataBinding.<WebViewTestBinding>inflateInternal(inflater, R.layout.activity_webview_test, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller places the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<WebViewTestBinding>inflateInternal(inflater, R.layout.activity_webview_test, null, false, component);
  }

  public static WebViewTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_webview_test.
    return (WebViewTestBinding)bind(component, view, R.layout.activity_webview_test);
  }
}
