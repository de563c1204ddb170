/*
 * Brings a stored Realm database's schema up to the current layout, one version step at a time.
 * Realm calls migrate with the stored version. It hands the schema to applyMigrationSteps, which
 * walks a chain of version checks. Each matching check runs one private step and moves a local
 * counter on, so the next check fires too. The steps add fields, fill defaults through transform,
 * or create new classes, and they must run in ascending order because later steps change classes
 * that earlier steps shaped.
 */
package kr.dralaria.myduty.misc;

import androidx.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Set;

import kr.dralaria.core.misc.DebugLog;

/**
 * <pre>
 * 동적 모델 수정시에는 버전 숫자와 함께 꼭 Migration 클래스를 수정해야한다.
 * 이전 스키마 버전부터 한 단계씩 필드/모델을 추가하여 현재 스키마에 맞춘다.
 * </pre>
 */
public class DbMigration implements RealmMigration {
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
        // newVersion is only logged here; the step chain stops on its own after the version 21
        // step, whatever newVersion is.
        DebugLog.log("MDM | migrate | old:" + oldVersion + ", new:" + newVersion);

        // Only the schema and the starting version are passed on; every change is made in place on
        // this one RealmSchema.
        applyMigrationSteps(realm.getSchema(), oldVersion);
    }

    /**
     * 이전 버전부터 순서대로 마이그레이션 단계를 적용한다.
     * 새 버전이 추가되면 여기에 단계를 추가해야 한다.
     */
    void applyMigrationSteps(RealmSchema schema, long oldVersion) {
        // A local counter is used so that each check below sees the version left by the step
        // before it. For example, oldVersion 19 runs the 19, 20 and 21 steps in that order within
        // a single call.
        long currentVersion = oldVersion;

        // Each check tests for equality rather than a range, so a database first enters the chain
        // at exactly its stored version and then falls through every later check.
        if (currentVersion == 1) {
            addDutyReminderModelString(schema);
            currentVersion++;
        }

        if (currentVersion == 2) {
            addSetupMembersDutyModel(schema);
            currentVersion++;
        }

        if (currentVersion == 3) {
            addUserBirthdayAndWorkplace(schema);
            currentVersion++;
        }

        if (currentVersion == 4) {
            addHamsterList(schema);
            currentVersion++;
        }

        if (currentVersion == 5) {
            addMyDutyCountry(schema);
            currentVersion++;
        }

        if (currentVersion == 6) {
            addUserWorkplaceCoordinates(schema);
            currentVersion++;
        }

        if (currentVersion == 7) {
            addUserLunarBirthday(schema);
            currentVersion++;
        }

        if (currentVersion == 8) {
            addHappyDaysMonths(schema);
            currentVersion++;
        }

        if (currentVersion == 9) {
            addAutoVibrateMode(schema);
            currentVersion++;
        }

        if (currentVersion == 10) {
            addMyDutyLanguage(schema);
            currentVersion++;
        }

        // 버전 0 도 11 과 같이 이 단계부터 적용
        if (currentVersion == 0 || currentVersion == 11) {
            addHappyDayDecimals(schema);
            // The counter is set to 12 rather than incremented, because starting from 0 would give
            // 1 and wrongly re-enter nothing. Setting 12 lets version 0 and version 11 both
            // continue into the 12 step and onward.
            currentVersion = 12;
        }

        if (currentVersion == 12) {
            addDutySortIndex(schema);
            currentVersion++;
        }

        if (currentVersion == 13) {
            createEventInfoModel(schema);
            currentVersion++;
        }

        if (currentVersion == 14) {
            addGroupPreference(schema);
            currentVersion++;
        }

        if (currentVersion == 15) {
            addDutyVisible(schema);
            currentVersion++;
        }

        if (currentVersion == 16) {
            createStickerDataModel(schema);
            currentVersion++;
        }

        if (currentVersion == 17) {
            addDutyTagEnableMap(schema);
            currentVersion++;
        }

        if (currentVersion == 18) {
            createBririNexDataModel(schema);
            currentVersion++;
        }

        if (currentVersion == 19) {
            addUserLanguageAndCountry(schema);
            currentVersion++;
        }

        if (currentVersion == 20) {
            addVacationWeight(schema);
            currentVersion++;
        }

        // The counter is not advanced after this last step, since no check follows it.
        if (currentVersion == 21) {
            addDutyTextColor(schema);
        }
    }

    /**
     * 20 => 21
     * DutyModel, DutyUnitModel 에 vacationWeight 값 추가
     */
    private void addVacationWeight(RealmSchema schema) {
        // The step is skipped when the class is absent. The field is also left alone when
        // getFieldNames returns null, which is unlike the later steps that add the field in that
        // case.
        RealmObjectSchema DutyModel = schema.get("DB_DutyModel");
        if (DutyModel != null) {
            Set<String> fieldNames = DutyModel.getFieldNames();

            // The contains check keeps a schema that already has vacationWeight from having it
            // added a second time.
            if (fieldNames != null && !fieldNames.contains("vacationWeight")) {
                DutyModel.addField("vacationWeight", int.class);
            }
        }

        RealmObjectSchema DutyUnitModel = schema.get("DB_DutyUnitModel");
        if (DutyUnitModel != null) {
            Set<String> fieldNames = DutyUnitModel.getFieldNames();

            if (fieldNames != null && !fieldNames.contains("vacationWeight")) {
                DutyUnitModel.addField("vacationWeight", int.class);
            }
        }
    }

    /**
     * 21 => 22
     * DutyModel, DutyUnitModel 에 textColor 추가 (기본값 #ffffff)
     */
    private void addDutyTextColor(RealmSchema schema) {
        RealmObjectSchema DutyModel = schema.get("DB_DutyModel");
        if (DutyModel != null) {
            Set<String> fieldNames = DutyModel.getFieldNames();

            if (fieldNames != null && !fieldNames.contains("textColor")) {
                // Existing rows get "#ffffff" through transform, which runs over every object of
                // the class already stored; objects written later take whatever value the model
                // class gives them.
                DutyModel.addField("textColor", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setString("textColor", "#ffffff");
                            }
                        });
            }
        }

        RealmObjectSchema DutyUnitModel = schema.get("DB_DutyUnitModel");
        if (DutyUnitModel != null) {
            Set<String> fieldNames = DutyUnitModel.getFieldNames();

            if (fieldNames != null && !fieldNames.contains("textColor")) {
                // This repeats the DB_DutyModel handling for the unit model, so both classes end
                // up with the same textColor default.
                DutyUnitModel.addField("textColor", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setString("textColor", "#ffffff");
                            }
                        });
            }
        }
    }

    /**
     * 19 => 20
     * User 에 language, country 추가
     */
    private void addUserLanguageAndCountry(RealmSchema schema) {
        RealmObjectSchema userModel = schema.get("DB_UserModel");
        if (userModel != null) {
            Set<String> fieldNames = userModel.getFieldNames();
            // Each field is checked separately, so a schema that already has language but not
            // country still gains country.
            if (fieldNames != null && !fieldNames.contains("language")) {
                userModel.addField("language", String.class);
            }

            if (fieldNames != null && !fieldNames.contains("country")) {
                userModel.addField("country", String.class);
            }
        }
    }

    /**
     * 10 => 11
     * MyDuty 에 language 추가
     */
    private void addMyDutyLanguage(RealmSchema schema) {
        RealmObjectSchema myDutyModel = schema.get("DB_MyDutyModel");
        // Unlike the later steps, this one assumes DB_MyDutyModel exists and that language is not
        // yet present.
        myDutyModel.addField("language", String.class);
    }

    /**
     * 1 => 2
     * Duty 에 reminder models 스트링 추가
     */
    private void addDutyReminderModelString(RealmSchema schema) {
        RealmObjectSchema DutyReminderModel = schema.get("DB_DutyModel");
        // The older steps from here on call addField directly, with no existence check, relying on
        // the stored version to say the field is new.
        DutyReminderModel
                .addField("reminderModelString", String.class);
    }

    /**
     * 2 => 3
     * MyDuty 에 setupMembersDutyModel 스트링 추가
     */
    private void addSetupMembersDutyModel(RealmSchema schema) {
        RealmObjectSchema DutyReminderModel = schema.get("DB_MyDutyModel");
        DutyReminderModel
                .addField("setupMembersDutyModelString", String.class);
    }

    /**
     * 3 => 4
     * User 에 birthday, sex, workplaceName, workplaceAddress 추가
     */
    private void addUserBirthdayAndWorkplace(RealmSchema schema) {
        RealmObjectSchema UserModel = schema.get("DB_UserModel");
        UserModel.addField("birthday", String.class);
        UserModel.addField("sex", String.class);
        UserModel.addField("workplaceName", String.class);
        UserModel.addField("workplaceAddress", String.class);
    }

    /**
     * 4 => 5
     * User 에 HamsterModel 목록 및 ownerUserId 추가, MyDuty 에 setupScreenModelString 추가
     */
    private void addHamsterList(RealmSchema schema) {
        RealmObjectSchema DB_HamsterModel = schema.get("DB_HamsterModel");
        // DB_HamsterModel must already be in the schema. It is fetched first because the list
        // field below is typed by this schema object.
        DB_HamsterModel
                .addField("userId", String.class)
                .addField("content", String.class);

        RealmObjectSchema UserModel = schema.get("DB_UserModel");
        // addRealmListField links each user to a list of DB_HamsterModel objects, using the schema
        // fetched above.
        UserModel.addField("ownerUserId", String.class)
                .addRealmListField("hamsters", DB_HamsterModel);

        RealmObjectSchema DB_MyDutyModel = schema.get("DB_MyDutyModel");
        DB_MyDutyModel.addField("setupScreenModelString", String.class);
    }

    /**
     * 5 => 6
     * MyDuty 에 country 추가 및 holidayModelString 초기화
     */
    private void addMyDutyCountry(RealmSchema schema) {
        // The transform does not touch the new country field. It resets holidayModelString to an
        // empty string on every stored row, so that field must already exist in the schema.
        schema.get("DB_MyDutyModel")
                .addField("country", String.class)
                .transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setString("holidayModelString", "");
                    }
                });
    }

    /**
     * 6 => 7
     * User 에 workplace lat 및 lng, sortIndex 추가
     */
    private void addUserWorkplaceCoordinates(RealmSchema schema) {
        RealmObjectSchema UserModel = schema.get("DB_UserModel");
        UserModel.addField("workplaceLatitude", String.class);
        UserModel.addField("workplaceLongitude", String.class);

        // sortIndex is an int field, so existing users start from the primitive default rather
        // than null.
        UserModel.addField("sortIndex", int.class);
    }

    /**
     * 7 => 8
     * User 에 양력/음력 생일 여부 및 부서 이름 추가
     */
    private void addUserLunarBirthday(RealmSchema schema) {
        RealmObjectSchema UserModel = schema.get("DB_UserModel");
        UserModel.addField("birthdayInLunarCalendar", boolean.class);

        UserModel.addField("workplaceUnitName", String.class);
    }

    /**
     * 8 => 9
     * User 에 HappyDays 월 추가
     */
    private void addHappyDaysMonths(RealmSchema schema) {
        RealmObjectSchema UserModel = schema.get("DB_UserModel");
        UserModel.addField("happyDaysStartMonth", String.class);
        UserModel.addField("happyDaysEndMonth", String.class);

        // Every existing user is given the month range "01" to "12". New String fields would
        // otherwise hold no value for rows stored before this step.
        UserModel.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                obj.setString("happyDaysStartMonth", "01");
                obj.setString("happyDaysEndMonth", "12");
            }
        });
    }

    /**
     * 9 => 10
     * MyDuty 에 자동 진동 추가
     */
    private void addAutoVibrateMode(RealmSchema schema) {
        RealmObjectSchema MyDutyModel = schema.get("DB_MyDutyModel");
        MyDutyModel.addField("autoVibrateMode", boolean.class);
    }

    /**
     * 11 => 12
     * HappyDay 에 decimal 값, User 에 limitModelString 추가
     */
    private void addHappyDayDecimals(RealmSchema schema) {
        RealmObjectSchema HappyDayModel = schema.get("DB_HappyDayModel");
        // Both decimal values are primitive floats, so existing happy-day rows start from the
        // primitive default.
        HappyDayModel.addField("totalDaysDecimal", float.class);
        HappyDayModel.addField("remainDaysDecimal", float.class);

        RealmObjectSchema UserModel = schema.get("DB_UserModel");
        UserModel.addField("limitModelString", String.class);
    }

    /**
     * 12 => 13
     */
    private void addDutySortIndex(RealmSchema schema) {
        RealmObjectSchema DutyModel = schema.get("DB_DutyModel");
        if (DutyModel != null) {
            Set<String> fieldNames = DutyModel.getFieldNames();

            // Here a null field set counts as "field missing" and the field is added. Steps 14 to
            // 17 follow the same rule.
            if (fieldNames == null || !fieldNames.contains("sortIndex")) {
                DutyModel.addField("sortIndex", int.class);
            }
        }
    }

    /**
     * 13 => 14
     */
    private void createEventInfoModel(RealmSchema schema) {
        // This creates a new class with userId as primary key, so each user has at most one stored
        // event-info row.
        RealmObjectSchema EventInfoModel = schema.create("DB_EventInfoModel");
        EventInfoModel.addField("userId", String.class, FieldAttribute.PRIMARY_KEY);
        EventInfoModel.addField("serializedCalendars", String.class);
        EventInfoModel.addField("serializedEvents", String.class);
        EventInfoModel.addField("serializedCalendarVisibleStates", String.class);

        // The same step also gives groups a sortIndex when they lack one, so this step touches two
        // classes for one version bump.
        RealmObjectSchema GroupModel = schema.get("DB_GroupModel");
        if (GroupModel != null) {
            Set<String> fieldNames = GroupModel.getFieldNames();

            if (fieldNames == null || !fieldNames.contains("sortIndex")) {
                GroupModel.addField("sortIndex", int.class);
            }
        }
    }

    /**
     * 14 => 15
     */
    private void addGroupPreference(RealmSchema schema) {
        RealmObjectSchema GroupModel = schema.get("DB_GroupModel");
        if (GroupModel != null) {
            Set<String> fieldNames = GroupModel.getFieldNames();

            if (fieldNames == null || !fieldNames.contains("preference")) {
                GroupModel.addField("preference", String.class);
            }
        }
    }

    /**
     * 15 => 16
     */
    private void addDutyVisible(RealmSchema schema) {
        RealmObjectSchema DutyModel = schema.get("DB_DutyModel");
        if (DutyModel != null) {
            Set<String> fieldNames = DutyModel.getFieldNames();

            if (fieldNames == null || !fieldNames.contains("visible")) {
                DutyModel.addField("visible", boolean.class);
            }
        }
    }

    /**
     * 16 => 17
     */
    private void createStickerDataModel(RealmSchema schema) {
        // Like the 13 to 14 step, this new class is keyed by userId, with the sticker data kept as
        // serialized strings.
        RealmObjectSchema StickerDataModel = schema.create("DB_StickerDataModel");
        if (StickerDataModel == null) {
            return;
        }
        StickerDataModel.addField("userId", String.class, FieldAttribute.PRIMARY_KEY);
        StickerDataModel.addField("serializedStickerData", String.class);
        StickerDataModel.addField("serializedRecentStickerId", String.class);
    }

    /**
     * 17 => 18
     */
    private void addDutyTagEnableMap(RealmSchema schema) {
        RealmObjectSchema MyDutyModel = schema.get("DB_MyDutyModel");
        if (MyDutyModel != null) {
            Set<String> fieldNames = MyDutyModel.getFieldNames();

            // The tag enable map is stored as a single String field on DB_MyDutyModel rather than
            // as a separate class.
            if (fieldNames == null || !fieldNames.contains("dutyTagEnableMapString")) {
                MyDutyModel.addField("dutyTagEnableMapString", String.class);
            }
        }
    }

    /**
     * 18 => 19
     */
    private void createBririNexDataModel(RealmSchema schema) {
        // This is the last class created by the chain, again with one row per userId and its data
        // held as serialized strings.
        RealmObjectSchema BririNexDataModel = schema.create("DB_BririNexDataModel");
        if (BririNexDataModel == null) {
            return;
        }
        BririNexDataModel.addField("userId", String.class, FieldAttribute.PRIMARY_KEY);
        BririNexDataModel.addField("serializedTag", String.class);
        BririNexDataModel.addField("serializedRecentColorId", String.class);
    }
}
