/*
 * Gives typed access to every view of the activity_login layout, including an email and a password
 * EditText and a LoginButton from the Facebook SDK, plus one bindable LoginActivity reference.
 * Static inflate and bind overloads build the binding either by inflating R.layout.activity_login
 * or by wrapping a view already inflated from it; overloads without a component use
 * DataBindingUtil's default one. The binding keeps widget references only, so text typed into the
 * fields is read from the EditText widgets when needed, and setActivity is left to a subclass.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import kr.dralaria.myduty.R;

public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Starts out null unless a subclass stores a value through setActivity; getActivity hands back
   * the same reference without checks.
   */
  @Nullable
  @Bindable
  protected kr.dralaria.myduty.activities.LoginActivity activity;
  @NonNull
  public final android.widget.ImageView activityIntroImageview;
  @NonNull
  public final android.view.View activityLoginBottomLine;
  @NonNull
  public final android.widget.TextView activityLoginClearFieldData;
  @NonNull
  public final android.view.View activityLoginDone;
  /**
   * Holds the widget, not its text: read getText() at the moment of use, since nothing in this
   * class caches the entered value.
   */
  @NonNull
  public final android.widget.EditText activityLoginEmail;
  @NonNull
  public final android.view.View activityLoginEmailBottomLine;
  @NonNull
  public final android.view.View activityLoginEmailTopLine;
  @NonNull
  public final android.widget.TextView activityLoginFacebook;
  /**
   * The only field typed from an outside library, so loading this class needs the Facebook SDK on
   * the classpath.
   */
  @NonNull
  public final com.facebook.login.widget.LoginButton activityLoginFacebookButton;
  @NonNull
  public final android.widget.TextView activityLoginForgotAccount;
  @NonNull
  public final android.widget.TextView activityLoginForgotPassword;
  @NonNull
  public final android.widget.TextView activityLoginHideNotice;
  @NonNull
  public final android.widget.TextView activityLoginKakao;
  @NonNull
  public final android.widget.EditText activityLoginPassword;
  @NonNull
  public final android.view.View activityLoginPasswordBottomLine;
  @NonNull
  public final android.view.View activityLoginRegister;
  @NonNull
  public final android.view.View activityLoginSeparator;
  @NonNull
  public final android.widget.TextView activityLoginServerInfo;
  @NonNull
  public final android.widget.ScrollView loginScrollview;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Twenty views arrive by position after the three base arguments; adding a view to the layout
   * means adding a parameter here and keeping every subclass call in the same order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView activityIntroImageview, android.view.View activityLoginBottomLine,
      android.widget.TextView activityLoginClearFieldData, android.view.View activityLoginDone,
      android.widget.EditText activityLoginEmail, android.view.View activityLoginEmailBottomLine,
      android.view.View activityLoginEmailTopLine, android.widget.TextView activityLoginFacebook,
      com.facebook.login.widget.LoginButton activityLoginFacebookButton,
      android.widget.TextView activityLoginForgotAccount,
      android.widget.TextView activityLoginForgotPassword,
      android.widget.TextView activityLoginHideNotice, android.widget.TextView activityLoginKakao,
      android.widget.EditText activityLoginPassword,
      android.view.View activityLoginPasswordBottomLine, android.view.View activityLoginRegister,
      android.view.View activityLoginSeparator, android.widget.TextView activityLoginServerInfo,
      android.widget.ScrollView loginScrollview, android.widget.LinearLayout rootLayout) {
    // The base class must be set up first; the assignments below only copy references and do no
    // view lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIntroImageview = activityIntroImageview;
    this.activityLoginBottomLine = activityLoginBottomLine;
    this.activityLoginClearFieldData = activityLoginClearFieldData;
    this.activityLoginDone = activityLoginDone;
    this.activityLoginEmail = activityLoginEmail;
    this.activityLoginEmailBottomLine = activityLoginEmailBottomLine;
    this.activityLoginEmailTopLine = activityLoginEmailTopLine;
    this.activityLoginFacebook = activityLoginFacebook;
    this.activityLoginFacebookButton = activityLoginFacebookButton;
    this.activityLoginForgotAccount = activityLoginForgotAccount;
    this.activityLoginForgotPassword = activityLoginForgotPassword;
    this.activityLoginHideNotice = activityLoginHideNotice;
    this.activityLoginKakao = activityLoginKakao;
    this.activityLoginPassword = activityLoginPassword;
    this.activityLoginPasswordBottomLine = activityLoginPasswordBottomLine;
    this.activityLoginRegister = activityLoginRegister;
    this.activityLoginSeparator = activityLoginSeparator;
    this.activityLoginServerInfo = activityLoginServerInfo;
    this.loginScrollview = loginScrollview;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.LoginActivity activity);

  @Nullable
  public kr.dralaria.myduty.activities.LoginActivity getActivity() {
    return activity;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), so a default component installed
   * app-wide applies here too.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and with attachToRoot false, leaving the caller to place getRoot(),
   * for example through setContentView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * view must be the root of an activity_login tree; the layout id passed on tells bind which
   * binding to produce.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
