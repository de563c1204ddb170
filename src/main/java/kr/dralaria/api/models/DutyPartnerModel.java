/*
 * Bundles one partner user with their name, owner id, profile thumbnail and a single duty unit and
 * duty schedule. The private constructor makes build the only way to create one from outside, and
 * build copies its six arguments straight into the public fields without checks.
 */
package kr.dralaria.api.models;

public class DutyPartnerModel {

    public String name;
    public String ownerUserId;
    public DutyScheduleModel dutyScheduleModel;
    public DutyUnitModel dutyUnitModel;
    public ProfileImageThumbnailModel profileImage;
    public String userId;

    /**
     * Private so instances come only from build, though the public fields can still be reassigned
     * afterwards.
     */
    private DutyPartnerModel(){}

    public static DutyPartnerModel build(String userId,
                                         String name,
                                         String ownerUserId,
                                         ProfileImageThumbnailModel profileImageThumbnailModel,
                                         DutyUnitModel dutyUnitModel,
                                         DutyScheduleModel dutyScheduleModel) {

        DutyPartnerModel dutyPartnerModel = new DutyPartnerModel();

        dutyPartnerModel.userId = userId;
        dutyPartnerModel.name = name;
        dutyPartnerModel.ownerUserId = ownerUserId;
        dutyPartnerModel.profileImage = profileImageThumbnailModel;
        dutyPartnerModel.dutyUnitModel = dutyUnitModel;
        dutyPartnerModel.dutyScheduleModel = dutyScheduleModel;

        return dutyPartnerModel;
    }
}
