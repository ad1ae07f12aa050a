/*
 * Shows a paged list of articles that match a search keyword and opens a tapped article in the
 * magazine reader. The fragment acts as its own PageLoader. fetchPage sends the page index and
 * keyword to the journal API, and loadRows turns the response's "data" array into Article rows.
 * The keyword comes from the arguments in onCreate and can be replaced later through setKeyword,
 * which also passes it to the search result adapter.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.PullToRefreshFragment;
import com.melrivex.ysy.bean.Article;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;

import java.util.ArrayList;

public class ArticleListFragment extends PullToRefreshFragment<Article> implements PageLoader
        <Article> {
    private String keyword;

    public static ArticleListFragment newInstance(String keyword) {
        ArticleListFragment fragment = new ArticleListFragment();

        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pull gestures are disabled, so rows change only through loads this fragment starts. The
        // two "ArticlelID" strings and Article.class are handed to the base configuration as they
        // stand.
        config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.DISABLED,
                "ArticlelID", "ArticlelID", Article.class);

        // getArguments() is non-null only when the fragment was built through newInstance. A
        // fragment created any other way throws here.
        keyword = getArguments().getString("keyword");

        adapter = new SearchResultAdapter(getActivity(), keyword);
        // Registers this fragment as the PageLoader, so its own fetchPage and loadRows supply the
        // list's pages.
        dataSource = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called only while getFirstLoad() reports true, so later resumes leave the list
        // untouched.
        if (getFirstLoad())
            setListRefreshing(false);
    }

    @Override
    public ArrayList<Article> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, org.json.JSONObject
            response, boolean isCache,
                                       int pageSize) {
        // When the response has no "data" array, this method returns null rather than an empty
        // list.
        ArrayList<Article> list = null;
        org.json.JSONArray catalog = response.optJSONArray("data");
        if (catalog != null)
            list = JsonUtil.fromJson(catalog.toString(), new ArticleListTypeToken(this));

        return list;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<Article> adapter, int i) {
        Article article = adapter.getItem(i);
        if (article != null) {
            Bundle bundle = new Bundle();

            // The reader gets a one-element list with index 0, so only the tapped article is
            // available there, not its neighbours in this list.
            ArrayList<Article> articles = new ArrayList<>();
            articles.add(article);
            bundle.putParcelableArrayList("list", articles);
            bundle.putInt("index", 0);

            ActivityLauncher.startClassWithExtras(getActivity(), MagazineReaderActivity.class,
                    bundle);
        }
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean isCache, int pageSize, String
            pageIndex,
                          JsonResponseCallback callback) {
        // Only pageIndex and the current keyword reach the API; pageSize, isCache and config are
        // not used.
        JournalApi.queryArticlesByKeyword(pageIndex, callback, keyword);
    }

    /**
     * Keeps the fragment's keyword and the adapter's keyword in step before refreshing.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        ((SearchResultAdapter) adapter).setKeyword(keyword);
        setListRefreshing(false);
    }
}
