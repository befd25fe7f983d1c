/*
 * Builds the JSON request bodies that the network calls send, with one static method per request,
 * each returning the JSON text of a fresh object. A JSONException is printed, and the object built
 * so far is still returned. An int of -1 marks an optional id as absent so its key is left out.
 * List requests page with pageNumber, and some of them use a fixed pageSize of 10. Two venue
 * builders also read the stored location from preferences.
 */
package com.minevex.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求时组装参数的工具类
 */
public class RequestHelper {

    /**
     * Combines the sign, a timestamp and the current user's session token from the UserInfoUtil
     * singleton into one JSON object text.
     */
    public static String getSignature() {
        JSONObject json = new JSONObject();
        try {
            json.put("sign", "YOUR_SIGN");
            json.put("timestamp", "1433092231000");
            json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Single-key bodies: buildIntParam stores a number and buildStringParam stores a string, so
     * the same id reaches the server as 5 or as "5".
     */
    public static String buildIntParam(String key, int id) {
        JSONObject orginalJson = new JSONObject();
        try {
            orginalJson.put(key, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orginalJson.toString();
    }

    /**
     * A null value removes the key in org.json, which gives "{}".
     */
    public static String buildStringParam(String key, String id) {
        JSONObject orginalJson = new JSONObject();
        try {
            orginalJson.put(key, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orginalJson.toString();
    }

    /**
     * A categoryId of -1 means no category filter: page 2 with -1 gives {"pageNumber":2}, and with
     * 3 it adds "categoryId":3.
     */
    public static String buildCategoryParam(int currentPage, int categorayId) {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("pageNumber", currentPage);
            if (categorayId != -1) {
                paraJson.put("categoryId", categorayId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paraJson.toString();
    }

    public static String buildCollectParam(int currentPage) {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("pageNumber", currentPage);
            paraJson.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paraJson.toString();
    }

    /**
     * Sends the same resource pair as buildLikeParam, but never a targetUserId.
     */
    public static String buildLikeDetailParam(String type, int id) {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("resourceType", type);
            paraJson.put("resourceId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paraJson.toString();
    }

    /**
     * Works like buildCollectParam, except that the caller chooses the page size instead of the
     * fixed 10.
     */
    public static String buildBoutiqueVideoParam(int currentPage, int pageSize) {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("pageNumber", currentPage);
            paraJson.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paraJson.toString();
    }

    /**
     * The icon strings go into the "signs" array in list order; a null list throws before the try.
     */
    public static String buildIconParam(List<String> iconList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < iconList.size(); i++) {
            jsonArray.put(iconList.get(i));
        }
        JSONObject para = new JSONObject();
        try {
            para.put("signs", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return para.toString();
    }

    /**
     * targetUserId is sent only when targetId is not -1, while resourceType and resourceId are
     * always sent.
     */
    public static String buildLikeParam(String type, int id, int targetId) {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("resourceType", type);
            paraJson.put("resourceId", id);
            if (targetId != -1) {
                paraJson.put("targetUserId", targetId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paraJson.toString();
    }

    public static String buildBlogListParam(int id) {
        String paramString = null;
        JSONObject paraJson = new JSONObject();
        // Unlike the other builders, this returns null rather than "{}" when the id is -1, so
        // callers must handle a missing body.
        if (id != -1) {
            try {
                paraJson.put("shopCategoryId", id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            paramString = paraJson.toString();
        }
        return paramString;
    }

    /**
     * The phone argument is sent under the key "contact".
     */
    public static String buildfeekBackParam(String content, String phone) {
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("content", content);
            contentJson.put("contact", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 场馆视频参数组织 */
    public static String buildVenueVideoParam(int venueId, int currentPage) {
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("shopId", venueId);
            contentJson.put("pageNumber", currentPage);
            contentJson.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 评论列表参数组织 */
    public static String buildCommentParam(String resourceType, int id, int currentPage) {
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("resourceType", resourceType);
            contentJson.put("resourceId", id);
            contentJson.put("pageNumber", currentPage);
            contentJson.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 消息列表参数组织 */
    public static String buildMessageParam(int currentPage) {
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("pageNumber", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 通知id列表参数组织 */
    public static String buildAlertParam(List<Integer> idList) {
        JSONArray arr = new JSONArray();
        // Each Integer is unboxed, so a null element throws NullPointerException outside the try.
        for (int i : idList) {
            arr.put(i);
        }
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("noticeIds", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 最新评论列表参数组织 */
    public static String buildLeastCommentParam(String resourceType, int id) {
        // Sends the same resource fields as buildCommentParam, but with no paging.
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("resourceType", resourceType);
            contentJson.put("resourceId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 添加评论参数组织 */
    public static String buildAddCommentParam(String resourceType, int id, int replyId, String contendString) {
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("resourceType", resourceType);
            contentJson.put("resourceId", id);
            // A replyId of -1 leaves out replyCommentId; any other value sends it along with the
            // content.
            if (replyId != -1) {
                contentJson.put("replyCommentId", replyId);
            }
            contentJson.put("content", contendString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentJson.toString();
    }

    /* 批量场馆id参数组织 */
    public static String buildRecmdVenues(int[] venuesId) {
        List<Integer> idList = new ArrayList<Integer>();
        for (int i : venuesId) {
            idList.add(i);
        }
        // This is not JSON built by org.json but the output of List.toString, which puts a space
        // after each comma: {4, 7} gives "[4, 7]", and an empty array gives "[]".
        return idList.toString();
    }

    /* 精品场馆列表参数组织 */
    public static String buildBoutiqueVenuesParam(Context context, int currentPage, int categoryId, int cityId) {
        JSONObject paraJson = new JSONObject();
        try {

            paraJson.put("pageNumber", currentPage);
            if (categoryId != -1) {
                paraJson.put("categoryId", categoryId);
            }
            paraJson.put("cityId", cityId);

            // Coordinates are stored as strings. The "0" default or a "0.0" value counts as no
            // location, and then neither key is sent.
            String latitude = PFUtils.getPrefString(context, "loc_latitude", "0");
            String Longitude = PFUtils.getPrefString(context, "loc_Longitude", "0");

            if (!(latitude.equals("0.0") || Longitude.equals("0.0") || latitude.equals("0") || Longitude.equals("0"))) {
                // Both strings are parsed as doubles here. Longitude is put first, so an
                // unparsable latitude leaves longitude alone in the body, while an unparsable
                // longitude leaves out both. The broad catch below covers this
                // NumberFormatException.
                paraJson.put("longitude", Double.parseDouble(Longitude));
                paraJson.put("latitude", Double.parseDouble(latitude));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paraJson.toString();
    }


    /* 场馆列表参数组织（按照类别分类） */
    public static String buildCategoryVenueListParam(Context context, int cityId, int type, int currentPage) {

        JSONObject jsonRequest = new JSONObject();
        try {
            // A type of 0 means every category: put with a null value removes the key in org.json,
            // so categoryId is left out, while any other type is sent as the category id.
            if (type == 0) {
                jsonRequest.put("pageNumber", currentPage);
                jsonRequest.put("categoryId", null);
                jsonRequest.put("cityId", cityId);
            } else {
                jsonRequest.put("pageNumber", currentPage);
                jsonRequest.put("categoryId", type);
                jsonRequest.put("cityId", cityId);
            }
            // Unlike buildBoutiqueVenuesParam, the defaults here are "" and the coordinates are
            // sent as strings, not numbers; only "0" and "0.0" keep them out.
            String latitude = PFUtils.getPrefString(context, "loc_latitude", "");
            String longitude = PFUtils.getPrefString(context, "loc_Longitude", "");
            if (!(latitude.equals("0.0") || longitude.equals("0.0") || latitude.equals("0") || longitude.equals("0"))) {
                jsonRequest.put("longitude", longitude);
                jsonRequest.put("latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest.toString();
    }

}
