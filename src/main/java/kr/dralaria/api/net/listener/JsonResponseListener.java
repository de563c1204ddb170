/*
 * Turns a Volley JSONObject response or error into a call on a ResponseCallback<JSONObject>. It
 * applies the same dialog, logging and error-report rules as the object listener, typed to JSON.
 * It adds one extra case: a failed header on a request named verifyPurchase that wants a UI
 * callback may get an annotated body instead of null. The callback is marked non-null and is
 * invoked with no null checks.
 */
package kr.dralaria.api.net.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import kr.dralaria.api.enums.HeaderStatusEnum;
import kr.dralaria.api.models.HeaderModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiErrorReportHelper;

public class JsonResponseListener implements JsonObjectListener {
    protected Context mContext;
    protected ApiCallback<?> mRequest;
    protected ResponseCallback<JSONObject> mCallback;

    public JsonResponseListener(final Context context, final ApiCallback<?> request, @NonNull final ResponseCallback<JSONObject> callback) {
        mContext = context;
        mRequest = request;
        mCallback = callback;
    }

    /**
     * Handles failed verifyPurchase responses only. For the header messages PURCHASED_USER_EXISTS
     * or PLATFORM_ERROR it writes result and error_type into the existing body and delivers the
     * whole response; any other message delivers null. E.g. PLATFORM_ERROR yields a body holding
     * "result":"fail" and "error_type":"PLATFORM_ERROR".
     */
    private void handlePurchaseResponse(final JSONObject jsonObject, final HeaderModel headerModel) {
        try {
            if ("PURCHASED_USER_EXISTS".equals(headerModel.message) || "PLATFORM_ERROR".equals(headerModel.message)) {
                JSONObject bodyJSONObject = jsonObject.getJSONObject("body");
                bodyJSONObject.put("result", "fail");
                bodyJSONObject.put("error_type", headerModel.message);
                mCallback.onDeliverResponse(jsonObject);
            } else {
                mCallback.onDeliverResponse(null);
            }
        } catch (Exception ex) {
            mCallback.onDeliverResponse(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Status stays -1 and text "???" when there is no error or no network response.
        int errorCode = -1;
        String errMsg = "???";
        if (error != null) {
            if (error.networkResponse != null) {
                errorCode = error.networkResponse.statusCode;
            }
            errMsg = error.toString();
        }

        if (mRequest == null) {
            DebugLog.log(this, String.format("[StatusCode : %d] %s", errorCode, errMsg));
        }
        else {
            if (!mRequest.isUseNetworkDialog()) {
                DebugLog.log(this, String.format("[StatusCode : %d] %s", errorCode, errMsg));
            }
            else {
                ApiClient.NetworkDialogController networkDialogController = ApiClient.getInstance().getNetworkDialogController();
                networkDialogController.closeProgressDialog();

                String orgErrMsg = String.format("[StatusCode : %d] %s", errorCode, errMsg);
                // A non-empty configured message replaces the status text in the dialog.
                final String showErrMsg = !mRequest.getErrorMessage().isEmpty() ? mRequest.getErrorMessage() : orgErrMsg;
                if (mRequest.isUseNetworkErrorDialog())
                    networkDialogController.showDialog(showErrMsg);
            }

            // Null is delivered only when the request demands a UI callback.
            if (mRequest.isMustCallbackUi()) {
                mCallback.onDeliverResponse(null);
            }
        }
    }

    @Override
    public void onResponse(final JSONObject jsonObject) {
        ApiClient.NetworkDialogController networkDialogController = ApiClient.getInstance().getNetworkDialogController();

        if (mRequest != null) {
            if (mRequest.isUseNetworkDialog())
                networkDialogController.closeProgressDialog();
        }

        // A null response always reaches the callback as null, independent of isMustCallbackUi.
        if (jsonObject == null) {
            if (mRequest != null) {
                if (mRequest.isUseNetworkErrorDialog())
                    networkDialogController.showDialog(mRequest.getErrorMessage());
            }

            mCallback.onDeliverResponse(null);
        }
        else {
            try {
                String headerString = jsonObject.getString("header");
                final HeaderModel headerModel = ApiClient.getInstance().getGson().fromJson(headerString, HeaderModel.class);

                // A null request skips this block, so a failed header is then delivered like a
                // success.
                if (!headerModel.status.equals(HeaderStatusEnum.SUCCESS.getTag())) {
                    if (mRequest != null) {
                        if (!mRequest.isUseNetworkDialog()) {
                            DebugLog.log(this, "header.message : " + headerModel.message);
                        } else {
                            if (mRequest.isUseNetworkErrorDialog())
                                networkDialogController.showDialog(headerModel.message);
                        }

                        if (mRequest.isMustCallbackUi()) {
                            // verifyPurchase gets the possibly annotated response through
                            // handlePurchaseResponse; other names get null.
                            if ("verifyPurchase".equals(mRequest.getName()))
                                handlePurchaseResponse(jsonObject, headerModel);
                            else
                                mCallback.onDeliverResponse(null);
                        }

                        // The report is sent and the method returns even when no callback was
                        // made.
                        ApiErrorReportHelper.send(mRequest.getTag(), jsonObject.toString());
                        return;
                    }
                }
            } catch (JSONException e) {
            }

            // Reached on success, a missing header, or a null request; a JSONException from header
            // parsing is dropped silently.
            mCallback.onDeliverResponse(jsonObject);
        }
    }
}
