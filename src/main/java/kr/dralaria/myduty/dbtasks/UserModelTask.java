/*
 * Mirrors one user's API model into the local Realm database and back. update runs an asynchronous
 * transaction that finds or creates the DB_UserModel row for a user id, deletes every child row
 * tagged with that id, and rebuilds devices, duty units, calendar accounts, groups, happy days and
 * hamsters through the private copy helpers. After those, copyUserFields writes the scalar fields.
 * read works synchronously with the Realm it takes from DatabaseManager, converting the stored row
 * and its linked lists into a fresh UserModel, with group members, group preferences and hamsters
 * decoded from JSON strings by the shared Gson instance. delete removes the user row, its two
 * profile image objects and rows from the same six child tables by user id. Each public method
 * takes a Realm from DatabaseManager and closes it itself once its work, or its asynchronous
 * callback, has ended.
 */
package kr.dralaria.myduty.dbtasks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kr.dralaria.api.models.CalendarAccountModel;
import kr.dralaria.api.models.DeviceModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.GroupPreferenceModel;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.ProfileImageModel;
import kr.dralaria.api.models.ProfileImageThumbnailModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.dbmodels.DB_CalendarAccountModel;
import kr.dralaria.myduty.dbmodels.DB_DeviceModel;
import kr.dralaria.myduty.dbmodels.DB_DutyUnitModel;
import kr.dralaria.myduty.dbmodels.DB_GroupModel;
import kr.dralaria.myduty.dbmodels.DB_HamsterModel;
import kr.dralaria.myduty.dbmodels.DB_HappyDayModel;
import kr.dralaria.myduty.dbmodels.DB_ProfileImageModel;
import kr.dralaria.myduty.dbmodels.DB_ProfileImageThumbnailModel;
import kr.dralaria.myduty.dbmodels.DB_UserModel;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.CommonManager;

/**
 * 사용자 Task 작업
 *
 */
public class UserModelTask {

    /**
     * 사용자 삭제
     *
     * @param userId
     */
    public static void delete(String userId) {
        // The method returns before anything is deleted, and the outcome is only reported through
        // the log lines in the two callbacks.
        DebugLog.log("UserModelTask | delete | Start");

        // Realm instances are confined to the thread that opened them; this one is held open until
        // one of the callbacks below closes it, while the transaction body works on the separate
        // instance realm1 that Realm hands to it.
        Realm realm = DatabaseManager.getInstance().getRealm();

        // Realm runs the body on a background thread and rolls everything back if it throws, so
        // either all rows of the user go or none do; the success and error callbacks are delivered
        // back on the calling thread.
        realm.executeTransactionAsync(realm1 -> {
            // Matches every row with this userId, not just the first, so any duplicate rows for
            // the same id are removed together.
            RealmResults<DB_UserModel> results = realm1.where(DB_UserModel.class).equalTo("userId", userId).findAll();
            // The linked profile image and thumbnail are separate objects that deleting the user
            // row would leave behind, so they are deleted first, while the links can still be
            // followed from each row.
            for (DB_UserModel db_userModel : results) {
                if (db_userModel.getProfileImage() != null) {
                    RealmObject.deleteFromRealm(db_userModel.getProfileImage());
                }
                if (db_userModel.getProfileImageThumbnail() != null) {
                    RealmObject.deleteFromRealm(db_userModel.getProfileImageThumbnail());
                }
            }
            // Must come after the loop above, because once the user rows are gone their image
            // links can no longer be read.
            results.deleteAllFromRealm();

            // Child rows are found through their own userId column rather than through the user's
            // lists, which also reaches rows no longer linked from any user row; an empty result
            // simply deletes nothing.
            RealmResults<DB_DeviceModel> results_device = realm1.where(DB_DeviceModel.class).equalTo("userId", userId).findAll();
            results_device.deleteAllFromRealm();

            RealmResults<DB_DutyUnitModel> results_dutyunit = realm1.where(DB_DutyUnitModel.class).equalTo("userId", userId).findAll();
            results_dutyunit.deleteAllFromRealm();

            RealmResults<DB_CalendarAccountModel> results_calendaraccount = realm1.where(DB_CalendarAccountModel.class).equalTo("userId", userId).findAll();
            results_calendaraccount.deleteAllFromRealm();

            RealmResults<DB_GroupModel> results_group = realm1.where(DB_GroupModel.class).equalTo("userId", userId).findAll();
            results_group.deleteAllFromRealm();

            RealmResults<DB_HappyDayModel> results_happydays = realm1.where(DB_HappyDayModel.class).equalTo("userId", userId).findAll();
            results_happydays.deleteAllFromRealm();

            // Hamster rows carry the id of the owning user, not of the user serialized inside them
            // (see copyHamsters), so this clears every hamster saved under this user.
            RealmResults<DB_HamsterModel> results_hamsters = realm1.where(DB_HamsterModel.class).equalTo("userId", userId).findAll();
            results_hamsters.deleteAllFromRealm();
        }, () -> {
            // Closing here, rather than right after executeTransactionAsync is called, keeps the
            // caller's instance open while the background transaction is still running.
            DebugLog.log("UserModelTask | delete | onSuccess");
            realm.close();
        }, error -> {
            // A failed transaction has already been rolled back, so nothing of the user was
            // deleted; the error is only logged and not passed on to the caller.
            DebugLog.log("UserModelTask | delete | onError | msg : " + error.getMessage());
            realm.close();
        });
    }

    /**
     * DB_ProfileImageModel 복사
     *
     * @param db_profileImageModel
     * @param profileImageModel
     */
    private static void copyProfileImage(DB_ProfileImageModel db_profileImageModel, ProfileImageModel profileImageModel) {
        // A null source leaves the managed target untouched, so the row keeps whatever image data
        // it had before, or its default values if it was just created.
        if (profileImageModel == null) {
            return;
        }

        // The target is a managed object inside update's transaction, so these setters write to
        // the database directly and need that transaction to be open.
        db_profileImageModel.setUrl(profileImageModel.url);
        db_profileImageModel.setFileType(profileImageModel.fileType);
        db_profileImageModel.setFileName(profileImageModel.fileName);
        db_profileImageModel.setContentType(profileImageModel.contentType);
        db_profileImageModel.setContentSize(profileImageModel.contentSize);

        db_profileImageModel.setWidth(profileImageModel.width);
        db_profileImageModel.setHeight(profileImageModel.height);

        db_profileImageModel.setRegistTime(profileImageModel.registTime);
        db_profileImageModel.setRegistTimeOfKorea(profileImageModel.registTimeOfKorea);
    }

    /**
     * DB_ProfileImageThumbnailModel 복사
     *
     * @param db_profileImageThumbnailModel
     * @param profileImageThumbnailModel
     */
    private static void copyProfileImageThumbnail(DB_ProfileImageThumbnailModel db_profileImageThumbnailModel, ProfileImageThumbnailModel profileImageThumbnailModel) {
        // Same field-by-field copy as copyProfileImage, with the same rule that a null source
        // changes nothing.
        if (profileImageThumbnailModel == null) {
            return;
        }

        db_profileImageThumbnailModel.setUrl(profileImageThumbnailModel.url);
        db_profileImageThumbnailModel.setFileType(profileImageThumbnailModel.fileType);
        db_profileImageThumbnailModel.setFileName(profileImageThumbnailModel.fileName);
        db_profileImageThumbnailModel.setContentType(profileImageThumbnailModel.contentType);
        db_profileImageThumbnailModel.setContentSize(profileImageThumbnailModel.contentSize);

        db_profileImageThumbnailModel.setWidth(profileImageThumbnailModel.width);
        db_profileImageThumbnailModel.setHeight(profileImageThumbnailModel.height);

        db_profileImageThumbnailModel.setRegistTime(profileImageThumbnailModel.registTime);
        db_profileImageThumbnailModel.setRegistTimeOfKorea(profileImageThumbnailModel.registTimeOfKorea);
    }

    /**
     * DB_DeviceModel 복사
     *
     * @param realm
     * @param realmList
     * @param arrayList
     */
    private static void copyDevices(Realm realm, String userId, RealmList<DB_DeviceModel> realmList, ArrayList<DeviceModel> arrayList) {
        // The source list must not be null, since there is no null check here as there is in
        // copyHappyDays and copyHamsters; an empty list adds no devices.
        for (DeviceModel deviceModel : arrayList) {
            // createObject adds a new managed row to the Realm at once; it stays reachable both
            // through the user's list and through the userId tag set below.
            DB_DeviceModel db_deviceModel = realm.createObject(DB_DeviceModel.class);

            // The userId tag is what update and delete query on to remove these rows again, so
            // each copied row must carry it.
            db_deviceModel.setUserId(userId);

            db_deviceModel.setDeviceUniqueId(deviceModel.getDeviceUniqueId());
            db_deviceModel.setDeviceOSName(deviceModel.getDeviceOSName());
            db_deviceModel.setDeviceOSVersion(deviceModel.getDeviceOSVersion());
            // A null push token is stored as an empty string, so read returns "" rather than null
            // for a device saved without a token.
            db_deviceModel.setDevicePushToken(deviceModel.getDevicePushToken() != null ? deviceModel.getDevicePushToken() : "");

            // Appending links the new row into the user's device list, which is the list read
            // walks to rebuild DeviceModel objects.
            realmList.add(db_deviceModel);
        }
    }

    /**
     * DB_DutyUnitModel 복사
     *
     * @param realm
     * @param realmList
     * @param arrayList
     */
    private static void copyDutyUnits(Realm realm, String userId, RealmList<DB_DutyUnitModel> realmList, ArrayList<DutyUnitModel> arrayList) {
        // Same pattern as copyDevices: one new managed row per duty unit, tagged with userId and
        // appended to the user's list; the source list must not be null.
        for (DutyUnitModel dutyUnitModel : arrayList) {
            DB_DutyUnitModel db_dutyUnitModel = realm.createObject(DB_DutyUnitModel.class);

            db_dutyUnitModel.setUserId(userId);

            // These fields are passed through without null defaults, and read copies the same
            // fields back in the same way.
            db_dutyUnitModel.setDutyUnitId(dutyUnitModel.getDutyUnitId());
            db_dutyUnitModel.setTitle(dutyUnitModel.getTitle());
            db_dutyUnitModel.setColor(dutyUnitModel.getColor());

            db_dutyUnitModel.setWholeDay(dutyUnitModel.isWholeDay());
            db_dutyUnitModel.setOffDay(dutyUnitModel.isOffDay());
            db_dutyUnitModel.setVacation(dutyUnitModel.isVacation());
            db_dutyUnitModel.setVacationWeight(dutyUnitModel.getVacationWeight());
            db_dutyUnitModel.setTextColor(dutyUnitModel.getTextColor());
            db_dutyUnitModel.setStartTime(dutyUnitModel.getStartTime());
            db_dutyUnitModel.setEndTime(dutyUnitModel.getEndTime());
            db_dutyUnitModel.setCustomTag(dutyUnitModel.getCustomTag());

            realmList.add(db_dutyUnitModel);
        }
    }

    /**
     * DB_CalendarAccountModel 복사
     *
     * @param realm
     * @param realmList
     * @param arrayList
     */
    private static void copyCalendarAccounts(Realm realm, String userId, RealmList<DB_CalendarAccountModel> realmList, ArrayList<CalendarAccountModel> arrayList) {
        // One new calendar account row per source entry, read from the model's public fields
        // rather than getters; the source list must not be null.
        for (CalendarAccountModel calendarAccountModel : arrayList) {
            DB_CalendarAccountModel db_calendarAccountModel = realm.createObject(DB_CalendarAccountModel.class);

            db_calendarAccountModel.setUserId(userId);

            db_calendarAccountModel.setCalendarAccountId(calendarAccountModel.calendarAccountId);
            db_calendarAccountModel.setTitle(calendarAccountModel.title);
            db_calendarAccountModel.setColor(calendarAccountModel.color);
            db_calendarAccountModel.setCustomTag(calendarAccountModel.customTag);
            db_calendarAccountModel.setDefaultCalendar(calendarAccountModel.isDefaultCalendar);
            db_calendarAccountModel.setHolidayCalendar(calendarAccountModel.isHolidayCalendar);

            realmList.add(db_calendarAccountModel);
        }
    }

    /**
     * DB_Group 복사
     *
     * @param realm
     * @param realmList
     * @param arrayList
     */
    private static void copyGroups(Realm realm, String userId, RealmList<DB_GroupModel> realmList, List<GroupModel> arrayList) {
        // Each group becomes one row tagged with userId and appended to the user's group list; the
        // source list must not be null.
        for (GroupModel groupModel : arrayList) {
            DB_GroupModel db_groupModel = realm.createObject(DB_GroupModel.class);

            db_groupModel.setUserId(userId);

            db_groupModel.setGroupId(groupModel.groupId);
            db_groupModel.setName(groupModel.name);
            db_groupModel.setHostUserId(groupModel.hostUserId);
            // The three background strings fall back to "" when null, so read gets empty strings
            // back for them, while backgroundType, registTime and sortIndex are stored unchanged.
            db_groupModel.setBackgroundImageFileName(groupModel.backgroundImageFileName != null ? groupModel.backgroundImageFileName : "");
            db_groupModel.setBackgroundImageURL(groupModel.backgroundImageURL != null ? groupModel.backgroundImageURL : "");
            db_groupModel.setBackgroundColor(groupModel.backgroundColor != null ? groupModel.backgroundColor : "");
            db_groupModel.setBackgroundType(groupModel.backgroundType);
            db_groupModel.setRegistTime(groupModel.registTime);
            db_groupModel.setSortIndex(groupModel.getSortIndex());

            // The member list is stored as one JSON string column; the TypeToken gives Gson the
            // generic element type, and read decodes it with the same type, falling back to an
            // empty list if that fails.
            Type type = new TypeToken<ArrayList<GroupMemberModel>>() {}.getType();
            db_groupModel.setMembers(CommonManager.getInstance().getGson().toJson(groupModel.members, type));

            // The preference object is stored as JSON as well; a null preference is written as the
            // JSON text null, which read decodes back to a null preference.
            db_groupModel.setPreference(CommonManager.getInstance().getGson().toJson(groupModel.getPreference(), GroupPreferenceModel.class));

            realmList.add(db_groupModel);
        }
    }

    /**
     * DB_HappyDayModel 복사
     *
     * @param realm
     * @param realmList
     * @param arrayList
     */
    private static void copyHappyDays(Realm realm, String userId, RealmList<DB_HappyDayModel> realmList, List<HappyDayModel> arrayList) {
        // A null list is skipped, so after update the user has no happy-day rows, the same result
        // as an empty list.
        if (arrayList != null) {
            for (HappyDayModel happyDayModel : arrayList) {
                DB_HappyDayModel db_happyDayModel = realm.createObject(DB_HappyDayModel.class);

                db_happyDayModel.setUserId(userId);

                // Total and remaining days are each kept as a whole and a decimal field, and read
                // passes all five back to HappyDayModel.build in this order.
                db_happyDayModel.setYear(happyDayModel.year);
                db_happyDayModel.setTotalDays(happyDayModel.totalDays);
                db_happyDayModel.setTotalDaysDecimal(happyDayModel.totalDaysDecimal);
                db_happyDayModel.setRemainDays(happyDayModel.remainDays);
                db_happyDayModel.setRemainDaysDecimal(happyDayModel.remainDaysDecimal);

                realmList.add(db_happyDayModel);
            }
        }
    }

    /**
     * Stores each hamster as a whole UserModel serialized to JSON in one content string; every row
     * is tagged with the owner's userId, not the hamster's own id, which is how read and the
     * deletes in update and delete find it. A null list adds nothing, and a null entry is written
     * as the JSON text null, which read later skips.
     */
    private static void copyHamsters(Realm realm, String userId, RealmList<DB_HamsterModel> realmList, List<UserModel> arrayList) {
        if (arrayList != null) {
            Gson gson = CommonManager.getInstance().getGson();

            for (UserModel apiUserModel : arrayList) {
                DB_HamsterModel realmDBHamsterModel = realm.createObject(DB_HamsterModel.class);

                realmDBHamsterModel.setUserId(userId);

                String content = gson.toJson(apiUserModel, UserModel.class);
                realmDBHamsterModel.setContent(content);

                realmList.add(realmDBHamsterModel);
            }
        }
    }

    /**
     * Writes the scalar user fields onto the row and links the two image objects passed in from
     * update. Most nullable strings fall back to "", and the happy-day months default to "01" and
     * "12"; fields without a fallback, such as from, timezone and the login and register times,
     * are copied unchanged. The userId set first is the value every query in this class matches
     * on.
     */
    private static void copyUserFields(DB_UserModel existingUserModel, UserModel userModel, DB_ProfileImageModel db_profileImageModel, DB_ProfileImageThumbnailModel db_profileImageThumbnailModel) {
        existingUserModel.setUserId(userModel.getUserId());
        existingUserModel.setOwnerUserId(userModel.getOwnerUserId() != null ? userModel.getOwnerUserId() : "");
        existingUserModel.setFrom(userModel.getFrom());
        existingUserModel.setOpenLoginId(userModel.getOpenLoginId() != null ? userModel.getOpenLoginId() : "");
        existingUserModel.setName(userModel.getName() != null ? userModel.getName() : "");
        existingUserModel.setEmail(userModel.getEmail() != null ? userModel.getEmail() : "");
        existingUserModel.setProfileImage(db_profileImageModel);
        existingUserModel.setProfileImageThumbnail(db_profileImageThumbnailModel);
        existingUserModel.setRegistTime(userModel.getRegistTime());
        existingUserModel.setRegistTimeOfKorea(userModel.getRegistTimeOfKorea());
        existingUserModel.setLastLoginTime(userModel.getLastLoginTime());
        existingUserModel.setLastLoginTimeOfKorea(userModel.getLastLoginTimeOfKorea());
        existingUserModel.setTimezone(userModel.getTimezone());
        existingUserModel.setLanguage(userModel.getLanguage() != null ? userModel.getLanguage() : "");
        existingUserModel.setCountry(userModel.getCountry() != null ? userModel.getCountry() : "");
        existingUserModel.setReceivePush(userModel.isReceivePush());
        existingUserModel.setHappyDaysStartMonth(userModel.getHappyDaysStartMonth() != null ? userModel.getHappyDaysStartMonth() : "01");
        existingUserModel.setHappyDaysEndMonth(userModel.getHappyDaysEndMonth() != null ? userModel.getHappyDaysEndMonth() : "12");
        existingUserModel.setBirthday(userModel.getBirthday() != null ? userModel.getBirthday() : "");
        existingUserModel.setBirthdayInLunarCalendar(userModel.isBirthdayInLunarCalendar());
        existingUserModel.setSex(userModel.getSex() != null ? userModel.getSex() : "");
        existingUserModel.setWorkplaceName(userModel.getWorkplaceName() != null ? userModel.getWorkplaceName() : "");
        existingUserModel.setWorkplaceAddress(userModel.getWorkplaceAddress() != null ? userModel.getWorkplaceAddress() : "");
        existingUserModel.setWorkplaceLatitude(userModel.getWorkplaceLatitude() != null ? userModel.getWorkplaceLatitude() : "");
        existingUserModel.setWorkplaceLongitude(userModel.getWorkplaceLongitude() != null ? userModel.getWorkplaceLongitude() : "");
        existingUserModel.setWorkplaceUnitName(userModel.getWorkplaceUnitName() != null ? userModel.getWorkplaceUnitName() : "");
        existingUserModel.setSortIndex(userModel.getSortIndex());
        // The limit model is kept in its string form; read hands this string to setLimitModel to
        // rebuild it.
        existingUserModel.setLimitModelString(userModel.getLimitModelString());
    }

    /**
     * 사용자
     *
     * @param userId 사용자 아이디
     * @return 사용자 모델, 없으면 null
     */
    public static UserModel read(String userId) {
        // Unlike update and delete this runs synchronously, blocking the calling thread while the
        // rows are read, and every value must be copied out of managed objects before the realm is
        // closed at the end.
        Realm realm = DatabaseManager.getInstance().getRealm();
        DB_UserModel db_userModel;
        // This Gson instance decodes group members, group preferences and hamsters below, and
        // comes from the same CommonManager getter that update used to encode them.
        Gson gson = CommonManager.getInstance().getGson();

        /**
         * DB_User -> User
         */
        db_userModel = realm.where(DB_UserModel.class).equalTo("userId", userId).findFirst();

        // 실제 데이터가 없는 경우 처리
        if (db_userModel == null) {
            // With no row for this id the realm is closed before returning, since every exit from
            // read must release the instance it took.
            realm.close();
            return null;
        }

        // A fresh API model is filled from the managed row field by field; no managed object is
        // handed to the caller, so the result stays usable after the realm is closed.
        UserModel userModel = new UserModel();

        userModel.setUserId(db_userModel.getUserId());
        userModel.setOwnerUserId(db_userModel.getOwnerUserId());
        userModel.setFrom(db_userModel.getFrom());
        userModel.setOpenLoginId(db_userModel.getOpenLoginId());
        userModel.setName(db_userModel.getName());
        userModel.setEmail(db_userModel.getEmail());

        {
            // Both the stored image link and the new model's image object are used without a null
            // check, so this relies on the row having an image object, which update creates with
            // every new row, and on UserModel providing its own.
            DB_ProfileImageModel db_profileImageModel = db_userModel.getProfileImage();
            ProfileImageModel profileImageModel = userModel.getProfileImage();

            profileImageModel.url = db_profileImageModel.getUrl();
            profileImageModel.fileType = db_profileImageModel.getFileType();
            profileImageModel.fileName = db_profileImageModel.getFileName();
            profileImageModel.contentType = db_profileImageModel.getContentType();
            profileImageModel.contentSize = db_profileImageModel.getContentSize();

            profileImageModel.width = db_profileImageModel.getWidth();
            profileImageModel.height = db_profileImageModel.getHeight();
            profileImageModel.registTime = db_profileImageModel.getRegistTime();
            profileImageModel.registTimeOfKorea = db_profileImageModel.getRegistTimeOfKorea();
        }

        {
            // The thumbnail is read the same way, relying on non-null objects on both sides; the
            // local name profileImageModel here holds the thumbnail.
            DB_ProfileImageThumbnailModel db_profileImageThumbnailModel = db_userModel.getProfileImageThumbnail();
            ProfileImageThumbnailModel profileImageModel = userModel.getProfileImageThumbnail();

            profileImageModel.url = db_profileImageThumbnailModel.getUrl();
            profileImageModel.fileType = db_profileImageThumbnailModel.getFileType();
            profileImageModel.fileName = db_profileImageThumbnailModel.getFileName();
            profileImageModel.contentType = db_profileImageThumbnailModel.getContentType();
            profileImageModel.contentSize = db_profileImageThumbnailModel.getContentSize();

            profileImageModel.width = db_profileImageThumbnailModel.getWidth();
            profileImageModel.height = db_profileImageThumbnailModel.getHeight();
            profileImageModel.registTime = db_profileImageThumbnailModel.getRegistTime();
            profileImageModel.registTimeOfKorea = db_profileImageThumbnailModel.getRegistTimeOfKorea();
        }

        userModel.setRegistTime(db_userModel.getRegistTime());
        userModel.setRegistTimeOfKorea(db_userModel.getRegistTimeOfKorea());
        userModel.setLastLoginTime(db_userModel.getLastLoginTime());
        userModel.setLastLoginTimeOfKorea(db_userModel.getLastLoginTimeOfKorea());

        {
            // Devices are appended to the list the new model already holds, so this relies on
            // getDeviceList returning a non-null, mutable list; the stored order of the RealmList
            // is kept.
            ArrayList<DeviceModel> deviceModels = userModel.getDeviceList();
            RealmList<DB_DeviceModel> db_deviceModels = db_userModel.getDeviceList();

            for (DB_DeviceModel db_deviceModel : db_deviceModels) {
                DeviceModel deviceModel = new DeviceModel();

                deviceModel.setDeviceUniqueId(db_deviceModel.getDeviceUniqueId());
                deviceModel.setDeviceOSName(db_deviceModel.getDeviceOSName());
                deviceModel.setDeviceOSVersion(db_deviceModel.getDeviceOSVersion());
                deviceModel.setDevicePushToken(db_deviceModel.getDevicePushToken());

                deviceModels.add(deviceModel);
            }
        }

        userModel.setTimezone(db_userModel.getTimezone());
        userModel.setLanguage(db_userModel.getLanguage());
        userModel.setCountry(db_userModel.getCountry());
        userModel.setReceivePush(db_userModel.isReceivePush());

        {
            // Duty units follow the same pattern, appending to the model's own list in stored
            // order.
            ArrayList<DutyUnitModel> dutyUnitModels = userModel.getDutyUnitList();
            RealmList<DB_DutyUnitModel> db_dutyUnitModels = db_userModel.getDutyUnitList();

            for (DB_DutyUnitModel db_dutyUnitModel : db_dutyUnitModels) {
                DutyUnitModel dutyUnitModel = new DutyUnitModel();

                dutyUnitModel.setDutyUnitId(db_dutyUnitModel.getDutyUnitId());
                dutyUnitModel.setTitle(db_dutyUnitModel.getTitle());
                dutyUnitModel.setColor(db_dutyUnitModel.getColor());

                dutyUnitModel.setWholeDay(db_dutyUnitModel.isWholeDay());
                dutyUnitModel.setOffDay(db_dutyUnitModel.isOffDay());
                dutyUnitModel.setVacation(db_dutyUnitModel.isVacation());
                dutyUnitModel.setVacationWeight(db_dutyUnitModel.getVacationWeight());
                dutyUnitModel.setTextColor(db_dutyUnitModel.getTextColor());
                dutyUnitModel.setStartTime(db_dutyUnitModel.getStartTime());
                dutyUnitModel.setEndTime(db_dutyUnitModel.getEndTime());
                dutyUnitModel.setCustomTag(db_dutyUnitModel.getCustomTag());

                dutyUnitModels.add(dutyUnitModel);
            }
        }

        {
            // Calendar accounts are rebuilt through public fields, the same fields
            // copyCalendarAccounts stored them from.
            ArrayList<CalendarAccountModel> calendarAccountModels = userModel.getCalendarAccountList();
            RealmList<DB_CalendarAccountModel> db_calendarAccountModels = db_userModel.getCalendarAccountList();

            for (DB_CalendarAccountModel db_calendarAccountModel : db_calendarAccountModels) {
                CalendarAccountModel calendarAccountModel = new CalendarAccountModel();

                calendarAccountModel.calendarAccountId = db_calendarAccountModel.getCalendarAccountId();
                calendarAccountModel.title = db_calendarAccountModel.getTitle();
                calendarAccountModel.color = db_calendarAccountModel.getColor();
                calendarAccountModel.customTag = db_calendarAccountModel.getCustomTag();
                calendarAccountModel.isDefaultCalendar = db_calendarAccountModel.isDefaultCalendar();
                calendarAccountModel.isHolidayCalendar = db_calendarAccountModel.isHolidayCalendar();

                calendarAccountModels.add(calendarAccountModel);
            }
        }

        {
            // Groups, unlike the lists above, are collected in a new list and handed over once
            // through replaceGroupList.
            ArrayList<GroupModel> groupModels = new ArrayList<>();
            RealmList<DB_GroupModel> db_groupModels = db_userModel.getGroupList();

            for (DB_GroupModel db_groupModel : db_groupModels) {
                GroupModel groupModel = new GroupModel();

                groupModel.groupId = db_groupModel.getGroupId();
                groupModel.name = db_groupModel.getName();
                groupModel.hostUserId = db_groupModel.getHostUserId();
                groupModel.backgroundImageFileName = db_groupModel.getBackgroundImageFileName();
                groupModel.backgroundImageURL = db_groupModel.getBackgroundImageURL();
                groupModel.backgroundColor = db_groupModel.getBackgroundColor();
                groupModel.backgroundType = db_groupModel.getBackgroundType();
                groupModel.registTime = db_groupModel.getRegistTime();
                groupModel.setSortIndex(db_groupModel.getSortIndex());

                // A member decode failure of any kind is absorbed here: the group gets an empty
                // member list and the read continues.
                try {
                    Type type = new TypeToken<ArrayList<GroupMemberModel>>() {}.getType();
                    groupModel.members = gson.fromJson(db_groupModel.getMembers(), type);
                } catch (Exception e) {
                    groupModel.members = new ArrayList<>();
                }

                // There is no fallback here. A parse failure is thrown out of read() after the
                // realm is closed.
                GroupPreferenceModel preference;
                // Only a RuntimeException is caught, which includes Gson's parse exceptions; the
                // partly built userModel is discarded because the exception propagates to the
                // caller.
                try {
                    preference = gson.fromJson(db_groupModel.getPreference(), GroupPreferenceModel.class);
                } catch (RuntimeException e) {
                    realm.close();
                    throw e;
                }
                // A null or empty stored string, or the text null, decodes to a null preference,
                // which is set without any default.
                groupModel.setPreference(preference);

                groupModels.add(groupModel);
            }

            // The rebuilt list is handed over even when it is empty.
            userModel.replaceGroupList(groupModels);
        }

        // The months come back exactly as stored, so rows written by update hold "01" and "12"
        // when the API model had none.
        userModel.setHappyDaysStartMonth(db_userModel.getHappyDaysStartMonth());
        userModel.setHappyDaysEndMonth(db_userModel.getHappyDaysEndMonth());

        {
            RealmList<DB_HappyDayModel> happyDayModels = db_userModel.getHappyDayList();

            // When the row's list is null the model keeps whatever happy-day list it started with;
            // otherwise that list is replaced, even by an empty one.
            if (happyDayModels != null) {
                ArrayList<HappyDayModel> alHappyDayModels = new ArrayList<>();

                for (DB_HappyDayModel happyDayModel : happyDayModels) {
                    // HappyDayModel.build takes year, total days, total decimal, remaining days
                    // and remaining decimal, in the order copyHappyDays stored them.
                    alHappyDayModels.add(HappyDayModel.build(
                            happyDayModel.getYear(),
                            happyDayModel.getTotalDays(),
                            happyDayModel.getTotalDaysDecimal(),
                            happyDayModel.getRemainDays(),
                            happyDayModel.getRemainDaysDecimal()));
                }

                userModel.setHappyDayList(alHappyDayModels);
            }
        }

        {
            RealmList<DB_HamsterModel> hamsterModels = db_userModel.getHamsters();

            // Same rule as for happy days: a null list leaves the model's hamsters as they were.
            if (hamsterModels != null) {
                ArrayList<UserModel> apiUserModels = new ArrayList<>();

                // Rows tagged with another user's id are skipped; for example, reading user A
                // skips a hamster row tagged with user B's id even if it is linked from A's list,
                // while rows written by update for A all carry A's id.
                for (DB_HamsterModel hamsterModel : hamsterModels) {
                    // 자식 노드이지만 , 현재 사용자의 데이터를 가져오는 것이므로
                    // 그 외의 데이터는 제외한다.
                    if (!userId.equals(hamsterModel.getUserId())) {
                        continue;
                    }

                    UserModel apiUserModel;
                    try {
                        // Each content string holds a whole UserModel; a malformed string aborts
                        // the whole read after the realm is closed, whereas bad member lists only
                        // fall back to empty.
                        apiUserModel = gson.fromJson(hamsterModel.getContent(), UserModel.class);
                    } catch (RuntimeException e) {
                        realm.close();
                        throw e;
                    }

                    // A null result, as from a stored JSON null or an empty string, is dropped
                    // instead of added; the decoded model's groups are then passed back through
                    // replaceGroupList, the same setter read uses for the outer user.
                    if (apiUserModel != null) {
                        // 그룹 목록을 재설정한다.
                        apiUserModel.replaceGroupList(apiUserModel.getGroupList());

                        apiUserModels.add(apiUserModel);
                    }
                }

                // The new list replaces the model's hamsters, so only decoded entries tagged with
                // this user remain.
                userModel.setHamsters(apiUserModels);
            }
        }

        // The remaining scalars are copied unchanged; strings that copyUserFields stored as ""
        // come back as "" rather than null.
        userModel.setBirthday(db_userModel.getBirthday());
        userModel.setBirthdayInLunarCalendar(db_userModel.isBirthdayInLunarCalendar());

        userModel.setSex(db_userModel.getSex());
        userModel.setWorkplaceName(db_userModel.getWorkplaceName());
        userModel.setWorkplaceAddress(db_userModel.getWorkplaceAddress());
        userModel.setWorkplaceLatitude(db_userModel.getWorkplaceLatitude());
        userModel.setWorkplaceLongitude(db_userModel.getWorkplaceLongitude());
        userModel.setWorkplaceUnitName(db_userModel.getWorkplaceUnitName());

        userModel.setSortIndex(db_userModel.getSortIndex());
        // setLimitModel takes the string copyUserFields saved through setLimitModelString and
        // rebuilds the model from it.
        userModel.setLimitModel(db_userModel.getLimitModelString());

        // This close must come after the last getter call, because reading a managed object after
        // its realm is closed throws.
        realm.close();

        DebugLog.log("UserModelTask | read | End!");
        return userModel;
    }

    /**
     * 사용자 업데이트
     *
     * @param userId
     * @param userModel
     */
    public static void update(String userId, UserModel userModel) {
        // Like delete this returns at once; the write happens later on a background thread, and
        // failures are only logged.
        DebugLog.log("UserModelTask | update | Start");

        // Held open until one of the callbacks closes it, as in delete.
        Realm realm = DatabaseManager.getInstance().getRealm();

        // The whole replacement runs in one transaction, so a throw anywhere, including inside a
        // copy helper, rolls back the deletions as well and leaves the previous data in place.
        realm.executeTransactionAsync(realm1 -> {
            // Only the first matching row is updated; the captured userModel is read from the
            // background thread while the transaction runs.
            DB_UserModel edtingUserModel = realm1.where(DB_UserModel.class).equalTo("userId", userId).findFirst();
            DB_ProfileImageModel db_profileImageModel;
            DB_ProfileImageThumbnailModel db_profileImageThumbnailModel;

            // A missing user gets a new row plus new image and thumbnail objects, so read later
            // finds both links set; an existing row reuses its current image objects, which are
            // overwritten in place.
            if (edtingUserModel == null) {
                edtingUserModel = realm1.createObject(DB_UserModel.class);

                db_profileImageModel = realm1.createObject(DB_ProfileImageModel.class);
                db_profileImageThumbnailModel = realm1.createObject(DB_ProfileImageThumbnailModel.class);
            } else {
                db_profileImageModel = edtingUserModel.getProfileImage();
                db_profileImageThumbnailModel = edtingUserModel.getProfileImageThumbnail();
            }

            // 기존 관련 노드를 모두 삭제 한다.
            RealmResults<DB_DeviceModel> results_device = realm1.where(DB_DeviceModel.class).equalTo("userId", userId).findAll();
            // Child rows tagged with this id are deleted before the new ones are created, and
            // Realm also removes deleted objects from the user's lists, so the copies below start
            // from empty lists instead of appending to stale entries; deleting after copying would
            // remove the new rows too.
            results_device.deleteAllFromRealm();

            RealmResults<DB_DutyUnitModel> results_dutyunit = realm1.where(DB_DutyUnitModel.class).equalTo("userId", userId).findAll();
            results_dutyunit.deleteAllFromRealm();

            RealmResults<DB_CalendarAccountModel> results_calendaraccount = realm1.where(DB_CalendarAccountModel.class).equalTo("userId", userId).findAll();
            results_calendaraccount.deleteAllFromRealm();

            RealmResults<DB_GroupModel> results_group = realm1.where(DB_GroupModel.class).equalTo("userId", userId).findAll();
            results_group.deleteAllFromRealm();

            RealmResults<DB_HappyDayModel> results_happydays = realm1.where(DB_HappyDayModel.class).equalTo("userId", userId).findAll();
            results_happydays.deleteAllFromRealm();

            RealmResults<DB_HamsterModel> results_hamsters = realm1.where(DB_HamsterModel.class).equalTo("userId", userId).findAll();
            results_hamsters.deleteAllFromRealm();

            // Null images in the API model leave the stored image objects as they were, since both
            // copy helpers return early on null.
            copyProfileImage(db_profileImageModel, userModel.getProfileImage());
            copyProfileImageThumbnail(db_profileImageThumbnailModel, userModel.getProfileImageThumbnail());

            // Each helper tags its new rows with the userId parameter, the same value the
            // deletions above matched on.
            copyDevices(realm1, userId, edtingUserModel.getDeviceList(), userModel.getDeviceList());
            copyDutyUnits(realm1, userId, edtingUserModel.getDutyUnitList(), userModel.getDutyUnitList());
            copyCalendarAccounts(realm1, userId, edtingUserModel.getCalendarAccountList(), userModel.getCalendarAccountList());
            copyGroups(realm1, userId, edtingUserModel.getGroupList(), userModel.getGroupList());
            copyHappyDays(realm1, userId, edtingUserModel.getHappyDayList(), userModel.getHappyDayList());
            copyHamsters(realm1, userId, edtingUserModel.getHamsters(), userModel.getHamsters());
            // Scalar fields and the image links are written last; for a new row this is also where
            // its userId is first set, after which queries on userId find it.
            copyUserFields(edtingUserModel, userModel, db_profileImageModel, db_profileImageThumbnailModel);
        }, () -> {
            // The caller's realm is closed only after the background transaction has finished, on
            // success here or on failure below.
            DebugLog.log("UserModelTask | update | onSuccess");
            realm.close();
        }, error -> {
            DebugLog.log("UserModelTask | update | onError | msg : " + error.getMessage());
            realm.close();
        });
    }
}
