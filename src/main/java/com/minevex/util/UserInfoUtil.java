/*
 * Reads the user's stored details on demand. Each getter reads a JSON file from the app's internal
 * storage through FileUtils.readInternalFile, parses it with Gson and returns one field, so every
 * call sees the file's current contents. The token, id, mobile, password flag and serial number
 * getters parse userinfo.txt as a whole UserInfo and walk getData() (and getUser() below it). The
 * avatar, latest order mobile and nickname getters parse user.txt directly as a
 * UserInfo.Data.User. Callers reach the getters through the single lazily created instance, and
 * each call overwrites the shared instance fields.
 */
package com.minevex.util;

import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserInfoUtil {

    /**
     * Holds the full UserInfo JSON; getters that read it go through getData() and, except for the
     * token, through getData().getUser().
     */
    private static final String FILE_USER_INFO = "userinfo.txt" ;

    /**
     * Holds only the UserInfo.Data.User JSON, which is parsed without the outer UserInfo wrapper.
     */
    private static final String FILE_USER = "user.txt" ;

    private static UserInfoUtil mInstance;

    /**
     * Raw text of the last file read; each getter overwrites it before parsing.
     */
    private String jsonStr;

    /**
     * Scratch holders reused as return values and parse results; each getter overwrites them, so
     * their contents describe only the most recent call.
     */
    private int id ;
    private String user;
    private UserInfo mUserInfo;
    private UserInfo.Data.User userInfo ;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static UserInfoUtil getInstance() {
        if (mInstance == null) {
            mInstance = new UserInfoUtil();
        }
        return mInstance;
    }

    /**
     * Returns the session token from data. It returns an empty string when the file is missing,
     * when the parse gives null, or when parsing or field access throws, for example on a null
     * data object.
     */
    public  String GetUserToken(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;
        if(null == jsonStr){
            return  "" ;
        }

        // Reset before parsing so that an exception caught below yields an empty string instead of
        // the value left by an earlier call.
        user = "" ;
        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return ""  ;
            user = mUserInfo.getData().getSession_token() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return user  ;
    }


    /**
     * Returns the avatar from user.txt. It returns null when the file is missing, when the parse
     * gives null, or when parsing throws, because user is reset to null before parsing.
     */
    public String GetUserIcon(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER) ;
        if(null == jsonStr){
            return null ;
        }

        user = null ;
        try {
            Gson gson = new Gson();
            userInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo.Data.User>() {
            }.getType());
            if(null == userInfo ) return null  ;
            user = userInfo.getAvatar() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return user  ;
    }

    /**
     * Returns the latest order mobile from user.txt, or null when the file is missing or the parse
     * gives null.
     */
    public String GetUserLastOrderMobile(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER) ;
        if(null == jsonStr){
            return null ;
        }

        try {
            Gson gson = new Gson();
            userInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo.Data.User>() {
            }.getType());
            if(null == userInfo ) return null  ;
            user = userInfo.getLatestOrderMobile() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return user  ;
    }

    /**
     * Returns the nickname from user.txt, or null when the file is missing or the parse gives
     * null. An exception during parsing leaves the default string assigned on the first line as
     * the result.
     */
    public String GetUserName(){
        user = "游客" ;
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER) ;
        if(null == jsonStr){
            return null ;
        }

        try {
            Gson gson = new Gson();
            userInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo.Data.User>() {
            }.getType());
           if(null == userInfo ) return null  ;
            user = userInfo.getNickname() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return user  ;
    }

    /**
     * Returns the user id from userinfo.txt, or 0 when the parse gives null. A missing file gives
     * a null string, which Gson parses to null, so that case also returns 0.
     */
    public int GetUserId(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;

        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return 0  ;
            id = mUserInfo.getData().getUser().getId() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return id  ;
    }

    /**
     * Reports whether a mobile number is stored. It is true only when getMobile() is neither empty
     * per StringUtils.isEmpty nor the literal text null: "123" gives true and "null" gives false.
     * A null parse or an exception gives false.
     */
    public boolean GetUserMobile(){
        boolean isBindPhoneNum = false ;
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;
        String mobile ;

        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return isBindPhoneNum  ;
            mobile = mUserInfo.getData().getUser().getMobile() ;
            if(!StringUtils.isEmpty(mobile) && !"null".equals(mobile)){
               isBindPhoneNum = true ;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return isBindPhoneNum  ;
    }

    /**
     * Returns the user's isHasPassword flag, or false when the parse gives null or parsing throws.
     */
    public boolean GetUserPswStatus(){
        boolean isBindPhoneNum = false ;
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;

        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return isBindPhoneNum  ;
             isBindPhoneNum = mUserInfo.getData().getUser().isHasPassword() ;


        }catch (Exception e){
            e.printStackTrace();
        }
        return isBindPhoneNum  ;
    }

    /**
     * Applies the same test as GetUserMobile to getSerialNo(): true only for a value that is
     * neither empty nor the literal text null.
     */
    public boolean GetUserSerialNo(){
        boolean isBindSerialNo = false ;
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;
        String mobile ;

        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return isBindSerialNo  ;
            mobile = mUserInfo.getData().getUser().getSerialNo() ;
            if(!StringUtils.isEmpty(mobile) && !"null".equals(mobile)){
                isBindSerialNo = true ;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return isBindSerialNo  ;
    }

    /**
     * Returns the serial number string as stored, or an empty string when the parse gives null or
     * parsing throws.
     */
    public String GetUserSerialNoStr(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;
        String serial = "" ;

        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return serial  ;
            serial = mUserInfo.getData().getUser().getSerialNo() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return serial  ;
    }

    /**
     * Returns the stored mobile as it is, with an empty string as the failure value; GetUserPhone
     * reads the same field but returns null on failure.
     */
    public String  GetUserPhoneStr(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;
        String phoneNum = "" ;
        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return phoneNum  ;
            phoneNum = mUserInfo.getData().getUser().getMobile() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return phoneNum  ;
    }

    /**
     * Returns the mobile from userinfo.txt. It returns null when the file is missing, when the
     * parse gives null, or when parsing throws, because user is reset to null first.
     */
    public String GetUserPhone(){
        jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER_INFO) ;
        if(null == jsonStr){
            return  null ;
        }

        user = null ;
        try {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
            if(null == mUserInfo ) return null  ;
            user = mUserInfo.getData().getUser().getMobile() ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return user  ;
    }
    

}
