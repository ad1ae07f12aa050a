/*
 * A pull-to-refresh thread list that is its own page loader, working in the mode set by the type
 * argument: 0 for hot posts and 1 for new posts. onCreate builds the matching config and fetchPage
 * calls the matching BarPostApi method. loadRows caches each parsed page in SQLite, replacing the
 * table in hot mode and merging in new mode. Clicking a row opens BBSThreadActivity with that
 * thread and its bar.
 */
package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.PullToRefreshFragment;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.BBSThreadAdapter;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class ThreadListFragment extends PullToRefreshFragment<JsonObject> implements PageLoader<JsonObject> {
    /**
     * Any value other than 0 gets the new-post config, but fetchPage only has cases for 0 and 1.
     */
    private int type;

    public static ThreadListFragment newInstance(int index) {
        ThreadListFragment fragment = new ThreadListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                          JSONObject result, boolean keepOldData, int notModifiedCount) {
        ArrayList<JsonObject> posts = null;
        // Rows are expected as a top-level data array. Without it, null is returned and the cache
        // is unchanged.
        JSONArray json = result.optJSONArray("data");
        if (json != null) {
            posts = JsonUtil.fromJson(json.toString(), new ThreadListTypeToken(this));
            // Hot mode keeps only the latest fetch: the table is cleared and refilled, so 100
            // fetched rows replace all older ones. New mode merges rows on threadId and postTime,
            // trimmed using notModifiedCount.
            if (type == 0) {
                dao.deleteAll(config.getTableName());
                DaoUtil.insertList(dao, posts, config.getTableName());
            }
            else {
                DaoUtil.insertListTrimmed(dao, posts, config.getTableName(), config.getKeyField(),
                        config.getTimeLineField(), notModifiedCount);
            }
        }
        return posts;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int index) {
        JsonObject json = adapter.getItem(index);
        if (json != null) {
            Intent intent = new Intent(getActivity(), BBSThreadActivity.class);
            intent.putExtra( "thread_id", JsonUtil.getLong(json, config.getKeyField()) );
            intent.putExtra( "bar_id", JsonUtil.getLong(json, "barId") );
            ActivityLauncher.startActivityNoExtras(getActivity(), intent);
        }
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean refresh,
                          int lastRowId, String lastId, JsonResponseCallback callback) {
        switch (type) {
            case 0: {
                // Hot posts are fetched only on refresh, so reaching the end of the hot list
                // requests nothing more.
                if (refresh) {
                    BarPostApi.getHotPosts(refresh, lastRowId, lastId, callback);
                }
            } break;
            case 1: {
                BarPostApi.getNewPosts(refresh, lastRowId, lastId, callback);
            } break;
        }
    }

    @Override
    public void onPageSelected(boolean forView) {
        // Selecting the hot list for view after its first load resets it, while the new list keeps
        // its rows.
        if (!getFirstLoad() && forView && type == 0) {
            reset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the fragment falls back to new mode (1); arguments that lack type give
        // hot mode (0).
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        } else {
            type = 1;
        }
        if (type == 0) {
            config = new PullToRefreshFragmentConfig(Mode.PULL_FROM_START, "View_Post_hot",
                    "threadId", "postTime", true, JsonObject.class);
            // Hot mode loads up to 100 rows per page, ordered by heat and then postTime, both
            // descending.
            pageSize = 100;
            config.setOrder("heat desc, postTime desc");
        } else { // 最新帖子
            config = new PullToRefreshFragmentConfig(Mode.PULL_FROM_START, "View_Post",
                    "threadId", "postTime", false, JsonObject.class);
        }
        adapter = new BBSThreadAdapter(getActivity(), true);
        dataSource = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load starts as soon as the fragment resumes.
        if (getFirstLoad()) {
            setListRefreshing(false); // 显示即更新
        }
    }
}
