/*
 * Second step of loading the symptom list. It receives the symptom entries as List, stores them as
 * portrayalJson and merges them with the Ministries groups already fetched. For each group it
 * appends a header item, then every portrayal whose MinistriesID matches, as an unchecked
 * checkable item keyed by its PortrayalId. Results go into the activity's shared items list, and
 * UI updates are posted to handler5.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import com.melrivex.ysy.indexedListView.CheckableListItem;
import com.melrivex.ysy.indexedListView.HeaderListItem;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.ParseUtils;

import org.json.JSONException;

//发送鱼种症状数据请求(鱼症状)
class MinistriesResponseCallback implements JsonResponseCallback {
	final SymptomsResponseCallback outer;

	MinistriesResponseCallback (SymptomsResponseCallback _outer) {
		this.outer = _outer;
	}

	@Override
	//获取鱼种症状数据请求失败
	public void onError(String msg) {
		outer.activity.handler5.sendEmptyMessage(2);
	}

	@Override
	//获取鱼种症状数据请求成功
	public void onResponse(org.json.JSONObject response) {
		outer.activity.portrayalJson = response.optJSONArray("List");

		// An empty or missing symptom array ends here without posting any message, so setupList is
		// not called.
		if(JsonUtils.isJsonEmpty(outer.activity.portrayalJson)){
			return;
		}
		//详细列表项
		for (int i = 0; i < outer.activity.ministriesJson.length(); i++) {
			try {
				int ministriesId = outer.activity.ministriesJson.getJSONObject(i).getInt(
						"MinistriesID");
				String ministries = outer.activity.ministriesJson.getJSONObject(i).getString(
						"Ministries");

				outer.activity.items.add(new HeaderListItem(ministries));

				for (int j = 0; j < outer.activity.portrayalJson.length(); j++) {
					org.json.JSONObject item = outer.activity.portrayalJson.getJSONObject(j);
					// A symptom's MinistriesID is read as a string and parsed, while the group's
					// ID is read directly as an int.
					int portrayalMinistriesId = ParseUtils.parseInt(item
							.getString("MinistriesID"));
					String portrayalName = item.getString("portrayal");
					int portrayalId = item.getInt("PortrayalId");

					if (portrayalMinistriesId == ministriesId) {
						// The PortrayalId string becomes the item's only section;
						// SymptomItemClickListener later reads it as the selected symptom ID.
						outer.activity.items.add(new CheckableListItem(
								portrayalName,
								new String[] { String.valueOf(portrayalId) },
								false));
					}
				}
				// Message 4 is posted after each group, so setupList runs once per group on the
				// handler.
				outer.activity.handler5.sendEmptyMessage(4);
			} catch (JSONException e) {
				outer.activity.handler5.sendEmptyMessage(1);
				e.printStackTrace();
			}
		}
	}
}
