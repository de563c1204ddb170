/*
 * Holds typed references to the views of the activity_webview_file_uploader layout: the camera and
 * gallery text views, the camera bottom line, a custom title bar and the root layout. It also
 * holds the included character layout's own binding. A subclass passes the views to the protected
 * constructor, which stores each once. The bound WebViewFileUploaderActivity sits in a bindable
 * field read by getActivity and written by the abstract setActivity. The inflate and bind
 * overloads all reach ViewDataBinding with R.layout.activity_webview_file_uploader, using
 * DataBindingUtil's default component when the caller gives none.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.WebViewFileUploaderActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class ActivityWebviewFileUploaderBinding extends ViewDataBinding {
  @NonNull
  public final View activityWebviewFileUploaderCameraBottomLine;

  @NonNull
  public final TextView activityWebviewFileUploaderCameraTextview;

  /**
   * Typed as the included layout's binding, so its views are reached through this object rather
   * than found directly.
   */
  @NonNull
  public final CharacterLayoutBinding activityWebviewFileUploaderCharacterLayout;

  @NonNull
  public final TextView activityWebviewFileUploaderGalleryTextview;

  /**
   * A custom view type, so whatever it shows comes from its own class rather than from this
   * binding.
   */
  @NonNull
  public final MyDutyDialogTitlebarView activityWebviewFileUploaderTitlebarLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Written only through the subclass's setActivity and returned as-is by getActivity.
   */
  @Bindable
  protected WebViewFileUploaderActivity activity;

  /**
   * Camera and gallery are both TextView arguments, so passing them in the wrong order would swap
   * the fields without a compile error.
   */
  protected ActivityWebviewFileUploaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activityWebviewFileUploaderCameraBottomLine,
      TextView activityWebviewFileUploaderCameraTextview,
      CharacterLayoutBinding activityWebviewFileUploaderCharacterLayout,
      TextView activityWebviewFileUploaderGalleryTextview,
      MyDutyDialogTitlebarView activityWebviewFileUploaderTitlebarLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWebviewFileUploaderCameraBottomLine = activityWebviewFileUploaderCameraBottomLine;
    this.activityWebviewFileUploaderCameraTextview = activityWebviewFileUploaderCameraTextview;
    this.activityWebviewFileUploaderCharacterLayout = activityWebviewFileUploaderCharacterLayout;
    this.activityWebviewFileUploaderGalleryTextview = activityWebviewFileUploaderGalleryTextview;
    this.activityWebviewFileUploaderTitlebarLayout = activityWebviewFileUploaderTitlebarLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable WebViewFileUploaderActivity activity);

  @Nullable
  public WebViewFileUploaderActivity getActivity() {
    return activity;
  }

  /**
   * Uses the caller's parent and attach flag; true adds the new view to root.
   */
  @NonNull
  public static ActivityWebviewFileUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewFileUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewFileUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent.
    return ViewDataBinding.<ActivityWebviewFileUploaderBinding>inflateInternal(inflater, R.layout.activity_webview_file_uploader, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewFileUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewFileUploaderBinding>inflateInternal(inflater, R.layout.activity_webview_file_uploader, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout; the lookup uses its layout id and casts the
   * result to this type.
   */
  public static ActivityWebviewFileUploaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewFileUploaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which binding class to build for the view.
    return (ActivityWebviewFileUploaderBinding)bind(component, view, R.layout.activity_webview_file_uploader);
  }
}
