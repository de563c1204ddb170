package kr.dralaria.api.lists;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;
import app.util.CommunityConfig;

/**
 * 1:1문의 이미지
 */
public class SupportImageUploader {
    /**
     * Multipart field name for the uploaded image.
     */
    private static final String photoKey = "photo";

    public static void request(String token, String imagePath, final ApiCallback<String> callback) {

        // This upload goes to its own host rather than ApiConfig's base URI, so it uses
        // CommunityConfig headers built from the token instead of the default POST parameters.
        String url = ServerConfig.getUploadServer() + "support/imageUpload";

        Map<String, String> headerMap = CommunityConfig.getHeader(token, "");
        // No form fields are sent besides the file.
        Map<String, String> parameters = new HashMap<>();
        File file = null;

        if (imagePath != null && imagePath.length() > 0) {
            file = new File(imagePath);
        }

        //api 호출
        ApiClient.getInstance().requestMultipartPost(url, headerMap, parameters, photoKey, file, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                String imageUrl = null;

                if (response != null) {
                    try {
                        // The "body" value itself is returned as the uploaded image URL string.
                        // null is passed on failure.
                        imageUrl = response.getString("body");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //결과값을 받는 리스너에게 전달
                if (callback != null) {
                    callback.onDeliverResponse(imageUrl);
                }
            }
        });
    }
}
