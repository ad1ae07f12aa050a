/*
 * Wraps the remote diagnosis endpoints as static calls; most build a small JSON body, post it to a
 * path under BASE_URL and hand the reply to the caller's callback. syncConfig reads seven dates
 * from six local reference tables and posts them in one request. SyncConfigCallback and
 * SyncConfigTask then write the reply back into those same tables. Picture lookup and upload use
 * SOAP calls instead, and they return their result directly rather than through a callback.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.bean.FishDiagnosisEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.BitmapUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.SoapClient;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosisApi extends ApiClient
{
	/**
	 * Log tag, also used by SyncConfigCallback for its error messages.
	 */
	static final String TAG = DiagnosisApi.class.getSimpleName();

	// 获取养殖诊断配置信息
	public static void syncConfig()
	{
		final String companyId = UserSession.getCompanyId();
		final SqliteDAO sqliteDao = SqliteDAO.getInstance();
		final String configTableAfterDate = sqliteDao.getTableDate("diagnosis_config",
				"LastModifyDateTime", true);
		final String fishNameTableAfterDate = sqliteDao.getTableDate(
				"diagnosis_fish_name", "LastModifyDateTime", true);
		final String medicineTableAfterDate = sqliteDao.getTableDate(
				"diagnosis_medicine", "AddDateTime", true);
		final String templeteTableAfterDate = sqliteDao.getTableDate(
				"diagnosis_template", "AddDateTime", true);
		final String selfDiagnosisFishTypeTableAfterDate = sqliteDao.getTableDate(
				"TbFish", "LastDateTime", true);
		// Expert rows are dated twice by CompanyID prefix: here for IDs starting with "999999",
		// and below for the user's two-character prefix. The reply's Experts and LocalExperts
		// arrays both go back into ViewExpert.
		final String expertTableAfterDate = sqliteDao.getTableDate(
				"ViewExpert",
				"LastModifyDateTime",
				" where CompanyID like '" + "999999" + "%'",
				true);
		String localExpertTableAfterDate = null;
		// With no company ID (or one shorter than two characters), the local-expert date stays
		// null. Otherwise the first two characters form the prefix, e.g. "440305" gives like '44%'.
		if (!StringUtil.isBlankOrNull(companyId) && companyId.length() > 1)
		{
			localExpertTableAfterDate = sqliteDao.getTableDate(
					"ViewExpert",
					"LastModifyDateTime",
					" where CompanyID like '" + companyId.substring(0, 2)
							+ "%'",
					true);
		}
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("companyID", companyId);
			jsonObject.put("configTableAfterDate", configTableAfterDate);
			jsonObject.put("fishNameTableAfterDate", fishNameTableAfterDate);
			jsonObject.put("expertTableAfterDate", expertTableAfterDate);
			// When localExpertTableAfterDate is still null, org.json's put drops the key instead
			// of storing a null value.
			jsonObject.put("localExpertTableAfterDate", localExpertTableAfterDate);
			jsonObject.put("medicineTableAfterDate", medicineTableAfterDate);
			jsonObject.put("templeteTableAfterDate", templeteTableAfterDate);
			jsonObject.put("selfDiagnosisFishTypeTableAfterDate", selfDiagnosisFishTypeTableAfterDate);
			postJsonObject(BASE_URL + "RemoteDiagnosisSysData/Gets",
					jsonObject,
					new SyncConfigCallback(sqliteDao));
		}
		catch (Exception e)
		{
			// Any exception, whether from building the body or from posting it, is only logged,
			// and the sync is skipped for this call.
			Logger.logException(TAG, e);
		}
	}

	// 获取单个鱼病诊断信息
	public static void getDiagnosis(String keyId, JsonResponseCallback callback)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("KeyID", keyId);
			// If put throws, the exception is only printed and the callback is never invoked.
			postJsonObject(BASE_URL + "RemoteDiagnosis/Get", jsonObject, callback);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// 新增（修改）鱼病诊断记录
	public static void postDiagnosis(JSONObject jsonObject, JsonResponseCallback callback)
	{
		postJsonObject(BASE_URL + "RemoteDiagnosis/Post", jsonObject, callback);
	}

	// 获取养殖户鱼病诊断记录列表
	public static void getDiagnosisList(boolean refresh, int pageSize, JsonResponseCallback callback, FishDiagnosisEntity entity)
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			// PageIndex 每次都请求第一页，只修改 pageSize
			jsonObject.put("PageIndex", 1);
			jsonObject.put("PageSize", pageSize);
			if (!refresh)//刷新 false
			{
				// Only non-refresh loads carry CustomData "isAfter"; a refresh sends the same body
				// without that key.
				jsonObject.put("CustomData", "isAfter");
			}
			// The entity is first serialized and then stored as a string value inside the body, so
			// it is nested JSON text rather than a JSON object.
			jsonObject.put("EntityJSON", JsonUtil.toJsonObject(entity).toString());
			postJsonObject(BASE_URL + "RemoteDiagnosis/GetList", jsonObject, callback);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// 删除鱼病诊断记录
	public static void deleteDiagnosis(String keyId, JsonResponseCallback callback)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("KeyID", keyId);
			postJsonObject(BASE_URL + "RemoteDiagnosis/Del", jsonObject, callback);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	// 鱼病诊断
	public static void diagnose(JSONObject jsonObject, JsonResponseCallback callback)
	{

		postJsonObject(BASE_URL + "RemoteDiagnosis/Diagnose", jsonObject, callback);
	}

	// 获取鱼病诊断图文链接
	public static ArrayList<String> fetchPictureUrls(String keyId)
	{
		ArrayList<String> urls = new ArrayList<String>();
		try
		{
			List<String> param = new ArrayList<String>();
			// SOAP arguments are passed as "name#value" strings; for example, keyId "42" becomes
			// "keyid#42".
			param.add("keyid#" + keyId);
			SoapClient client = new SoapClient("http://tempuri.org/",
					ConfigProperties.getProperties().getProperty("PICTURE_SHOW_URL"));
			String response = client.invokeMethod("Pictureshow", param);
			if (response != null && response != "")
			{
				urls = extractImageUrls(response);
			}
		}
		catch (Exception e)
		{
		}
		// Any exception is swallowed, so a failed lookup returns an empty list rather than an
		// error.
		return urls;
	}

	// 上传图片
	public static boolean uploadImage(String picPath, String newFileName)
	{
		boolean isSuccess = false;
		List<String> param = new ArrayList<String>();
		try
		{
			// With an empty or null path no arguments are added, but the upload call below is
			// still made with the empty list.
			if (!StringUtil.isEmptyOrNull(picPath))
			{
				ByteArrayOutputStream bos = BitmapUtil
						.compressImage(picPath, 100);
				String imageElement = org.a.a.a.a(bos.toByteArray());
				param.add("FilePath#D:\\WebSite\\MainWeb\\NewZgybhz\\FtpFiles\\UploadImgs\\"
						+ newFileName);
				// The stored name is a random UUID plus the path's extension taken from its last
				// dot; for example, "/sdcard/a.jpg" gives "<uuid>.jpg". A path with no dot makes
				// substring(-1) throw, and the catch turns that into a false result.
				param.add("FileName#" + UUID.randomUUID().toString()
						+ picPath.substring(picPath.lastIndexOf(".")));
				param.add("file#" + imageElement);
			}
			SoapClient client = new SoapClient("http://tempuri.org/",
					ConfigProperties.getProperties().getProperty("PICTURE_UPLOAD_URL"));
			client.invokeMethod("FileUploadImage", param);
			// A true result means only that invokeMethod returned without throwing; the reply
			// itself is not examined.
			isSuccess = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isSuccess;
	}

	// 从清单列中提图片链接
	private static ArrayList<String> extractImageUrls(String response)
	{
		ArrayList<String> urls = new ArrayList<String>();
		// The lookbehind src=' and the lookahead '> keep only the text between them, and the lazy
		// .*? stops at the first '>. For example, "<img src='a.jpg'><img src='b.png'>" yields
		// a.jpg and then b.png.
		Pattern p = Pattern.compile("(?<=src=').*?(?='>)");
		Matcher m = p.matcher(response);
		for (boolean result = m.find(); result; result = m.find())
		{
			urls.add(m.group(0));
		}
		return urls;
	}
}
