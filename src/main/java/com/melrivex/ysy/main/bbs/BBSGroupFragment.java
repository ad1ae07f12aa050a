/*
 * Shows the category groups in a ListView that is built in code. onCreate creates the list and its
 * adapter over the shared groups list, then asks BarPostApi.loadCategories for data. GroupCallback
 * forwards the result as a Message to handler4, and GroupHandler then calls updateGroups to refill
 * the list and refresh the adapter. onCreateView returns the ListView made in onCreate, so
 * onCreate must run first.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseFragment;
import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.CategoryGroupAdapter;

import java.util.ArrayList;

public class BBSGroupFragment extends BaseFragment {
    private ListView listView;
    private CategoryGroupAdapter adapter;
    GroupHandler handler4 = new GroupHandler(this);
    private SqliteDAO dao;

    /**
     * The adapter holds this exact list object, so updates change its contents in place and never
     * replace the field.
     */
    private ArrayList<BBSConfigItemGroup> groups = new ArrayList<BBSConfigItemGroup>();

    /**
     * Replaces every group with result. It is reached through handler4 so that it runs on the
     * handler's thread, and a null result would throw in addAll.
     */
    void updateGroups(ArrayList<BBSConfigItemGroup> result) {
        groups.clear();
        groups.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        dao = SqliteDAO.getInstance();

        // The list is built here rather than in onCreateView, so the view and adapter exist before
        // the load below can deliver data.
        listView = new ListView(activity);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setBackgroundResource(R.color.whitesmoke);
        adapter = new CategoryGroupAdapter(groups);
        listView.setAdapter(adapter);
        BarPostApi.loadCategories(dao, new GroupCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return listView;
    }
}
