/*
 * Builds JSON request bodies for the server's endpoints and posts them through the inherited
 * ApiClient helpers. It also has two pure helpers: one turns server error text into a message, the
 * other turns a stock array into app entities. Many methods wrap their arguments in an object
 * holding PageIndex, PageSize and an EntityJSON string, append a controller path to BASE_URL and
 * hand the caller's callback to postJsonObject. The sync methods read CompanyID and UserID from
 * preferences and give a SqliteDAO to package callbacks, which queue background tasks that rewrite
 * per-user tables whose names end in the user id. deleteTank touches only the local database and
 * sends nothing.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.bean.TankInfoEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class ApiRequests extends ApiClient {
    /**
     * Log tag, also used by SysDataSyncCallback when it logs a failed sync reply.
     */
    final static String TAG = ApiRequests.class.getSimpleName();

    /**
     * 解析错误信息。
     */
    public static String parseErrorMessage (String errorMessage) {
        // Default text, returned for blank input, for a code outside 101 to 106, and for any
        // exception while parsing.
        String errorTxt = "发送失败！";
        if(StringUtil.isBlankOrNull(errorMessage))
            return errorTxt;

        try {
            // The code must follow the first full-width colon: "错误：105" splits into ["错误", "105"]
            // and maps to 剩余数量不足. A message without that colon makes separate[1] throw, and the
            // empty catch leaves the default text.
            String[] separate = errorMessage.split("：");
            int errorCode = ParseUtils.parseInt(separate[1].trim());
            switch (errorCode){
                case 101://操作类型不存在
                    errorTxt = "操作类型不存在";
                    break;
                case 102://库存类型不存在
                    errorTxt = "库存类型不存在";
                    break;
                case 103://参数错误
                    errorTxt = "参数错误";
                    break;
                case 104://不能删除已使用的来源
                    errorTxt = "不能删除已使用的来源";
                    break;
                case 105://剩余数量不足
                    errorTxt = "剩余数量不足";
                    break;
                case 106://来源已使用，不能修改品种或名称
                    errorTxt = "来源已使用，不能修改品种或名称";
                    break;
            }

        }catch (Exception e){

        }

        return errorTxt;
    }

    /**
     * The category names both the JSON field that holds each row's level-two id and the set of
     * keys used for level-one id, name and unit. An array that JsonUtils reports empty yields an
     * empty list, never null.
     */
    public static ArrayList<StockEntity> parseStockList(org.json.JSONArray jsonArray, String category){
        ArrayList<StockEntity> stockList = new ArrayList<>();
        String levelOneKey = "";
        String unitKey = "";
        String nameKey = "";
        if("SeedID".equals(category)){
            levelOneKey = "GeneralID";
            unitKey = "WeightUnit";
            nameKey = "CodeName";
        }else if("KeyID".equals(category)){
            unitKey = "CodeName";
            nameKey = "MedicinesName";
        }else if("InputsID".equals(category)){
            levelOneKey = "FeedCatigryID";
            unitKey = "CodeName";
            nameKey = "InputsTID";
        }

        if(!JsonUtils.isJsonEmpty(jsonArray)){
            for(int index = 0 ; index < jsonArray.length() ; index ++ ){
                org.json.JSONObject object = jsonArray.optJSONObject(index);
                String levelOneID = "";
                // Looked up only when the category defines a level-one key; otherwise the empty
                // string stays.
                if(!StringUtil.isBlankOrNull(levelOneKey)){
                    levelOneID = object.optString(levelOneKey);
                }
                String levelTwoID = object.optString(category);
                String levelTwoName = object.optString(nameKey);
                // Falls back to 0.00 when the field is absent or not numeric, and the filter below
                // then drops the row.
                double usableAmount = object.optDouble("NoUsedWeight",0.00d);
                String unitText = object.optString(unitKey);
                String unitID = object.optString("UnitID");
                // A row is kept only with non-blank id, name and unit text and a weight above
                // zero. For example, under SeedID the row
                // {"SeedID":"7","CodeName":"x","NoUsedWeight":2.5,"WeightUnit":"kg"} is kept,
                // while the same row with NoUsedWeight 0 is skipped. UnitID may be empty.
                if(!StringUtil.isBlankOrNull(levelTwoID) && !StringUtil.isBlankOrNull(levelTwoName)
                        && usableAmount > 0 && !StringUtil.isBlankOrNull(unitText)){
                    // Argument order is level-two id, level-one id, name, amount, unit id, unit
                    // text.
                    stockList.add(new StockEntity(levelTwoID,levelOneID,levelTwoName,usableAmount,unitID,unitText));
                }
            }
        }
        return stockList;
    }

    /**
     * 同步常量数据。
     */
    public static void syncLocalData () {
        // No request is sent without a stored token; the company id check below likewise returns
        // silently.
        String token = PrefsUtils.getString2("TokenID");
        if (StringUtil.isBlankOrNull(token)) {
            return;
        }

        String companyId = PrefsUtils.getString2("CompanyID");
        long userId = PrefsUtils.getLong2("UserID");
        SqliteDAO dao = SqliteDAO.getInstance();
        // The writable handle goes to the callback so the background sync task can write with it.
        SQLiteDatabase db = dao.getWDb();

        if (StringUtil.isBlankOrNull(companyId)) {
            return;
        }

        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("CompanyID", companyId);
            // Each *TableDateTime value is the stamp stored in the matching local table. The tank,
            // fish_tank and breeding_type tables use column LastDatetime, while general and
            // TbBrand use LastDateTime, so each spelling must match its table.
            obj.put("GeneralTableDateTime",
                    dao.getTableDate("general", "LastDateTime", true));
            obj.put("TankTableDateTime",
                    dao.getTableDate("tank" + userId , "LastDatetime", true));
            obj.put("TankFishTableDateTime",
                    dao.getTableDate("fish_tank"+ userId , "LastDatetime", true));
            obj.put("FishOftenTableDateTime",
                    dao.getTableDate("breeding_type" + userId, "LastDatetime", true));
            obj.put("BrandTableDateTime",
                    dao.getTableDate("TbBrand" + userId, "LastDateTime", true));
            postJsonObject(
                    BASE_URL + "aptsSysData/Gets",
                    obj,
                    new SysDataSyncCallback(dao, db, userId)
            );
        } catch (Exception e) {
            // Errors building the request are only logged; the callback is never invoked in that
            // case.
            Logger.logException(TAG, e);
        }
    }

    /**
     * @param bFirst    是否首次请求
     */
    public static void requestPagedList(int itemCount, boolean bFirst, org.json.JSONObject pubEntity,
                                        String url, JsonResponseCallback listener) {
        // Always asks for page 1 with PageSize itemCount. A follow-up load differs only by
        // CustomData "isAfter", not by a page index. A null pubEntity throws inside the try, so
        // the error is printed and nothing is posted.
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("PageIndex", 1);
            obj.put("PageSize", itemCount);
            obj.put("EntityJSON", pubEntity.toString());
            if(!bFirst)
                obj.put("CustomData", "isAfter");//如果为继续请求，添加此参数
            postJsonObject(BASE_URL + url, obj, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存单位信息。
     */
    public static void putCompanyInfo(CompanyInfoEntity pubEntity, JsonResponseCallback cb) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            // The entity is serialised to a JSON string and sent as the text value of EntityJSON,
            // not as a nested object.
            object.put("EntityJSON", JsonUtil.toJson2(pubEntity));
            postJsonObject(BASE_URL + "CompanyInfo/Put", object, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取常见养殖类型。
     */
    public static void fetchFishOftenTypes (final SqliteDAO dao) {
        // The user id chosen here names the breeding_type table that the callback's task clears
        // and refills.
        String companyId = PrefsUtils.getString2("CompanyID");
        final long userId = PrefsUtils.getLong2("UserID");
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("CompanyID", companyId);
            postJsonObject(
                    BASE_URL + "aptsFishOftenView/Gets",
                    obj,
                    new BreedingTypeSyncCallback(dao, userId)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除池塘。
     */
    public static void deleteTank (SqliteDAO dao, String tankId) {
        // Deletes by an entity holding only the tank id, from this user's local tank table. A
        // blank id is ignored, and no server call is made either way.
        long userId = PrefsUtils.getLong2("UserID");
        if ( !StringUtil.isBlankOrNull(tankId) ) {
            TankInfoEntity entity = new TankInfoEntity();
            entity.setTankID(tankId);
            dao.delete(entity, "tank" + userId);
        }
    }

    /**
     * 获取单位信息。
     */
    public static void getCompanyInfo(String companyId, JsonResponseCallback responseCallback) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            // The entity is built by concatenation: company id 42 gives {"CompanyID":"42"}.
            obj.put("EntityJSON", "{\"CompanyID\":\"" + companyId + "\"}");
            postJsonObject(BASE_URL + "CompanyInfo/Get", obj, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户所有数据。
     *
     * @param companyID              当前用户的单位ID
     * @param url                    所操作的数据表
     * @param dataBackgroundCallback 网络返回数据监听
     */
    public static void getAllEntities(String companyID, String url,
                                      JsonResponseCallback dataBackgroundCallback) {
        org.json.JSONObject entityObj = new org.json.JSONObject();
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            entityObj.put("CompanyID", companyID);
            obj.put("PageIndex", 1);
            // Page 1 with size 999 asks for up to 999 rows in a single request; no later page is
            // requested here.
            obj.put("PageSize", 999);
            obj.put("EntityJSON", entityObj.toString());
            postJsonObject(BASE_URL + url, obj, dataBackgroundCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据上次请求时间来同步本地。
     */
    public static void queryByLastDatetime(String companyId, String lastDeviceDatetime, String tableName, JsonResponseCallback cb) {
        org.json.JSONObject entityObj = new org.json.JSONObject();
        try {
            entityObj.put("CompanyID", companyId);
            // With a null or empty stamp the LastDatetime filter is left out, which is how
            // fetchTankFish asks for every row.
            if (!StringUtil.isEmptyOrNull(lastDeviceDatetime)) {
                entityObj.put("LastDatetime", lastDeviceDatetime);
            }
            org.json.JSONObject containerObj = new org.json.JSONObject();
            containerObj.put("PageIndex", 1);
            // tableName is the controller path: "aptsTankFish" posts to BASE_URL +
            // "aptsTankFish/Gets", asking for up to 9999 rows on page 1.
            containerObj.put("PageSize", 9999);
            containerObj.put("EntityJSON", entityObj.toString());
            postJsonObject(BASE_URL + tableName + "/Gets", containerObj, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POST JsonArray类型的参数。
     */
    public static void postArray(org.json.JSONArray array, String controller, String method,
                                 JsonResponseCallback responseCallback) {
        // The URL is BASE_URL, controller, a slash and method; unlike most methods here there is
        // no try block.
        postJsonArray(BASE_URL + controller + "/" + method, array, responseCallback);
    }

    /**
     * POST JsonObject类型的参数。
     */
    public static void postObject(org.json.JSONObject object, String controller, String method,
                                  JsonResponseCallback responseCallback) {
        postJsonObject(BASE_URL + controller + "/" + method, object, responseCallback);
    }

    /**
     * 拉取常见品牌。
     */
    public static void fetchBrands (final SqliteDAO dao) {
        String companyId = PrefsUtils.getString2("CompanyID");
        final long userId = PrefsUtils.getLong2("UserID");
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("CompanyID", companyId);
            postJsonObject(
                    BASE_URL + "aptsBrand/Gets",
                    obj,
                    new BrandSyncCallback(dao, userId)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Post As JSONObject
     */
    public static void postWithKey(String key, String val,
                                   String method, JsonResponseCallback responseCallback){
        // Sends a one-field object {key: val}. Here method is the whole path after BASE_URL, not
        // joined to a controller.
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put(key, val);
            postJsonObject(BASE_URL + method, obj, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取追溯码。
     */
    public static void getTrackCode(String companyId,
                                    String code,
                                    JsonResponseCallback responseCallback){
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            // These keys start in lower case, unlike the CompanyID keys used elsewhere in this
            // class.
            object.put("companyID", companyId);
            object.put("fishCode", code);
            postJsonObject(BASE_URL + "Sale/GetTrackCode", object, responseCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The request is not filtered by tank: the returned rows replace the whole local table, so
     * tankId is not used for the delete.
     */
    public static void fetchTankFish(final SqliteDAO dao, final String tankId) {
        String companyId = PrefsUtils.getString2("CompanyID");
        final long userId = PrefsUtils.getLong2("UserID");
        // A null stamp means queryByLastDatetime omits LastDatetime, so the company's whole
        // tank-fish list is requested.
        queryByLastDatetime(
                companyId,
                null,
                "aptsTankFish",
                new TankFishSyncCallback(tankId, userId, dao)
        );
    }
}
