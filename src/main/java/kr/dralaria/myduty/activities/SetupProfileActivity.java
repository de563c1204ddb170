/*
 * Lets the signed-in user edit their name, photo, birthday (with a solar/lunar choice), workplace
 * and unit, and links out to email, password, login, push, storage, logout and account-deletion
 * screens. onCreate runs init, which binds the views, fills them from the cached user model and
 * then asks the server for the birthday again. onResume reapplies the debug hooks, the theme
 * colors and the ad each time. The done menu item runs saveProfile, which compares screen values
 * with the cached model and sends one update request only when something differs. The server's
 * reply is copied back into the model before the screen closes. The solar/lunar choice lives in
 * the tag of solarLunarImage as a string resource id that showBirthday sets, and profileImagePath
 * carries a photo picked in ChangePhotoDialogActivity until it is saved.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bolts.Task;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.zenkun.datetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import app.theme.image.ButtonImage;
import app.theme.image.NavigationImage;

import java.util.Locale;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.lists.UserProfileUpdater;
import kr.dralaria.api.models.ChangeUserInfoModel;
import kr.dralaria.api.models.ProfileImageThumbnailModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.LogoutHelper;
import kr.dralaria.myduty.helpers.StorageCleanupHelper;
import kr.dralaria.myduty.helpers.StorageDiagnosticHelper;
import kr.dralaria.myduty.helpers.TimeZoneHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.CircleImageView;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

import app.theme.section.ImageSection;
import app.theme.section.ViewSection;

/**
 * One onClick switch on the view id handles clicks for every row bound in bindViews. A new
 * clickable row therefore needs both a setOnClickListener call there and a case in onClick.
 */
public class SetupProfileActivity extends BaseActivity implements View.OnClickListener {
    // Layout
    private ViewGroup profileLayout;

    // Views
    private CircleImageView profileImage;
    /**
     * solarLunarImage also stores the current birthday kind in its tag as an Integer resource id;
     * see showBirthday for when it is written.
     */
    private ImageView premiumImage, photoImage, solarLunarImage, deleteBirthdayButton;
    private ImageView openLoginTypeImage;
    private EditText nameEdit, workplaceNameEdit, workplaceUnitEdit;
    private TextView userIdText, userIdTitle;
    private TextView nameTitle, workplaceNameTitle, workplaceUnitTitle, birthdayTitle;
    private TextView birthdayText, solarLunarText;

    /**
     * The email and change-password rows are hidden together in loadUserInfo for accounts whose
     * from value is not the email type.
     */
    private View emailLayout, emailBottomLine;
    private TextView emailTitle, emailText;

    private ViewGroup changePasswordLayout;
    private TextView changePasswordTitle;
    private View changePasswordBottomLine;

    private ViewGroup storageManagementLayout;
    private TextView storageManagementTitle;
    private View storageManagementBottomLine;

    private ViewGroup loginManagementLayout;
    private TextView loginManagementTitle;
    private View loginManagementBottomLine;

    /**
     * The push row is revealed in bindViews only when TimeZoneHelper.containSeoul() holds; nothing
     * in this class hides it again.
     */
    private ViewGroup pushLayout;
    private TextView pushTitle;
    private View pushBottomLine;

    private TextView logoutTitle, deleteAccountTitle;

    /**
     * These containers are handed to AdManager, which places the bottom ad into them;
     * applyThemeColors also recolors the root through AdManager.
     */
    private ViewGroup adRootLayout, adViewLayout;
    private ImageView adImageView;

    // variables
    private String profileImagePath = "";
    /**
     * Elapsed-realtime timestamp of the last date picker that was opened; showBirthdayPicker
     * ignores taps within 500 ms of it. Starting at zero lets the first tap through.
     */
    private long lastDatePickerClickTime = 0L;

    /**
     * Called once from onCreate after setContentView. The EventBus registration here pairs with
     * the unregister in onDestroy. bindViews must run before loadUserInfo, because loadUserInfo
     * writes into the bound fields.
     */
    private void init() {
        EventBus.getDefault().register(this);

        // The toolbar back arrow closes the screen without saving. onThemeChanged and
        // onLanguageChanged rebuild the toolbar with the same behavior.
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.edit_profile, clickListener -> onInitBackClick(clickListener));
        InsetsHelper.apply(this, R.id.activity_setup_profile_layout, R.id.nav_inset);

        bindViews();
        // init main views
        loadUserInfo();
    }

    /**
     * Looks up each view once and attaches this activity as the click listener of the rows that
     * react in onClick. The name and workplace fields get no listener; they are only read when
     * saving.
     */
    private void bindViews() {
        profileLayout = (ViewGroup) findViewById(R.id.activity_setup_profile_layout);
        profileImage = (CircleImageView) findViewById(R.id.activity_setup_profile_imageview);
        premiumImage = (ImageView) findViewById(R.id.activity_setup_profile_premium_imageview);
        openLoginTypeImage = (ImageView) findViewById(R.id.activity_setup_profile_open_login_type_imageview);
        findViewById(R.id.activity_setup_profile_photo_layout).setOnClickListener(this);
        photoImage = (ImageView) findViewById(R.id.activity_setup_profile_photo_imageview);

        nameTitle = (TextView) findViewById(R.id.activity_setup_profile_name_title);
        nameEdit = (EditText) findViewById(R.id.activity_setup_profile_name_edittext);
        userIdTitle = (TextView) findViewById(R.id.activity_setup_profile_user_id_title);
        userIdText = (TextView) findViewById(R.id.activity_setup_profile_user_id_textview);
        userIdText.setOnClickListener(this);
        birthdayTitle = (TextView) findViewById(R.id.activity_setup_profile_birthday_title);
        deleteBirthdayButton = (ImageView) findViewById(R.id.activity_setup_profile_delete_birthday_imageview);
        deleteBirthdayButton.setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.activity_setup_profile_birthday_textview);
        birthdayText.setOnClickListener(this);
        solarLunarText = (TextView) findViewById(R.id.activity_setup_profile_solar_lunar_textview);
        solarLunarText.setOnClickListener(this);
        solarLunarImage = (ImageView) findViewById(R.id.activity_setup_profile_solar_lunar_imageview);
        solarLunarImage.setOnClickListener(this);
        workplaceNameTitle = (TextView) findViewById(R.id.activity_setup_profile_workplace_name_title);
        workplaceNameEdit = (EditText) findViewById(R.id.activity_setup_profile_workplace_name_edittext);
        workplaceUnitTitle = (TextView) findViewById(R.id.activity_setup_profile_workplace_unit_title);
        workplaceUnitEdit = (EditText) findViewById(R.id.activity_setup_profile_workplace_unit_edittext);

        emailLayout = findViewById(R.id.activity_setup_profile_email_layout);
        emailLayout.setOnClickListener(this);
        emailTitle = (TextView) findViewById(R.id.activity_setup_profile_email_title);
        emailText = (TextView) findViewById(R.id.activity_setup_profile_email_textview);
        emailBottomLine = findViewById(R.id.activity_setup_profile_email_bottom_line);

        changePasswordLayout = (ViewGroup) findViewById(R.id.activity_setup_profile_change_password_layout);
        changePasswordLayout.setOnClickListener(this);
        changePasswordTitle = (TextView) findViewById(R.id.activity_setup_profile_change_password_title);
        changePasswordBottomLine = findViewById(R.id.activity_setup_profile_change_password_bottom_line);

        loginManagementLayout = (ViewGroup) findViewById(R.id.activity_setup_profile_login_management_layout);
        loginManagementLayout.setOnClickListener(this);
        loginManagementTitle = (TextView) findViewById(R.id.activity_setup_profile_login_management_title);
        loginManagementBottomLine = findViewById(R.id.activity_setup_profile_login_management_bottom_line);

        pushLayout = (ViewGroup) findViewById(R.id.activity_setup_profile_push_layout);
        pushLayout.setOnClickListener(this);
        pushTitle = (TextView) findViewById(R.id.activity_setup_profile_push_title);
        pushBottomLine = findViewById(R.id.activity_setup_profile_push_bottom_line);

        storageManagementLayout = (ViewGroup) findViewById(R.id.activity_setup_profile_storage_management_layout);
        storageManagementLayout.setOnClickListener(this);
        storageManagementTitle = (TextView) findViewById(R.id.activity_setup_profile_storage_management_title);
        storageManagementBottomLine = findViewById(R.id.activity_setup_profile_storage_management_bottom_line);

        findViewById(R.id.activity_setup_profile_logout_layout).setOnClickListener(this);
        logoutTitle = (TextView) findViewById(R.id.activity_setup_profile_logout_title);

        findViewById(R.id.activity_setup_profile_delete_account_layout).setOnClickListener(this);
        deleteAccountTitle = (TextView) findViewById(R.id.activity_setup_profile_delete_account_title);

        // AD
        adRootLayout = (ViewGroup) findViewById(R.id.view_ad_root_layout);
        adViewLayout = (ViewGroup) findViewById(R.id.view_ad_view_layout);
        adImageView = (ImageView) findViewById(R.id.view_ad_imageview);

        if (TimeZoneHelper.containSeoul()) {
            pushLayout.setVisibility(View.VISIBLE);
            pushBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The done item is the first item of the inflated menu, so getItem(0) receives the theme's
        // done icon. Reordering menu_done would put the icon on another item.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        NavigationImage navigationImage = getThemeModel().getImageSection().getNavigationImage();
        menu.getItem(0).setIcon(navigationImage.getDone());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home closes without saving anything typed; only the done item goes through saveProfile.
        switch (item.getItemId()) {
            case android.R.id.home:
                // 뒤로가기
                finish();
                return true;
            case R.id.menu_done:
                // 완료버튼
                saveProfile();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the name, then checks each editable value against the cached user model, and
     * either sends one update request or closes the screen. For example, a user who only ticks
     * lunar on an unchanged birthday sets isChangeProfile through the lunar check alone. That
     * request still carries the unchanged name, birthday and workplace values.
     */
    private void saveProfile() {
        // The trimmed name is both validated and written back to the field, so "  Kim " becomes
        // "Kim" on screen and in the request. A name of only spaces trims to empty and stops the
        // save with a toast.
        String name = nameEdit.getText().toString().trim();
        boolean isChangeProfile = false;

        if (name.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_name));
            return;
        }
        nameEdit.setText(name);

        // This is the cached model that loadUserInfo filled the screen from, so any field that
        // differs from it counts as edited.
        UserModel userModel = getUserModel();

        // 이름 변경되었는지 체크
        if (!TextUtils.equals(userModel.getName(), name)) {
            isChangeProfile = true;
        }

        // 이미지 변경되었는지 체크
        if (profileImagePath != null && !profileImagePath.isEmpty()) {
            // Any non-empty profileImagePath counts as a change, whatever the other fields hold;
            // the path itself goes into the request.
            isChangeProfile = true;
        }

        // 생일 변경되었는지 체크
        String userSavedBirthday = userModel.getBirthday();
        // The birthday is compared as the displayed text, exactly as showBirthday or the date
        // picker wrote it, with no trimming or reformatting.
        String newBirthday = birthdayText.getText().toString();
        if (!TextUtils.equals(userSavedBirthday, newBirthday)) {
            isChangeProfile = true;
        }

        // 음력 양력 여부 체크
        boolean isLunarVisible = solarLunarText.getVisibility() == View.VISIBLE;
        // Where the toggle is not offered, an unchanged birthday keeps its stored kind.
        boolean isNewBirthdayInLunarCalendar = TextUtils.equals(userSavedBirthday, newBirthday) && userModel.isBirthdayInLunarCalendar();
        if (isLunarVisible) {
            // The tag is read only while the toggle is shown. It holds the lunar or solar string
            // resource id, not a boolean.
            isNewBirthdayInLunarCalendar = ((Integer) solarLunarImage.getTag()) == R.string.setup_profile_birthday_lunar;
            if (isNewBirthdayInLunarCalendar != userModel.isBirthdayInLunarCalendar()) {
                isChangeProfile = true;
            }
        }

        // 근무지 변경되었는지 체크
        String userSavedWorkplaceName = userModel.getWorkplaceName();
        // Workplace and unit are trimmed before comparing, so adding only surrounding spaces does
        // not count as a change.
        String newWorkplaceName = workplaceNameEdit.getText().toString().trim();
        if (!TextUtils.equals(userSavedWorkplaceName, newWorkplaceName)) {
            isChangeProfile = true;
        }

        // 부서 변경되었는지 체크
        String userSavedWorkplaceUnitName = userModel.getWorkplaceUnitName();
        String newWorkplaceUnitName = workplaceUnitEdit.getText().toString().trim();
        if (!TextUtils.equals(userSavedWorkplaceUnitName, newWorkplaceUnitName)) {
            isChangeProfile = true;
        }

        // 업데이트 요청
        if (isChangeProfile) {
            // The update closes the screen only once the server replies. With nothing changed, the
            // screen closes at once and no request is made.
            updateUserInfo(name, newBirthday, isNewBirthdayInLunarCalendar, newWorkplaceName, newWorkplaceUnitName);
        } else {
            finish();
        }
    }

    /**
     * Fetches the user from the server and refreshes only the birthday and its lunar flag, with
     * the network error dialog turned off. The callback touches views, and isMustCallbackUi
     * returns true for it. This runs after loadUserInfo has shown the cached birthday, because the
     * callback compares the screen against that cached value.
     */
    private void loadBirthdayFromServer() {
        ApiCallback<UserModel> callback = new ApiCallback<UserModel>() {

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(UserModel userModelFromServer) {
                // A null response leaves the cached birthday and the screen untouched.
                if (userModelFromServer == null) {
                    return;
                }

                UserModel userModel = getUserModel();
                // A birthday or lunar choice the user has already changed on screen is kept as it is.
                String shownBirthday = userModel.getBirthday() != null ? userModel.getBirthday() : "";
                // The Integer cast relies on showBirthday in loadUserInfo having set the tag
                // before this request was sent.
                boolean shownLunar = ((Integer) solarLunarImage.getTag()) == R.string.setup_profile_birthday_lunar;
                // The server value is skipped when the shown date differs from the cached one
                // (null counted as empty), or, while the toggle is visible, when the lunar choice
                // differs. Example: the cached date is 1990-03-02 and the user picks 1991-01-01
                // before the reply arrives. The texts differ, the reply is dropped, and the pick
                // survives.
                if (!TextUtils.equals(birthdayText.getText().toString(), shownBirthday)
                        || (solarLunarImage.getVisibility() == View.VISIBLE && shownLunar != userModel.isBirthdayInLunarCalendar())) {
                    return;
                }
                // Only the cached model's birthday fields are replaced; no save() is called here,
                // so nothing is persisted by this fetch.
                userModel.setBirthday(userModelFromServer.getBirthday());
                userModel.setBirthdayInLunarCalendar(userModelFromServer.isBirthdayInLunarCalendar());

                // showBirthday redraws the text, the delete button and the toggle from the server
                // values.
                showBirthday(userModel.getBirthday(), userModel.isBirthdayInLunarCalendar());
            }
        };

        UserFetcher.request(getUserModel().getUserId(), callback);
    }

    /**
     * Fills every field from the cached model. showBirthday must run before
     * loadBirthdayFromServer, because the fetch compares the screen against what showBirthday
     * drew.
     */
    private void loadUserInfo() {
        UserModel userModel = getUserModel();

        ProfileImageThumbnailModel profileImageThumbnailModel = userModel.getProfileImageThumbnail();
        // Without a thumbnail model, or with a null url, no image is loaded. Otherwise the
        // registTime is passed along with the url to ImageLoader.
        String thumbnailUrl = profileImageThumbnailModel != null ? userModel.getProfileImageThumbnail().url : null;
        if (thumbnailUrl != null) {
            ImageLoader.loadImage(this, profileImage, thumbnailUrl, profileImageThumbnailModel.registTime);
        }

        // 오픈 로그인 표시
        String from = userModel.getFrom();
        // Only the Kakao and Facebook from values get a badge; any other value, or null, leaves
        // the badge as the layout declares it.
        if (from != null) {
            if (from.equals(UserFromTypeEnum.Kakao.getKey())) {
                // Kakao
                openLoginTypeImage.setVisibility(View.VISIBLE);
                openLoginTypeImage.setImageResource(R.drawable.badge_kakao);
            } else if (from.equals(UserFromTypeEnum.Facebook.getKey())) {
                // FaceBook
                openLoginTypeImage.setVisibility(View.VISIBLE);
                openLoginTypeImage.setImageResource(R.drawable.badge_facebook);
            }
        }

        // 프리미엄 사용자 처리 (프로필이미지에 border 표시)
        boolean isActiveSubscription = getUserDataManager().isActiveSubscription();
        // Subscribers get the premium icon and a border of padding_5 on the avatar; others get a
        // zero-width border.
        if (isActiveSubscription) {
            premiumImage.setVisibility(View.VISIBLE);
            profileImage.setBorderWidth((int) getResources().getDimension(R.dimen.padding_5));
        } else {
            profileImage.setBorderWidth(0);
        }

        // userId 대입
        userIdText.setText(userModel.getUserId());

        // name 대입
        nameEdit.setText(userModel.getName());
        // The cursor goes to the end of the name and the name field takes focus, so the screen
        // opens ready for typing.
        nameEdit.setSelection(nameEdit.length());
        nameEdit.requestFocus();

        // 생일 표시
        showBirthday(userModel.getBirthday(), userModel.isBirthdayInLunarCalendar());

        // 근무지 대입
        String workplaceName = userModel.getWorkplaceName();
        // Null workplace values become empty text, so setSelection gets a valid length.
        workplaceNameEdit.setText(workplaceName != null ? workplaceName : "");
        workplaceNameEdit.setSelection(workplaceNameEdit.length());

        // 부서 대입
        String workplaceUnitName = userModel.getWorkplaceUnitName();
        workplaceUnitEdit.setText(workplaceUnitName != null ? workplaceUnitName : "");
        workplaceUnitEdit.setSelection(workplaceUnitEdit.length());

        // email 대입
        if (UserFromTypeEnum.Email.getKey().equals(userModel.getFrom())) {
            // Only email accounts show their address. The change-password row depends on the same
            // check, so other sign-in types lose both rows.
            emailText.setText(userModel.getEmail());
        } else {
            emailLayout.setVisibility(View.GONE);
            emailBottomLine.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
            changePasswordBottomLine.setVisibility(View.GONE);
        }

        loadBirthdayFromServer();
    }

    /**
     * Builds one ChangeUserInfoModel from the screen values and the pending photo path, and sends
     * it through UserProfileUpdater. isUseNetworkDialog and isUseNetworkErrorDialog both return
     * true, and getErrorMessage supplies network_error. Only onDeliverResponse is overridden here,
     * so the screen closes only on a delivered response.
     */
    private void updateUserInfo(String name, String birthday, boolean isNewBirthdayInLunarCalendar, String workplaceName, String workplaceUnitName) {
        // 유저 정보 변경
        ChangeUserInfoModel changeUserInfoModel = ChangeUserInfoModel.build(
                UserDataManager.getInstance().getUserModel().getUserId(),
                name,
                birthday,
                isNewBirthdayInLunarCalendar,
                workplaceName,
                " ",
                " ",
                " ",
                workplaceUnitName,
                profileImagePath

        );

        ApiCallback<UserModel> callback = new ApiCallback<UserModel>() {
            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return true;
            }

            @Override
            public String getErrorMessage() {
                return SetupProfileActivity.this.getString(R.string.network_error);
            }

            @Override
            public void onDeliverResponse(UserModel userModelFromServer) {
                // The server's copy of each field replaces the cached one, including the workplace
                // address and coordinates that this screen does not edit. The model is then
                // persisted with save() before finish, so the saved values outlast this screen.
                UserModel userModel = getUserDataManager().getUserModel();
                userModel.setName(userModelFromServer.getName());
                userModel.setProfileImage(userModelFromServer.getProfileImage());
                userModel.setProfileImageThumbnail(userModelFromServer.getProfileImageThumbnail());
                userModel.setBirthday(userModelFromServer.getBirthday());
                userModel.setBirthdayInLunarCalendar(userModelFromServer.isBirthdayInLunarCalendar());

                userModel.setWorkplaceName(userModelFromServer.getWorkplaceName());
                userModel.setWorkplaceAddress(userModelFromServer.getWorkplaceAddress());
                userModel.setWorkplaceLatitude(userModelFromServer.getWorkplaceLatitude());
                userModel.setWorkplaceLongitude(userModelFromServer.getWorkplaceLongitude());
                userModel.setWorkplaceUnitName(userModelFromServer.getWorkplaceUnitName());

                getUserDataManager().save();

                finish();
            }
        };

        // 서버요청
        UserProfileUpdater.request(changeUserInfoModel, callback);
    }

    /**
     * Handles results from ChangePhotoDialogActivity by result code alone; the request code is not
     * checked. Every case needs a non-null Intent, since null data returns before the switch.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        switch (resultCode) {
            // This result carries the image as a byte array for an immediate preview, plus the
            // file path that saveProfile sends. A missing byte array skips the preview but the
            // path is still taken. A null path is treated like empty by saveProfile.
            case 33301: {
                byte[] byteArray = data.getByteArrayExtra("INTENT_EXTRA_BITMAP");
                if (byteArray != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    profileImage.setImageDrawable(null);
                    profileImage.setImageBitmap(bitmap);
                }

                profileImagePath = data.getStringExtra("INTENT_EXTRA_FILE_PATH");
                break;
            }
            case 33302: {
                // On API 33 and above the typed getParcelableExtra overload is used; older
                // releases use the untyped call with a cast.
                Uri uri = Build.VERSION.SDK_INT >= 33
                        ? data.getParcelableExtra("INTENT_EXTRA_URI", Uri.class)
                        : (Uri) data.getParcelableExtra("INTENT_EXTRA_URI");
                profileImage.setImageDrawable(null);
                // The preview comes from the Uri, while the request still uses the separate file
                // path extra.
                profileImage.setImageURI(uri);

                profileImagePath = data.getStringExtra("INTENT_EXTRA_FILE_PATH");
                break;
            }
            // The dialog already deleted the photo on the server: the avatar is reset and a photo
            // picked before is dropped, so saving does not upload it again.
            case 33303: {
                profileImage.setImageResource(R.drawable.default_avatar);
                profileImagePath = "";
                break;
            }
        }
    }

    /**
     * Dispatches every row registered in bindViews by view id. Rows that open other screens pass
     * nothing back here, except the photo dialog, which answers through onActivityResult.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.activity_setup_profile_photo_layout: {
                Intent intent = new Intent(SetupProfileActivity.this, ChangePhotoDialogActivity.class);
                // With INTENT_EXTRA_WITH_DELETE_BUTTON set to true, the dialog can offer removal,
                // which comes back as the reset-avatar result in onActivityResult.
                intent.putExtra("INTENT_EXTRA_WITH_DELETE_BUTTON", true);
                startActivityForResult(intent, 5555);
                break;
            }
            case R.id.activity_setup_profile_email_layout: {
                Intent intent = new Intent(SetupProfileActivity.this, SetupChangeEmailActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.activity_setup_profile_change_password_layout: {
                startActivity(new Intent(SetupProfileActivity.this, SetupChangePasswordActivity.class));

                break;
            }
            case R.id.activity_setup_profile_login_management_layout: {
                startActivity(new Intent(SetupProfileActivity.this, LoginManagementActivity.class));
                break;
            }

            case R.id.activity_setup_profile_push_layout: {
                SetupPushActivity.show(this);
                break;
            }

            case R.id.activity_setup_profile_storage_management_layout: {
                // 용량 계산
                showStorageManagement();
            }
            // This break sits after the closing brace of the case block, but it still ends the
            // case before the logout case.
            break;

            case R.id.activity_setup_profile_logout_layout: {
                // The sign-out event is logged when the dialog opens, so it is recorded even if
                // the user cancels.
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SIGN_OUT);
                SetupProfileActivity activity = this;
                new DialogBuilder(this)
                        .title(R.string.notice)
                        .content(R.string.do_you_want_to_logout)
                        .positiveText(R.string.confirm)
                        .onPositive((dialog, which) -> activity.onLogoutConfirmed(dialog, which))
                        .negativeText(R.string.cancel)
                        .onNegative((dialog, which) -> { })
                        .show();

                break;
            }
            case R.id.activity_setup_profile_delete_account_layout: {
                // 분석
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DELETE_ACCOUNT);

                // Account deletion happens in a web page; no dialog or local change is made here.
                openDeactivateAccountPage();
                break;
            }

            case R.id.activity_setup_profile_delete_birthday_imageview: {
                // Clears the shown birthday and hides the toggle. The server keeps the old date
                // until the user presses done.
                updateBirthday("");
                break;
            }

            case R.id.activity_setup_profile_birthday_textview: {
                String birthday = birthdayText.getText().toString();

                YyyyMMddModel yyyyMMddModel;
                // An empty birthday opens the picker at 1989-08-19; otherwise the shown text is
                // parsed back into year, month and day.
                if (birthday.isEmpty()) {
                    // default 값은 80년대로 설정해두자 ㅎㅎ
                    yyyyMMddModel = YyyyMMddModel.build(1989, 8, 19);
                } else {
                    yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(birthday);
                }

                // The month passed here is 1-based; showBirthdayPicker converts it.
                showBirthdayPicker(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day);

                // log event
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.USER_BIRTHDAY);
                break;
            }

            // The text and the checkbox icon both flip the same choice. The tag alternates between
            // the solar and lunar string ids, and the icon between the theme's check-off and
            // check-on images. The change stays only in the view until saveProfile reads it.
            case R.id.activity_setup_profile_solar_lunar_imageview:
            case R.id.activity_setup_profile_solar_lunar_textview: {
                ThemeModel theme = getThemeModel();
                ButtonImage buttonImage = theme.getImageSection().getButtonImage();
                // This read relies on showBirthday having set the tag, which it does before the
                // toggle rows ever become visible.
                int tag = ((Integer) solarLunarImage.getTag()).intValue();

                // 양력->음력 변경
                if (tag == R.string.setup_profile_birthday_solar) {
                    tag = R.string.setup_profile_birthday_lunar;
                    solarLunarImage.setTag(tag);
                    solarLunarImage.setImageResource(buttonImage.getCheckOn());
                }
                // 음력->양력 변경
                else {
                    tag = R.string.setup_profile_birthday_solar;
                    solarLunarImage.setTag(tag);
                    solarLunarImage.setImageResource(buttonImage.getCheckOff());
                }

                break;
            }

            case R.id.activity_setup_profile_user_id_textview: {
                // Copies the displayed user id, the value loadUserInfo set from getUserId().
                String userIdString = userIdText.getText().toString();

                // 클립보드 복사
                AndroidUtils.copyToClipBoard(this, userIdString);

                // 안내 토스트
                ToastUtils.showToast(this, "Copied to clipboard");
                break;
            }
        }
    }

    /**
     * Positive-button handler of the logout dialog; it ignores its arguments and signs out.
     */
    private void onLogoutConfirmed(final MaterialDialog dialog, final DialogAction which) {
        logout();
    }

    /**
     * LogoutHelper performs the sign-out for this activity; both the dialog and the EventBus
     * logout event go through here.
     */
    private void logout() {
        LogoutHelper.logout(this);
    }

    /**
     * Clears storage on a Bolts background task and finishes on the UI thread, with a progress
     * dialog covering the wait. It is reached only after the user confirms the dialog built in
     * onStorageSummaryReady.
     */
    private void clearStorage() {
        SetupProfileActivity activity = this;
        DialogBuilder.showProgressDialog(this);

        Task.callInBackground(() -> activity.clearStorageInBackground())
                .continueWith(
                        task -> activity.onStorageCleared(task),
                        Task.UI_THREAD_EXECUTOR
                );
    }

    private Object clearStorageInBackground() throws Exception {
        // The pending profileImagePath is passed to the cleanup helper along with the context.
        StorageCleanupHelper.clear(this, profileImagePath);
        return null;
    }

    /**
     * Runs on the UI thread whether the background clear failed or not. A fault is reported as
     * non-fatal, then the memory cache is cleared unless the screen is finishing, and the progress
     * dialog always closes.
     */
    private Object onStorageCleared(final Task task) throws Exception {
        if (task.isFaulted()) {
            StorageCleanupHelper.reportNonFatal("SetupProfileActivity | clearStorageCleanup", task.getError());
        }

        if (!isFinishing()) {
            StorageCleanupHelper.clearMemoryCache(this);
        }

        DialogBuilder.closeProgressDialog();
        return null;
    }

    /**
     * Picks the development or production mode of the deactivation page by checking whether the
     * current server string contains "dev", then opens it through WebViewLauncher.
     */
    private void openDeactivateAccountPage() {
        String domain = ApiConfig.getCurrentServer().contains("dev")
                ? "https://util.service.example/webview/deactive?mode=development"
                : "https://util.service.example/webview/deactive?mode=production";

        WebViewLauncher.newPage(this, "          ", domain);
    }

    //
    // MARK: - Ad
    //

    private void loadAd() {
        // Both outcomes only write a debug log; what happens to the layout on failure is left to
        // AdManager.
        AdManager.InflateCallback callback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adTypeEnum) {
                DebugLog.log("SetupProfileActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adTypeEnum) {
                DebugLog.log("SetupProfileActivity | setAd | FAIL");
            }
        };

        // SETTINGS_BOTTOM selects the placement, and the three views bound in bindViews receive
        // the ad. This is called from onResume, so the ad is requested again on every return to
        // the screen.
        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_BOTTOM, adRootLayout, adViewLayout, adImageView, callback);
    }

    //
    // MARK: - Event
    //

    private void onInitBackClick(final View view) {
        finish();
    }

    /**
     * Debug theme switch: reapplies the status bar, navigation bar, toolbar and view colors in
     * place, without recreating the activity.
     */
    private void onThemeChanged(final boolean result) {
        applyStatusBarStyle();
        applyNavigationBarColor();
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.edit_profile, clickListener -> onToolbarBackClick(clickListener));
        applyThemeColors();
    }
    private void onToolbarBackClick(final View view) {
        finish();
    }

    private void onLanguageBackClick(final View view) {
        finish();
    }

    /**
     * Debug language switch: resets the toolbar title and each static label and hint from
     * resources, since the activity is not recreated. Typed values and the loaded birthday stay as
     * they are.
     */
    private void onLanguageChanged(final boolean result) {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.edit_profile, clickListener -> onLanguageBackClick(clickListener));

        nameTitle.setText(R.string.name);
        userIdTitle.setText(R.string.user_number);
        birthdayTitle.setText(R.string.birthday);
        // The solar/lunar label always reads the lunar string; the checkbox, not the label, shows
        // the current choice.
        solarLunarText.setText(R.string.setup_profile_birthday_lunar);
        workplaceNameTitle.setText(R.string.setup_profile_workplace_name);
        workplaceNameEdit.setHint(R.string.setup_profile_workplace_name_hint);
        workplaceUnitTitle.setText(R.string.setup_profile_workplace_part);
        workplaceUnitEdit.setHint(R.string.setup_profile_workplace_part_hint);

        emailTitle.setText(R.string.email);
        changePasswordTitle.setText(R.string.change_password);
        logoutTitle.setText(R.string.logout);
        deleteAccountTitle.setText(R.string.delete_account);
    }


    /**
     * Opens the date picker for a 1-based month, with a 500 ms guard against double taps. Example:
     * taps at 10000 ms and 10300 ms open one picker, since 300 < 500, and a tap at 10600 ms opens
     * another.
     */
    private void showBirthdayPicker(int year, int month, int day) {
        // 클릭 시 연속 클릭 방지
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastDatePickerClickTime >= 500) {
            lastDatePickerClickTime = currentTime;

            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is 0-based, so adding 1 restores the calendar month. Choosing
                    // August gives 7, which is written as month 8, with the parts joined by "-".
                    String birthdayString = DateTimeUtils.getYyyyMMdd(Locale.getDefault(), year, monthOfYear + 1, dayOfMonth, "-");
                    birthdayText.setText(birthdayString);
                    // updateBirthday keeps the current lunar choice while showBirthday redraws the
                    // row. That redraw also shows the delete button and, in Korean, the toggle.
                    updateBirthday(birthdayString);
                }
            };

            // The picker takes a 0-based month, so birthday 1989-08-19 opens with month 7.
            month--;

            // Any exception while building or showing the picker is swallowed. The tap then does
            // nothing, although the 500 ms timer has already been reset.
            try {
                // 호출
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, year, month, day, false);
                datePickerDialog.setTypeFace(FontManager.getInstance().getCurrentTypeFace(this));
                // Years outside 1960 to 2035 cannot be picked.
                datePickerDialog.setYearRange(1960, 2035);

                // The first weekday follows the user's setup-screen setting.
                int startWeekday = getMyDutyModel().getSetupScreenModel().getStartDayOfWeek();
                datePickerDialog.setFirstDayOfWeek(startWeekday);

                datePickerDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                // ignore
            }
        }

    }

    /**
     * Redraws the birthday while keeping the lunar choice: the tag is read before showBirthday
     * resets it to solar. For an empty birthday, the toggle is hidden and the tag ends as solar
     * regardless.
     */
    private void updateBirthday(String birthday) {
        int tag = ((Integer) solarLunarImage.getTag()).intValue();
        boolean isLunar = (tag == R.string.setup_profile_birthday_lunar);
        showBirthday(birthday, isLunar);
    }

    /**
     * Redraws the birthday row and rewrites the toggle tag on every call, so it must run before
     * any code reads the tag. The tag starts as solar and becomes lunar only when a birthday
     * exists, the system language maps to KOREAN, and isLunar is true. Example: a lunar birthday
     * shown in English ends with a solar tag and a hidden toggle, which saveProfile does not read.
     */
    private void showBirthday(String birthday, boolean isLunar) {
        ThemeModel theme = getThemeModel();
        ButtonImage buttonImage = theme.getImageSection().getButtonImage();

        // 기본값 셋팅
        solarLunarImage.setTag(R.string.setup_profile_birthday_solar);
        solarLunarImage.setImageResource(buttonImage.getCheckOff());

        // 생일이 있는 경우
        if (birthday != null && !birthday.isEmpty()) {
            deleteBirthdayButton.setVisibility(View.VISIBLE);
            birthdayText.setText(birthday);

            // The solar/lunar toggle appears only when the system language maps to KOREAN. In any
            // other language the stored lunar flag is not shown, and saveProfile keeps it for an
            // unchanged birthday (false for a new one).
            if (SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage()) == SupportLanguageEnum.KOREAN) {
                solarLunarText.setVisibility(View.VISIBLE);
                solarLunarImage.setVisibility(View.VISIBLE);

                if (isLunar) {
                    solarLunarImage.setTag(R.string.setup_profile_birthday_lunar);
                    solarLunarImage.setImageResource(buttonImage.getCheckOn());
                }
            }
        }
        // 생일이 없는 경우
        else {
            // With no birthday, the text is cleared and both the delete button and the toggle are
            // hidden.
            deleteBirthdayButton.setVisibility(View.GONE);
            birthdayText.setText("");
            solarLunarText.setVisibility(View.GONE);
            solarLunarImage.setVisibility(View.GONE);
        }
    }

    //
    // MARK: - Theme
    //

    private void applyThemeColors() {
        // Colors the screen from the current theme. It runs on each onResume and after the debug
        // theme switch, so a theme changed elsewhere shows up when the user returns.
        ThemeModel theme = getThemeModel();

        // Layout
        int profileHeaderBackground = theme.getBarSection().getBarNavigationBackground();
        // The header behind the photo uses the navigation bar background; the top and bottom
        // sections use the plain background.
        profileLayout.setBackgroundColor(profileHeaderBackground);

        int background = theme.getBackground();
        findViewById(R.id.activity_setup_profile_top_layout).setBackgroundColor(background);
        findViewById(R.id.activity_setup_profile_bottom_layout).setBackgroundColor(background);

        // Image
        ImageSection imageSection = theme.getImageSection();
        photoImage.setImageResource(imageSection.getButtonImage().getPhoto());

        // Views
        ViewSection viewSection = theme.getViewSection();
        // Four view-list colors are shared by all rows: title, field text, placeholder and bottom
        // border.
        int viewListTitle = viewSection.getViewListTitle();
        int viewListTextField = viewSection.getViewListTextField();
        int viewListTextPlaceholder = viewSection.getViewListTextPlaceholder();
        int viewListBorderBottom = viewSection.getViewListBorderBottom();

        nameTitle.setTextColor(viewListTitle);
        nameEdit.setTextColor(viewListTextField);
        nameEdit.setHintTextColor(viewListTextPlaceholder);
        findViewById(R.id.activity_setup_profile_name_bottom_line).setBackgroundColor(viewListBorderBottom);

        userIdTitle.setTextColor(viewListTitle);
        userIdText.setTextColor(viewListTextField);
        userIdText.setHintTextColor(viewListTextPlaceholder);
        findViewById(R.id.activity_setup_profile_user_id_bottom_line).setBackgroundColor(viewListBorderBottom);

        birthdayTitle.setTextColor(viewListTitle);
        birthdayText.setTextColor(viewListTextField);
        birthdayText.setHintTextColor(viewListTextPlaceholder);
        // The solar/lunar label uses the placeholder color, not the title color.
        solarLunarText.setTextColor(viewListTextPlaceholder);
        findViewById(R.id.activity_setup_profile_birthday_bottom_line).setBackgroundColor(viewListBorderBottom);

        workplaceNameTitle.setTextColor(viewListTitle);
        workplaceNameEdit.setTextColor(viewListTextField);
        workplaceNameEdit.setHintTextColor(viewListTextPlaceholder);
        findViewById(R.id.activity_setup_profile_workplace_name_bottom_line).setBackgroundColor(viewListBorderBottom);

        workplaceUnitTitle.setTextColor(viewListTitle);
        workplaceUnitEdit.setTextColor(viewListTextField);
        workplaceUnitEdit.setHintTextColor(viewListTextPlaceholder);
        findViewById(R.id.activity_setup_profile_workplace_unit_bottom_line).setBackgroundColor(viewListBorderBottom);

        emailTitle.setTextColor(viewListTitle);
        emailText.setTextColor(viewListTextField);
        emailText.setHintTextColor(viewListTextPlaceholder);
        emailBottomLine.setBackgroundColor(viewListBorderBottom);

        changePasswordTitle.setTextColor(viewListTitle);
        changePasswordBottomLine.setBackgroundColor(viewListBorderBottom);

        loginManagementTitle.setTextColor(viewListTitle);
        loginManagementBottomLine.setBackgroundColor(viewListBorderBottom);

        pushTitle.setTextColor(viewListTitle);
        pushBottomLine.setBackgroundColor(viewListBorderBottom);

        storageManagementTitle.setTextColor(viewListTitle);
        storageManagementBottomLine.setBackgroundColor(viewListBorderBottom);

        logoutTitle.setTextColor(viewListTitle);
        findViewById(R.id.activity_setup_profile_logout_bottom_line).setBackgroundColor(viewListBorderBottom);

        findViewById(R.id.activity_setup_profile_delete_account_bottom_line).setBackgroundColor(viewListBorderBottom);

        // 광고 영역 색상 처리
        int viewInActiveDayBackground = theme.getCalendarSection().getCalendarAddDutyBackground();
        // The ad area takes the calendar add-duty background color.
        AdManager.getInstance().refreshAdLayout(adRootLayout, viewInActiveDayBackground);
    }

    /**
     * Hooks the debug theme and language text views to DebugMenu, whose callbacks reapply colors
     * or labels in place. It is called from onResume, so the hooks are set again on every resume.
     */
    private void setupDebugOptions() {
        TextView themeTextView = (TextView) findViewById(R.id.debug_option_change_theme);
        DebugMenu.setThemeView(this, themeTextView, result -> onThemeChanged(result));

        TextView languageTextView = (TextView) findViewById(R.id.debug_option_change_language);
        DebugMenu.setLanguageView(this, languageTextView, result -> onLanguageChanged(result));
    }

    //
    // MARK: - EventBus
    //

    public void onEventMainThread(EventBusModel busModel) {
        // Delivered through the EventBus registration made in init; only the two events below are
        // handled, and any other name is ignored.
        switch (busModel.name) {
            // A logout event goes through the same LogoutHelper path as the logout dialog.
            case EVENT_LOGOUT_IN_WEBVIEW: {
                logout();
                break;
            }

            case EVENT_AFTER_CHANGE_EMAIL: {
                // The event's object must be a String. It updates both the cached model and the
                // displayed address, but save() is not called here.
                String email = (String) busModel.object;
                getUserModel().setEmail(email);
                emailText.setText(email);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Debug hooks, theme colors and the ad are refreshed on every resume, not only on first
        // start.
        setupDebugOptions();
        applyThemeColors();
        loadAd();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since every findViewById call in init and bindViews
        // reads it.
        setContentView(R.layout.activity_setup_profile);

        init();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in init, so no further event
        // is delivered to this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * First half of the storage flow: computes the cleanup size on a background task under a
     * progress dialog. onStorageSummaryReady then shows the result on the UI thread and offers the
     * clear.
     */
    private void showStorageManagement() {
        SetupProfileActivity activity = this;
        DialogBuilder.showProgressDialog(this);

        Task.callInBackground(() -> activity.calculateStorageSummary())
                .continueWith(
                        task -> activity.onStorageSummaryReady(task),
                        Task.UI_THREAD_EXECUTOR
                );
    }

    private StorageCleanupHelper.CleanupSummary calculateStorageSummary() throws Exception {
        // Logs a storage breakdown before computing the summary; the pending profileImagePath is
        // also passed to the calculation.
        StorageDiagnosticHelper.logStorageBreakdown(this);
        return StorageCleanupHelper.calculateSummary(this, profileImagePath);
    }

    /**
     * Closes the progress dialog first, so it goes away even when the screen is finishing and
     * nothing more is shown.
     */
    private Object onStorageSummaryReady(final Task task) throws Exception {
        DialogBuilder.closeProgressDialog();

        if (isFinishing()) {
            return null;
        }

        StorageCleanupHelper.CleanupSummary summary;
        // A fault or a null result is reported as non-fatal and shown as 0 bytes, so the dialog
        // still appears and the user can still clear.
        if (!task.isFaulted() && task.getResult() != null) {
            summary = (StorageCleanupHelper.CleanupSummary) task.getResult();
        } else {
            StorageCleanupHelper.reportNonFatal("SetupProfileActivity | showStorageCleanupDialog", task.getError());
            summary = new StorageCleanupHelper.CleanupSummary(0L);
        }

        // The formatted size fills the storage_management_dialog_message string.
        String formattedSize = StorageCleanupHelper.formatSize(this, summary.getBytes());
        SetupProfileActivity activity = this;
        new DialogBuilder(this)
                .title(R.string.notice)
                .content(getString(R.string.storage_management_dialog_message, formattedSize))
                .positiveText(R.string.clear)
                .onPositive((dialog, which) -> activity.onClearStorageConfirmed(dialog, which))
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> { })
                .show();

        return null;
    }

    /**
     * The confirm button of the storage dialog starts the background clear.
     */
    private void onClearStorageConfirmed(final MaterialDialog dialog, final DialogAction which) {
        clearStorage();
    }
}
