/*
 * Declares the binding for the month-year picker layout, giving typed access to its views. These
 * are twelve month-named views, prev and next image buttons, the year and today text views, a line
 * view, and two nested bindings for included layouts. The MonthYearPickerDialogActivity sits in a
 * bindable field that a subclass stores through the abstract setActivity. Static inflate and bind
 * helpers create the binding from a LayoutInflater or attach it to an existing view. The overloads
 * without a component pass the default component on to deprecated ones that call into
 * ViewDataBinding.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;

/**
* The binding of activity_monthyear_picker.xml.
*/
public abstract class ActivityMonthyearPickerBinding extends ViewDataBinding {
  /**
   * The twelve month entries are typed as plain View, so without a cast only View methods such as
   * click listeners and visibility apply to them.
   */
  @NonNull
  public final View activityMonthyearPickerAprLayout;

  @NonNull
  public final View activityMonthyearPickerAugLayout;

  @NonNull
  public final View activityMonthyearPickerDecLayout;

  @NonNull
  public final View activityMonthyearPickerFebLayout;

  @NonNull
  public final View activityMonthyearPickerJanLayout;

  @NonNull
  public final View activityMonthyearPickerJulLayout;

  @NonNull
  public final View activityMonthyearPickerJunLayout;

  @NonNull
  public final View activityMonthyearPickerLineView;

  @NonNull
  public final View activityMonthyearPickerMarLayout;

  @NonNull
  public final View activityMonthyearPickerMayLayout;

  @NonNull
  public final ImageButton activityMonthyearPickerNextImagebutton;

  @NonNull
  public final View activityMonthyearPickerNovLayout;

  @NonNull
  public final View activityMonthyearPickerOctLayout;

  @NonNull
  public final ImageButton activityMonthyearPickerPrevImagebutton;

  @NonNull
  public final View activityMonthyearPickerSepLayout;

  @NonNull
  public final TextView activityMonthyearPickerTodayTextview;

  @NonNull
  public final LinearLayout activityMonthyearPickerYearLayout;

  @NonNull
  public final TextView activityMonthyearPickerYearTextview;

  /**
   * Included layouts are exposed as their own binding objects, not as views; reach their inner
   * views through these bindings' fields.
   */
  @NonNull
  public final ViewAdSquareBinding adLayout;

  /**
   * Second included binding, held the same way as adLayout.
   */
  @NonNull
  public final CharacterLayoutBinding characterLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until a subclass's setActivity stores an activity; getActivity returns it as it is.
   */
  @Bindable
  protected MonthYearPickerDialogActivity mActivity;

  /**
   * Parameters follow alphabetical name order, and many share the View type. A subclass must pass
   * them in exactly this sequence, because a swapped pair of Views still compiles.
   */
  protected ActivityMonthyearPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activityMonthyearPickerAprLayout,
      View activityMonthyearPickerAugLayout, View activityMonthyearPickerDecLayout,
      View activityMonthyearPickerFebLayout, View activityMonthyearPickerJanLayout,
      View activityMonthyearPickerJulLayout, View activityMonthyearPickerJunLayout,
      View activityMonthyearPickerLineView, View activityMonthyearPickerMarLayout,
      View activityMonthyearPickerMayLayout, ImageButton activityMonthyearPickerNextImagebutton,
      View activityMonthyearPickerNovLayout, View activityMonthyearPickerOctLayout,
      ImageButton activityMonthyearPickerPrevImagebutton, View activityMonthyearPickerSepLayout,
      TextView activityMonthyearPickerTodayTextview, LinearLayout activityMonthyearPickerYearLayout,
      TextView activityMonthyearPickerYearTextview, ViewAdSquareBinding adLayout,
      CharacterLayoutBinding characterLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMonthyearPickerAprLayout = activityMonthyearPickerAprLayout;
    this.activityMonthyearPickerAugLayout = activityMonthyearPickerAugLayout;
    this.activityMonthyearPickerDecLayout = activityMonthyearPickerDecLayout;
    this.activityMonthyearPickerFebLayout = activityMonthyearPickerFebLayout;
    this.activityMonthyearPickerJanLayout = activityMonthyearPickerJanLayout;
    this.activityMonthyearPickerJulLayout = activityMonthyearPickerJulLayout;
    this.activityMonthyearPickerJunLayout = activityMonthyearPickerJunLayout;
    this.activityMonthyearPickerLineView = activityMonthyearPickerLineView;
    this.activityMonthyearPickerMarLayout = activityMonthyearPickerMarLayout;
    this.activityMonthyearPickerMayLayout = activityMonthyearPickerMayLayout;
    this.activityMonthyearPickerNextImagebutton = activityMonthyearPickerNextImagebutton;
    this.activityMonthyearPickerNovLayout = activityMonthyearPickerNovLayout;
    this.activityMonthyearPickerOctLayout = activityMonthyearPickerOctLayout;
    this.activityMonthyearPickerPrevImagebutton = activityMonthyearPickerPrevImagebutton;
    this.activityMonthyearPickerSepLayout = activityMonthyearPickerSepLayout;
    this.activityMonthyearPickerTodayTextview = activityMonthyearPickerTodayTextview;
    this.activityMonthyearPickerYearLayout = activityMonthyearPickerYearLayout;
    this.activityMonthyearPickerYearTextview = activityMonthyearPickerYearTextview;
    this.adLayout = adLayout;
    this.characterLayout = characterLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract; the subclass decides whether storing the activity also marks bindings dirty and
   * schedules a rebind.
   */
  public abstract void setActivity(@Nullable MonthYearPickerDialogActivity activity);

  @Nullable
  public MonthYearPickerDialogActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates with the default binding component; the layout is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityMonthyearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityMonthyearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMonthyearPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMonthyearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here, naming the layout resource so ViewDataBinding builds the
    // binding for it.
    return ViewDataBinding.<ActivityMonthyearPickerBinding>inflateInternal(inflater, R.layout.activity_monthyear_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMonthyearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMonthyearPickerBinding>inflateInternal(inflater, R.layout.activity_monthyear_picker, null, false, component);
  }

  @Deprecated
  public static ActivityMonthyearPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_monthyear_picker.
    return (ActivityMonthyearPickerBinding)bind(component, view, R.layout.activity_monthyear_picker);
  }
}
