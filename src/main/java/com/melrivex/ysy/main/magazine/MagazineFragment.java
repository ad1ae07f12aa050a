/*
 * Shows one year's magazine issues in a grid. onCreate reads the year, onCreateView builds the
 * grid over the magazines list and queries that year, and onResponse refills that same list. The
 * adapter and the click listener both read magazines, so the list object is only cleared and
 * refilled, never replaced.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseFragment;
import com.melrivex.ysy.bean.MagazineItem;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MagazineFragment extends BaseFragment implements JsonResponseCallback {

    private int year;
    private GridView gridView;
    private MagazineGridAdapter adapter;
    /**
     * Package-visible so that MagazineItemClickListener can map a tapped position to its magazine
     * id.
     */
    ArrayList<MagazineItem> magazines = new ArrayList<MagazineItem>();

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.magazine_list);
        adapter = new MagazineGridAdapter(getActivity().getApplicationContext(), magazines);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments lack a "year" key, getInt returns 0.
        year = getArguments().getInt("year");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_magazine, container, false);
        initViews(view);
        // The query runs on every view creation, so a recreated view fetches the issues again.
        JournalApi.queryJournalsByYear(year, this);
        return view;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 200) {
            JSONObject data = response.optJSONObject("data");
            if (data != null && data.optJSONArray("rows") != null) {
                List<MagazineItem> list = JsonUtil.fromJson(data.optJSONArray("rows").toString(), new MagazineItemTypeToken(this));
                boolean listEmpty = StringListUtils.isListEmpty(list);
                // An empty result leaves any issues already shown in place rather than blanking
                // the grid.
                if (!listEmpty) {
                    magazines.clear();
                    magazines.addAll(list);
                }
            }
            if (!StringListUtils.isListEmpty(magazines)) {
                adapter.notifyDataSetChanged();
                // The click listener is attached only once there is data, so taps on an empty grid
                // do nothing.
                gridView.setOnItemClickListener(new MagazineItemClickListener(this));
            }
        }
    }

}
