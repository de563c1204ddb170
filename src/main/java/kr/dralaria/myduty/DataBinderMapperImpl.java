/*
 * Maps Android layout resource ids and view tags to data-binding objects for 66 layouts of this
 * package. A layout id first goes through LAYOUT_ID_TO_INDEX to a dense index from 1 to 66;
 * getDataBinder uses that index to pick one of two creator methods, and the creator checks the
 * view's tag string before constructing the binding class tied to that index. getLayoutId runs the
 * reverse path, turning a tag string back into a layout id through LayoutIdLookup, and
 * convertBrIdToString names a binding variable id through BrIdLookup. All tables are static and
 * filled once in static initializers, and no method below writes to them afterwards.
 */
package kr.dralaria.myduty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.dralaria.myduty.databinding.ActivityBirthdayBinding;
import kr.dralaria.myduty.databinding.ActivityCreateGroupBindingImpl;
import kr.dralaria.myduty.databinding.ActivityDailyGroupBinding;
import kr.dralaria.myduty.databinding.ActivityDebugDesignBindingImpl;
import kr.dralaria.myduty.databinding.ActivityDutyDrawerBindingImpl;
import kr.dralaria.myduty.databinding.ActivityDutySummaryBindingImpl;
import kr.dralaria.myduty.databinding.ActivityDutyTagBindingImpl;
import kr.dralaria.myduty.databinding.ActivityDutyTagOptionBindingImpl;
import kr.dralaria.myduty.databinding.ActivityFindAccountBindingImpl;
import kr.dralaria.myduty.databinding.ActivityFindAccountOpenLoginBinding;
import kr.dralaria.myduty.databinding.ActivityFindPasswordBindingImpl;
import kr.dralaria.myduty.databinding.ActivityGroupDetailBindingImpl;
import kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding;
import kr.dralaria.myduty.databinding.ActivityGroupManageBindingImpl;
import kr.dralaria.myduty.databinding.ActivityHelpBindingImpl;
import kr.dralaria.myduty.databinding.ActivityLoginBindingImpl;
import kr.dralaria.myduty.databinding.ActivityLoginManagementBindingImpl;
import kr.dralaria.myduty.databinding.ActivityMonthlyAccountInformationBinding;
import kr.dralaria.myduty.databinding.ActivityMonthyearPickerBindingImpl;
import kr.dralaria.myduty.databinding.ActivityPushNotificationAgreeDialogBinding;
import kr.dralaria.myduty.databinding.ActivityRegisterEmailBindingImpl;
import kr.dralaria.myduty.databinding.ActivityReminderEditorBindingImpl;
import kr.dralaria.myduty.databinding.ActivitySearchBindingImpl;
import kr.dralaria.myduty.databinding.ActivitySetupChangePasswordBindingImpl;
import kr.dralaria.myduty.databinding.ActivitySetupChangeEmailBinding;
import kr.dralaria.myduty.databinding.ActivitySetupPushBindingImpl;
import kr.dralaria.myduty.databinding.ActivitySetupThemeBindingImpl;
import kr.dralaria.myduty.databinding.ActivitySetupVisibleCalendarBindingImpl;
import kr.dralaria.myduty.databinding.ActivityShareDutyRangeOptionBindingImpl;
import kr.dralaria.myduty.databinding.ActivityBririNexDialogBinding;
import kr.dralaria.myduty.databinding.ActivityThemePreviewBindingImpl;
import kr.dralaria.myduty.databinding.ActivityWebviewTestBinding;
import kr.dralaria.myduty.databinding.CalendarMenuDialogBindingImpl;
import kr.dralaria.myduty.databinding.ChangeCalendarActivityBindingImpl;
import kr.dralaria.myduty.databinding.ChangeGroupDialogBinding;
import kr.dralaria.myduty.databinding.ChangeMemberDialogBinding;
import kr.dralaria.myduty.databinding.ChangePhotoDialogBindingImpl;
import kr.dralaria.myduty.databinding.CloseAppDialogActivityBinding;
import kr.dralaria.myduty.databinding.DailyActivityBindingImpl;
import kr.dralaria.myduty.databinding.DebugColorContrastBindingImpl;
import kr.dralaria.myduty.databinding.FindAccountEmailActivityBinding;
import kr.dralaria.myduty.databinding.FindAccountNameAndGroupActivityBinding;
import kr.dralaria.myduty.databinding.FirstUserBinding;
import kr.dralaria.myduty.databinding.GroupDetailSettingDialogBindingImpl;
import kr.dralaria.myduty.databinding.GroupMemberManageActivityBindingImpl;
import kr.dralaria.myduty.databinding.ManageDutyActivityBinding;
import kr.dralaria.myduty.databinding.MembersDutyUnitListActivityBinding;
import kr.dralaria.myduty.databinding.MyDutyEventModifierBinding;
import kr.dralaria.myduty.databinding.NotificationPermissionInformationBindingImpl;
import kr.dralaria.myduty.databinding.PermissionInformationDialogBindingImpl;
import kr.dralaria.myduty.databinding.PopupWebViewDialogBindingImpl;
import kr.dralaria.myduty.databinding.PushNotificationInformationDialogActivityBindingImpl;
import kr.dralaria.myduty.databinding.SearchFilterDutyActivityBinding;
import kr.dralaria.myduty.databinding.SetupAlarmActivityBinding;
import kr.dralaria.myduty.databinding.SetupCreateHamsterBinding;
import kr.dralaria.myduty.databinding.SetupHamsterActivityBindingImpl;
import kr.dralaria.myduty.databinding.SetupHamsterDetailBindingImpl;
import kr.dralaria.myduty.databinding.SetupHappyDayBindingImpl;
import kr.dralaria.myduty.databinding.ShareDialogBinding;
import kr.dralaria.myduty.databinding.ShowAlarmActivityBinding;
import kr.dralaria.myduty.databinding.StickerDialogBinding;
import kr.dralaria.myduty.databinding.ViewAdBindingImpl;
import kr.dralaria.myduty.databinding.ViewAdSquareBindingImpl;
import kr.dralaria.myduty.databinding.ViewDialogCharacterBindingImpl;
import kr.dralaria.myduty.databinding.WebViewFileUploaderActivityBindingImpl;

  /**
   * Implements the androidx DataBinderMapper contract for this package's layouts. Instances hold
   * no state of their own: every method reads only the static tables, so any number of instances
   * behave the same. The only objects created per call are the binding returned by getDataBinder
   * and the list returned by collectDependencies.
   */
  public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * treats 0 as a layout this mapper does not handle. The constants run without gaps in
     * alphabetical order of layout name. The value decides which creator method serves a layout:
     * indices 1 to 50 go to createBindingsFirstGroup and 51 to 66 to createBindingsSecondGroup, so
     * renumbering a constant can move its layout to the other method.
     */
    private static final int LAYOUT_ACTIVITY_BIRTHDAY = 1;

    private static final int LAYOUT_ACTIVITY_CALENDAR_MENU = 2;

    private static final int LAYOUT_ACTIVITY_CHANGE_CALENDAR = 3;

    private static final int LAYOUT_ACTIVITY_CHANGE_GROUP = 4;

    private static final int LAYOUT_ACTIVITY_CHANGE_MEMBER = 5;

    private static final int LAYOUT_ACTIVITY_CHANGE_PHOTO = 6;

    private static final int LAYOUT_ACTIVITY_CLOSE_APP = 7;

    private static final int LAYOUT_ACTIVITY_COLOR_PACK = 8;

    private static final int LAYOUT_ACTIVITY_CREATE_GROUP = 9;

    private static final int LAYOUT_ACTIVITY_DAILY = 10;

    private static final int LAYOUT_ACTIVITY_DAILY_GROUP = 11;

    private static final int LAYOUT_ACTIVITY_DEBUG_COLOR_CONTRAST = 12;

    private static final int LAYOUT_ACTIVITY_DEBUG_DESIGN = 13;

    private static final int LAYOUT_ACTIVITY_DEBUG_MODE = 14;

    private static final int LAYOUT_ACTIVITY_DUTY_DRAWER = 15;

    private static final int LAYOUT_ACTIVITY_DUTY_SUMMARY = 16;

    private static final int LAYOUT_ACTIVITY_DUTY_TAG = 17;

    private static final int LAYOUT_ACTIVITY_DUTY_TAG_OPTION = 18;

    private static final int LAYOUT_ACTIVITY_FIND_ACCOUNT = 19;

    private static final int LAYOUT_ACTIVITY_FIND_ACCOUNT_EMAIL = 20;

    private static final int LAYOUT_ACTIVITY_FIND_ACCOUNT_NAME_AND_GROUP = 21;

    private static final int LAYOUT_ACTIVITY_FIND_ACCOUNT_OPEN_LOGIN = 22;

    private static final int LAYOUT_ACTIVITY_FIND_PASSWORD = 23;

    private static final int LAYOUT_ACTIVITY_FIRST_USER = 24;

    private static final int LAYOUT_ACTIVITY_GROUP_DETAIL = 25;

    private static final int LAYOUT_ACTIVITY_GROUP_DETAIL_SETTING = 26;

    private static final int LAYOUT_ACTIVITY_GROUP_INVITATION = 27;

    private static final int LAYOUT_ACTIVITY_GROUP_MANAGE = 28;

    private static final int LAYOUT_ACTIVITY_GROUP_MEMBER_MANAGE = 29;

    private static final int LAYOUT_ACTIVITY_HELP = 30;

    private static final int LAYOUT_ACTIVITY_LOGIN = 31;

    private static final int LAYOUT_ACTIVITY_LOGIN_MANAGEMENT = 32;

    private static final int LAYOUT_ACTIVITY_MANAGE_DUTY = 33;

    private static final int LAYOUT_ACTIVITY_MEMBERS_DUTY_UNIT_LIST = 34;

    private static final int LAYOUT_ACTIVITY_MONTHLY_ACCOUNT_INFORMATION = 35;

    private static final int LAYOUT_ACTIVITY_MONTHYEAR_PICKER = 36;

    private static final int LAYOUT_ACTIVITY_MYDUTY_EVENT_MODIFIER = 37;

    private static final int LAYOUT_ACTIVITY_NOTIFICATION_PERMISSION_INFORMATION = 38;

    private static final int LAYOUT_ACTIVITY_PERMISSION_INFORMATION = 39;

    private static final int LAYOUT_ACTIVITY_POPUP_WEBVIEW = 40;

    private static final int LAYOUT_ACTIVITY_PUSH_NOTIFICATION_AGREE = 41;

    private static final int LAYOUT_ACTIVITY_PUSH_NOTIFICATION_INFORMATION = 42;

    private static final int LAYOUT_ACTIVITY_REGISTER_EMAIL = 43;

    private static final int LAYOUT_ACTIVITY_REMINDER_EDITOR = 44;

    private static final int LAYOUT_ACTIVITY_SEARCH = 45;

    private static final int LAYOUT_ACTIVITY_SEARCH_FILTER_DUTY = 46;

    private static final int LAYOUT_ACTIVITY_SETUP_ALARM = 47;

    private static final int LAYOUT_ACTIVITY_SETUP_CHANGE_EMAIL = 48;

    private static final int LAYOUT_ACTIVITY_SETUP_CHANGE_PASSWORD = 49;

    /**
     * Index 50 is the last one in the first group, because (50 - 1) / 50 = 0 in getDataBinder; its
     * case therefore has to live in createBindingsFirstGroup.
     */
    private static final int LAYOUT_ACTIVITY_SETUP_CREATE_HAMSTER = 50;

    /**
     * Index 51 opens the second group, because (51 - 1) / 50 = 1. Its case must sit in
     * createBindingsSecondGroup; a case placed in the other method is never reached, and that
     * method returns null for the index instead.
     */
    private static final int LAYOUT_ACTIVITY_SETUP_HAMSTER = 51;

    private static final int LAYOUT_ACTIVITY_SETUP_HAMSTER_DETAIL = 52;

    private static final int LAYOUT_ACTIVITY_SETUP_HAPPYDAY = 53;

    private static final int LAYOUT_ACTIVITY_SETUP_PUSH = 54;

    private static final int LAYOUT_ACTIVITY_SETUP_THEME = 55;

    private static final int LAYOUT_ACTIVITY_SETUP_VISIBLE_CALENDAR = 56;

    private static final int LAYOUT_ACTIVITY_SHARE = 57;

    private static final int LAYOUT_ACTIVITY_SHARE_DUTY_RANGE_OPTION = 58;

    private static final int LAYOUT_ACTIVITY_SHOW_ALARM = 59;

    private static final int LAYOUT_ACTIVITY_STICKER = 60;

    private static final int LAYOUT_ACTIVITY_THEME_PREVIEW = 61;

    private static final int LAYOUT_ACTIVITY_WEBVIEW_FILE_UPLOADER = 62;

    private static final int LAYOUT_ACTIVITY_WEBVIEW_TEST = 63;

    private static final int LAYOUT_VIEW_AD = 64;

    private static final int LAYOUT_VIEW_AD_SQUARE = 65;

    /**
     * 66 is the highest index and equals the number of layouts registered both in
     * LAYOUT_ID_TO_INDEX and in LayoutIdLookup. A further layout would take 67 and still fall in
     * the second group, since (67 - 1) / 50 = 1. Index 101 would give group 2, which the switch in
     * getDataBinder does not list.
     */
    private static final int LAYOUT_VIEW_DIALOG_CHARACTER = 66;

    /**
     * Translates R.layout resource ids, which are large ints assigned when resources are built,
     * into the small dense indices above, so the creator switches can branch on compact values.
     * The argument 66 is only the initial capacity, sized to the 66 puts in the static block. The
     * array still grows if more entries are added.
     */
    private static final SparseIntArray LAYOUT_ID_TO_INDEX = new SparseIntArray(66);

    static {
      // Each put pairs one R.layout id with its index. A duplicate resource id would overwrite the
      // earlier entry. A layout left out of this block is never bound by this mapper, because
      // getDataBinder then reads index 0 and returns null before looking at the view.
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_birthday, LAYOUT_ACTIVITY_BIRTHDAY);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_calendar_menu, LAYOUT_ACTIVITY_CALENDAR_MENU);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_change_calendar, LAYOUT_ACTIVITY_CHANGE_CALENDAR);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_change_group, LAYOUT_ACTIVITY_CHANGE_GROUP);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_change_member, LAYOUT_ACTIVITY_CHANGE_MEMBER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_change_photo, LAYOUT_ACTIVITY_CHANGE_PHOTO);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_close_app, LAYOUT_ACTIVITY_CLOSE_APP);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_color_pack, LAYOUT_ACTIVITY_COLOR_PACK);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_create_group, LAYOUT_ACTIVITY_CREATE_GROUP);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_daily, LAYOUT_ACTIVITY_DAILY);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_daily_group, LAYOUT_ACTIVITY_DAILY_GROUP);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_debug_color_contrast, LAYOUT_ACTIVITY_DEBUG_COLOR_CONTRAST);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_debug_design, LAYOUT_ACTIVITY_DEBUG_DESIGN);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_debug_mode, LAYOUT_ACTIVITY_DEBUG_MODE);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_duty_drawer, LAYOUT_ACTIVITY_DUTY_DRAWER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_duty_summary, LAYOUT_ACTIVITY_DUTY_SUMMARY);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_duty_tag, LAYOUT_ACTIVITY_DUTY_TAG);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_duty_tag_option, LAYOUT_ACTIVITY_DUTY_TAG_OPTION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_find_account, LAYOUT_ACTIVITY_FIND_ACCOUNT);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_find_account_email, LAYOUT_ACTIVITY_FIND_ACCOUNT_EMAIL);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_find_account_name_and_group, LAYOUT_ACTIVITY_FIND_ACCOUNT_NAME_AND_GROUP);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_find_account_open_login, LAYOUT_ACTIVITY_FIND_ACCOUNT_OPEN_LOGIN);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_find_password, LAYOUT_ACTIVITY_FIND_PASSWORD);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_first_user, LAYOUT_ACTIVITY_FIRST_USER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_group_detail, LAYOUT_ACTIVITY_GROUP_DETAIL);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_group_detail_setting, LAYOUT_ACTIVITY_GROUP_DETAIL_SETTING);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_group_invitation, LAYOUT_ACTIVITY_GROUP_INVITATION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_group_manage, LAYOUT_ACTIVITY_GROUP_MANAGE);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_group_member_manage, LAYOUT_ACTIVITY_GROUP_MEMBER_MANAGE);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_help, LAYOUT_ACTIVITY_HELP);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_login, LAYOUT_ACTIVITY_LOGIN);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_login_management, LAYOUT_ACTIVITY_LOGIN_MANAGEMENT);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_manage_duty, LAYOUT_ACTIVITY_MANAGE_DUTY);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_members_duty_unit_list, LAYOUT_ACTIVITY_MEMBERS_DUTY_UNIT_LIST);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_monthly_account_information, LAYOUT_ACTIVITY_MONTHLY_ACCOUNT_INFORMATION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_monthyear_picker, LAYOUT_ACTIVITY_MONTHYEAR_PICKER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_myduty_event_modifier, LAYOUT_ACTIVITY_MYDUTY_EVENT_MODIFIER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_notification_permission_information, LAYOUT_ACTIVITY_NOTIFICATION_PERMISSION_INFORMATION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_permission_information, LAYOUT_ACTIVITY_PERMISSION_INFORMATION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_popup_webview, LAYOUT_ACTIVITY_POPUP_WEBVIEW);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_push_notification_agree, LAYOUT_ACTIVITY_PUSH_NOTIFICATION_AGREE);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_push_notification_information, LAYOUT_ACTIVITY_PUSH_NOTIFICATION_INFORMATION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_register_email, LAYOUT_ACTIVITY_REGISTER_EMAIL);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_reminder_editor, LAYOUT_ACTIVITY_REMINDER_EDITOR);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_search, LAYOUT_ACTIVITY_SEARCH);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_search_filter_duty, LAYOUT_ACTIVITY_SEARCH_FILTER_DUTY);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_alarm, LAYOUT_ACTIVITY_SETUP_ALARM);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_change_email, LAYOUT_ACTIVITY_SETUP_CHANGE_EMAIL);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_change_password, LAYOUT_ACTIVITY_SETUP_CHANGE_PASSWORD);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_create_hamster, LAYOUT_ACTIVITY_SETUP_CREATE_HAMSTER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_hamster, LAYOUT_ACTIVITY_SETUP_HAMSTER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_hamster_detail, LAYOUT_ACTIVITY_SETUP_HAMSTER_DETAIL);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_happyday, LAYOUT_ACTIVITY_SETUP_HAPPYDAY);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_push, LAYOUT_ACTIVITY_SETUP_PUSH);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_theme, LAYOUT_ACTIVITY_SETUP_THEME);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_setup_visible_calendar, LAYOUT_ACTIVITY_SETUP_VISIBLE_CALENDAR);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_share, LAYOUT_ACTIVITY_SHARE);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_share_duty_range_option, LAYOUT_ACTIVITY_SHARE_DUTY_RANGE_OPTION);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_show_alarm, LAYOUT_ACTIVITY_SHOW_ALARM);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_sticker, LAYOUT_ACTIVITY_STICKER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_theme_preview, LAYOUT_ACTIVITY_THEME_PREVIEW);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_webview_file_uploader, LAYOUT_ACTIVITY_WEBVIEW_FILE_UPLOADER);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.activity_webview_test, LAYOUT_ACTIVITY_WEBVIEW_TEST);
      // The three view_ layouts follow all the activity_ layouts, in the same alphabetical order
      // as the index constants, and so take the top three indices of the second group.
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.view_ad, LAYOUT_VIEW_AD);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.view_ad_square, LAYOUT_VIEW_AD_SQUARE);
      LAYOUT_ID_TO_INDEX.put(kr.dralaria.myduty.R.layout.view_dialog_character, LAYOUT_VIEW_DIALOG_CHARACTER);
    }

    /**
     * Builds the binding for indices 1 through 50. internalId is the dense index from
     * LAYOUT_ID_TO_INDEX, not the R.layout id, so callers must translate first. A listed case
     * either returns a new binding built from the component and the root view, or throws
     * IllegalArgumentException when the tag is not the exact string expected for that layout. An
     * index this switch does not list falls through to the final return null.
     */
    private final ViewDataBinding createBindingsFirstGroup(DataBindingComponent component,
        View view, int internalId, Object tag) {
      switch(internalId) {
        // The expected tag has the form "layout/" + layout name + "_0". The same string is a key
        // in LayoutIdLookup, so if a layout's tag changes, this literal and that key must change
        // together.
        case  LAYOUT_ACTIVITY_BIRTHDAY: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison rather than throwing. A null tag would also just fail here, though
          // getDataBinder rejects null before this method is called.
          if ("layout/activity_birthday_0".equals(tag)) {
            // A new binding object is constructed on every call and nothing is cached here, so two
            // calls for the same view return two distinct bindings.
            return new ActivityBirthdayBinding(component, view);
          }
          // Reached when the index matched but the tag did not, for example a view inflated from a
          // different layout than the id passed in. The message carries the received tag so the
          // mismatch can be traced. IllegalArgumentException is unchecked and propagates out
          // through getDataBinder unchanged.
          throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CALENDAR_MENU: {
          if ("layout/activity_calendar_menu_0".equals(tag)) {
            // The binding class is fixed per case and does not follow the layout name:
            // activity_calendar_menu yields CalendarMenuDialogBindingImpl. Renaming either the
            // layout or the class means editing this case by hand, because nothing derives one
            // from the other.
            return new CalendarMenuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CHANGE_CALENDAR: {
          if ("layout/activity_change_calendar_0".equals(tag)) {
            return new ChangeCalendarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CHANGE_GROUP: {
          if ("layout/activity_change_group_0".equals(tag)) {
            return new ChangeGroupDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CHANGE_MEMBER: {
          if ("layout/activity_change_member_0".equals(tag)) {
            return new ChangeMemberDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CHANGE_PHOTO: {
          if ("layout/activity_change_photo_0".equals(tag)) {
            return new ChangePhotoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CLOSE_APP: {
          if ("layout/activity_close_app_0".equals(tag)) {
            return new CloseAppDialogActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_close_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_COLOR_PACK: {
          if ("layout/activity_color_pack_0".equals(tag)) {
            // activity_color_pack is bound to ActivityBririNexDialogBinding, so searching for the
            // layout name will not find its binding class.
            return new ActivityBririNexDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_color_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CREATE_GROUP: {
          if ("layout/activity_create_group_0".equals(tag)) {
            return new ActivityCreateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DAILY: {
          if ("layout/activity_daily_0".equals(tag)) {
            // The word order of the class name is reversed against the layout name here,
            // activity_daily giving DailyActivityBindingImpl; the index and the tag still follow
            // the layout name.
            return new DailyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DAILY_GROUP: {
          if ("layout/activity_daily_group_0".equals(tag)) {
            // Some cases construct a class ending in Impl and others, like this one, a class
            // without that suffix; every case calls the same two-argument constructor with the
            // component and the root view.
            return new ActivityDailyGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DEBUG_COLOR_CONTRAST: {
          if ("layout/activity_debug_color_contrast_0".equals(tag)) {
            return new DebugColorContrastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug_color_contrast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DEBUG_DESIGN: {
          if ("layout/activity_debug_design_0".equals(tag)) {
            return new ActivityDebugDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug_design is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DUTY_DRAWER: {
          if ("layout/activity_duty_drawer_0".equals(tag)) {
            return new ActivityDutyDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duty_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DUTY_SUMMARY: {
          if ("layout/activity_duty_summary_0".equals(tag)) {
            return new ActivityDutySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duty_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DUTY_TAG: {
          if ("layout/activity_duty_tag_0".equals(tag)) {
            return new ActivityDutyTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duty_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DUTY_TAG_OPTION: {
          if ("layout/activity_duty_tag_option_0".equals(tag)) {
            return new ActivityDutyTagOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duty_tag_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FIND_ACCOUNT: {
          if ("layout/activity_find_account_0".equals(tag)) {
            return new ActivityFindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FIND_ACCOUNT_EMAIL: {
          if ("layout/activity_find_account_email_0".equals(tag)) {
            return new FindAccountEmailActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_account_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FIND_ACCOUNT_NAME_AND_GROUP: {
          if ("layout/activity_find_account_name_and_group_0".equals(tag)) {
            return new FindAccountNameAndGroupActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_account_name_and_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FIND_ACCOUNT_OPEN_LOGIN: {
          if ("layout/activity_find_account_open_login_0".equals(tag)) {
            return new ActivityFindAccountOpenLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_account_open_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FIND_PASSWORD: {
          if ("layout/activity_find_password_0".equals(tag)) {
            return new ActivityFindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FIRST_USER: {
          if ("layout/activity_first_user_0".equals(tag)) {
            // activity_first_user maps to FirstUserBinding, dropping the Activity prefix that the
            // layout name carries.
            return new FirstUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_GROUP_DETAIL: {
          if ("layout/activity_group_detail_0".equals(tag)) {
            return new ActivityGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_GROUP_DETAIL_SETTING: {
          if ("layout/activity_group_detail_setting_0".equals(tag)) {
            return new GroupDetailSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_GROUP_INVITATION: {
          if ("layout/activity_group_invitation_0".equals(tag)) {
            return new ActivityGroupInvitationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_GROUP_MANAGE: {
          if ("layout/activity_group_manage_0".equals(tag)) {
            return new ActivityGroupManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_GROUP_MEMBER_MANAGE: {
          if ("layout/activity_group_member_manage_0".equals(tag)) {
            return new GroupMemberManageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_member_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_HELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOGIN_MANAGEMENT: {
          if ("layout/activity_login_management_0".equals(tag)) {
            return new ActivityLoginManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MANAGE_DUTY: {
          if ("layout/activity_manage_duty_0".equals(tag)) {
            return new ManageDutyActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_duty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MEMBERS_DUTY_UNIT_LIST: {
          if ("layout/activity_members_duty_unit_list_0".equals(tag)) {
            return new MembersDutyUnitListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_members_duty_unit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MONTHLY_ACCOUNT_INFORMATION: {
          if ("layout/activity_monthly_account_information_0".equals(tag)) {
            return new ActivityMonthlyAccountInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthly_account_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MONTHYEAR_PICKER: {
          if ("layout/activity_monthyear_picker_0".equals(tag)) {
            return new ActivityMonthyearPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthyear_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MYDUTY_EVENT_MODIFIER: {
          if ("layout/activity_myduty_event_modifier_0".equals(tag)) {
            // The layout spells myduty in lower case while the class spells MyDuty, so
            // case-sensitive searches across layouts and classes need both spellings.
            return new MyDutyEventModifierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myduty_event_modifier is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NOTIFICATION_PERMISSION_INFORMATION: {
          if ("layout/activity_notification_permission_information_0".equals(tag)) {
            return new NotificationPermissionInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_permission_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PERMISSION_INFORMATION: {
          if ("layout/activity_permission_information_0".equals(tag)) {
            return new PermissionInformationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_POPUP_WEBVIEW: {
          if ("layout/activity_popup_webview_0".equals(tag)) {
            return new PopupWebViewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popup_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PUSH_NOTIFICATION_AGREE: {
          if ("layout/activity_push_notification_agree_0".equals(tag)) {
            return new ActivityPushNotificationAgreeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_notification_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PUSH_NOTIFICATION_INFORMATION: {
          if ("layout/activity_push_notification_information_0".equals(tag)) {
            return new PushNotificationInformationDialogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_notification_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_REGISTER_EMAIL: {
          if ("layout/activity_register_email_0".equals(tag)) {
            return new ActivityRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_REMINDER_EDITOR: {
          if ("layout/activity_reminder_editor_0".equals(tag)) {
            return new ActivityReminderEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SEARCH_FILTER_DUTY: {
          if ("layout/activity_search_filter_duty_0".equals(tag)) {
            return new SearchFilterDutyActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_filter_duty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_ALARM: {
          if ("layout/activity_setup_alarm_0".equals(tag)) {
            return new SetupAlarmActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_CHANGE_EMAIL: {
          if ("layout/activity_setup_change_email_0".equals(tag)) {
            return new ActivitySetupChangeEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_change_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_CHANGE_PASSWORD: {
          if ("layout/activity_setup_change_password_0".equals(tag)) {
            return new ActivitySetupChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_CREATE_HAMSTER: {
          if ("layout/activity_setup_create_hamster_0".equals(tag)) {
            // Last case of the first group, index 50. Any case after this in numbering order
            // belongs in createBindingsSecondGroup.
            return new SetupCreateHamsterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_create_hamster is invalid. Received: " + tag);
        }
      }
      // Returned for an internalId this switch does not list. getDataBinder passes this null
      // straight back to its own caller without trying the other group.
      return null;
    }

    /**
     * Same contract as createBindingsFirstGroup for indices 51 through 66: a matching tag returns
     * a newly built binding, a wrong tag throws IllegalArgumentException naming the layout and the
     * received tag, and any index not listed returns null.
     */
    private final ViewDataBinding createBindingsSecondGroup(DataBindingComponent component,
        View view, int internalId, Object tag) {
      switch(internalId) {
        case  LAYOUT_ACTIVITY_SETUP_HAMSTER: {
          if ("layout/activity_setup_hamster_0".equals(tag)) {
            return new SetupHamsterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_hamster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_HAMSTER_DETAIL: {
          if ("layout/activity_setup_hamster_detail_0".equals(tag)) {
            return new SetupHamsterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_hamster_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_HAPPYDAY: {
          if ("layout/activity_setup_happyday_0".equals(tag)) {
            // activity_setup_happyday is bound to SetupHappyDayBindingImpl; the capital D in the
            // class name has no counterpart in the layout name.
            return new SetupHappyDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_happyday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_PUSH: {
          if ("layout/activity_setup_push_0".equals(tag)) {
            return new ActivitySetupPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_THEME: {
          if ("layout/activity_setup_theme_0".equals(tag)) {
            return new ActivitySetupThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETUP_VISIBLE_CALENDAR: {
          if ("layout/activity_setup_visible_calendar_0".equals(tag)) {
            return new ActivitySetupVisibleCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_visible_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            // activity_share creates ShareDialogBinding, and activity_sticker below creates
            // StickerDialogBinding, so the class names here do not reveal the activity_ prefix of
            // their layouts.
            return new ShareDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHARE_DUTY_RANGE_OPTION: {
          if ("layout/activity_share_duty_range_option_0".equals(tag)) {
            return new ActivityShareDutyRangeOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_duty_range_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHOW_ALARM: {
          if ("layout/activity_show_alarm_0".equals(tag)) {
            return new ShowAlarmActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_STICKER: {
          if ("layout/activity_sticker_0".equals(tag)) {
            return new StickerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_THEME_PREVIEW: {
          if ("layout/activity_theme_preview_0".equals(tag)) {
            return new ActivityThemePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WEBVIEW_FILE_UPLOADER: {
          if ("layout/activity_webview_file_uploader_0".equals(tag)) {
            return new WebViewFileUploaderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_file_uploader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WEBVIEW_TEST: {
          if ("layout/activity_webview_test_0".equals(tag)) {
            return new ActivityWebviewTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_test is invalid. Received: " + tag);
        }
        // The view_ layouts use the same tag form with their own prefix, as in "layout/view_ad_0",
        // so the check depends only on the full layout name and not on an activity_ prefix.
        case  LAYOUT_VIEW_AD: {
          if ("layout/view_ad_0".equals(tag)) {
            return new ViewAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_AD_SQUARE: {
          if ("layout/view_ad_square_0".equals(tag)) {
            return new ViewAdSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ad_square is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_DIALOG_CHARACTER: {
          if ("layout/view_dialog_character_0".equals(tag)) {
            return new ViewDialogCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_character is invalid. Received: " + tag);
        }
      }
      // Returned for an internalId outside 51 to 66, or one inside that range that this switch
      // does not list.
      return null;
    }

    /**
     * Returns a fresh list on each call holding one new instance of the androidx base adapters
     * mapper. The capacity 1 matches that single element. Nothing is shared between calls, so a
     * caller may modify the returned list without affecting later results.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
      // SparseArray.get returns null for a key it does not hold, so this method returns null for
      // any id other than 0, 1 and 2. For example, convertBrIdToString(2) returns "viewModel" and
      // convertBrIdToString(3) returns null. The first call also triggers the static initializer
      // of BrIdLookup.
      String tmpBrId = BrIdLookup.sKeys.get(localId);
      return tmpBrId;
    }

    /**
     * Resolves a layout resource id to a binding for a single root view. The id is translated to a
     * dense index; 0 means the layout is unknown here and the method returns null without reading
     * the view. For a known layout the view must carry a tag, and the index then selects the
     * creator group, which checks the tag and builds the binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get yields 0 for an unknown key, which is why no index constant uses 0 and
      // why the test below is greater than 0 rather than not equal to a sentinel.
      int localizedLayoutId = LAYOUT_ID_TO_INDEX.get(layoutId);
      if(localizedLayoutId > 0) {
        // The tag is read once and handed to the creator, which compares it with the one string
        // expected for this layout.
        final Object tag = view.getTag();
        if(tag == null) {
          // An untagged view under a known layout is treated as an error, not as a layout left
          // unhandled. This throws a plain RuntimeException, while a wrong but present tag throws
          // IllegalArgumentException from the creators; a caller catching only
          // IllegalArgumentException will not catch this case.
          throw new RuntimeException("view must have a tag");
        }
        // Layout indices are split into groups of 50, one creator method per group.
        switch((localizedLayoutId - 1) / 50) {
          // Index 1 gives (1 - 1) / 50 = 0 and index 50 gives 49 / 50 = 0, so indices 1 to 50 land
          // here.
          case 0: {
            return createBindingsFirstGroup(component, view, localizedLayoutId, tag);
          }
          // Index 51 gives 50 / 50 = 1 and index 66 gives 65 / 50 = 1, so indices 51 to 66 land
          // here. Integer division truncates toward zero, which keeps each group exactly 50
          // indices wide.
          case 1: {
            return createBindingsSecondGroup(component, view, localizedLayoutId, tag);
          }
        }
      }
      // Reached only when the layout id is unknown, giving index 0, or when the group number
      // matches neither case; with indices capped at 66 the group is never above 1.
      return null;
    }

    /**
     * Reverse lookup from a tag string to its R.layout id. For example, "layout/activity_login_0"
     * gives R.layout.activity_login, while a null tag or any string not in LayoutIdLookup gives 0,
     * the same value that LAYOUT_ID_TO_INDEX uses for an unknown layout.
     */
    @Override
    public int getLayoutId(String tag) {
      // Returning early on null keeps the lookup below from running for an absent tag and makes
      // the result for null explicit.
      if (tag == null) {
        return 0;
      }
      Integer tmpId = LayoutIdLookup.sKeys.get(tag);
      // The null test must come before unboxing: returning tmpId directly for an absent key would
      // throw NullPointerException when converting the Integer to int.
      return tmpId == null ? 0 : tmpId;
    }

    /**
     * Overload for a layout whose binding spans several root views. It returns null for a null or
     * empty array and for an unknown layout id. For a known layout it requires a tag on the first
     * view and then still returns null, because no layout is given a case in this method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The null test comes first so that views.length is never read on a null array.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = LAYOUT_ID_TO_INDEX.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is read; the other elements of the array are not examined, and
        // a null first element would throw here.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    /**
     * Holds the names of binding variable ids for convertBrIdToString. As a nested class its
     * static initializer runs on first use of sKeys, not when the outer class loads, so the table
     * is built only if names are ever requested.
     */
    private static class BrIdLookup {
      /**
       * Capacity 3 equals the three puts below. Ids are dense from 0, so a negative id or an id of
       * 3 or more finds no entry.
       */
      static final SparseArray<String> sKeys = new SparseArray<String>(3);
      static {
        sKeys.put(0, "_all");
        // Names are stored exactly as the variables are spelled, so convertBrIdToString(1) returns
        // "activity" with its lower-case first letter.
        sKeys.put(1, "activity");
        sKeys.put(2, "viewModel");
      }
    }

    /**
     * Inverse of the tag checks in the creator methods: each key is the tag string a creator
     * expects and each value is the R.layout id whose index leads to that creator. Like
     * BrIdLookup, it is initialized on first use, which here is the first call to getLayoutId that
     * gets past the null check.
     */
    private static class LayoutIdLookup {
      /**
       * One entry per layout, 66 in all, matching LAYOUT_ID_TO_INDEX; the 66 passed to HashMap is
       * only an initial capacity.
       */
      static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);
      static {
        // A key that differs from the literal in the matching creator case would let getLayoutId
        // return an id whose binding then fails the tag check with IllegalArgumentException, so
        // both strings must be edited together.
        sKeys.put("layout/activity_birthday_0", kr.dralaria.myduty.R.layout.activity_birthday);
        sKeys.put("layout/activity_calendar_menu_0", kr.dralaria.myduty.R.layout.activity_calendar_menu);
        sKeys.put("layout/activity_change_calendar_0", kr.dralaria.myduty.R.layout.activity_change_calendar);
        sKeys.put("layout/activity_change_group_0", kr.dralaria.myduty.R.layout.activity_change_group);
        sKeys.put("layout/activity_change_member_0", kr.dralaria.myduty.R.layout.activity_change_member);
        sKeys.put("layout/activity_change_photo_0", kr.dralaria.myduty.R.layout.activity_change_photo);
        sKeys.put("layout/activity_close_app_0", kr.dralaria.myduty.R.layout.activity_close_app);
        sKeys.put("layout/activity_color_pack_0", kr.dralaria.myduty.R.layout.activity_color_pack);
        sKeys.put("layout/activity_create_group_0", kr.dralaria.myduty.R.layout.activity_create_group);
        sKeys.put("layout/activity_daily_0", kr.dralaria.myduty.R.layout.activity_daily);
        sKeys.put("layout/activity_daily_group_0", kr.dralaria.myduty.R.layout.activity_daily_group);
        sKeys.put("layout/activity_debug_color_contrast_0", kr.dralaria.myduty.R.layout.activity_debug_color_contrast);
        sKeys.put("layout/activity_debug_design_0", kr.dralaria.myduty.R.layout.activity_debug_design);
        sKeys.put("layout/activity_debug_mode_0", kr.dralaria.myduty.R.layout.activity_debug_mode);
        sKeys.put("layout/activity_duty_drawer_0", kr.dralaria.myduty.R.layout.activity_duty_drawer);
        sKeys.put("layout/activity_duty_summary_0", kr.dralaria.myduty.R.layout.activity_duty_summary);
        sKeys.put("layout/activity_duty_tag_0", kr.dralaria.myduty.R.layout.activity_duty_tag);
        sKeys.put("layout/activity_duty_tag_option_0", kr.dralaria.myduty.R.layout.activity_duty_tag_option);
        sKeys.put("layout/activity_find_account_0", kr.dralaria.myduty.R.layout.activity_find_account);
        sKeys.put("layout/activity_find_account_email_0", kr.dralaria.myduty.R.layout.activity_find_account_email);
        sKeys.put("layout/activity_find_account_name_and_group_0", kr.dralaria.myduty.R.layout.activity_find_account_name_and_group);
        sKeys.put("layout/activity_find_account_open_login_0", kr.dralaria.myduty.R.layout.activity_find_account_open_login);
        sKeys.put("layout/activity_find_password_0", kr.dralaria.myduty.R.layout.activity_find_password);
        sKeys.put("layout/activity_first_user_0", kr.dralaria.myduty.R.layout.activity_first_user);
        sKeys.put("layout/activity_group_detail_0", kr.dralaria.myduty.R.layout.activity_group_detail);
        sKeys.put("layout/activity_group_detail_setting_0", kr.dralaria.myduty.R.layout.activity_group_detail_setting);
        sKeys.put("layout/activity_group_invitation_0", kr.dralaria.myduty.R.layout.activity_group_invitation);
        sKeys.put("layout/activity_group_manage_0", kr.dralaria.myduty.R.layout.activity_group_manage);
        sKeys.put("layout/activity_group_member_manage_0", kr.dralaria.myduty.R.layout.activity_group_member_manage);
        sKeys.put("layout/activity_help_0", kr.dralaria.myduty.R.layout.activity_help);
        sKeys.put("layout/activity_login_0", kr.dralaria.myduty.R.layout.activity_login);
        sKeys.put("layout/activity_login_management_0", kr.dralaria.myduty.R.layout.activity_login_management);
        sKeys.put("layout/activity_manage_duty_0", kr.dralaria.myduty.R.layout.activity_manage_duty);
        sKeys.put("layout/activity_members_duty_unit_list_0", kr.dralaria.myduty.R.layout.activity_members_duty_unit_list);
        sKeys.put("layout/activity_monthly_account_information_0", kr.dralaria.myduty.R.layout.activity_monthly_account_information);
        sKeys.put("layout/activity_monthyear_picker_0", kr.dralaria.myduty.R.layout.activity_monthyear_picker);
        sKeys.put("layout/activity_myduty_event_modifier_0", kr.dralaria.myduty.R.layout.activity_myduty_event_modifier);
        sKeys.put("layout/activity_notification_permission_information_0", kr.dralaria.myduty.R.layout.activity_notification_permission_information);
        sKeys.put("layout/activity_permission_information_0", kr.dralaria.myduty.R.layout.activity_permission_information);
        sKeys.put("layout/activity_popup_webview_0", kr.dralaria.myduty.R.layout.activity_popup_webview);
        sKeys.put("layout/activity_push_notification_agree_0", kr.dralaria.myduty.R.layout.activity_push_notification_agree);
        sKeys.put("layout/activity_push_notification_information_0", kr.dralaria.myduty.R.layout.activity_push_notification_information);
        sKeys.put("layout/activity_register_email_0", kr.dralaria.myduty.R.layout.activity_register_email);
        sKeys.put("layout/activity_reminder_editor_0", kr.dralaria.myduty.R.layout.activity_reminder_editor);
        sKeys.put("layout/activity_search_0", kr.dralaria.myduty.R.layout.activity_search);
        sKeys.put("layout/activity_search_filter_duty_0", kr.dralaria.myduty.R.layout.activity_search_filter_duty);
        sKeys.put("layout/activity_setup_alarm_0", kr.dralaria.myduty.R.layout.activity_setup_alarm);
        sKeys.put("layout/activity_setup_change_email_0", kr.dralaria.myduty.R.layout.activity_setup_change_email);
        sKeys.put("layout/activity_setup_change_password_0", kr.dralaria.myduty.R.layout.activity_setup_change_password);
        sKeys.put("layout/activity_setup_create_hamster_0", kr.dralaria.myduty.R.layout.activity_setup_create_hamster);
        sKeys.put("layout/activity_setup_hamster_0", kr.dralaria.myduty.R.layout.activity_setup_hamster);
        sKeys.put("layout/activity_setup_hamster_detail_0", kr.dralaria.myduty.R.layout.activity_setup_hamster_detail);
        sKeys.put("layout/activity_setup_happyday_0", kr.dralaria.myduty.R.layout.activity_setup_happyday);
        sKeys.put("layout/activity_setup_push_0", kr.dralaria.myduty.R.layout.activity_setup_push);
        sKeys.put("layout/activity_setup_theme_0", kr.dralaria.myduty.R.layout.activity_setup_theme);
        sKeys.put("layout/activity_setup_visible_calendar_0", kr.dralaria.myduty.R.layout.activity_setup_visible_calendar);
        sKeys.put("layout/activity_share_0", kr.dralaria.myduty.R.layout.activity_share);
        sKeys.put("layout/activity_share_duty_range_option_0", kr.dralaria.myduty.R.layout.activity_share_duty_range_option);
        sKeys.put("layout/activity_show_alarm_0", kr.dralaria.myduty.R.layout.activity_show_alarm);
        sKeys.put("layout/activity_sticker_0", kr.dralaria.myduty.R.layout.activity_sticker);
        sKeys.put("layout/activity_theme_preview_0", kr.dralaria.myduty.R.layout.activity_theme_preview);
        sKeys.put("layout/activity_webview_file_uploader_0", kr.dralaria.myduty.R.layout.activity_webview_file_uploader);
        sKeys.put("layout/activity_webview_test_0", kr.dralaria.myduty.R.layout.activity_webview_test);
        sKeys.put("layout/view_ad_0", kr.dralaria.myduty.R.layout.view_ad);
        sKeys.put("layout/view_ad_square_0", kr.dralaria.myduty.R.layout.view_ad_square);
        // Last of the 66 entries. A repeated key anywhere in this block would replace the earlier
        // value without any error, leaving one tag unreachable through getLayoutId.
        sKeys.put("layout/view_dialog_character_0", kr.dralaria.myduty.R.layout.view_dialog_character);
      }
    }
  }
