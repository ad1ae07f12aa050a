/*
 * A popup for picking tags, with a search box, a close button and a list of TagItem rows. The
 * constructor inflates and sets the layout. Then initViews creates the adapter and loads tags with
 * a null keyword, and bindListeners wires the close button, item taps and text changes. Results
 * come back through TagListCallback into updateTags, which refills the list the adapter already
 * holds.
 */
package com.melrivex.ysy.main.bbs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.PopupDialog;
import com.melrivex.ysy.bean.TagItem;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.TagAdapter;
import com.melrivex.ysy.util.KeyboardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 添加标签的弹出面板
 */
public class TagSelectPopup extends PopupDialog {
    private EditText searchEdit;
    private ImageButton closeButton;
    private ListView tagListView;

    private View popupView;
    private SqliteDAO dao;

    /**
     * The adapter holds this same list object, so updateTags must change it in place rather than
     * assign a new list.
     */
    private ArrayList<TagItem> tagItems = new ArrayList<>();

    TagAdapter tagAdapter;
    TagSelectListener listener;

    TagHandler searchWatcher = new TagHandler(this);

    public TagSelectPopup(final Activity activity, TagSelectListener listener) {
        super(activity);

        // The weak reference lets the activity be collected while this popup object still exists.
        // initViews and dismissPopup read it through get().
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(activity);
        popupView = inflater.inflate(R.layout.popup_add_tag, null);
        dao = SqliteDAO.getInstance();

        setContentView(popupView);

        // 初始化控件
        initViews();
        // 绑定事件监听
        bindListeners();
    }

    /**
     * 搜索标签
     *
     * @param constraint 关键字（搜索标签名称）
     */
    void searchTags(String constraint) {
        BarPostApi.loadTags(dao, new TagListCallback(this), constraint);
    }

    void updateTags(ArrayList<TagItem> items) {
        // Clearing before addAll means each search shows only its own results, not an
        // accumulation.
        tagItems.clear();
        tagItems.addAll(items);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        searchEdit = (EditText) popupView.findViewById(R.id.search_txt);
        closeButton = (ImageButton) popupView.findViewById(R.id.close_btn);
        tagListView = (ListView) popupView.findViewById(R.id.tag_list);

        // get() is non-null here, since the constructor has just been given the activity.
        tagAdapter = new TagAdapter(activityRef.get().getApplicationContext(), tagItems);

        tagListView.setAdapter(tagAdapter);

        // A null constraint is the initial, unfiltered request.
        searchTags(null);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        closeButton.setOnClickListener(new TagPanelCancelListener(this));
        SearchTextWatcher textWatcher = new SearchTextWatcher(this);
        tagListView.setOnItemClickListener(new TagItemClickListener(this));
        searchEdit.addTextChangedListener(textWatcher);
    }

    final void dismissPopup() {
        // The keyboard is hidden only while the activity can still be reached; nothing else
        // happens here.
        if (activityRef.get() != null)
            KeyboardUtil.hideKeyboard(activityRef.get());
    }
}
