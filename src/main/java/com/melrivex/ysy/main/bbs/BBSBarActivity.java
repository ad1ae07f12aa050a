/*
 * Shows one forum bar as a header (icon, name, brief, follow and post counts, post and follow
 * buttons) above a pull-to-refresh list of that bar's threads. onCreate reads bar_id and registers
 * a single page, whose rows are fetched by fetchPage and parsed by loadRows. onRefresh inflates
 * the header and wires its two buttons. onResume rereads the stored user and token. Both onResume
 * and every successful page load call initViews, which requests bar details and follow state;
 * those callbacks update the header through bindBarInfo and updateFollowState.
 */
package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.BBSBarItem;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.BBSThreadAdapter;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class BBSBarActivity extends BasePullToRefreshActivity<JsonObject> implements PageLoader<JsonObject> {
    String tokenId;
    /** 论坛编号 */
    long barId;
    /** 当前用户编号 */
    long userId;
    /** 是否已关注 */
    private boolean followed;
    BBSBarItem bar;

    private ImageView iconView;
    private TextView nameView;
    private TextView briefView;
    private TextView followsView;
    private TextView postsView;
    private Button postButton;
    Button followButton;

    /**
     * Only a data value of exactly 1 counts as followed. Any other number, or a missing field
     * (optInt then returns 0), shows the green follow button. This needs followButton, which is
     * assigned in onRefresh.
     */
    void updateFollowState(JSONObject json) {
        followed = json.optInt("data") == 1;
        if (followed) {
            followButton.setText("取消关注");
            followButton.setBackgroundResource(R.drawable.lightgray_btn_bg);
        } else {
            followButton.setText("关 注");
            followButton.setBackgroundResource(R.drawable.green_btn_bg);
        }
    }

    /**
     * 绑定论坛信息
     *
     * @param json
     */
    void bindBarInfo(JSONObject json) {
        // When there is no data object, the header is left untouched. postButton becomes enabled
        // only once bar details have arrived.
        JSONObject datum = json.optJSONObject("data");
        if (datum != null) {
            bar = JsonUtil.fromJsonObject(datum, BBSBarItem.class);
            nameView.setText(bar.getName());
            postButton.setEnabled(true);
            followsView.setText("关注 : " + bar.getFollows());
            postsView.setText("帖子 ：" + bar.getPosts());
            briefView.setText(bar.getBrief());
            String iconURL = bar.getIconUrl();
            // The icon address is FileUploader.FILES_URL with the server's icon value appended by
            // plain string concatenation.
            ImageLoadUtil.loadImage(this, FileUploader.FILES_URL + iconURL, iconView);
        }
    }

    /**
     * Runs on every resume and after every successful load, so both server requests repeat each
     * time.
     */
    private void initViews() {
        loadBarInfo();
        loadFollowState();
    }

    /**
     * 加载论坛信息
     */
    final void loadBarInfo() {
        BarPostApi.getBarDetails(barId, new BarDataCallback(this));
    }

    /**
     * 加载关注状态
     */
    private void loadFollowState() {
        // A user id of 0 or below (no stored user) skips the server query and just shows an
        // enabled follow button.
        if (userId > 0) {
            BarPostApi.setBarFocus(userId, barId, new BarOperationCallback(this));
        } else {
            followButton.setEnabled(true);
            followButton.setText("关注");
        }
    }

    /**
     * 跳转到登录页
     */
    final void goToLogin() {
        ActivityLauncher.startActivityWithAnim(this, new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result sets the barFollowedStatusChanged preference, whatever the requestCode
        // was.
        if (resultCode == RESULT_OK)
            PrefsUtils.putBoolean("barFollowedStatusChanged", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barId = getIntent().getLongExtra("bar_id", -1);

        // threadId is the key field that onItemClick later reads back through getKeyField.
        // PULL_FROM_START permits only the pull-down gesture.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START, "threadId",
                "postTime", JsonObject.class);
        BBSThreadAdapter adpater = new BBSThreadAdapter(this, false);
        addPage(config, adpater, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User and token are reread on every resume, so returning from the login screen opened by
        // goToLogin changes which follow query runs.
        userId = PrefsUtils.getLong2("UserID");
        tokenId = PrefsUtils.getString2("TokenID");
        initViews();
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, JSONObject json, boolean isFirstLoad, int forumID) {
        // Returns null when the response has no data array. Otherwise the array is serialized back
        // to text and reparsed by Gson into JsonObject rows.
        org.json.JSONArray array = json.optJSONArray("data");
        ArrayList<JsonObject> items;
        if (array != null) {
            items = JsonUtil.fromJson(array.toString(), new BarThreadTypeToken(this));
            return items;
        }
        return null;
    }

    @Override
    protected void handleBack() {
        // Back simulates a tap on the inherited left toolbar button, so both paths share one
        // handler.
        leftButton.performClick();
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int position) {
        // The list positions include the header added in onRefresh at position 0, so position 1
        // maps to adapter index 0.
        JsonObject item = adapter.getItem(position - 1);
        if (item != null) {
            Intent intent = new Intent(this, BBSThreadActivity.class);
            // The key field's value travels as thread_id, which BBSThreadActivity reads in its
            // onCreate.
            intent.putExtra("thread_id", JsonUtil.getLong(item, getCurrentConfig().getKeyField()));
            ActivityLauncher.startActivityNoExtras(this, intent);
        }
    }

    @Override
    public void onRefresh(PullToRefreshListView listView) {
        View view = LayoutInflater.from(this).inflate(R.layout.bar_header_view, null);
        iconView = (ImageView) view.findViewById(R.id.icon);
        nameView = (TextView) view.findViewById(R.id.name);
        briefView = (TextView) view.findViewById(R.id.brief);
        followsView = (TextView) view.findViewById(R.id.follows);
        postsView = (TextView) view.findViewById(R.id.posts);
        // 发帖
        postButton = (Button) view.findViewById(R.id.post_btn);
        postButton.setOnClickListener(new BarPostClickListener(this));
        // 关注
        followButton = (Button) view.findViewById(R.id.follow_btn);
        followButton.setOnClickListener(new BarFollowClickListener(this));

        ListView list = (ListView) listView.getRefreshableView();
        // Not selectable, so a tap on the header is no list item (onItemClick would read item -1).
        list.addHeaderView(view, null, false);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean isFirstLoad, int operation, String resourceId, JsonResponseCallback callback) {
        // barId, which is -1 when the intent carried no bar_id, limits the posts to this bar.
        BarPostApi.getBarPosts(isFirstLoad, operation, resourceId, callback, barId);
    }

    @Override
    public void onLoadStateChanged(boolean isFirstLoad, boolean success) {
        // After a failed load, the header keeps whatever it last showed.
        if (success)
            initViews();
    }
}
