/*
 * Connects the activity_setup_theme layout to typed fields: one public final field per bound view,
 * a nested ViewAdBinding, and a SetupThemeActivity variable. Every static inflate and bind path
 * ends in ViewDataBinding, passing R.layout.activity_setup_theme, and returns this abstract type.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The
 * constructor receives every view as a positional argument and stores each exactly once, so the
 * field list and the argument list must change together. The activity variable is read through
 * getActivity and written only through the abstract setActivity.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupThemeActivity;

public abstract class ActivitySetupThemeBinding extends ViewDataBinding {
  /**
   * Seven plain View fields whose names differ only by a colour word. Their prefix is
   * activitySetupScreen rather than activitySetupTheme, so a search for the theme prefix misses
   * them. Being typed View, they expose no widget-specific methods without a cast.
   */
  @NonNull
  public final View activitySetupScreenColorBlackView;

  @NonNull
  public final View activitySetupScreenColorBrownView;

  @NonNull
  public final View activitySetupScreenColorFreshBlueView;

  @NonNull
  public final View activitySetupScreenColorGreenView;

  @NonNull
  public final View activitySetupScreenColorNavyBlueView;

  @NonNull
  public final View activitySetupScreenColorSoftRedView;

  @NonNull
  public final View activitySetupScreenColorWhiteView;

  /**
   * Unlike its neighbours, this field holds a nested binding object rather than a View, so the
   * views it covers are one level further down and are reached through its own fields.
   */
  @NonNull
  public final ViewAdBinding activitySetupThemeAd;

  /**
   * The Font fields are a TextView header, a LinearLayout container and a TextView licence line,
   * so the two TextViews can be given text directly while the container only groups children.
   */
  @NonNull
  public final TextView activitySetupThemeFontHeader;

  @NonNull
  public final LinearLayout activitySetupThemeFontLayout;

  /**
   * The field name spells Licence this way, and every reference must match that spelling exactly.
   */
  @NonNull
  public final TextView activitySetupThemeFontLicenceTextview;

  /**
   * First of 32 ImageView fields with the activitySetupThemeFree prefix, declared in alphabetical
   * order by suffix from Alice to Xmas. The LinearLayout and HorizontalScrollView that share the
   * prefix sit among them only because of that ordering.
   */
  @NonNull
  public final ImageView activitySetupThemeFreeAlice;

  @NonNull
  public final ImageView activitySetupThemeFreeAnimals;

  @NonNull
  public final ImageView activitySetupThemeFreeAutumn;

  @NonNull
  public final ImageView activitySetupThemeFreeCamping;

  @NonNull
  public final ImageView activitySetupThemeFreeElephant;

  @NonNull
  public final ImageView activitySetupThemeFreeFrog;

  @NonNull
  public final ImageView activitySetupThemeFreeGarden;

  @NonNull
  public final ImageView activitySetupThemeFreeGb;

  @NonNull
  public final ImageView activitySetupThemeFreeGermany;

  @NonNull
  public final ImageView activitySetupThemeFreeHalloween;

  @NonNull
  public final ImageView activitySetupThemeFreeHk;

  @NonNull
  public final ImageView activitySetupThemeFreeHomehobby;

  @NonNull
  public final ImageView activitySetupThemeFreeHospital;

  @NonNull
  public final ImageView activitySetupThemeFreeJoreng;

  @NonNull
  public final ImageView activitySetupThemeFreeKimkki;

  @NonNull
  public final ImageView activitySetupThemeFreeKorea;

  /**
   * Typed LinearLayout, not ImageView, although it shares the Free prefix, so any code that treats
   * every Free field as an image has to exclude this one.
   */
  @NonNull
  public final LinearLayout activitySetupThemeFreeLayout;

  @NonNull
  public final ImageView activitySetupThemeFreeLife;

  @NonNull
  public final ImageView activitySetupThemeFreeMeow;

  @NonNull
  public final ImageView activitySetupThemeFreeMongle;

  @NonNull
  public final ImageView activitySetupThemeFreeOneday;

  @NonNull
  public final ImageView activitySetupThemeFreePastel;

  @NonNull
  public final ImageView activitySetupThemeFreePuppy;

  @NonNull
  public final ImageView activitySetupThemeFreeRest;

  @NonNull
  public final ImageView activitySetupThemeFreeRussia;

  @NonNull
  public final ImageView activitySetupThemeFreeSchool;

  @NonNull
  public final ImageView activitySetupThemeFreeSf;

  @NonNull
  public final ImageView activitySetupThemeFreeSpace;

  @NonNull
  public final ImageView activitySetupThemeFreeStrawberrycake;

  @NonNull
  public final ImageView activitySetupThemeFreeSummer;

  @NonNull
  public final ImageView activitySetupThemeFreeTheduck;

  /**
   * A HorizontalScrollView with the Free prefix. It falls between Theduck and Winter purely
   * because fields here are ordered by name.
   */
  @NonNull
  public final HorizontalScrollView activitySetupThemeFreeThemeHorizontalscrollview;

  @NonNull
  public final ImageView activitySetupThemeFreeWinter;

  @NonNull
  public final ImageView activitySetupThemeFreeXmas;

  /**
   * First of 32 ImageView fields with the activitySetupThemePremium prefix. Each suffix matches
   * exactly one Free field, giving pairs such as activitySetupThemeFreeAlice and
   * activitySetupThemePremiumAlice. Code that walks both groups can therefore line them up by
   * suffix.
   */
  @NonNull
  public final ImageView activitySetupThemePremiumAlice;

  @NonNull
  public final ImageView activitySetupThemePremiumAnimals;

  @NonNull
  public final ImageView activitySetupThemePremiumAutumn;

  @NonNull
  public final ImageView activitySetupThemePremiumCamping;

  @NonNull
  public final ImageView activitySetupThemePremiumElephant;

  @NonNull
  public final ImageView activitySetupThemePremiumFrog;

  @NonNull
  public final ImageView activitySetupThemePremiumGarden;

  @NonNull
  public final ImageView activitySetupThemePremiumGb;

  @NonNull
  public final ImageView activitySetupThemePremiumGermany;

  @NonNull
  public final ImageView activitySetupThemePremiumHalloween;

  @NonNull
  public final ImageView activitySetupThemePremiumHk;

  @NonNull
  public final ImageView activitySetupThemePremiumHomehobby;

  @NonNull
  public final ImageView activitySetupThemePremiumHospital;

  @NonNull
  public final ImageView activitySetupThemePremiumJoreng;

  @NonNull
  public final ImageView activitySetupThemePremiumKimkki;

  @NonNull
  public final ImageView activitySetupThemePremiumKorea;

  /**
   * The Premium group's LinearLayout, the name counterpart of activitySetupThemeFreeLayout; like
   * that field, it is the only non-image type among its ImageView neighbours except the bottom
   * line below.
   */
  @NonNull
  public final LinearLayout activitySetupThemePremiumLayout;

  @NonNull
  public final ImageView activitySetupThemePremiumLife;

  @NonNull
  public final ImageView activitySetupThemePremiumMeow;

  @NonNull
  public final ImageView activitySetupThemePremiumMongle;

  @NonNull
  public final ImageView activitySetupThemePremiumOneday;

  @NonNull
  public final ImageView activitySetupThemePremiumPastel;

  @NonNull
  public final ImageView activitySetupThemePremiumPuppy;

  @NonNull
  public final ImageView activitySetupThemePremiumRest;

  @NonNull
  public final ImageView activitySetupThemePremiumRussia;

  @NonNull
  public final ImageView activitySetupThemePremiumSchool;

  @NonNull
  public final ImageView activitySetupThemePremiumSf;

  @NonNull
  public final ImageView activitySetupThemePremiumSpace;

  @NonNull
  public final ImageView activitySetupThemePremiumStrawberrycake;

  @NonNull
  public final ImageView activitySetupThemePremiumSummer;

  @NonNull
  public final ImageView activitySetupThemePremiumTheduck;

  /**
   * One of two BottomLine fields, both typed plain View; the other is
   * activitySetupThemeThemeBottomLine, without the Premium part.
   */
  @NonNull
  public final View activitySetupThemePremiumThemeBottomLine;

  @NonNull
  public final ImageView activitySetupThemePremiumWinter;

  @NonNull
  public final ImageView activitySetupThemePremiumXmas;

  /**
   * The only ScrollView field. It scrolls vertically, unlike the HorizontalScrollView field
   * declared earlier.
   */
  @NonNull
  public final ScrollView activitySetupThemeScrollview;

  @NonNull
  public final View activitySetupThemeThemeBottomLine;

  /**
   * TextView, so text can be set on it directly; it pairs by name with
   * activitySetupThemeFontHeader.
   */
  @NonNull
  public final TextView activitySetupThemeThemeHeader;

  /**
   * The two debugOption TextViews use a different prefix from the other view fields, so they sort
   * after every activitySetup field. They are still final and required by the constructor like the
   * rest.
   */
  @NonNull
  public final TextView debugOptionChangeLanguage;

  @NonNull
  public final TextView debugOptionChangeTheme;

  /**
   * A named LinearLayout field, held separately from the _root view that the constructor hands to
   * the base class.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected SetupThemeActivity mActivity;

  /**
   * Takes the binding component, the root view and a local field count for the base class, then
   * one argument per view field in the same alphabetical order as the declarations. Many
   * neighbouring parameters share a type such as ImageView, so swapping two arguments still
   * compiles yet wires the wrong view to a field.
   */
  protected ActivitySetupThemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activitySetupScreenColorBlackView,
      View activitySetupScreenColorBrownView, View activitySetupScreenColorFreshBlueView,
      View activitySetupScreenColorGreenView, View activitySetupScreenColorNavyBlueView,
      View activitySetupScreenColorSoftRedView, View activitySetupScreenColorWhiteView,
      ViewAdBinding activitySetupThemeAd, TextView activitySetupThemeFontHeader,
      LinearLayout activitySetupThemeFontLayout, TextView activitySetupThemeFontLicenceTextview,
      ImageView activitySetupThemeFreeAlice, ImageView activitySetupThemeFreeAnimals,
      ImageView activitySetupThemeFreeAutumn, ImageView activitySetupThemeFreeCamping,
      ImageView activitySetupThemeFreeElephant, ImageView activitySetupThemeFreeFrog,
      ImageView activitySetupThemeFreeGarden, ImageView activitySetupThemeFreeGb,
      ImageView activitySetupThemeFreeGermany, ImageView activitySetupThemeFreeHalloween,
      ImageView activitySetupThemeFreeHk, ImageView activitySetupThemeFreeHomehobby,
      ImageView activitySetupThemeFreeHospital, ImageView activitySetupThemeFreeJoreng,
      ImageView activitySetupThemeFreeKimkki, ImageView activitySetupThemeFreeKorea,
      LinearLayout activitySetupThemeFreeLayout, ImageView activitySetupThemeFreeLife,
      ImageView activitySetupThemeFreeMeow, ImageView activitySetupThemeFreeMongle,
      ImageView activitySetupThemeFreeOneday, ImageView activitySetupThemeFreePastel,
      ImageView activitySetupThemeFreePuppy, ImageView activitySetupThemeFreeRest,
      ImageView activitySetupThemeFreeRussia, ImageView activitySetupThemeFreeSchool,
      ImageView activitySetupThemeFreeSf, ImageView activitySetupThemeFreeSpace,
      ImageView activitySetupThemeFreeStrawberrycake, ImageView activitySetupThemeFreeSummer,
      ImageView activitySetupThemeFreeTheduck,
      HorizontalScrollView activitySetupThemeFreeThemeHorizontalscrollview,
      ImageView activitySetupThemeFreeWinter, ImageView activitySetupThemeFreeXmas,
      ImageView activitySetupThemePremiumAlice, ImageView activitySetupThemePremiumAnimals,
      ImageView activitySetupThemePremiumAutumn, ImageView activitySetupThemePremiumCamping,
      ImageView activitySetupThemePremiumElephant, ImageView activitySetupThemePremiumFrog,
      ImageView activitySetupThemePremiumGarden, ImageView activitySetupThemePremiumGb,
      ImageView activitySetupThemePremiumGermany, ImageView activitySetupThemePremiumHalloween,
      ImageView activitySetupThemePremiumHk, ImageView activitySetupThemePremiumHomehobby,
      ImageView activitySetupThemePremiumHospital, ImageView activitySetupThemePremiumJoreng,
      ImageView activitySetupThemePremiumKimkki, ImageView activitySetupThemePremiumKorea,
      LinearLayout activitySetupThemePremiumLayout, ImageView activitySetupThemePremiumLife,
      ImageView activitySetupThemePremiumMeow, ImageView activitySetupThemePremiumMongle,
      ImageView activitySetupThemePremiumOneday, ImageView activitySetupThemePremiumPastel,
      ImageView activitySetupThemePremiumPuppy, ImageView activitySetupThemePremiumRest,
      ImageView activitySetupThemePremiumRussia, ImageView activitySetupThemePremiumSchool,
      ImageView activitySetupThemePremiumSf, ImageView activitySetupThemePremiumSpace,
      ImageView activitySetupThemePremiumStrawberrycake, ImageView activitySetupThemePremiumSummer,
      ImageView activitySetupThemePremiumTheduck,
      View activitySetupThemePremiumThemeBottomLine, ImageView activitySetupThemePremiumWinter,
      ImageView activitySetupThemePremiumXmas, ScrollView activitySetupThemeScrollview,
      View activitySetupThemeThemeBottomLine, TextView activitySetupThemeThemeHeader,
      TextView debugOptionChangeLanguage, TextView debugOptionChangeTheme,
      LinearLayout rootLayout) {
    // Java requires the base constructor to run first; it receives only the component, the root
    // and the count, not the view references.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the argument as given, with no null check, so the @NonNull
    // annotations are a promise kept by the caller, not one enforced here.
    this.activitySetupScreenColorBlackView = activitySetupScreenColorBlackView;
    this.activitySetupScreenColorBrownView = activitySetupScreenColorBrownView;
    this.activitySetupScreenColorFreshBlueView = activitySetupScreenColorFreshBlueView;
    this.activitySetupScreenColorGreenView = activitySetupScreenColorGreenView;
    this.activitySetupScreenColorNavyBlueView = activitySetupScreenColorNavyBlueView;
    this.activitySetupScreenColorSoftRedView = activitySetupScreenColorSoftRedView;
    this.activitySetupScreenColorWhiteView = activitySetupScreenColorWhiteView;
    // Stored as the nested binding object itself, so callers reach the views it covers through
    // this reference.
    this.activitySetupThemeAd = activitySetupThemeAd;
    this.activitySetupThemeFontHeader = activitySetupThemeFontHeader;
    this.activitySetupThemeFontLayout = activitySetupThemeFontLayout;
    this.activitySetupThemeFontLicenceTextview = activitySetupThemeFontLicenceTextview;
    this.activitySetupThemeFreeAlice = activitySetupThemeFreeAlice;
    this.activitySetupThemeFreeAnimals = activitySetupThemeFreeAnimals;
    this.activitySetupThemeFreeAutumn = activitySetupThemeFreeAutumn;
    this.activitySetupThemeFreeCamping = activitySetupThemeFreeCamping;
    this.activitySetupThemeFreeElephant = activitySetupThemeFreeElephant;
    this.activitySetupThemeFreeFrog = activitySetupThemeFreeFrog;
    this.activitySetupThemeFreeGarden = activitySetupThemeFreeGarden;
    this.activitySetupThemeFreeGb = activitySetupThemeFreeGb;
    this.activitySetupThemeFreeGermany = activitySetupThemeFreeGermany;
    this.activitySetupThemeFreeHalloween = activitySetupThemeFreeHalloween;
    this.activitySetupThemeFreeHk = activitySetupThemeFreeHk;
    this.activitySetupThemeFreeHomehobby = activitySetupThemeFreeHomehobby;
    this.activitySetupThemeFreeHospital = activitySetupThemeFreeHospital;
    this.activitySetupThemeFreeJoreng = activitySetupThemeFreeJoreng;
    this.activitySetupThemeFreeKimkki = activitySetupThemeFreeKimkki;
    this.activitySetupThemeFreeKorea = activitySetupThemeFreeKorea;
    this.activitySetupThemeFreeLayout = activitySetupThemeFreeLayout;
    this.activitySetupThemeFreeLife = activitySetupThemeFreeLife;
    this.activitySetupThemeFreeMeow = activitySetupThemeFreeMeow;
    this.activitySetupThemeFreeMongle = activitySetupThemeFreeMongle;
    this.activitySetupThemeFreeOneday = activitySetupThemeFreeOneday;
    this.activitySetupThemeFreePastel = activitySetupThemeFreePastel;
    this.activitySetupThemeFreePuppy = activitySetupThemeFreePuppy;
    this.activitySetupThemeFreeRest = activitySetupThemeFreeRest;
    this.activitySetupThemeFreeRussia = activitySetupThemeFreeRussia;
    this.activitySetupThemeFreeSchool = activitySetupThemeFreeSchool;
    this.activitySetupThemeFreeSf = activitySetupThemeFreeSf;
    this.activitySetupThemeFreeSpace = activitySetupThemeFreeSpace;
    this.activitySetupThemeFreeStrawberrycake = activitySetupThemeFreeStrawberrycake;
    this.activitySetupThemeFreeSummer = activitySetupThemeFreeSummer;
    this.activitySetupThemeFreeTheduck = activitySetupThemeFreeTheduck;
    this.activitySetupThemeFreeThemeHorizontalscrollview = activitySetupThemeFreeThemeHorizontalscrollview;
    this.activitySetupThemeFreeWinter = activitySetupThemeFreeWinter;
    this.activitySetupThemeFreeXmas = activitySetupThemeFreeXmas;
    this.activitySetupThemePremiumAlice = activitySetupThemePremiumAlice;
    this.activitySetupThemePremiumAnimals = activitySetupThemePremiumAnimals;
    this.activitySetupThemePremiumAutumn = activitySetupThemePremiumAutumn;
    this.activitySetupThemePremiumCamping = activitySetupThemePremiumCamping;
    this.activitySetupThemePremiumElephant = activitySetupThemePremiumElephant;
    this.activitySetupThemePremiumFrog = activitySetupThemePremiumFrog;
    this.activitySetupThemePremiumGarden = activitySetupThemePremiumGarden;
    this.activitySetupThemePremiumGb = activitySetupThemePremiumGb;
    this.activitySetupThemePremiumGermany = activitySetupThemePremiumGermany;
    this.activitySetupThemePremiumHalloween = activitySetupThemePremiumHalloween;
    this.activitySetupThemePremiumHk = activitySetupThemePremiumHk;
    this.activitySetupThemePremiumHomehobby = activitySetupThemePremiumHomehobby;
    this.activitySetupThemePremiumHospital = activitySetupThemePremiumHospital;
    this.activitySetupThemePremiumJoreng = activitySetupThemePremiumJoreng;
    this.activitySetupThemePremiumKimkki = activitySetupThemePremiumKimkki;
    this.activitySetupThemePremiumKorea = activitySetupThemePremiumKorea;
    this.activitySetupThemePremiumLayout = activitySetupThemePremiumLayout;
    this.activitySetupThemePremiumLife = activitySetupThemePremiumLife;
    this.activitySetupThemePremiumMeow = activitySetupThemePremiumMeow;
    this.activitySetupThemePremiumMongle = activitySetupThemePremiumMongle;
    this.activitySetupThemePremiumOneday = activitySetupThemePremiumOneday;
    this.activitySetupThemePremiumPastel = activitySetupThemePremiumPastel;
    this.activitySetupThemePremiumPuppy = activitySetupThemePremiumPuppy;
    this.activitySetupThemePremiumRest = activitySetupThemePremiumRest;
    this.activitySetupThemePremiumRussia = activitySetupThemePremiumRussia;
    this.activitySetupThemePremiumSchool = activitySetupThemePremiumSchool;
    this.activitySetupThemePremiumSf = activitySetupThemePremiumSf;
    this.activitySetupThemePremiumSpace = activitySetupThemePremiumSpace;
    this.activitySetupThemePremiumStrawberrycake = activitySetupThemePremiumStrawberrycake;
    this.activitySetupThemePremiumSummer = activitySetupThemePremiumSummer;
    this.activitySetupThemePremiumTheduck = activitySetupThemePremiumTheduck;
    this.activitySetupThemePremiumThemeBottomLine = activitySetupThemePremiumThemeBottomLine;
    this.activitySetupThemePremiumWinter = activitySetupThemePremiumWinter;
    this.activitySetupThemePremiumXmas = activitySetupThemePremiumXmas;
    this.activitySetupThemeScrollview = activitySetupThemeScrollview;
    this.activitySetupThemeThemeBottomLine = activitySetupThemeThemeBottomLine;
    this.activitySetupThemeThemeHeader = activitySetupThemeThemeHeader;
    this.debugOptionChangeLanguage = debugOptionChangeLanguage;
    this.debugOptionChangeTheme = debugOptionChangeTheme;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable SetupThemeActivity activity);

  /**
   * Returns the field directly, with no lookup or copy; the result is null while nothing has been
   * stored in it.
   */
  @Nullable
  public SetupThemeActivity getActivity() {
    return mActivity;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument inflate,
   * passing root and attachToRoot through unchanged.
   */
  @NonNull
  public static ActivitySetupThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent. It forwards through the two-argument overload, which passes a null
   * root and attachToRoot false, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivitySetupThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupThemeBinding>inflateInternal(inflater, R.layout.activity_setup_theme, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with root fixed to null and attachToRoot false; the one-argument
   * inflate ends here.
   */
  @NonNull
  @Deprecated
  public static ActivitySetupThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupThemeBinding>inflateInternal(inflater, R.layout.activity_setup_theme, null, false, component);
  }

  /**
   * Wraps views that already exist, using the default component, whereas inflate creates the views
   * as well.
   */
  public static ActivitySetupThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's bind, passing R.layout.activity_setup_theme as the layout
   * argument, then casts the result. The cast assumes the view belongs to that layout.
   */
  @Deprecated
  public static ActivitySetupThemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetupThemeBinding)bind(component, view, R.layout.activity_setup_theme);
  }
}
