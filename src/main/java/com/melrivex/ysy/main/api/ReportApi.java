/*
 * Issues report-record requests, most of them as tagged GETs whose where-clauses are passed
 * through as query text. handleReportAction sends Add and Edit to the save endpoint and Del to the
 * delete endpoint. getReportedPage builds a paged query whose time filter direction follows the
 * sort order. syncCache runs when a session token exists: it sends each local cache table's latest
 * Update_Time to the matching page endpoint and hands the reply to a per-table callback, using the
 * token as the request tag.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 上报接口
 */
public class ReportApi extends ApiClient{


    private static final String TAG = ReportApi.class.getSimpleName();

    public static void handleReportAction(JSONObject value,String type,JsonResponseCallback callback,String tag){
        // Add and Edit share the save endpoint; any other type value sends nothing, and the
        // callback is never called.
        if("Add".equals(type)||"Edit".equals(type))
        {
            postJsonObjectAndTag(BASE_URL+"YQCBCBDataReported/saveCBDataReported",value,callback,tag);
        }
        else if("Del".equals(type))
        {
            // A missing Key_ID yields id=-1 in the URL.
            getWithTag(BASE_URL+"YQCBCBDataReported/deleteCBDataReported?id="+String.valueOf(value.optLong("Key_ID",-1L)),callback,tag);
        }
    }
    public static void getReportedDetail(long keyId,JsonResponseCallback callback,String tag)
    {
        getWithTag(BASE_URL+"YQCBCBDataReported/getCBDataReported?keyid="+keyId,callback,tag);
    }

    public static void getGeneralsPage(String whereSql,JsonResponseCallback callback,String tag)
    {
        // A null or empty whereSql becomes an empty wheresql parameter; any other value is
        // appended exactly as given, and the two methods below follow the same rule.
        getWithTag(BASE_URL+"YQCBTbGeneral/getGeneralsMobile?wheresql="+
                (StringUtil.isEmptyOrNull(whereSql)?"":whereSql),callback,tag);
    }
    public static void getRecordsPage(String whereSql,JsonResponseCallback callback,String tag)
    {
        getWithTag(BASE_URL+"YQCBCBRecords/gets?wheresql="+(StringUtil.isEmptyOrNull(whereSql)?"":whereSql),callback,tag);
    }
    public static void getRecordsDetailPage(String whereSql,JsonResponseCallback callback,String tag)
    {
        getWithTag(BASE_URL+"YQCBCBRecordsDetail/getsAll?wheresql="+(StringUtil.isEmptyOrNull(whereSql)?"":whereSql),callback,tag);
    }
    public static void getReportedPage(int rows,int page,boolean isFirstSign,String date,String sign,String sort,String whereSql,JsonResponseCallback callback){
        // Flips the direction for ascending sorts: sort "ASC" with isFirstSign true turns it
        // false, which selects Update_Time<'D' and sends isBefore=false.
        if(!StringUtil.isBlankOrNull(sort)&&"ASC".equalsIgnoreCase(sort)) isFirstSign=!isFirstSign;
        HashMap<String,String> params=new HashMap<String, String>();
        params.put("page",String.valueOf(page));
        params.put("rows",String.valueOf(rows));
        params.put("sidx","Update_Time");
        params.put("sord",StringUtil.isEmptyOrNull(sort)?"DESC":sort);
        params.put("isBefore",String.valueOf(isFirstSign));
        // With the default sort, isFirstSign true, date D and whereSql "a=1", this gives
        // "Update_Time>'D' and a=1"; the " and " is added only when both date and whereSql are
        // present.
        params.put("wheresql",(StringUtil.isEmptyOrNull(date)?"":"Update_Time"+(isFirstSign?">'":"<'")+date+"'")+((StringUtil.isEmptyOrNull(whereSql)||StringUtil.isEmptyOrNull(date))?"":" and ")+(StringUtil.isEmptyOrNull(whereSql)?"":whereSql));

        // The sign argument is used as the request tag.
        getWithParamsAndTag(BASE_URL+"YQCBCBDataReported/getCBDataReportedsAllNew", params, callback,sign);
    }

    public static void syncCache()
    {
        String tk= UserSession.getTokenId();
        // Without a token, no request is sent.
        if(!StringUtil.isBlankOrNull(tk))
        {
            long userId=UserSession.getUserId();
            final SqliteDAO dao=SqliteDAO.getInstance();
            final SQLiteDatabase db=dao.getWDb();
            try {
                // The value sent as whereSql is the table date returned by getTableDate, and the
                // token also serves as the tag.
                ReportApi.getGeneralsPage(dao.getTableDate("cb_code_name", "Update_Time", true), new CodeNameCallback(db), tk);
                // User-specific tables carry the user id as a suffix, for example
                // cb_reportplace42, so they are synced only for a positive id.
                if(userId>0)
                {
                    ReportApi.getRecordsPage(dao.getTableDate("cb_reportplace"+userId, "Update_Time", true), new ReportPlaceCallback(db,userId), tk);
                    ReportApi.getRecordsDetailPage(dao.getTableDate("CB_RecordsDetail"+userId, "Update_Time", true), new RecordsDetailCallback(db,userId), tk);
                }

            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

}
