/*
 * Posts requests for summaries, customers, categories, plans, logs and tasks to paths under
 * BASE_URL, with replies going to the given callback. Most calls use postJsonObjectAndTag and pass
 * the caller's customData with the request. getLogs and getLog use postJsonObject instead and
 * carry their paging or entity data inside the body.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class FspApi extends ApiClient
{
	// 获取移动端小结列表
	public static JSONArray getSummaryList(int pagesize, boolean state,
			String datetime, String customData, JsonResponseCallback callback)
	{
		JSONArray array = new JSONArray();
		try
		{
			JSONObject jsonObject = new JSONObject();
			// A true state is sent as 0 and a false state as 1; for example, state=true gives
			// {"state":0,...}.
			jsonObject.put("state", state ? 0 : 1);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("datetime", datetime);
			postJsonObjectAndTag(BASE_URL + "FSPSummary/App_SummaryList", jsonObject, callback, customData);
		}
		catch (Exception e)
		{
			// A failure while building or posting is printed here and is not passed to the
			// callback.
			e.printStackTrace();
		}
		return array;
	}

	// 保存小结
	public static void saveSummary(JSONObject json, String customData, JsonResponseCallback callback)
	{
		// The caller builds the whole body, and it is posted unchanged.
		postJsonObjectAndTag(BASE_URL + "FSPSummary/SaveSummary", json, callback, customData);
	}

	// 删除小结
	public static void deleteSummary(JSONObject json, String customData, JsonResponseCallback callback)
	{
		postJsonObjectAndTag(BASE_URL + "FSPSummary/DeleteSummary", json, callback, customData);
	}

	// 获取渔安心客户列表
	public static void getCustomers(String datetime, String customData, JsonResponseCallback callback)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			// The customer list always uses state 0 and pagesize 0, so datetime is the only value
			// the caller controls.
			jsonObject.put("state", 0);
			jsonObject.put("pagesize", 0);
			jsonObject.put("datetime", datetime);
			postJsonObjectAndTag(BASE_URL + "FSPCustomer/CustomerList", jsonObject, callback, customData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 获取渔安心养殖品种（本公司的，datetime 之后修改的）
	public static void getCategories(String datetime, String customData, JsonResponseCallback callback)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("datetime", datetime);
			postJsonObjectAndTag(BASE_URL + "FSPCategory/CategoryList", jsonObject, callback, customData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 添加渔安心客户
	public static void saveCustomer(JSONObject jsonObject, String customData, JsonResponseCallback callback)
	{
		// As with the other save and delete calls, the caller's JSON object is posted as given.
		postJsonObjectAndTag(BASE_URL + "FSPCustomer/SaveCustomer", jsonObject, callback, customData);
	}

	// 删除渔安心客户的方法
	public static void deleteCustomer(JSONObject jsonObject, String customData, JsonResponseCallback callback)
	{
		postJsonObjectAndTag(BASE_URL + "FSPCustomer/DeleteCustomer", jsonObject, callback, customData);
	}

	// 获取渔安心计划列表
	public static JSONArray getPlans(int pagesize, boolean state,
			String datetime, String customData, JsonResponseCallback callback)
	{
		JSONArray array = new JSONArray();
		try
		{
			JSONObject jsonObject = new JSONObject();
			// Uses the same mapping as getSummaryList: a true state is sent as 0 and a false state
			// as 1.
			jsonObject.put("state", state ? 0 : 1);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("datetime", datetime);
			postJsonObjectAndTag(BASE_URL + "FSPPlan/App_PlanList", jsonObject, callback, customData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return array;
	}

	// 保存渔安心计划
	public static void savePlan(JSONObject jsonObject, String customData, JsonResponseCallback callback)
	{
		postJsonObjectAndTag(BASE_URL + "FSPPlan/SavePlan", jsonObject, callback, customData);
	}

	// 删除渔安心计划的方法
	public static void deletePlan(JSONObject jsonObject, String customData, JsonResponseCallback callback)
	{
		postJsonObjectAndTag(BASE_URL + "FSPPlan/DeletePlan", jsonObject, callback, customData);
	}

	// 获取渔安心日志列表
	public static void getLogs(int pageSize, boolean refresh, String entityJSON,
			JsonResponseCallback callback)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			// PageIndex is always 1, so only PageSize varies between calls, matching
			// DiagnosisApi.getDiagnosisList. A non-refresh call also adds CustomData "isAfter".
			jsonObject.put("PageIndex", 1);
			jsonObject.put("PageSize", pageSize);
			// entityJSON is placed as a plain string value; it is not parsed into a JSON object.
			jsonObject.put("EntityJSON", entityJSON);
			if (!refresh)
			{
				jsonObject.put("CustomData", "isAfter");
			}
			postJsonObject(BASE_URL + "FSPLog/Gets", jsonObject, callback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 获取渔安心日志详细内容
	public static void getLog(String keyID, JsonResponseCallback callback)
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			// EntityJSON is built by string concatenation; for example, keyID "7" gives
			// {"ProjectID":"FJYPT", "KeyID":"7"}, which is sent as text inside the outer body.
			jsonObject.put("EntityJSON", "{\"ProjectID\":\"FJYPT\", \"KeyID\":\""
					+ keyID + "\"}");
			postJsonObject(BASE_URL + "FSPLog/Get", jsonObject, callback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 获取渔安心保存日志方法
	public static void saveLog(JSONObject jsonObject, String customData, JsonResponseCallback callback)
	{
		postJsonObjectAndTag(BASE_URL + "FSPLog/SaveLog", jsonObject, callback, customData);
	}

	// 获取渔安心任务列表
	public static void getTasks(String customData, JsonResponseCallback callback)
	{
		// No body object is built here; null is passed as the JSON argument, alongside customData.
		postJsonObjectAndTag(BASE_URL + "FSPTask/App_TaskList", null, callback, customData);
	}
}
