/*
 * Holder pairing a user with a duty unit and a schedule entry; build stores the three passed
 * references as they are, and the private constructor leaves build as the only way in.
 */
package kr.dralaria.mydutyapi.models;

public class DutyPartnerModel {

    public UserModel userModel;
    public DutyUnitModel dutyUnitModel;
    public DutyScheduleModel dutyScheduleModel;

    private DutyPartnerModel(){
    }

    public static DutyPartnerModel build(UserModel userModel, DutyUnitModel dutyUnitModel, DutyScheduleModel dutyScheduleModel) {

        DutyPartnerModel dutyPartnerModel = new DutyPartnerModel();

        dutyPartnerModel.userModel = userModel;
        dutyPartnerModel.dutyUnitModel = dutyUnitModel;
        dutyPartnerModel.dutyScheduleModel = dutyScheduleModel;

        return dutyPartnerModel;
    }


}
