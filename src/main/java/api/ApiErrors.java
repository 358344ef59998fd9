package api;

import android.text.TextUtils;

import response.ApiResponse;

public class ApiErrors {

    /** The server's message when the reply carries one, else its code. */
    public static String getErrorMessage(ApiResponse response) {
        if (response == null) {
            return "No reply";
        }
        if (response instanceof ApiResult && !TextUtils.isEmpty(((ApiResult) response).msgInfo)) {
            return ((ApiResult) response).msgInfo;
        }
        return "Error " + response.code;
    }
}
