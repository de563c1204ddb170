/*
 * Handles Volley string responses for callers that pass a dialog flag rather than a request
 * object. On error it closes the progress dialog and shows the status text when the flag is set,
 * otherwise it logs; the callback is never invoked for errors. A successful string is parsed as
 * JSON only to check the header status. A failing status shows its message and stops, while text
 * that cannot be parsed is passed through unchanged.
 */
package kr.dralaria.api.net.listener;

import android.content.Context;

import com.android.volley.VolleyError;

import kr.dralaria.api.enums.HeaderStatusEnum;
import kr.dralaria.api.models.HeaderModel;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONObject;

public class StringResponseListener implements StringListener {
    protected Context mContext;
    protected ResponseCallback<String> mCallback;
    /**
     * Fixed at construction; decides between the dialog and the log for errors, and whether the
     * progress dialog is closed.
     */
    private final boolean mUseNetworkDialog;

    public StringResponseListener(final Context context, final ResponseCallback<String> callback, final boolean useNetworkDialog) {
        mContext = context;
        mCallback = callback;
        mUseNetworkDialog = useNetworkDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null for timeouts and connection failures
        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        if (!mUseNetworkDialog) {
            DebugLog.log(this, String.format("[StatusCode : %d] %s", statusCode, error.toString()));
        }
        else {
            ApiClient.NetworkDialogController networkDialogController = ApiClient.getInstance().getNetworkDialogController();
            networkDialogController.closeProgressDialog();
            networkDialogController.showDialog(String.format("[StatusCode : %s] %s", statusCode, error.toString()));
        }
    }

    @Override
    public void onResponse(final String response) {
        if (mUseNetworkDialog)
            ApiClient.getInstance().getNetworkDialogController().closeProgressDialog();

        // A null response is delivered as null and nothing else happens.
        if (response == null) {
            if (mCallback != null) {
                mCallback.onDeliverResponse(null);
            }

            return;
        }
        else {
            try {
                // Parsing serves only the header check; the original string, not this object, is
                // what gets delivered.
                JSONObject jsonObject = new JSONObject(response);
                String headerString = jsonObject.getString("header");
                final HeaderModel headerModel = ApiClient.getInstance().getGson().fromJson(headerString, HeaderModel.class);

                if (!headerModel.status.equals(HeaderStatusEnum.SUCCESS.getTag())) {
                    // The message goes to the dialog even when mUseNetworkDialog is false, and the
                    // callback is skipped.
                    ApiClient.getInstance().getNetworkDialogController().showDialog(headerModel.message);
                    return;
                }
            } catch (Exception e) {
                // Non-JSON text or a missing header lands here, and the raw string is still
                // delivered below.
                e.printStackTrace();
            }

            if (mCallback != null) {
                mCallback.onDeliverResponse(response);
            }
        }
    }
}
