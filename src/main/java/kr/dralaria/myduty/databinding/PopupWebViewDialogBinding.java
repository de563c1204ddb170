/*
 * Abstract base for the popup web view dialog binding. It holds a web view, a progress bar, top
 * and bottom containers, and two nested bindings for the character panel and the square ad, plus
 * the activity variable. Static factories inflate or bind the activity_popup_webview layout. The
 * activity is stored in mActivity and read back by getActivity; setting it is left to the concrete
 * subclass.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PopupWebViewDialogActivity;

public abstract class PopupWebViewDialogBinding extends ViewDataBinding {
  @NonNull
  public final ViewAdSquareBinding ad;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CharacterLayoutBinding characterLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final WebView webview;

  /**
   * Null until the subclass's setActivity runs. It is marked bindable so changes can be announced
   * by the variable's id.
   */
  @Bindable
  protected PopupWebViewDialogActivity mActivity;

  /**
   * The constructor only stores what the subclass mapped. localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected PopupWebViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdSquareBinding ad, LinearLayout bottomLayout, CharacterLayoutBinding characterLayout,
      ProgressBar progressbar, LinearLayout topLayout, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = ad;
    this.bottomLayout = bottomLayout;
    this.characterLayout = characterLayout;
    this.progressbar = progressbar;
    this.topLayout = topLayout;
    this.webview = webview;
  }

  public abstract void setActivity(@Nullable PopupWebViewDialogActivity activity);

  @Nullable
  public PopupWebViewDialogActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static PopupWebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component delegate with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PopupWebViewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_popup_webview and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<PopupWebViewDialogBinding>inflateInternal(inflater, R.layout.activity_popup_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupWebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller decides where the root view goes.
    return ViewDataBinding.<PopupWebViewDialogBinding>inflateInternal(inflater, R.layout.activity_popup_webview, null, false, component);
  }

  @Deprecated
  public static PopupWebViewDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_popup_webview.
    return (PopupWebViewDialogBinding)bind(component, view, R.layout.activity_popup_webview);
  }
}
