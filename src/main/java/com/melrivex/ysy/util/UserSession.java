/*
 * Keeps the logged-in user in private preferences. saveLogin writes the login fields after
 * checking the user id and token, updateLogin refreshes or clears them from a server reply, and
 * clearSession removes the same keys saveLogin writes. Reads go through PrefsUtils. A user counts
 * as logged in only when a token is present and the user id is positive.
 */
package com.melrivex.ysy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrivex.ysy._Application;
import com.melrivex.ysy.bean.User;
import com.melrivex.ysy.dao.SqliteDAO;

import org.json.JSONObject;

/**
 * 登录会话：唯一写入会话配置项（YSY_PREF）的类
 */
public class UserSession {
	private static final String[] STRING_KEYS = {"TokenID", "CompanyID", "UserNO", "OrgID", "UserName", "HeadImg", "DtuDevices"};

	public static long getUserId() {
		return PrefsUtils.getLong2("UserID");
	}

	public static String getCompanyId() {
		return PrefsUtils.getString2("CompanyID");
	}

	public static String getTokenId() {
		return PrefsUtils.getString2("TokenID");
	}

	public static String getUserNo() {
		return PrefsUtils.getString2("UserNO");
	}

	public static boolean isLoggedIn() {
		return !StringUtil.isBlankOrNull(getTokenId()) && getUserId() > 0;
	}

	/**
	 * 企业（机构）账号：属于某个机构的账号
	 */
	public static boolean isCompanyAccount() {
		return !StringUtil.isBlankOrNull(PrefsUtils.getString2("OrgID"));
	}

	/**
	 * 保存登录返回的用户对象，没有用户编号或令牌时返回 false
	 */
	public static boolean saveLogin(JSONObject user) {
		return saveLogin(user, SqliteDAO.getInstance());
	}

	private static boolean saveLogin(JSONObject user, SqliteDAO dao) {
		// Rejects a user without a positive UserID or a non-blank TokenID before touching
		// preferences, so no partial login is stored.
		if (user == null || user.optLong("UserID") <= 0 || StringUtil.isBlankOrNull(user.optString("TokenID"))) {
			return false;
		}
		SharedPreferences.Editor edit = prefs().edit();
		for (String key : STRING_KEYS) {
			// isNull is true for both an absent key and a JSON null, so either one is stored as an
			// empty string.
			edit.putString(key, user.isNull(key) ? "" : user.optString(key));
		}
		edit.putLong("UserID", user.optLong("UserID"));
		// -1 stands for an unknown sex when the key is absent.
		edit.putInt("UserSex", user.optInt("UserSex", -1));
		// commit writes synchronously; the user row is inserted into the database only after the
		// preferences are saved.
		if (!edit.commit()) {
			return false;
		}
		dao.insert(JsonUtil.fromJsonObject(user, User.class));
		return true;
	}

	/**
	 * 用户资料修改后更新本地保存的资料
	 */
	public static boolean updateProfile(JSONObject user) {
		if (user == null) {
			return false;
		}
		return prefs().edit().putString("UserName", user.optString("UserName"))
				.putString("HeadImg", user.optString("HeadImg"))
				.putInt("UserSex", user.optInt("UserSex", -1)).commit();
	}

	/**
	 * 用 Security/getInfo 的应答刷新会话，令牌失效时退出登录
	 */
	public static void updateLogin(JSONObject response, SqliteDAO dao) {
		JSONObject user = response.optJSONObject("Object");
		// If the reply succeeds but the user fails validation, saveLogin returns false and the
		// previous session is kept.
		if (response.optBoolean("Successed") && user != null) {
			saveLogin(user, dao);
		} else {
			clearSession();
		}
	}

	public static void clearSession() {
		SharedPreferences.Editor edit = prefs().edit();
		for (String key : STRING_KEYS) {
			edit.remove(key);
		}
		edit.remove("UserID").remove("UserSex").commit();
	}

	private static SharedPreferences prefs() {
		return _Application.getInstance().getSharedPreferences("YSY_PREF", Context.MODE_PRIVATE);
	}
}
