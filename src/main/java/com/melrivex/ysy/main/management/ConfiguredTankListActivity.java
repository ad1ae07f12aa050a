/*
 * Lists the tanks and groups of the user's company, or the children of one group when started with
 * a tankId, in a pull-to-refresh page where the activity itself is the page loader. fetchPage
 * requests rows through DeviceApi.getTanks, and loadRows parses the reply's List array into
 * ConfiguredTank objects. Tapping a group (type 1) opens another instance of this list for that
 * group; tapping any other row opens the detail screen for result. An option popup offers adding a
 * group or a tank.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.widget.OptionItem;
import com.melrivex.ysy.widget.OptionsPopup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 自控系统列表
 */
public class ConfiguredTankListActivity extends BasePullToRefreshActivity<ConfiguredTank> implements PageLoader<ConfiguredTank> {
    /**
     * Both are null at top level. When the screen shows one group's children, tankId is that
     * group, which scopes the list and becomes the parent of new tanks.
     */
    String tankId, tankName;
    OptionsPopup actionMenu;

    @Override
    public ArrayList<ConfiguredTank> loadRows(PullToRefreshFragmentConfig fragmentConfig, SqliteDAO dao, JSONObject jsonObject, boolean isFirst, int pageNo) {
        // A reply without a List array gives null rather than an empty list.
        JSONArray rows = jsonObject.optJSONArray("List");
        return rows != null ? JsonUtil.fromJson(rows.toString(), new ConfiguredTankListTypeToken(this)) : null;
    }

    @Override
    protected void handleBack() {
        // Back does whatever the left button's listener does.
        leftButton.performClick();
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<ConfiguredTank> adapter, int position) {
        ConfiguredTank item = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("tankId", item.getTankId());
        bundle.putString("tankName", item.getTankName());
        // Type 1 rows are groups. The nested list receives the group's id and name as its own
        // tankId and title, so its rows and new items are scoped to that group.
        if (item.getType() == 1) {
            ActivityLauncher.startClassWithExtras(this, ConfiguredTankListActivity.class, bundle);
        } else {
            // 打开鱼缸详情页面
            ActivityLauncher.startClassForResultWithExtras(this, ConfiguredTankDetailActivity.class, bundle, 1);
        }
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig fragmentConfig, boolean isFirst, int pageNo, String lastItemId, JsonResponseCallback callback) {
        // The first page sends 0 as the last id and 0 as the page flag. Later pages send the last
        // row's id parsed as a long and flag 1. tankId, null at top level, limits the request to
        // one group.
        DeviceApi.getTanks(PrefsUtils.getString2("CompanyID"), lastItemId == null ? 0L : ParseUtils.parseLong(lastItemId), isFirst ? 0 : 1, tankId, callback);
    }


    @Override
    public void onLoadMore(PullToRefreshListView listView) {
        super.onLoadMore(listView);
        if (!isCurrentFirstLoad()) {
            setListRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, R.layout.activity_configured_tank_list, R.drawable.add_button_selector, new TankListToggleClickListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tankId = bundle.getString("tankId");
            tankName = bundle.getString("tankName");
        }

        // The title falls back to the generic title when no group name was passed.
        setActionBarText(tankName == null ? getString(R.string.integrated_control_title) : tankName);
        ImageButton option = (ImageButton) findViewById(R.id.action_bar_edit_ib);
        // The action bar edit button is shown only inside a group, where it gets
        // CategoryNameClickListener.
        if (!StringUtil.isBlankOrNull(tankId)) {
            option.setVisibility(View.VISIBLE);
            option.setOnClickListener(new CategoryNameClickListener(this));
        }

        List<OptionItem> options = new ArrayList<OptionItem>();
        options.add(new OptionItem(R.string.integrated_control_add_cat_title, R.drawable.folder_white, new AddCategoryClickListener(this)));
        options.add(new OptionItem(R.string.integrated_control_add_item_title, R.drawable.list_bullets_white, new AddItemClickListener(this)));
        actionMenu = new OptionsPopup(this, R.id.container, options);

        super.addPage(new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START, "tankId", "updateDateTime", ConfiguredTank.class), new ConfiguredTankListAdapter(this), this);
        // The left button's listener is set after setupActivity has created the button.
        leftButton.setOnClickListener(new ConfiguredTankListFinishListener(this));
    }
}
