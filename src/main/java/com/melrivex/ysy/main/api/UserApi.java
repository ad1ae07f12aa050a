/*
 * Sends the account requests: login, phone code, registration, verification, password changes and
 * user update, mostly as GETs with values in the query string. Only login URL-encodes its values,
 * through encodeParam; the phone-based calls concatenate them unencoded. changePassword and
 * resetPassword send MD5 digests of the passwords and send nothing, with no callback, when their
 * inputs are blank. fetchSecurityInfo posts the session token, and UserInfoCallback refreshes the
 * session before running the caller's Runnable.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.Md5Utils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *系统用户接口对象
 */
public class UserApi extends ApiClient {

    final static String TAG = UserApi.class.getSimpleName();


    /**
     * 登陆接口
     * @param account 账号
     * @param pwd 密码
     * @param callback 回调
     */
    public static void login(String account,String pwd, JsonResponseCallback callback)
    {
        get(BASE_URL+"ysy/user/login?acc="+encodeParam(account)+"&pwd="+encodeParam(pwd),callback);
    }
    private static String encodeParam(String value)
    {
        // A null value stays null, and string concatenation then writes the literal text "null"
        // into the URL.
        if(value==null) return null;
        try {
            // Encodes for a query value, e.g. "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw value; UTF-8 is a charset every Java platform must support, so
            // this branch is not normally reached.
            return value;
        }
    }
    public static void loginByPhone(String phone, String code,JsonResponseCallback callback)
    {
        get(BASE_URL+"ysy/user/phone/login?no="+phone+"&code="+code,callback);
    }
    public static void sendPhoneCode(String phone,String sign,JsonResponseCallback callback){
        get(BASE_URL+"ysy/user/phone?no="+phone+"&type="+sign,callback);
    }
    public static void changePassword(long userId,String oldPwd,String newPwd,final JsonResponseCallback callback)
    {
        // Requires a positive id and non-blank old and new passwords; otherwise no request is sent
        // and the callback is never called.
        if(userId>0&&!StringUtil.isBlankOrNull(oldPwd)&&!StringUtil.isBlankOrNull(newPwd))
            get(BASE_URL+"ysy/user/pwd/edit?id="+String.valueOf(userId)+
                    "&old="+ Md5Utils.md5(oldPwd)+"&pwd="+Md5Utils.md5(newPwd),
                    callback);
    }
    public static void registerByPhone(String phone,String code,JsonResponseCallback callback)
    {
        get(BASE_URL+"ysy/user/register?no="+phone+"&code="+code,callback);
    }
    /**
     * 校验电话号码
     */
    public static void verifyPhone(String phone,String code,String type,JsonResponseCallback callback)
    {
        get(BASE_URL+"ysy/user/phone/verify?no="+phone+"&code="+code+"&type="+type,callback);
    }
    public static void resetPassword(String phone,String newPwd,JsonResponseCallback callback)
    {
        // Sends nothing, and never invokes the callback, when the phone or the new password is
        // blank.
        if(!StringUtil.isBlankOrNull(phone)&&!StringUtil.isBlankOrNull(newPwd))
            get(BASE_URL+"ysy/user/pwd/edit?no="+phone+"&pwd="+Md5Utils.md5(newPwd),callback);
    }

    /**
     * 提交用户信息
     */
    public static void putUser(JSONObject obj,JsonResponseCallback callback)
    {

        postJsonObject(BASE_URL+"User/Put",obj,callback);
    }

    public static void fetchSecurityInfo(Runnable runnable)
    {
        String token= UserSession.getTokenId();
        // Without a session token, no request is sent and the runnable never runs.
        if(!StringUtil.isBlankOrNull(token))
        {
            try {
                JSONObject json=new JSONObject();
                json.put("TokenID",token);
                // The runnable runs only after a successful reply, through UserInfoCallback.
                postJsonObject(BASE_URL+"Security/getInfo",json,new UserInfoCallback(runnable));
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

    }

}
