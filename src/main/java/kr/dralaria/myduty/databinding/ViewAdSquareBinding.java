/*
 * Declares the square ad layout's view fields and the static ways to get a binding for it. Each
 * inflate overload ends in inflateInternal with R.layout.view_ad_square, and each bind overload
 * ends in the library's bind with that layout id. The overloads without a component pass
 * DataBindingUtil's default one. Results are cast to this abstract type, and a subclass's
 * constructor fills the three final fields.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

/**
 * Binding for the square ad layout that dialogs include: the root, the layout that receives the
 * native ad view and the placeholder image. It has no variables.
 */
public abstract class ViewAdSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewAdImageview;

  @NonNull
  public final LinearLayout viewAdRootLayout;

  @NonNull
  public final LinearLayout viewAdViewLayout;

  /**
   * _localFieldCount is handed straight to ViewDataBinding. The view arguments come in the order
   * image, root, view layout.
   */
  protected ViewAdSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewAdImageview,
      LinearLayout viewAdRootLayout,
      LinearLayout viewAdViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAdImageview = viewAdImageview;
    this.viewAdRootLayout = viewAdRootLayout;
    this.viewAdViewLayout = viewAdViewLayout;
  }

  @NonNull
  public static ViewAdSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAdSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root is returned unattached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAdSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    return (ViewAdSquareBinding)inflateInternal(inflater, R.layout.view_ad_square, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewAdSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewAdSquareBinding)inflateInternal(inflater, R.layout.view_ad_square, null, false, bindingComponent);
  }

  public static ViewAdSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAdSquareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the layout id yielding a binding of this type.
    return (ViewAdSquareBinding)bind(bindingComponent, view, R.layout.view_ad_square);
  }
}
