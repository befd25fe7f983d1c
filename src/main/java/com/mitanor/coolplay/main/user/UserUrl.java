/*
 * Builds GET URLs for a user-account service by joining the base from getServerAddress, a fixed
 * path that ends in "?", and query parameters. Each generate method checks its required arguments
 * with StringUtils.isEmpty and returns null if any is empty, or if an exception is caught while
 * building. Methods that take a password first replace it with the lowercase MD5 hex from
 * stringToMD5, so an empty password also leads to a null URL. Some methods URL-encode their values
 * as UTF-8 and others append them as given, so callers must know which is which.
 */
package com.mitanor.coolplay.main.user;

import com.minevex.util.StringUtils;
import com.minevex.util.UrlUtil;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class UserUrl {
    // 服务器地址
    private static final String SERVER_ADDRESS = "http://ucenter.example";
    private static final String SERVER_ADDRESS_TEST = "http://test.ucenter.example";
    
    // 登录
    private static final String URL_LOGIN = "/Account/Login?";
    // 注册
    private static final String URL_REGISTER = "/Account/Register?";
    // 验证昵称
    private static final String URL_VERIFY_NICKNAME = "/Verify/CheckNickName?";
    // 验证手机号
    private static final String URL_VERIFY_PHONENUM = "/Verify/CheckPhonenum?";
    // 验证验证码
    private static final String URL_VERIFY_VERIFYCODE = "/Verify/CheckVerifyCode?";
    // 重置密码
    private static final String URL_RESET_PASSWORD = "/Account/ResetPassword?";
    // 修改头像
    private static final String URL_CHANGE_AVATAR = "/Account/ChangeUserAvatar?";
    // 修改昵称
    private static final String URL_CHANGE_NICKNAME = "/Account/ChangeNickName?";
    // 获取验证码
    private static final String URL_GET_VERIFYCODE = "/Account/SecurityCode?";
    // 获取游戏帐号和服务器信息
    private static final String URL_GET_GAME_ACCOUNT = "/Account/MySDKGameInfo?";

    /**
     * 获取使用的服务器地址。
     * 
     * @return url
     */
    public static String getServerAddress() {
        // Every generate method puts this return value in front of its path, so what is returned
        // here sets the base of all generated URLs.
        return UrlUtil.server(SERVER_ADDRESS);
    }

    /**
     * 生成登录的 URL 地址。
     * 
     * @param phonenum 手机号
     * @param password 密码
     * @return URL 登录发生可用的有效地址，否则返回 null。
     */
    public static String generateLoginUrl(String phonenum, String password) {
        // Hashing runs before the emptiness check, so a null or empty password becomes null here
        // and the check below then leaves the result null. The query carries the 32-character
        // digest, not the plain text.
        password = UserUrl.stringToMD5(password);
        String urlString = null;
        if (!StringUtils.isEmpty(phonenum) && !StringUtils.isEmpty(password)) {
            try {
                // Values are UTF-8 percent-encoded so an & or + inside them cannot split the
                // query; the hex digest passes through unchanged. For example, phonenum "123"
                // gives base + "/Account/Login?phonenum=123&password=" plus 32 hex chars.
                urlString = UserUrl.getServerAddress() + URL_LOGIN + "phonenum="
                        + URLEncoder.encode(phonenum, "UTF-8") + "&password="
                        + URLEncoder.encode(password, "UTF-8");
            } catch (Exception e) {
                // A failure is only printed, and urlString stays null for the return.
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成注册申请的 URL 地址。
     * @param phonenum 手机号
     * @param password 密码
     * @param verifyCode 验证码
     * @return URL 登录发生可用的有效地址，否则返回 null。
     */
    public static String generateRegisterUrl(String phonenum, String password, String verifyCode) {
        // Same hashing-before-check rule as login; verifyCode must also be non-empty or null is
        // returned.
        password = UserUrl.stringToMD5(password);
        String urlString = null;
        if (!StringUtils.isEmpty(phonenum) && !StringUtils.isEmpty(password) && !StringUtils.isEmpty(verifyCode)) {
            try {
                urlString = UserUrl.getServerAddress() + URL_REGISTER + "phonenum=" + URLEncoder.encode(phonenum, "UTF-8")
                        + "&password=" + URLEncoder.encode(password, "UTF-8") + "&verifyCode="
                        + URLEncoder.encode(verifyCode, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成第三方登录的 URL 地址。
     * 
     * @param thirdPlatName 第三方平台名称缩写
     * @param thirdUserId 在第三方平台中的用户 ID
     * @return URL 登录发生可用的有效地址，否则返回 null。
     */
    public static String generateThirdLoginUrl(String thirdPlatName, String thirdUserId) {
        String urlString = null;
        if (!StringUtils.isEmpty(thirdPlatName) && !StringUtils.isEmpty(thirdUserId)) {
            try {
                // Uses the same login path as generateLoginUrl, but with thirdPlatform and
                // thirdUserId parameters and no hashing.
                urlString = UserUrl.getServerAddress() + URL_LOGIN + "thirdPlatform="
                        + URLEncoder.encode(thirdPlatName, "UTF-8") + "&thirdUserId="
                        + URLEncoder.encode(thirdUserId, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成昵称的验证地址。
     * @param nickname 昵称
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateVerifyNicknameUrl(String nickname) {
        String urlString = null;
        if (!StringUtils.isEmpty(nickname)) {
            try {
                // A nickname with non-ASCII characters is sent as its UTF-8 bytes, each written as
                // %XX.
                urlString = UserUrl.getServerAddress() + URL_VERIFY_NICKNAME + "nickname="
                        + URLEncoder.encode(nickname, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成手机号码的验证地址。
     * @param phonenum 手机号
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateVerifyPhonenumUrl(String phonenum) {
        String urlString = null;
        if (!StringUtils.isEmpty(phonenum)) {
            try {
                // The query key is spelled phoneNum here, while the other methods use phonenum.
                urlString = UserUrl.getServerAddress() + URL_VERIFY_PHONENUM + "phoneNum="
                        + URLEncoder.encode(phonenum, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成验证码验证地址。
     * @param phonenum 手机号
     * @param verifyCode 验证码
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateVerifyVerifyCodeUrl(String phonenum, String verifyCode) {
        String urlString = null;
        if (!StringUtils.isEmpty(phonenum) && !StringUtils.isEmpty(verifyCode)) {
            try {
                // Values are appended without URLEncoder, so characters such as &, + or space go
                // into the query unchanged.
                urlString = UserUrl.getServerAddress() + URL_VERIFY_VERIFYCODE + "phonenum="
                        + phonenum + "&verifyCode=" + verifyCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成重置密码的地址。
     * @param phonenum 手机号
     * @param newPassWord 新密码，使用 MD5 加密
     * @param verifyCode 验证码
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateResetPasswordUrl(String phonenum, String newPassWord,
            String verifyCode) {
        // The new password is hashed before the check, so an empty one yields null from
        // stringToMD5 and then a null URL.
        newPassWord = stringToMD5(newPassWord);
        String urlString = null;
        if (!StringUtils.isEmpty(phonenum) && !StringUtils.isEmpty(newPassWord)
                && !StringUtils.isEmpty(verifyCode)) {
            try {
                // Only raw concatenation; the digest is hex and needs no encoding, but phonenum
                // and verifyCode are sent exactly as passed.
                urlString = UserUrl.getServerAddress() + URL_RESET_PASSWORD + "phonenum="
                        + phonenum + "&password=" + newPassWord + "&verifyCode=" + verifyCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成修改头像的地址。
     * @param userID 用户 ID
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateChangeAvatarUrl(String userID) {
        String urlString = null;
        if (!StringUtils.isEmpty(userID)) {
            try {
                urlString = UserUrl.getServerAddress() + URL_CHANGE_AVATAR + "userID="
                        + userID;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成修改昵称的地址。
     * @param userID 用户 ID
     * @param nickname 昵称
     * @param token 口令
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateChangeNicknameUrl(String userID, String nickname, String token) {
        String urlString = null;
        // All three values are required; userID and token are appended raw and only nickname is
        // encoded.
        if (!StringUtils.isEmpty(userID) && !StringUtils.isEmpty(nickname)
                && !StringUtils.isEmpty(token)) {
            try {
                urlString = UserUrl.getServerAddress() + URL_CHANGE_NICKNAME + "userID="
                        + userID + "&nickname=" + URLEncoder.encode(nickname, "UTF-8") + "&token=" + token;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    /**
     * 生成获取验证码的地址。
     * @param phonenum 手机号
     * @param type 类型
     * @return URL 验证的有效地址，否则返回 null。
     */
    public static String generateGetVerifyCodeUrl(String phonenum, String type) {
        String urlString = null;
        // Only phonenum is checked. A null type is still concatenated, which Java writes as the
        // text "null", giving "&type=null".
        if (!StringUtils.isEmpty(phonenum)) {
            try {
                urlString = UserUrl.getServerAddress() + URL_GET_VERIFYCODE + "phonenum="
                        + phonenum + "&type=" + type;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

    // 返回字符串的 MD5 十六进制小写形式，空串或出错时返回 null
    public static String stringToMD5(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }

        byte[] hash;

        try {
            // The input is hashed as UTF-8 bytes, so the same string gives the same digest
            // whatever the device's default charset is.
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // An MD5 digest is 16 bytes, so the result is always 32 characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF maps the signed byte to 0..255, and toHexString drops leading zeros, so
            // values below 0x10 get a "0" first: 0x0A becomes "0a", and -1 becomes 255, which is
            // "ff".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

}
