/*
 * Request payload for creating a group, built only through build, which copies the user id, group
 * name and three background inputs without checking them; getters expose the values and nothing
 * changes them afterwards.
 */
package kr.dralaria.mydutyapi.models;

public class CreateGroupModel {

    private String userId;
    private String name;

    /**
     * The three background inputs are a file path, a file name and a color; build accepts all
     * three and does not require that only one is set.
     */
    private String backgroundImagePath;      // file path
    private String defaultBackgroundFileName;// file name
    private String defaultBackgroundColor;   // color

    private CreateGroupModel() {
    }

    public static CreateGroupModel build(String userId,
                                         String name,
                                         String backgroundImagePath,
                                         String defaultBackgroundFileName,
                                         String defaultBackgroundColor) {

        CreateGroupModel createGroupModel = new CreateGroupModel();
        createGroupModel.userId = userId;
        createGroupModel.name = name;
        createGroupModel.backgroundImagePath = backgroundImagePath;
        createGroupModel.defaultBackgroundFileName = defaultBackgroundFileName;
        createGroupModel.defaultBackgroundColor = defaultBackgroundColor;
        return createGroupModel;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public String getDefaultBackgroundFileName() {
        return defaultBackgroundFileName;
    }

    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }
}
