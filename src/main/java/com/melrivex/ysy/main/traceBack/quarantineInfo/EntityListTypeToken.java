/*
 * Passed to JsonUtil.fromJson by QuarantineHistoryActivity.loadRows to parse the List array into
 * Tb_QuarantinrEntity objects. A new instance is created for every page parsed.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.Tb_QuarantinrEntity;

import java.util.ArrayList;

/**
 * 借助{@link com.google.gson.reflect.TypeToken}实现的ArrayList&lt;Tb_QuarantinrEntity&gt;类型Token。<br />
 * 创建它的子类，可以在运行时保存并访问泛型的类型信息。
 */
class EntityListTypeToken extends TypeToken<ArrayList<Tb_QuarantinrEntity>> {
	final QuarantineHistoryActivity activity;

	EntityListTypeToken(QuarantineHistoryActivity activity) {
		this.activity = activity;
	}
}
