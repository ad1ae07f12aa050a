/*
 * Removes one row from the selected-seed list when its delete button is tapped. It passes the row
 * index, stock key and weight captured when the row was bound, then refreshes the list.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.bean.FishSeedToInsertEntity;

/**
 * 删除按钮监听器，单击触发删除操作。
 *
 */
class RemoveItemClickListener implements View.OnClickListener {

    /**
     * 父列表适配器。
     */
    final SelectedFishSeedAdapter adapter;

    /**
     * 当前行索引。
     */
    final int position;

    /**
     * 当前行绑定的数据。
     */
    final FishSeedToInsertEntity entity;

    RemoveItemClickListener(SelectedFishSeedAdapter selectedFishSeedAdapter, int i, FishSeedToInsertEntity fishSeedToInsertEntity) {

        this.adapter = selectedFishSeedAdapter;
        this.position = i;
        this.entity = fishSeedToInsertEntity;
    }

    /**
     * position is the index from bind time, and the refresh right after removal rebinds the rows
     * so each delete button gets its current index.
     */
    @Override
    public void onClick(View view) {

        // 从列表中移除当前项
        adapter.removeItem(position, entity.getUsedKeyID(), entity.getWeight());

        // 刷新列表
        adapter.notifyDataSetChanged();
    }

}
