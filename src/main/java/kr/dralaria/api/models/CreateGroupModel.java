/*
 * Holds the values for creating a group: the owner's user id, the group name, a background image
 * path, a default background file name and a default background color. build copies its five
 * arguments straight into the private fields with no checks. The object has no setters, so the
 * values can't change after build.
 */
package kr.dralaria.api.models;

public class CreateGroupModel {

	private String userId;
	
	private String name;
	
	private String backgroundImagePath;
	
	private String defaultBackgroundFileName;
	
	private String defaultBackgroundColor;

	public String getBackgroundImagePath() {
		return backgroundImagePath;
	}

	public String getDefaultBackgroundColor() {
		return defaultBackgroundColor;
	}

	public String getDefaultBackgroundFileName() {
		return defaultBackgroundFileName;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}

	private CreateGroupModel() {
	}

	/**
	 * groupName is stored in the name field.
	 */
	public static CreateGroupModel build(String userId, String groupName
			, String backgroundImagePath, String defaultBackgroundFileName, String defaultBackgroundColor) {
		CreateGroupModel createGroupModel = new CreateGroupModel();

		createGroupModel.userId = userId;
		createGroupModel.name = groupName;
		createGroupModel.backgroundImagePath = backgroundImagePath;
		createGroupModel.defaultBackgroundFileName = defaultBackgroundFileName;
		createGroupModel.defaultBackgroundColor = defaultBackgroundColor;
		
		return createGroupModel;
	}
}
