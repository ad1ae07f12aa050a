/*
 * Lists the articles of one magazine issue, identified by the long "m_id" extra, together with
 * header and subheader rows. onCreate looks up views and requests the issue only for a positive
 * id. onResponse runs the "data" object through buildItems and shows either the list or a no-data
 * text. buildItems turns each row into a list item by its TitleType and also appends each valid
 * article to articles, which the listener classes can reach through the package-private fields.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.Article;
import com.melrivex.ysy.bean.IMagazineArticleListViewItem;
import com.melrivex.ysy.bean.MagazineArticleListHeader;
import com.melrivex.ysy.bean.MagazineArticleListItem;
import com.melrivex.ysy.bean.MagazineArticleListSubHeader;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class MagazineArticleListActivity extends BaseActivity implements
        JsonResponseCallback {
    /**
     * getLong yields 0 when "m_id" is absent, which the positive-id check then rejects.
     */
    private long magazineId;
    private ListView listView;
    private TextView noDataText;
    private ImageButton leftButton;
    private ArticleListAdapter adapter = null;

    /**
     * Replaced wholesale on each response, while articles is only ever appended to.
     */
    ArrayList<IMagazineArticleListViewItem> items = new ArrayList<>();
    /**
     * Holds only TitleType 0 rows that have an id, so its indices differ from items wherever
     * headers occur. For example, rows [header, article, article] give items of size 3 and
     * articles of size 2.
     */
    ArrayList<Article> articles = new ArrayList<>();

    private void initViews() {
        listView = (ListView) findViewById(R.id.content_lv);
        noDataText = (TextView) findViewById(R.id.no_data_tv);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new ArticleListBackListener(this));
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    @Override
    public void handleBack() {
        // Without a positive id the views were never looked up, so back leaves as by default.
        if (leftButton == null) {
            super.handleBack();
        } else {
            leftButton.performClick();
        }
    }

    /**
     * getJSONObject and getInt throw when a row is not an object or lacks an integer TitleType.
     * The catch then returns only the rows built so far, and articles added before the failure
     * remain.
     */
    private ArrayList<IMagazineArticleListViewItem> buildItems(org.json.JSONObject bean) {
        ArrayList<IMagazineArticleListViewItem> list = new ArrayList<>();
        try {
            org.json.JSONArray jsonArray = bean.optJSONArray("rows");
            if (!JsonUtils.isJsonEmpty(jsonArray)) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    org.json.JSONObject json = jsonArray.getJSONObject(i);
                    // replace <br/> with line breaks
                    String itemTitle = json.optString("Title", "").replaceAll("<br/>", "\n");

                    switch (json.getInt("TitleType")) {
                        // Articles that fail to parse or have no id are left out of both lists.
                        case 0:
                            Article article = JsonUtil.fromJsonObject(json, Article.class);
                            if (article != null && article.getArticlelID() != null) {
                                list.add(new MagazineArticleListItem(itemTitle, article));
                                articles.add(article);
                            }
                            break;
                        case 1:
                            list.add(new MagazineArticleListHeader(itemTitle));
                            break;
                        case 2:
                            list.add(new MagazineArticleListSubHeader(itemTitle));
                            break;
                        // Unknown TitleType values are dropped silently.
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_list_with_single_action_button,
                R.id.toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            magazineId = bundle.getLong("m_id");

            // Without a positive id no views are looked up and nothing is requested, so onResponse
            // can never run against null views.
            if (magazineId > 0) {
                initViews();
                bindListeners();
                showLoading();
                JournalApi.queryArticlesByJournal(magazineId, this);
            }
        }
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
        org.json.JSONObject j = result.optJSONObject("data");
        if (j != null) {
            items = buildItems(j);

            // buildItems never returns null, so this is true only when no row produced an item.
            if (StringListUtils.isListEmpty(items)) {
                listView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            } else {
                adapter = new ArticleListAdapter(getApplicationContext(), items);
                listView.setAdapter(adapter);
            }

            // The loading indicator is hidden on every path, including the toast branch below.
            hideLoading();
        } else {
            ToastUtil.showToast(R.string.network_error);
            hideLoading();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(R.string.network_error);
        hideLoading();
    }

}
