/*
 * Reads fields from JSON response strings, treating a numeric "status" of 0 as success and
 * returning empty strings when a field cannot be read.
 */
package com.belnonex.gameguider.helpers;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultHelper {

    /**
     * 判断是否请求成功
     *
     * @param jsonResult
     * @return true:请求成功 false：请求失败
     */
    public static boolean isSuccess(String jsonResult) {
        // A missing or non-numeric "status", or text that is not a JSON object, gives false
        // through the catch.
        boolean result = true;
        try {

            JSONObject jResult = new JSONObject(jsonResult);
            int status = jResult.getInt("status");
            if (status == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 读取指定字段的数据，解析出错时返回""
     *
     * @param jsonData
     * @param feild
     */
    public static String getSuccessData(String jsonData, String feild) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // A missing field throws here and leaves data as "". Android's getString turns a
            // nested array or object into its JSON text, which is how a "data" array reaches Gson.
            data = jsonObject.getString(feild);
            data = data != null ? data : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the "msg" field, or "" when it is absent or the text is not a JSON object.
     */
    public static String getErrorMessage(String jsonData) {
        String errorMessage = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            errorMessage = jsonObject.getString("msg");
            errorMessage = errorMessage != null ? errorMessage : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

}
