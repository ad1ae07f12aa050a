/*
 * Search screen for articles. Typing drives debounced keyword suggestions. Submitting, or picking
 * a suggestion, history entry or hot keyword, leads to performSearch, which shows results in one
 * reused ArticleListFragment and records the query. History holds URL-encoded strings, newest
 * first and at most ten. It is saved as CSV under "search_history" in preferences and reloaded in
 * onCreate, while hot keywords come from JournalApi.queryTopKeywords. The listener classes work
 * through the package-private fields.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.AssociatedSearchAdapter;
import com.melrivex.ysy.adapter.SearchKeywordAdapter;
import com.melrivex.ysy.adapter.UrlDecodedTextAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.SearchKeyword;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.KeyboardUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.widget.NoScrollGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {
    EditText searchInput;
    ImageButton clearButton;
    ListView keywordList;
    private View historyLayout;
    private NoScrollGridView historyGrid;
    private NoScrollGridView topKeywordGrid;
    private View resultLayout;
    private Button goBackButton;
    UrlDecodedTextAdapter historyAdapter;
    SearchKeywordAdapter topKeywordAdapter;
    private ArticleListFragment resultFragment;
    AssociatedSearchAdapter keywordAdapter;
    /**
     * Set to true just before performSearch writes a chosen keyword into searchInput, a write that
     * also fires the text-change stream.
     */
    boolean keywordSelected;

    private Handler handler = new Handler();

    /**
     * Backing list shared with historyAdapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> historyKeywords = new ArrayList<>();
    ArrayList<SearchKeyword> topKeywords = new ArrayList<>();

    void performSearch(String keyword, boolean keywordSelected) {
        if (keywordSelected) {
            this.keywordSelected = true;
            searchInput.setText(keyword);
            // Puts the cursor after the inserted keyword.
            searchInput.setSelection(keyword.length());
        }

        // Hides suggestions, the keyboard and the input focus before showing results.
        keywordList.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(this);
        searchInput.clearFocus();

        // The result fragment is added once and reused, also after the screen is recreated. Later
        // searches only change its keyword.
        if (resultFragment == null)
            resultFragment = (ArticleListFragment) getSupportFragmentManager().findFragmentById(R.id.search_result_layout);
        if (resultFragment == null) {
            resultFragment = ArticleListFragment.newInstance(keyword);
            getSupportFragmentManager().beginTransaction().add(R.id.search_result_layout,
                    resultFragment).commit();
        } else {
            resultFragment.setKeyword(keyword);
        }
        // saveHistory then records the input box text, not the keyword argument; with
        // keywordSelected false the two can differ.
        resultLayout.setVisibility(View.VISIBLE);
        saveHistory();
    }

    private void initViews() {
        goBackButton = (Button) findViewById(R.id.go_back);
        searchInput = (EditText) findViewById(R.id.search_txt);
        clearButton = (ImageButton) findViewById(R.id.clear_ib);

        keywordList = (ListView) findViewById(R.id.associated_keyword_lv);
        keywordAdapter = new AssociatedSearchAdapter();
        keywordList.setAdapter(keywordAdapter);

        historyLayout = findViewById(R.id.history_layout);
        historyGrid = (NoScrollGridView) findViewById(R.id.search_history_gv);
        historyAdapter = new UrlDecodedTextAdapter(historyKeywords);
        historyGrid.setAdapter(historyAdapter);

        topKeywordGrid = (NoScrollGridView) findViewById(R.id.top_keyword_gv);
        topKeywordAdapter = new SearchKeywordAdapter(topKeywords);
        topKeywordGrid.setAdapter(topKeywordAdapter);

        resultLayout = findViewById(R.id.search_result_layout);
    }

    private void bindListeners() {
        // Normalizes text on the main thread and waits for a 600 ms pause in typing. It looks up
        // suggestions on an io thread and hands the results back on the main thread, bound to the
        // activity lifecycle.
        RxTextView.textChanges(searchInput)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new SearchQueryNormalizer(this))
                .debounce(600L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .map(new AssociatedSearchFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultsConsumer(this));
        clearButton.setOnClickListener(new ClearQueryClickListener(this));
        goBackButton.setOnClickListener(new SearchBackClickListener(this));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Focus is requested here, and HideKeyboardRunnable is posted to run 800 ms later.
        searchInput.requestFocus();
        keywordList.setOnItemClickListener(new SuggestionClickListener(this));
        historyGrid.setOnItemClickListener(new HistoryClickListener(this));
        topKeywordGrid.setOnItemClickListener(new HotKeywordClickListener(this));
        searchInput.postDelayed(new HideKeyboardRunnable(this), 800L);
    }

    private void loadTopKeywords() {
        JournalApi.queryTopKeywords(new SearchResponseCallback(this));
    }

    /**
     * Acts only while results are visible: it resets the fragment, then hides its container.
     */
    final void hideResult() {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            resultFragment.reset();
            resultLayout.setVisibility(View.GONE);
        }
    }

    private void loadHistory() {
        String history = PrefsUtils.getString2("search_history");
        // A blank stored value hides the history section; otherwise the list is replaced by the
        // split CSV entries.
        if (!StringUtil.isBlankOrNull(history)) {
            historyLayout.setVisibility(View.VISIBLE);
            historyKeywords.clear();
            historyKeywords.addAll(StringListUtils.splitCsv(history));
            historyAdapter.notifyDataSetChanged();
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void saveHistory() {
        try {
            // Trimmed text is URL-encoded, for example "a b" becomes "a+b", and any comma becomes
            // %2C.
            String newQuery = URLEncoder.encode(searchInput.getText().toString().trim(), "UTF-8");
            if (!StringUtil.isBlankOrNull(newQuery)) {
                // A repeated query moves to the front without changing the count; a new one goes
                // to the front and trimHistory then drops the oldest beyond ten.
                if (historyKeywords.contains(newQuery)) {
                    historyKeywords.remove(newQuery);
                    historyKeywords.add(0, newQuery);
                } else {
                    historyKeywords.add(0, newQuery);
                    trimHistory();
                }
                historyAdapter.notifyDataSetChanged();
                if (historyLayout.getVisibility() != View.VISIBLE) {
                    historyLayout.setVisibility(View.VISIBLE);
                }
                // Persists the whole list after each change, newest first.
                PrefsUtils.putString("search_history", StringListUtils.joinCsv(historyKeywords));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes from the end, where the oldest entries are; 11 entries lose the last one.
     */
    private void trimHistory() {
        while (historyKeywords.size() > 10) {
            historyKeywords.remove(historyKeywords.size() - 1);
        }
    }

    @Override
    public void handleBack() {
        // Routes the back key through goBackButton so both paths share SearchBackClickListener.
        goBackButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_search, R.id.toolbar);

        // Views and adapters must exist before listeners bind and before history and hot keywords
        // are loaded into them.
        initViews();
        bindListeners();
        loadHistory();
        loadTopKeywords();
    }

}
