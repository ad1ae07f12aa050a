/*
 * Shows a pull-to-refresh list of forum threads and acts as its own page loader. onCreate reads
 * type, tags and displayMode from the arguments, then builds the adapter and config. fetchPage
 * asks BarPostApi for one of two things: tag-and-keyword results (type 0) or the current user's
 * posts (type 1). loadRows turns each response's "data" array into rows. loadFromDb swaps in a new
 * keyword and restarts loading, and tapping a row opens BBSThreadActivity.
 */
package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.PullToRefreshFragment;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.BBSThreadAdapter;
import com.melrivex.ysy.main.bbs.adapter.SearchResultAdapter;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class BBSThreadListFragment extends PullToRefreshFragment<JsonObject> implements PageLoader<JsonObject> {

    /**
     * Tag filter sent with type 0 requests, read from the "tags" argument.
     */
    private String tags;
    /**
     * Request kind from the "type" argument: 0 and 1 each pick a BarPostApi query in fetchPage,
     * and it is -1 when the argument is absent.
     */
    private int type;
    /**
     * Keyword for type 0 queries, changed only through loadFromDb.
     */
    private String keyword = "";

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, JSONObject response, boolean isDb, int page) {
        //主题贴列表
        org.json.JSONArray jsonArray = response.optJSONArray("data");

        // Returns null, not an empty list, when JsonUtils.isJsonEmpty reports the "data" array
        // empty. Otherwise the array is converted to its string form and parsed into a list of
        // JsonObject.
        return JsonUtils.isJsonEmpty(jsonArray) ? null : JsonUtil.fromJson(jsonArray.toString(), new JsonObjectListToken(this));
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int position) {
        JsonObject item = adapter.getItem(position);
        if (item != null) {
            // Rows with a positive mainThreadId open that thread. Other rows open their own id,
            // read through the config key field, which onCreate sets to "threadId".
            long mainThreadId = JsonUtil.getLong(item, "mainThreadId");
            Intent intent = new Intent(getActivity(), BBSThreadActivity.class);
            if (mainThreadId > 0) {
                intent.putExtra("thread_id", mainThreadId);
            } else {
                intent.putExtra("thread_id", JsonUtil.getLong(item, config.getKeyField()));
            }
            ActivityLauncher.startActivityNoExtras(getActivity(), intent);
        }
    }

    /**
     * For any type other than 0 or 1 no request is issued, so the callback is not invoked.
     */
    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean forceRefresh, int offset, String cursor, JsonResponseCallback callback) {
        //type:0-按标签和关键字查询，1-当前用户的帖子
        switch (type) {
            case 0:
                BarPostApi.getPostsByTags(forceRefresh, offset, cursor, callback, tags, keyword);
                break;
            case 1:
                // Type 1 takes the user id stored under "UserID" and the "isMainThread" flag from
                // the fragment arguments.
                BarPostApi.getMyPosts(forceRefresh, offset, cursor, callback, PrefsUtils.getLong2("UserID"), getArguments().getBoolean("isMainThread"));
                break;
        }
    }

    /**
     * Restarts the list only when the keyword differs from the current one, so reapplying the same
     * filter does not reload. The new keyword is stored before reset() so that the following
     * refresh queries with it.
     */
    public void loadFromDb(String keyword) {

        if (!StringUtil.isEqual(this.keyword, keyword)) {
            this.keyword = keyword;
            reset();
            setListRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments nothing is set up here, and adapter, dataSource and config keep
        // whatever the base class holds.
        if (bundle == null) {
            return;
        }
        //获取请求的类型
        type = bundle.getInt("type", -1);
        //类型无效时不初始化adapter和config
        if (type >= 0) {
            tags = bundle.getString("tags");
            int displayMode = bundle.getInt("displayMode", 0);//0-与搜索结果同一样式，1-吧帖同一样式
            // displayMode 0 uses SearchResultAdapter, and any other value uses BBSThreadAdapter
            // with bar names hidden.
            adapter = displayMode == 0 ? new SearchResultAdapter(getActivity()) : new BBSThreadAdapter(getActivity(), false);
            //由本页获取数据
            dataSource = this;
            // Pull mode is DISABLED, and "threadId" is the key field that onItemClick falls back
            // to.
            config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.DISABLED, "threadId", "postTime", JSONObject.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh on resume only while getFirstLoad() reports true.
        if (getFirstLoad()) {
            setListRefreshing(false);
        }
    }
}
