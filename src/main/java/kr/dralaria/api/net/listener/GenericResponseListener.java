/*
 * Turns a Volley request that yields an untyped Object into a typed ResponseCallback, deciding
 * between failure and success. Transport errors, and responses whose JSON "header" status differs
 * from the success tag, close any progress dialog. They are then logged or shown in the shared
 * network dialog according to the request's flags, and may deliver null. Other responses are cast
 * to T and delivered. The ApiCallback supplies those flags, the fallback error text and the tag
 * passed to the error report helper.
 */
package kr.dralaria.api.net.listener;

import android.content.Context;

import com.android.volley.VolleyError;

import kr.dralaria.api.enums.HeaderStatusEnum;
import kr.dralaria.api.models.HeaderModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiErrorReportHelper;

public class GenericResponseListener<T> implements ObjectListener {
    private Context mContext;
    /**
     * May be null; then errors are only logged, no dialog is closed or shown, and a failing header
     * is delivered like a success.
     */
    private ApiCallback<?> mRequest;
    private ResponseCallback<T> mCallback;

    public GenericResponseListener(final Context context, final ApiCallback<?> request, final ResponseCallback<T> callback) {
        mContext = context;
        mRequest = request;
        mCallback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // These defaults stand when there is no error or no HTTP response, e.g. an error without a
        // network response formats as "[StatusCode : -1]" followed by the error's toString.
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
                // A non-empty configured message replaces the formatted status text; this text is
                // used only on the dialog path.
                final String showErrMsg = !mRequest.getErrorMessage().isEmpty() ? mRequest.getErrorMessage() : orgErrMsg;
                if (mRequest.isUseNetworkErrorDialog())
                    networkDialogController.showDialog(showErrMsg);
            }

            // Null reaches the callback only when the request demands a UI callback; otherwise the
            // caller hears nothing about the error.
            if (mRequest.isMustCallbackUi()) {
                if (mCallback != null)
                    mCallback.onDeliverResponse(null);
            }
        }
    }

    @Override
    public void onResponse(final Object object) {
        ApiClient.NetworkDialogController networkDialogController = ApiClient.getInstance().getNetworkDialogController();

        if (mRequest != null) {
            if (mRequest.isUseNetworkDialog())
                networkDialogController.closeProgressDialog();
        }

        // A null payload is reported to the callback as null whatever isMustCallbackUi says,
        // unlike the error path.
        if (object == null) {
            if (mRequest != null) {
                if (mRequest.isUseNetworkErrorDialog())
                    networkDialogController.showDialog(mRequest.getErrorMessage());
            }

            if (mCallback != null) {
                mCallback.onDeliverResponse(null);
            }

            return;
        }
        else {
            try {
                // The header is read as a JSON string and mapped by the shared Gson into
                // HeaderModel; any status other than the SUCCESS tag counts as failure.
                JSONObject jsonObject = (JSONObject)object;
                String headerString = jsonObject.getString("header");
                final HeaderModel headerModel = ApiClient.getInstance().getGson().fromJson(headerString, HeaderModel.class);

                if (!headerModel.status.equals(HeaderStatusEnum.SUCCESS.getTag())) {
                    if (mRequest != null) {
                        if (!mRequest.isUseNetworkDialog()) {
                            DebugLog.log(this, "header.message : " + headerModel.message);
                        } else {
                            if (mRequest.isUseNetworkErrorDialog())
                                networkDialogController.showDialog(headerModel.message);
                        }

                        if (mRequest.isMustCallbackUi()) {
                            if (mCallback != null)
                                mCallback.onDeliverResponse(null);
                        }

                        // The raw body is reported, then the method returns so the failure is not
                        // also delivered as a success.
                        ApiErrorReportHelper.send(mRequest.getTag(), object.toString());
                        return;
                    }
                }
            } catch (JSONException e) {
                // A missing header throws here; the exception is printed and the object falls
                // through to delivery.
                e.printStackTrace();
            }

            // Reached on success, on a missing header, or when mRequest is null whatever the
            // header says; the cast to T is unchecked.
            if (mCallback != null)
                mCallback.onDeliverResponse((T)object);
        }
    }
}
