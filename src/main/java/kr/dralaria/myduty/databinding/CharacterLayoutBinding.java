/*
 * Base binding for the view_dialog_character layout, which the group invitation and popup web view
 * bindings include. It exposes the image and its container and offers factories that inflate or
 * bind that layout. It declares no variables, so a containing binding only holds it, invalidates
 * it and asks it to run its bindings.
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

public abstract class CharacterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewDialogCharacterImageview;

  @NonNull
  public final LinearLayout viewDialogCharacterLayout;

  /**
   * Receives views that are already mapped from the layout. Both fields are final and are set only
   * here.
   */
  protected CharacterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewDialogCharacterImageview, LinearLayout viewDialogCharacterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDialogCharacterImageview = viewDialogCharacterImageview;
    this.viewDialogCharacterLayout = viewDialogCharacterLayout;
  }

  @NonNull
  public static CharacterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CharacterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends either here or in the overload below, and both use the
    // view_dialog_character layout.
    return ViewDataBinding.<CharacterLayoutBinding>inflateInternal(inflater, R.layout.view_dialog_character, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharacterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharacterLayoutBinding>inflateInternal(inflater, R.layout.view_dialog_character, null, false, component);
  }

  @Deprecated
  public static CharacterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_dialog_character.
    return (CharacterLayoutBinding)bind(component, view, R.layout.view_dialog_character);
  }
}
