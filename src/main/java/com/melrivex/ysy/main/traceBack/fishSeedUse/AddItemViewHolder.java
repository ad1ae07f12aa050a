package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 苗种使用项目添加项数据容器。
 *
 */
class AddItemViewHolder {

    /**
     * 苗种名称
     */
    TextView nameView;

    /**
     * 苗种投放数量
     */
    TextView amountView;

    /**
     * 删除按钮
     */
    ImageButton deleteButton;
}
