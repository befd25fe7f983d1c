/*
 * Turns a JSON response into a ResultArray, ResultObject or Result, using a new Gson on each call.
 * All three methods follow the same rule: null or empty input and any parse exception give null,
 * so callers must check for null rather than catch.
 */
package com.minevex.util;

import com.minevex.module.domain.Result;
import com.minevex.module.domain.ResultArray;
import com.minevex.module.domain.ResultObject;
import com.google.gson.Gson;

/**
 * 网络请求后返回的json解析
 */
public class GsonBuilder {

    public static ResultArray buildArray(String response) {
        ResultArray resultArray = null;
        if (response != null && !"".equals(response)) {
            Gson gson = new Gson();
            try {
                // The exception is dropped without logging, so a malformed body looks the same to
                // the caller as an empty one.
                resultArray = gson.fromJson(response, ResultArray.class);
            } catch (Exception e) {
                // 解析失败时返回null
            }
        }
        return resultArray;
    }

    public static ResultObject buildObject(String response) {
        ResultObject result = null;
        if (response != null && !"".equals(response)) {
            Gson gson = new Gson();
            try {
                result = gson.fromJson(response, ResultObject.class);
            } catch (Exception e) {
                // 解析失败时返回null
            }
        }
        return result;
    }

    public static Result build(String response) {
        Result result = null;
        if (response != null && !"".equals(response)) {
            Gson gson = new Gson();
            try {
                result = gson.fromJson(response, Result.class);
            } catch (Exception e) {
                // 解析失败时返回null
            }
        }
        return result;
    }
}
