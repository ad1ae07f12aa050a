/*
 * Sends device, tank and PCB control requests, mostly by serializing an entity with
 * JsonUtil.toJsonObject or building a small JSON body for ApiClient's helpers. Most methods wrap
 * the request in a try block. getPcbDevices, getTanks, getDtuData, controlPcbs and controlPcbState
 * report failures through onError. The tank add, edit, get, delete and bind methods only print the
 * trace, so their callbacks stay silent on failure. The two control methods join item identifiers
 * into a comma-separated DtuID string.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.bean.DTUDataEntity;
import com.melrivex.ysy.bean.DTUDeviceConfigEntity;
import com.melrivex.ysy.bean.DtuForCompany;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceApi extends ApiClient{


    public static void getPcbDevices(String companyId,int type, JsonResponseCallback callback)
    {
        try {
            JSONObject json=new JSONObject();
            json.put("CompanyID", companyId);
            json.put("PCBType", type);
            // The body carries the company id and the PCB type as given.
            postJsonObject(BASE_URL+"PCBDevice/Gets2",json,callback);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Parameters go in the query string as-is, and parent is appended only for a non-blank type:
     * companyId "c1", userId 5, sign 2 and a blank type give
     * ConfiguredTank/Gets?companyId=c1&id=5&order=2.
     */
    public static void getTanks(String companyId,long userId,int sign,String type, JsonResponseCallback callback)
    {
        try {
            get(BASE_URL+"ConfiguredTank/Gets?companyId="+
                    companyId+"&id="+userId+"&order="+String.valueOf(sign)+
                    (StringUtil.isBlankOrNull(type)?"":"&parent="+type),callback);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }

    }

    public static void getDtuData(String dtuId,JsonResponseCallback callback)
    {
        try {
            JSONObject json=new JSONObject();
            json.put("Id",dtuId);
            postJsonObject(BASE_URL+"DtuData/Get2",json,callback);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }

    }

    public static void addTank(ConfiguredTank value, JsonResponseCallback callback)
    {
        try {
            // The whole ConfiguredTank is serialized as the body; edit, delete and device binding
            // send the same shape to their own endpoints.
            postJsonObject(BASE_URL+"ConfiguredTank/add",JsonUtil.toJsonObject(value),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void editTank(ConfiguredTank value, JsonResponseCallback callback)
    {
        try {
            postJsonObject(BASE_URL+"ConfiguredTank/edit",JsonUtil.toJsonObject(value),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getTank(String tankId,JsonResponseCallback callback)
    {
        try {
            get(BASE_URL+"ConfiguredTank?tankId="+tankId,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteTank(ConfiguredTank value, JsonResponseCallback callback)
    {
        try {
            postJsonObject(BASE_URL + "ConfiguredTank/delete", JsonUtil.toJsonObject(value), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bindTankDevice(ConfiguredTank value,JsonResponseCallback callback)
    {
        try {
            postJsonObject(BASE_URL+"ConfiguredTank/device",JsonUtil.toJsonObject(value),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every item is cast to RemoteControlDeviceItem; any other implementation throws inside the
     * try block, and the exception is reported through onError.
     */
    public static void controlPcbs(ArrayList<IDtuDeviceItem> allPcbs, JsonResponseCallback callback)
    {
        try {
            JSONObject json = new JSONObject();
            String dtuIds = "";
            if (!StringListUtils.isListEmpty(allPcbs)) {
                for (IDtuDeviceItem each : allPcbs) {
                    PCBSettingsEntity value = ((RemoteControlDeviceItem) each).getEntity();
                    // Each device's DtuID expression and ChannelID expression are concatenated
                    // directly, and a comma is added after each one.
                    dtuIds += value.getDevice().getDtuID() + value.getDevice().getChannelID() + ",";
                }
            }
            if (!StringUtil.isBlankOrNull(dtuIds)) {
                // Drops the trailing comma, so entries "A," and "B," become "A,B".
                json.put("DtuID", dtuIds.substring(0, dtuIds.length() - 1));
                postJsonObject(BASE_URL + "PCBControl/Gets2", json, callback);
            } else {
                // A null or empty list sends no request and calls onResponse with null, so callers
                // must handle a null response.
                callback.onResponse(null);
            }
        }catch (Exception e){
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    public static void postPcbSettings(HashSet<PCBSettingsEntity> all, JsonResponseCallback callback)
    {
        // The whole set is sent as a JSON array; there is no try block here, so exceptions reach
        // the caller.
        JSONArray array= JsonUtil.toJsonArray(all);
        postJsonArray(BASE_URL + "PCBSetting/Posts", array, callback);
    }

    public static void controlPcbState(HashSet<IDtuDeviceItem> allPcbs,boolean state,JsonResponseCallback callback)
    {
        try {
            JSONObject json = new JSONObject();
            String dtuIds = "";
            // There is no emptiness check: an empty set leaves dtuIds empty, substring(0,-1) then
            // throws, and the catch block turns it into onError.
            for (IDtuDeviceItem each : allPcbs) {
                dtuIds += ((RemoteControlDeviceItem) each).getEntity().getDtuID() + ",";
            }
            json.put("DtuID", dtuIds.substring(0, dtuIds.length() - 1));
            // State is sent as the string "true" or "false", not as a JSON boolean.
            json.put("State", String.valueOf(state));
            postJsonObject(BASE_URL + "PCBControl/Post2", json, callback);
        }catch (Exception e){
            callback.onError(e.getMessage());
            e.printStackTrace();
        }

    }

    public static void setDeviceDesc(DtuForCompany target,JsonResponseCallback callback)
    {
        // Like the two setters below, this builds no try block, so any failure in serializing or
        // posting propagates to the caller.
        JSONObject value=JsonUtil.toJsonObject(target);
        postJsonObject(BASE_URL + "PCBDevice/SetDesc", value, callback);
    }

    public static void setDtuConfig(DTUDeviceConfigEntity target,JsonResponseCallback callback)
    {
        JSONObject value=JsonUtil.toJsonObject(target);
        postJsonObject(BASE_URL + "DtuSetting/Put2", value, callback);
    }

    public static void setDtuData(DTUDataEntity target,JsonResponseCallback callback)
    {
        JSONObject value=JsonUtil.toJsonObject(target);
        postJsonObject(BASE_URL + "DtuData/SetDesc", value, callback);
    }

}
