package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.widget.TextView;

/**
 * 列表项数据容器。
 *
 */
class ItemViewHolder {
    /**
     * 苗种种类
     */
    TextView typeView;

    /**
     * 购买日期
     */
    TextView purchaseTimeView;

    /**
     * 塘口
     */
    TextView tankView;

    /**
     * 重量
     */
    TextView weightView;

}
