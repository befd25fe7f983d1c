/*
 * Lazily created singleton over the application's global SharedPreferences. It stores an
 * intro-shown flag, a cached favourites string and a cached venue id. Reads use the preferences
 * reference taken in the constructor. Every write fetches the preferences again from
 * CornApplication and commits synchronously, so the value is saved by the time the setter returns.
 */
package com.minevex.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.minevex.gloable.CornApplication;

public class SPUtils {

    /**
     * 是否引导过了
     */
    public static final String FLAG_INTRO_SHOWED = "IS_INTRO_SHOWED";

    /**
     * 缓存收藏页的数据
     */
    public static final String DATA_TEMP_COLLECT = "DATA_TEMP_COLLECT";

    /**
     * 缓存场馆id
     */
    public static final String DATA_TEMP_VENUEID = "DATA_TEMP_VENUEID";

    /**
     * Captured once in the constructor; all getters read through it.
     */
    private SharedPreferences mPreferences;
    private static SPUtils sInstance;

    private SPUtils() {
        mPreferences = CornApplication.getInstance().getGlobalPreferences();
    }

    public static SPUtils getInstance() {

        // The first call builds the instance and later calls return that same one.
        if (sInstance == null) {
            sInstance = new SPUtils();
        }

        return sInstance;
    }

    public void setAlreadyLaunched(boolean status) {
        Editor editor = CornApplication.getInstance().getGlobalPreferences().edit();
        editor.putBoolean(FLAG_INTRO_SHOWED, status);//今后不再显示用户指南
        editor.commit();
    }

    /**
     * 只包含了引导页面的show判断,如果没有，保持默认值是{false},返回首页后面必须是true.不然无线循环了
     */
    public static boolean isIntroLaunch() {

        // Same key and default as isAlreadyLaunched, but static, so it needs no getInstance call.
        // It returns false until setAlreadyLaunched(true) has been committed.
        Boolean value = CornApplication.getInstance().getGlobalPreferences().getBoolean(FLAG_INTRO_SHOWED, false);

        return value;
    }

    /**
     * Stores any boolean under a key the caller chooses. Passing FLAG_INTRO_SHOWED has the same
     * effect as setAlreadyLaunched.
     */
    public void setFlag(String flag, boolean status) {
        Editor editor = CornApplication.getInstance().getGlobalPreferences().edit();
        editor.putBoolean(flag, status);
        editor.commit();
    }

    public boolean isAlreadyLaunched() {
        return mPreferences.getBoolean(FLAG_INTRO_SHOWED, false);

    }

    public void clearTempCollect() {
        Editor editor = CornApplication.getInstance().getGlobalPreferences().edit();
        // Writing "" matches the default in getTempCollect, so a cleared value and a value never
        // set read back identically.
        editor.putString(DATA_TEMP_COLLECT, "");
        editor.commit();
    }

    public void clearTempVenue() {
        Editor editor = CornApplication.getInstance().getGlobalPreferences().edit();
        // Likewise, 0 equals the default in getTempVenueId, so a returned 0 means no cached venue.
        editor.putInt(DATA_TEMP_VENUEID, 0);
        editor.commit();
    }

    public String getTempCollect() {
        return mPreferences.getString(DATA_TEMP_COLLECT, "");
    }

    public int getTempVenueId() {
        return mPreferences.getInt(DATA_TEMP_VENUEID, 0);
    }

    public void setTempCollect(String tempData) {
        Editor editor = CornApplication.getInstance().getGlobalPreferences().edit();
        editor.putString(DATA_TEMP_COLLECT, tempData);
        editor.commit();
    }

    public void setTempVenue(int id) {
        Editor editor = CornApplication.getInstance().getGlobalPreferences().edit();
        editor.putInt(DATA_TEMP_VENUEID, id);
        editor.commit();
    }
}
