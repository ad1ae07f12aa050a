/*
 * Wraps the forum HTTP endpoints and the local category and tag tables that back the forum
 * screens. Most list methods build a JSON body with state (0 on refresh, 1 otherwise), datetime
 * and pagesize, then hand it to ApiClient's post helpers under BASE_URL. loadCategoryGroups and
 * loadTags do no network work: they submit CategoryGroupTask or TagQueryTask to ThreadPoolUtil,
 * and those tasks query SqliteDAO. syncConfig fills those same View_Category and View_Tag tables:
 * it sends each table's latest updateTime, and ConfigSyncCallback replaces rows from the reply on
 * a pool thread.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.bean.CategoryItem;
import com.melrivex.ysy.bean.TagItem;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.network.ResponseCallback;
import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.ThreadPoolUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴吧发帖接口
 */
public class BarPostApi extends ApiClient {

    /**
     * The caller's JSON is posted unchanged, and tag is passed straight through to
     * postJsonObjectAndTag; saveFollows below works the same way on another endpoint.
     */
    public static void savePost(JSONObject jsonObject, JsonResponseCallback callback,String tag)
    {
        postJsonObjectAndTag(BASE_URL+"PostAdd/savePost",jsonObject,callback,tag);
    }


    public static void saveFollows(JSONObject jsonObject,JsonResponseCallback callback,String tag)
    {
        postJsonObjectAndTag(BASE_URL+"PostAdd/saveFollows",jsonObject,callback,tag);
    }
    /**
     * 在后台线程读取本地分类并按父分类分组
     * @param dao 本地化操作对象
     * @param keyword 分类类型，为空时读取全部
     * @param fitByGroup 是否将每组条目补齐为4的倍数
     * @param response 回调
     */
    public static void loadCategoryGroups(final SqliteDAO dao, final String keyword, final boolean fitByGroup, final ResponseCallback<ArrayList<BBSConfigItemGroup>> response) {
       // Returns at once; callers get the grouped list only through response.onResponse, which
       // runs inside the pooled task.
       ThreadPoolUtil.execute(new CategoryGroupTask(dao,keyword,fitByGroup,response));
    }




    /**
     * 在后台线程读取本地标签
     * @param dao 本地化操作对象
     * @param callback 回调
     * @param keyword 查询关键字
     */
    public static void loadTags(final SqliteDAO dao, final ResponseCallback<ArrayList<TagItem>> callback,final String keyword)
    {
       // The task constructor takes keyword first, unlike this method's parameter order, so keep
       // the two aligned when adding parameters.
       ThreadPoolUtil.execute(new TagQueryTask(keyword,dao,callback));
    }


    public static void getMyPosts(boolean refresh,int pageSize,String lastDateTime, JsonResponseCallback callback,long userId,boolean all)
    {
        JSONObject json = new JSONObject();
        try {
            // The same state encoding is used by every paged request in this class: refresh true
            // gives 0 and false gives 1.
            json.put("state",refresh?0:1);
            json.put("datetime",lastDateTime);
            json.put("pagesize",pageSize);
            // Here EntityJSON carries the user id as a number; getPostsByTags puts a serialized
            // JSON string under the same key.
            json.put("EntityJSON", userId);
            // all=true selects the user's post list, and false selects the follows list.
            postJsonObject(BASE_URL+((all)?"Post/AppGetMyPostList":"Post/AppGetMyFollowsList"),json,callback);
        } catch (JSONException e) {
            // On a JSONException only the stack trace is printed and the callback is never
            // invoked; setBarFocus and addBarFocus report through onError instead.
            e.printStackTrace();
        }
    }


    /**
     *
     * @param loadData 标记是否是刷新数据操作
     * @param pageSize 页数据
     * @param datetime  邮戳
     * @param response 回调
     * @param barId 主贴吧ID
     */
    public static void getBarPosts(boolean loadData, int pageSize, String datetime, JsonResponseCallback response, long barId) {
        JSONObject json = new JSONObject();
        try {
            json.put("state",loadData?0:1);
            json.put("datetime",datetime);
            json.put("pagesize",pageSize);
            // The bar id travels in the query string, while the paging fields go in the body.
            postJsonObject(BASE_URL+"Post/AppGetList?barId="+barId,json,response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟帖列表
     * @param loadData 标记是否是刷新数据操作
     * @param pageSize 页数据
     * @param datetime  邮戳
     * @param response 回调
     * @param mainThreadId 主贴ID
     */
    public static void getFollows(boolean loadData, int pageSize, String datetime, JsonResponseCallback response, long mainThreadId) {
        JSONObject json=new JSONObject();
        try {
            json.put("state",loadData?0:1);
            json.put("datetime",datetime);
            json.put("pagesize",pageSize);
            // Same paging body as getBarPosts; the main thread id is appended to the query string.
            postJsonObject(BASE_URL+"Follows/AppGetList?mainThreadId="+mainThreadId,json,response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void setBarFocus(long userId,long barId, JsonResponseCallback callback)
    {
        JSONObject json=new JSONObject();
        try {
            json.put("UserID", userId);
            json.put("FocusBarID", barId);
            postJsonObject(BASE_URL+"Bar/isFocusBar",json,callback);
        } catch (JSONException e) {
            // Surfaces JSON build failures to the caller through onError with the exception
            // message.
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    public static void getBarDetails(long barId,JsonResponseCallback callback)
    {
        get(BASE_URL+"Bar/queryDetails?id="+barId,callback);
    }

    public static void addBarFocus(long barId,JsonResponseCallback callback,String tag)
    {
        JSONObject json=new JSONObject();
        try {
            json.put("FocusBarID", barId);
            // Only the bar id is sent, with no user id as in setBarFocus; tag is forwarded to the
            // tagged post helper.
            postJsonObjectAndTag(BASE_URL+"PostAdd/FocusBar",json,callback,tag);
        } catch (JSONException e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }

    }


    public static void loadCategories(SqliteDAO dao,ResponseCallback<ArrayList<BBSConfigItemGroup>> callback)
    {
        Log.i(BarPostApi.class.getSimpleName(),"Get Category Info");
        // Equivalent to loadCategoryGroups with no type filter (all categories) and padding of
        // each group to a multiple of 4.
        loadCategoryGroups(dao, null, true, callback);
    }


    public static void getHotPosts(boolean refresh,int pageSize,String lastDateTime, JsonResponseCallback callback)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("state",refresh?0:1);
            json.put("datetime",lastDateTime);
            json.put("pagesize",pageSize);
            postJsonObject(BASE_URL+"Post/AppGetHotList",json,callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getNewPosts(boolean refresh,int pageSize,String lastDateTime, JsonResponseCallback callback)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("state",refresh?0:1);
            json.put("datetime",lastDateTime);
            json.put("pagesize",pageSize);
            postJsonObject(BASE_URL+"Post/AppGetNewList" ,json,callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void getPostsByTags(boolean refresh,int pageSize,String lastDateTime,JsonResponseCallback callback,String baseTag,String tag)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("state",refresh?0:1);
            json.put("datetime",lastDateTime);
            json.put("pagesize",pageSize);
            JSONObject bt=new JSONObject();
            bt.put("baseTags",baseTag);
            bt.put("filterTags",tag);
            // EntityJSON is the nested object serialized to a string, e.g. baseTag "a" and tag "b"
            // give {"baseTags":"a","filterTags":"b"} as a string value.
            json.put("EntityJSON",bt.toString());
            postJsonObject(BASE_URL+"Post/AppGetListByTags",json,callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void getFocusedBarPosts(boolean refresh,int pageSize,String lastDateTime,JsonResponseCallback callback,long entityId)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("state",refresh?0:1);
            json.put("datetime",lastDateTime);
            json.put("pagesize",pageSize);
            json.put("EntityJSON", entityId);
            postJsonObject(BASE_URL+"Bar/MyFocusBarAppGetList" ,json,callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getPostDetails(long threadId,JsonResponseCallback callback)
    {
        get(BASE_URL+"Post/queryDetails?threadID="+threadId,callback);
    }

    /**
     * 同步论坛分类和标签：发送本地 View_Category、View_Tag 的最新更新时间，
     * 应答中的 Categories、Tags 在后台线程写入这两张表（分类页、筛选和标签选择都只读本地表）
     */
    public static void syncConfig()
    {
        SqliteDAO dao = SqliteDAO.getInstance();
        JSONObject json = new JSONObject();
        try {
            // Each table's latest updateTime, as read through getTableDate, is sent under its own
            // key so category and tag data are reported separately.
            json.put("categoryTableAfterDate", dao.getTableDate("View_Category", "updateTime", true));
            json.put("tagTableAfterDate", dao.getTableDate("View_Tag", "updateTime", true));
            // A new ConfigSyncCallback per call, because the instance stores the reply in a field
            // that run() later reads.
            postJsonObject(BASE_URL+"BBSConfig/Gets",json,new ConfigSyncCallback(dao));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves as both the network callback and the Runnable that does the database writes, so the
     * response field written in onResponse is the one read in run().
     */
    static final class ConfigSyncCallback implements JsonResponseCallback, Runnable {
        final SqliteDAO dao;
        JSONObject response;

        ConfigSyncCallback(SqliteDAO dao) {
            this.dao = dao;
        }

        @Override
        public void onError(String msg) {
            // Sync failures are only logged; local tables stay as they were.
            Log.e(BarPostApi.class.getSimpleName(), msg);
        }

        @Override
        public void onResponse(JSONObject response) {
            this.response = response;
            // Moves the SQLite writes off the callback's thread by resubmitting this same object
            // to the pool.
            ThreadPoolUtil.execute(this);
        }

        @Override
        public void run() {
            // Categories are written before Tags; an absent array only skips its own table.
            replaceRows(response.optJSONArray("Categories"), "View_Category");
            replaceRows(response.optJSONArray("Tags"), "View_Tag");
        }

        /**
         * All rows of one array are replaced in a single transaction; if any replace throws,
         * endTransaction runs without setTransactionSuccessful and that table's batch is rolled
         * back.
         */
        private void replaceRows(JSONArray rows, String table) {
            if (rows == null)
                return;
            SQLiteDatabase db = dao.getWDb();
            db.beginTransaction();
            try {
                for (int i = 0; i < rows.length(); i++) {
                    // SQLite REPLACE inserts the row or overwrites an existing row with the same
                    // unique key, so repeated syncs do not duplicate entries.
                    db.replace(table, null, JsonContentValues.jsonToContentValues(rows.optJSONObject(i)));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 用空条目把分组补齐为4的倍数
     */
    static void padGroupItems(BBSConfigItemGroup target)
    {
        // rm is the count of placeholders needed: 5 items give 4-5%4=3, padding to 8; 8 items give
        // rm=4, which the rm<4 test rejects, so full or empty groups are left unchanged.
        int rm=4-target.getItems().size()%4;
        if(rm>0&&rm<4)
            for (int i=0;i<rm;i++)
            {
                // Placeholders are blank CategoryItem instances, so code that reads groups must
                // tolerate items with no name or code.
                target.getItems().add(new CategoryItem());
            }
    }


}
