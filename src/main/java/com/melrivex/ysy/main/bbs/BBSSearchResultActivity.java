/*
 * Shows thread search results in a BBSThreadListFragment, with a collapsible filter panel above
 * the list. The fragment receives the launching intent's extras as its arguments; after recreation
 * it is found by container id instead of being added again. Tapping the filter bar toggles the
 * panel and its arrow, and a confirm button applies the choice. Category groups for the filter are
 * requested on every create through BarPostApi.loadCategoryGroups with SearchConfigCallback.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.FilterGroupAdapter;

/**
 * 论坛搜索
 */
public class BBSSearchResultActivity extends BaseActivity {

    private ImageButton backButton;
    BBSThreadListFragment resultFragment;

    // 查询事件 的下拉框
    private RelativeLayout filterBar;
    private RelativeLayout filterContainer;
    private ImageView arrowIcon;
    TextView filterText;
    ListView filterList;
    Button filterConfirmButton;
    protected FilterGroupAdapter adapter;

    private void findFilterViews() {
        filterBar = (RelativeLayout) findViewById(R.id.filter_bar);
        filterContainer = (RelativeLayout) findViewById(R.id.filter_container);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        filterText = (TextView) findViewById(R.id.filter_text);
        filterList = (ListView) findViewById(R.id.filter_list);
        filterConfirmButton = (Button) findViewById(R.id.filter_confirm_btn);
    }

    /**
     * 绑定监听
     */
    private void bindFilterListeners() {
        filterBar.setOnClickListener(new SearchFilterClickListener(this));
        filterConfirmButton.setOnClickListener(new SearchFilterApplyClickListener(this));

    }

    final void toggleFilter() {
        // Any state other than VISIBLE (INVISIBLE or GONE) counts as closed, so the next toggle
        // opens the panel. Closing uses INVISIBLE, which keeps the container's layout space.
        int visibility = filterContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        filterContainer.setVisibility(visibility);
        // The arrow points up while the panel is open and down while it is closed.
        if (visibility == View.VISIBLE) {
            arrowIcon.setImageResource(R.drawable.up_arrow);
        } else {
            arrowIcon.setImageResource(R.drawable.down_arrow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_category_result, R.id.toolbar);
        SqliteDAO dao = SqliteDAO.getInstance();
        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        // 返回
        backButton.setOnClickListener(new SearchResultBackClickListener(this));

        findFilterViews();
        bindFilterListeners();
        // A null state means first creation. Otherwise the manager has already restored the
        // earlier fragment, and adding another would put two in the container.
        if (savedInstanceState == null) {
            resultFragment = new BBSThreadListFragment();
            resultFragment.setArguments(getIntent().getExtras());
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.add(R.id.container, resultFragment).commit();
        } else {
            resultFragment = (BBSThreadListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // The requested type is the opposite of ItemType: "func" gives "fish", and anything else,
        // including a missing extra (null), gives "func".
        String type = "func".equals(getIntent().getStringExtra("ItemType")) ? "fish" : "func";
        BarPostApi.loadCategoryGroups(dao, type, false, new SearchConfigCallback(this));
    }

    @Override
    public void handleBack() {
        backButton.performClick();
    }
}
