/*
 * Exposes the activity_sticker layout as typed fields: a title bar, an ad binding, a RecyclerView,
 * a pack strip and a long run of sticker ImageViews, almost each followed by a View named as its
 * badge. The static inflate and bind methods pass the layout id to ViewDataBinding, and the result
 * is built through the protected constructor, which stores every view in a final field once. The
 * StickerDialogActivity variable lives in a field named activity; the subclass's setActivity
 * writes it and getActivity reads it.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.StickerDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

/**
 * Abstract because setActivity has no body here, so calling code cannot create it with new and
 * must use inflate or bind.
 */
public abstract class StickerBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View; the ad area's views are reached through this object.
   */
  @NonNull
  public final ViewAdBinding activityStickerAd;

  @NonNull
  public final TextView activityStickerFreeTextview;

  /**
   * Held as a plain View, so only generic View calls such as setVisibility apply without a cast.
   */
  @NonNull
  public final View activityStickerPackBottomLine;

  @NonNull
  public final LinearLayout activityStickerPackLayout;

  /**
   * Typed as the app's MyDutyDialogTitlebarView, so its own methods can be called without a cast.
   */
  @NonNull
  public final MyDutyDialogTitlebarView activityStickerTitlebarLayout;

  /**
   * No adapter is attached to this RecyclerView anywhere in this class; whatever fills it must do
   * so after inflation.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Sticker fields come in pairs, an ImageView followed by a View with the Badge suffix. Code that
   * walks the stickers by pairing names must handle stickerRecent, which has no badge field.
   */
  @NonNull
  public final ImageView stickerAlice;

  /**
   * Each badge is typed as plain View, so it supports only generic View operations such as
   * visibility changes unless cast.
   */
  @NonNull
  public final View stickerAliceBadge;

  @NonNull
  public final ImageView stickerAutumn;

  @NonNull
  public final View stickerAutumnBadge;

  @NonNull
  public final ImageView stickerCamping;

  @NonNull
  public final View stickerCampingBadge;

  @NonNull
  public final ImageView stickerCelebratelife;

  @NonNull
  public final View stickerCelebratelifeBadge;

  @NonNull
  public final ImageView stickerCute;

  @NonNull
  public final View stickerCuteBadge;

  @NonNull
  public final ImageView stickerDiary;

  @NonNull
  public final View stickerDiaryBadge;

  @NonNull
  public final ImageView stickerDoori;

  @NonNull
  public final View stickerDooriBadge;

  @NonNull
  public final ImageView stickerFace;

  @NonNull
  public final View stickerFaceBadge;

  @NonNull
  public final ImageView stickerFood;

  @NonNull
  public final View stickerFoodBadge;

  @NonNull
  public final ImageView stickerHoliday;

  @NonNull
  public final View stickerHolidayBadge;

  @NonNull
  public final ImageView stickerHospital;

  @NonNull
  public final View stickerHospitalBadge;

  @NonNull
  public final ImageView stickerInternationalday;

  @NonNull
  public final View stickerInternationaldayBadge;

  @NonNull
  public final ImageView stickerKimkkiface;

  @NonNull
  public final View stickerKimkkifaceBadge;

  @NonNull
  public final ImageView stickerKimkkinurse;

  @NonNull
  public final View stickerKimkkinurseBadge;

  @NonNull
  public final ImageView stickerKimkkipose;

  @NonNull
  public final View stickerKimkkiposeBadge;

  @NonNull
  public final ImageView stickerKimkkirest;

  @NonNull
  public final View stickerKimkkirestBadge;

  @NonNull
  public final ImageView stickerMary;

  @NonNull
  public final View stickerMaryBadge;

  @NonNull
  public final ImageView stickerMedicalhealth;

  @NonNull
  public final View stickerMedicalhealthBadge;

  @NonNull
  public final ImageView stickerMeow;

  @NonNull
  public final View stickerMeowBadge;

  @NonNull
  public final ImageView stickerMetime;

  @NonNull
  public final View stickerMetimeBadge;

  @NonNull
  public final ImageView stickerNurskiny;

  @NonNull
  public final View stickerNurskinyBadge;

  @NonNull
  public final ImageView stickerOneday;

  @NonNull
  public final View stickerOnedayBadge;

  @NonNull
  public final ImageView stickerPuppy;

  @NonNull
  public final View stickerPuppyBadge;

  /**
   * The one sticker ImageView with no Badge partner; it sits between stickerPuppyBadge and
   * stickerSchool.
   */
  @NonNull
  public final ImageView stickerRecent;

  @NonNull
  public final ImageView stickerSchool;

  @NonNull
  public final View stickerSchoolBadge;

  @NonNull
  public final ImageView stickerSchoolstudy;

  @NonNull
  public final View stickerSchoolstudyBadge;

  @NonNull
  public final ImageView stickerSpecial;

  @NonNull
  public final View stickerSpecialBadge;

  @NonNull
  public final ImageView stickerSports;

  @NonNull
  public final View stickerSportsBadge;

  @NonNull
  public final ImageView stickerTheduck;

  @NonNull
  public final View stickerTheduckBadge;

  @NonNull
  public final ImageView stickerWinter;

  @NonNull
  public final View stickerWinterBadge;

  @NonNull
  public final ImageView stickerXmas;

  @NonNull
  public final View stickerXmasBadge;

  /**
   * Named activity rather than mActivity; subclass code that writes the bindable value must use
   * this name, and it is null until set.
   */
  @Bindable
  protected StickerDialogActivity activity;

  /**
   * Many parameters share the ImageView or View type, so one shifted argument still compiles and
   * leaves every later sticker pointing at its neighbour's view.
   */
  protected StickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdBinding activityStickerAd, TextView activityStickerFreeTextview,
      View activityStickerPackBottomLine, LinearLayout activityStickerPackLayout,
      MyDutyDialogTitlebarView activityStickerTitlebarLayout, RecyclerView recyclerview,
      LinearLayout rootLayout, ImageView stickerAlice, View stickerAliceBadge,
      ImageView stickerAutumn, View stickerAutumnBadge, ImageView stickerCamping,
      View stickerCampingBadge, ImageView stickerCelebratelife, View stickerCelebratelifeBadge,
      ImageView stickerCute, View stickerCuteBadge, ImageView stickerDiary, View stickerDiaryBadge,
      ImageView stickerDoori, View stickerDooriBadge, ImageView stickerFace, View stickerFaceBadge,
      ImageView stickerFood, View stickerFoodBadge, ImageView stickerHoliday,
      View stickerHolidayBadge, ImageView stickerHospital, View stickerHospitalBadge,
      ImageView stickerInternationalday, View stickerInternationaldayBadge,
      ImageView stickerKimkkiface, View stickerKimkkifaceBadge, ImageView stickerKimkkinurse,
      View stickerKimkkinurseBadge, ImageView stickerKimkkipose, View stickerKimkkiposeBadge,
      ImageView stickerKimkkirest, View stickerKimkkirestBadge, ImageView stickerMary,
      View stickerMaryBadge, ImageView stickerMedicalhealth, View stickerMedicalhealthBadge,
      ImageView stickerMeow, View stickerMeowBadge, ImageView stickerMetime,
      View stickerMetimeBadge, ImageView stickerNurskiny, View stickerNurskinyBadge,
      ImageView stickerOneday, View stickerOnedayBadge, ImageView stickerPuppy,
      View stickerPuppyBadge, ImageView stickerRecent, ImageView stickerSchool,
      View stickerSchoolBadge, ImageView stickerSchoolstudy, View stickerSchoolstudyBadge,
      ImageView stickerSpecial, View stickerSpecialBadge, ImageView stickerSports,
      View stickerSportsBadge, ImageView stickerTheduck, View stickerTheduckBadge,
      ImageView stickerWinter, View stickerWinterBadge, ImageView stickerXmas,
      View stickerXmasBadge) {
    // Must come first in the constructor; it hands the binding component, root view and local
    // field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStickerAd = activityStickerAd;
    this.activityStickerFreeTextview = activityStickerFreeTextview;
    this.activityStickerPackBottomLine = activityStickerPackBottomLine;
    this.activityStickerPackLayout = activityStickerPackLayout;
    this.activityStickerTitlebarLayout = activityStickerTitlebarLayout;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
    // Each field takes the argument of the same name. Adding a sticker therefore needs a field, a
    // parameter and an assignment, each placed to match.
    this.stickerAlice = stickerAlice;
    this.stickerAliceBadge = stickerAliceBadge;
    this.stickerAutumn = stickerAutumn;
    this.stickerAutumnBadge = stickerAutumnBadge;
    this.stickerCamping = stickerCamping;
    this.stickerCampingBadge = stickerCampingBadge;
    this.stickerCelebratelife = stickerCelebratelife;
    this.stickerCelebratelifeBadge = stickerCelebratelifeBadge;
    this.stickerCute = stickerCute;
    this.stickerCuteBadge = stickerCuteBadge;
    this.stickerDiary = stickerDiary;
    this.stickerDiaryBadge = stickerDiaryBadge;
    this.stickerDoori = stickerDoori;
    this.stickerDooriBadge = stickerDooriBadge;
    this.stickerFace = stickerFace;
    this.stickerFaceBadge = stickerFaceBadge;
    this.stickerFood = stickerFood;
    this.stickerFoodBadge = stickerFoodBadge;
    this.stickerHoliday = stickerHoliday;
    this.stickerHolidayBadge = stickerHolidayBadge;
    this.stickerHospital = stickerHospital;
    this.stickerHospitalBadge = stickerHospitalBadge;
    this.stickerInternationalday = stickerInternationalday;
    this.stickerInternationaldayBadge = stickerInternationaldayBadge;
    this.stickerKimkkiface = stickerKimkkiface;
    this.stickerKimkkifaceBadge = stickerKimkkifaceBadge;
    this.stickerKimkkinurse = stickerKimkkinurse;
    this.stickerKimkkinurseBadge = stickerKimkkinurseBadge;
    this.stickerKimkkipose = stickerKimkkipose;
    this.stickerKimkkiposeBadge = stickerKimkkiposeBadge;
    this.stickerKimkkirest = stickerKimkkirest;
    this.stickerKimkkirestBadge = stickerKimkkirestBadge;
    this.stickerMary = stickerMary;
    this.stickerMaryBadge = stickerMaryBadge;
    this.stickerMedicalhealth = stickerMedicalhealth;
    this.stickerMedicalhealthBadge = stickerMedicalhealthBadge;
    this.stickerMeow = stickerMeow;
    this.stickerMeowBadge = stickerMeowBadge;
    this.stickerMetime = stickerMetime;
    this.stickerMetimeBadge = stickerMetimeBadge;
    this.stickerNurskiny = stickerNurskiny;
    this.stickerNurskinyBadge = stickerNurskinyBadge;
    this.stickerOneday = stickerOneday;
    this.stickerOnedayBadge = stickerOnedayBadge;
    this.stickerPuppy = stickerPuppy;
    this.stickerPuppyBadge = stickerPuppyBadge;
    this.stickerRecent = stickerRecent;
    this.stickerSchool = stickerSchool;
    this.stickerSchoolBadge = stickerSchoolBadge;
    this.stickerSchoolstudy = stickerSchoolstudy;
    this.stickerSchoolstudyBadge = stickerSchoolstudyBadge;
    this.stickerSpecial = stickerSpecial;
    this.stickerSpecialBadge = stickerSpecialBadge;
    this.stickerSports = stickerSports;
    this.stickerSportsBadge = stickerSportsBadge;
    this.stickerTheduck = stickerTheduck;
    this.stickerTheduckBadge = stickerTheduckBadge;
    this.stickerWinter = stickerWinter;
    this.stickerWinterBadge = stickerWinterBadge;
    this.stickerXmas = stickerXmas;
    this.stickerXmasBadge = stickerXmasBadge;
  }

  /**
   * Abstract; a null argument is allowed, and how the value reaches the activity field and the
   * layout is left to the subclass.
   */
  public abstract void setActivity(@Nullable StickerDialogActivity activity);

  @Nullable
  public StickerDialogActivity getActivity() {
    // Reads the activity field directly, so it returns null before any setActivity call.
    return activity;
  }

  @NonNull
  public static StickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned tree is never attached to
    // anything.
    return ViewDataBinding.<StickerBinding>inflateInternal(inflater, R.layout.activity_sticker, null, false, component);
  }

  @NonNull
  @Deprecated
  public static StickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root;
    // otherwise root, if given, only supplies layout params.
    return ViewDataBinding.<StickerBinding>inflateInternal(inflater, R.layout.activity_sticker, root, attachToRoot, component);
  }

  public static StickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the binding looked up for
    // R.layout.activity_sticker is a StickerBinding.
    return (StickerBinding)bind(component, view, R.layout.activity_sticker);
  }
}
