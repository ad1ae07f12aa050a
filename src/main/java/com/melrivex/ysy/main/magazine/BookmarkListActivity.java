/*
 * Shows the user's bookmarked articles in a pull-to-refresh list and opens a tapped one in
 * MagazineReaderActivity. The activity is its own PageLoader, registered with addPage in onCreate
 * together with the config and a BookmarkAdapter. fetchPage requests a page through
 * JournalApi.queryBookmarkList, and loadRows turns the response's "data" array into Article rows.
 * Edit mode is switched by setEditMode and shared with the adapter. While it is on, taps on items
 * open nothing.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.Article;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;

import java.util.ArrayList;

public class BookmarkListActivity extends BasePullToRefreshActivity<Article> implements
        PageLoader<Article> {
    BookmarkAdapter adapter;
    TextView deleteBookmarkTv;

    private View.OnClickListener editClickListener = new ToggleSelectAllListener(this);

    /**
     * Dereferences deleteBookmarkTv and adapter, so it may run only after onCreate has assigned
     * both. true shows the close icon and the delete label; false restores the edit icon and hides
     * the label.
     */
    final void setEditMode(boolean editMode) {
        rightButton.setImageResource(editMode ? R.drawable.close_button_selector
                : R.drawable.edit_button_selector);
        deleteBookmarkTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
    }

    @Override
    public ArrayList<Article> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, org.json.JSONObject bean,
                                       boolean pullToRefresh, int requestTimeOut) {
        // optJSONArray gives null when "data" is missing or not an array, and the method then
        // returns null instead of a list.
        org.json.JSONArray jsonArray = bean.optJSONArray("data");
        if (jsonArray != null) {
            return JsonUtil.fromJson(jsonArray.toString(), new BookmarkListTypeToken(this));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<Article> adapter, int position) {
        Article article = adapter.getItem(position);
        // The parameter adapter shadows the field: the item comes from the list's adapter, while
        // the edit-mode check reads the BookmarkAdapter field.
        if (article == null || this.adapter.isEditMode()) {
            return;
        }

        // Keys match what MagazineReaderActivity reads when its intent has a blank action: a
        // one-element "list" and start "index" 0.
        Bundle bundle = new Bundle();
        ArrayList<Article> list = new ArrayList<>();
        list.add(article);
        bundle.putParcelableArrayList("list", list);
        bundle.putInt("index", 0);

        ActivityLauncher.startClassWithExtras(this, MagazineReaderActivity.class, bundle);
    }

    @Override
    public void onRefresh(PullToRefreshListView listView) {
        ListView lv = listView.getRefreshableView();
        // The divider is cleared again on each refresh call, not only once at setup.
        lv.setDivider(null);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean pullToRefresh, int requestTimeOut, String url, JsonResponseCallback callback) {
        JournalApi.queryBookmarkList(url, callback);
    }

    @Override
    public void onLoadMore(PullToRefreshListView listView) {
        // Only while isCurrentFirstLoad reports true is the refreshing indicator switched off;
        // otherwise load-more changes nothing here.
        if (isCurrentFirstLoad()) {
            setListRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the right button on the edit icon, the same state that setEditMode(false)
        // produces.
        super.setupActivity(savedInstanceState, R.layout.activity_bookmark_list,
                R.drawable.edit_button_selector, editClickListener);

        deleteBookmarkTv = (TextView) findViewById(R.id.delete_bookmark_tv);
        deleteBookmarkTv.setOnClickListener(new DeleteClickListener(this));

        // Refreshing is disabled. "ArticlelID" is spelled as in Article's field name and is passed
        // for both key arguments.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.DISABLED, "ArticlelID", "ArticlelID", Article.class);

        // Must be assigned before any call to setEditMode or onItemClick, since both read this
        // field.
        adapter = new BookmarkAdapter(this,
                new SelectionCountLabelUpdater(this));
        addPage(config, adapter, this);
    }
}
