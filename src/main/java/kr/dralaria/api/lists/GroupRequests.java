/*
 * Sends group requests as static methods that share one pattern: build a URL under
 * ApiConfig.getRedirectUri() and take the default parameter set. Each method then calls a request
 * method on the ApiClient singleton. The anonymous ResponseCallback it supplies pulls one named
 * entry out of the response's "body" object, decodes it with Gson into a model, and forwards it to
 * the caller's callback. A null response or a JSONException delivers null instead. Create and
 * update share the same background-selection rule and are sent as multipart POSTs, so an optional
 * image file can ride along. requestTodayGroupMember alone can return without ever invoking its
 * callback.
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupBackgroundTemplateModel;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.ShareDutyRangeModel;
import kr.dralaria.api.models.UserGroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupRequests {

    ///////////////////////////////////////////////////////////////////////////
    // 파라미터
    ///////////////////////////////////////////////////////////////////////////

    private static final String userIdParam                        = "userId";
    /**
     * Field keys for the form and multipart bodies. backgroundImageFileParam names the file part,
     * while the default file name and color keys are sent only when no photo path is given.
     */
    private static final String nameParam                          = "name";
    private static final String backgroundImageFileParam           = "backgroundImageFile";
    private static final String backgroundImageDefaultFileNameParam = "backgroundImageDefaultFileName";
    private static final String backgroundColorParam               = "backgroundColor";
    private static final String inviteKeyParam                     = "inviteKey";
    private static final String hostUserIdParam                    = "hostUserId";

    ///////////////////////////////////////////////////////////////////////////
    // Function
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 초대 수락하여 그룹 입장
     *
     * @param userId 유저 아이디
     * @param groupId 그룹 키
     * @param callback - {@link #ApiCallback}
     */
    public static void requestAcceptInvite(String userId, String groupId, final ApiCallback<GroupModel> callback){
        // Joining a group by id is a form POST to groups/<groupId>/members with the joining user's
        // id in the body.
        final String url = String.format("%sgroups/%s/members", ApiConfig.getRedirectUri(), groupId);
        final Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(userIdParam, userId);

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel groupModel = null;

                try {
                    if(response != null) {
                        // The joined group comes back under body.group and is decoded with the
                        // shared ApiClient Gson.
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        groupModel = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(groupModel);
                }
            }
        });
    }

    /**
     * 초대 수락하여 그룹 입장 (초대링크로)
     *
     * @param userId 유저 아이디
     * @param inviteKey 초대 키
     * @param callback - {@link #ApiCallback}
     */
    public static void requestAcceptInviteByKey(String userId, String inviteKey, final ApiCallback<GroupModel> callback){
        // Joining by invite link needs no group id; the server is given userId and inviteKey in
        // the form body at the fixed groups/invite path.
        final String url = String.format("%sgroups/invite", ApiConfig.getRedirectUri());
        final Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(userIdParam, userId);
        parameters.put(inviteKeyParam, inviteKey);

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel groupModel = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        groupModel = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(groupModel);
                }
            }
        });
    }

    /**
     * 그룹 나가기
     *
     * @param userId 유저 아이디
     * @param groupId 그룹 키
     * @param callback - {@link #ApiCallback}
     */
    public static void requestBye(String userId, String groupId, final ApiCallback<UserModel> callback){
        // Leaving is a DELETE on the member path groups/<groupId>/members/<userId>, with the
        // default GET parameter string appended right after the user id.
        final String url = String.format("%sgroups/%s/members/%s%s",
                ApiConfig.getRedirectUri(),
                groupId,
                userId,
                ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                UserModel userModel = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("user");

                        Gson gson = apiClient.getGson();
                        // The response here holds the departing user under body.user, not a group,
                        // so it is decoded as a UserModel.
                        userModel = gson.fromJson(groupJson, UserModel.class);
                    }
                } catch (Exception e) {
                    // This catch takes any Exception, not only JSONException, so any failure
                    // inside this block also ends with a null user.
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(userModel);
                }
            }
        });
    }

    /**
     * 그룹 생성하기
     *
     * @param model {@link #CreateGroupModel} 생성하려는 그룹의 데이터
     * @param callback - {@link #ApiCallback}
     */
    public static void requestCreate(CreateGroupModel model, final ApiCallback<GroupModel> callback){
        // The base URI is concatenated directly with "groups", so no slash is inserted between
        // them.
        final String url = ApiConfig.getRedirectUri() + "groups";
        final Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(userIdParam, model.getUserId());
        parameters.put(nameParam, model.getName());

        // Stays null unless a photo path is chosen. In every case it is handed to
        // requestMultipartPost as the file part.
        File backgroundImageFile = null;
        String imagePath = model.getBackgroundImagePath();
        String defaultBackgroundFileName = model.getDefaultBackgroundFileName();
        String defaultBackgroundColor = model.getDefaultBackgroundColor();

        // Only the first non-empty choice is sent, in the order photo path, default file name,
        // then color. Example: an empty photo path with default file name "bg1" and color "#fff"
        // sends only backgroundImageDefaultFileName. With all three empty, no background field is
        // sent.
        if(imagePath != null && imagePath.length() > 0) {
            // 1. 직접 사진을 고른 경우
            backgroundImageFile = new File(imagePath);
        }
        else if(defaultBackgroundFileName != null && defaultBackgroundFileName.length() > 0) {
            // 2. 서버에서 내려받은 디폴트 배경 사진을 고른 경우
            parameters.put(backgroundImageDefaultFileNameParam, model.getDefaultBackgroundFileName());
        }
        else if(defaultBackgroundColor != null && defaultBackgroundColor.length() > 0) {
            // 3. 서버에서 내려받은 디폴트 배경 색을 고른 경우
            parameters.put(backgroundColorParam, model.getDefaultBackgroundColor());
        }

        final ApiClient apiClient = ApiClient.getInstance();
        // Creation uses a multipart POST so a picked image file can be uploaded alongside the form
        // fields.
        apiClient.requestMultipartPost(url, parameters, backgroundImageFileParam, backgroundImageFile, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel groupModel = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        groupModel = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(groupModel);
                }
            }
        });
    }

    /**
     * 그룹 배경 화면 리스트 가져오기 (서버에서)
     *
     * @param callback - {@link #GroupBackgroundTemplateModel}
     */
    public static void requestGroupBackgroundTemplate(final ApiCallback<GroupBackgroundTemplateModel> callback){
        // Fetches the server's default background choices; the default GET parameters are appended
        // right after the path.
        final String url = String.format("%sgroups/default-group-images%s",
                ApiConfig.getRedirectUri(),
                ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupBackgroundTemplateModel model = null;

                try {
                    if(response != null) {
                        // The template data sits under the key "default" inside body.
                        String groupJson = response.getJSONObject("body")
                                .getString("default");

                        Gson gson = apiClient.getGson();
                        model = gson.fromJson(groupJson, GroupBackgroundTemplateModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /**
     * 초대 정보 가져오기
     *
     * @param groupId - 그룹 키
     * @param callback - {@link #GroupInviteModel}
     */
    public static void requestInvite(String groupId, final ApiCallback<GroupInviteModel> callback){
        final String url = String.format("%sgroups/%s/invite", ApiConfig.getRedirectUri(), groupId);
        // No fields beyond the defaults are added; the group id in the path is the only
        // request-specific input.
        final Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupInviteModel model = null;

                try {
                    if(response != null) {
                        // The invite details come back under body.groupInvite.
                        String groupJson = response.getJSONObject("body")
                                .getString("groupInvite");

                        Gson gson = apiClient.getGson();
                        model = gson.fromJson(groupJson, GroupInviteModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /**
     * 그룹 멤버 스케쥴 가져오기 (당직 정보를 나타내기 위한 것)
     *
     * @param groupId 그룹 키
     * @param year 년
     * @param month 월 (01, 02, 03, ...)
     * @param fromDay 시작 날짜
     * @param toDay 끝 날짜 (01, 02, 03, ...)
     * @param callback - {@link #GroupModel}
     */
    public static void requestMemberSchedule(String groupId, int year, int month, int fromDay, int toDay, final ApiCallback<GroupModel> callback){
        // '월(month)'과 '일(day)'은 (1월, 5일) -> (월: 01, 일: 05) 형태로 변환
        String monthString = String.format("%02d", month);
        // Only month and toDay are zero-padded. Year and fromDay go through String.valueOf
        // unpadded, so month 3, fromDay 1 and toDay 9 give path segments 03, 1 and 09. Values of
        // 100 or more, or negatives, are not clamped; 123 formats as "123".
        String toDayString = String.format("%02d", toDay);

        // The path order is year, month, fromDay, toDay under groups/<groupId>/schedules/duty/,
        // followed by the default GET parameters.
        final String url = String.format("%sgroups/%s/schedules/duty/%s/%s/%s/%s%s",
                ApiConfig.getRedirectUri(),
                groupId,
                String.valueOf(year), monthString, String.valueOf(fromDay), toDayString,
                ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel model = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        model = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /**
     * 그룹별 개인설정 관련 PUT 요청
     *
     * @param userId 유저 키
     * @param groupId 그룹 키
     * @param shareDuty -
     * @param fromTime -
     * @param toTime -
     * @param callback - {@link #UserGroupModel}
     */
    public static void requestPreference(final String userId, final String groupId, final boolean shareDuty, final String fromTime, final String toTime, final ApiCallback<UserGroupModel> callback){
        // The member preference is a JSON PUT on the same member path that requestBye deletes.
        final String url = String.format("%sgroups/%s/members/%s", ApiConfig.getRedirectUri(), groupId, userId);
        final ApiClient apiClient = ApiClient.getInstance();
        // This local Gson keeps null fields when serializing, so a null fromTime or toTime appears
        // as JSON null in shareDutyRange rather than being dropped. The same instance, not
        // ApiClient's, decodes the response.
        final Gson gson = new GsonBuilder().serializeNulls().create();
        final JSONObject jsonParameters = ApiConfig.getDefaultParametersForJsonPost();

        try {
            // groupId and userId are repeated in the body even though the URL already carries
            // them.
            jsonParameters.put("groupId", groupId);
            jsonParameters.put(userIdParam, userId);
            jsonParameters.put("shareDuty", shareDuty);

            ShareDutyRangeModel model = new ShareDutyRangeModel(fromTime, toTime);
            // The range model is serialized with the null-keeping Gson and reparsed into a
            // JSONObject, so it is nested as an object rather than a string.
            jsonParameters.put("shareDutyRange", new JSONObject(gson.toJson(model)));
        } catch (Exception e) {
            // Any exception while filling the body is only printed, and the PUT is still sent with
            // whatever fields were added before the failure.
            e.printStackTrace();
        }

        apiClient.requestJsonPut(url, jsonParameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                UserGroupModel model = null;

                try {
                    if (response != null) {
                        String modelJson = response.getJSONObject("body").getString("userGroup");
                        // The updated membership settings come back under body.userGroup.
                        model = gson.fromJson(modelJson, UserGroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null)
                    callback.onDeliverResponse(model);
            }
        });
    }

    /**
     * 그룹 내용 가져오기
     *
     * @param groupId 그룹 키
     * @param callback - {@link #GroupModel}
     */
    public static void requestRead(String groupId, final ApiCallback<GroupModel> callback){
        // Reading a group is a GET on groups/<groupId> with the default GET parameters appended.
        final String url = String.format("%sgroups/%s%s",
                ApiConfig.getRedirectUri(),
                groupId,
                ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel model = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        model = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /**
     * 당일 스케쥴에 참여하는 인원 정보 가져오기
     *
     * @param groupId 그룹 키
     * @param year 년
     * @param month 월
     * @param day 일
     * @param callback - {@link #GroupModel}
     */
    public static void requestTodayGroupMember(String groupId, int year, int month, int day, final ApiCallback<GroupModel> callback){
        // A null or empty group id returns here without a request, and the callback is never
        // invoked, unlike the null delivery in the other methods.
        if(groupId == null || groupId.equals(""))
            return;

        // '월(month)'과 '일(day)'은 (1월, 5일) -> (월: 01, 일: 05) 형태로 변환
        final String monthString = String.format("%02d", month);
        // Month and day are both zero-padded, so month 7 and day 3 become 07 and 03, while the
        // year stays unpadded.
        final String dayString = String.format("%02d", day);

        // The path is groups/<groupId>/today/<year>/<MM>/<DD> followed by the default GET
        // parameters.
        final String url = String.format("%sgroups/%s/today/%s/%s/%s%s",
                ApiConfig.getRedirectUri(),
                groupId,
                String.valueOf(year), monthString, dayString,
                ApiConfig.getDefaultParametersForGet());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel model = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        model = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }

    /**
     * 그룹 정보 수정하기
     *
     * @param groupId 변경 할 그룹 아이디
     * @param model {@link #CreateGroupModel} 수정 할 정보가 들어있는 모델
     * @param callback - {@link #ApiCallback}
     */
    public static void requestUpdate(String groupId, CreateGroupModel model, final ApiCallback<GroupModel> callback){
        // The empty host id makes the full overload skip the hostUserId field.
        requestUpdate(groupId, "", model, callback);
    }

    /**
     * 그룹 정보 수정하기
     *
     * @param groupId 변경 할 그룹 아이디
     * @param hostUserId 호스트 유저 아이디 (빈 문자열이면 보내지 않음)
     * @param model {@link #CreateGroupModel} 수정 할 정보가 들어있는 모델
     * @param callback - {@link #ApiCallback}
     */
    public static void requestUpdate(String groupId, String hostUserId, CreateGroupModel model, final ApiCallback<GroupModel> callback){
        // The URL carries no default GET parameters; the defaults go in the form map instead.
        final String url = ApiConfig.getRedirectUri() + "groups/" + groupId;
        final Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();

        // hostUserId must be non-null, since isEmpty is called on it. An empty string omits the
        // field, while any other value asks the server to record that host user id.
        if(!hostUserId.isEmpty()){
            parameters.put(hostUserIdParam, hostUserId);
        }

        // The user id and name are always sent, even when unchanged.
        parameters.put(userIdParam, model.getUserId());
        parameters.put(nameParam, model.getName());

        File backgroundImageFile = null;
        String imagePath = model.getBackgroundImagePath();
        String defaultBackgroundFileName = model.getDefaultBackgroundFileName();
        String defaultBackgroundColor = model.getDefaultBackgroundColor();

        // The background rule matches requestCreate: the first non-empty of photo path, default
        // file name and color wins, and with none set no background field is sent.
        if(imagePath != null && imagePath.length() > 0) {
            // 1. 직접 사진을 고른 경우
            backgroundImageFile = new File(imagePath);
        }
        else if(defaultBackgroundFileName != null && defaultBackgroundFileName.length() > 0) {
            // 2. 서버에서 내려받은 디폴트 배경 사진을 고른 경우
            parameters.put(backgroundImageDefaultFileNameParam, model.getDefaultBackgroundFileName());
        }
        else if(defaultBackgroundColor != null && defaultBackgroundColor.length() > 0) {
            // 3. 서버에서 내려받은 디폴트 배경 색을 고른 경우
            parameters.put(backgroundColorParam, model.getDefaultBackgroundColor());
        }

        final ApiClient apiClient = ApiClient.getInstance();
        // Updates are sent as a multipart POST, not a PUT, so a new background image can be
        // uploaded in the same request.
        apiClient.requestMultipartPost(url, parameters, backgroundImageFileParam, backgroundImageFile, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                GroupModel groupModel = null;

                try {
                    if(response != null) {
                        String groupJson = response.getJSONObject("body")
                                .getString("group");

                        Gson gson = apiClient.getGson();
                        // The server returns the updated group under body.group, decoded the same
                        // way as on creation.
                        groupModel = gson.fromJson(groupJson, GroupModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onDeliverResponse(groupModel);
                }
            }
        });
    }
}
