/*
 * Lists DTU devices with their readings, either to pick devices for another screen or to edit
 * alert settings for the selected ones. onCreate reads the mode and any preselected ids from the
 * extras, wires the two toolbar buttons and requests the list. DeviceListResponseCallback posts
 * the result to handler7, which runs refreshList on the first load and loadDeviceList on later
 * ones. devices is passed to the adapter and only changed in place, after which the adapter is
 * notified. Saving settings reloads the list through SimpleResponseCallback and message 11.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.DTUDataEntity;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringListUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;

public class DtuDataActivity extends BaseActivity {
   private boolean selectMode;
   private String deviceListKey;
   private ListView listView;
   private TextView emptyView;
   /**
    * Items that carry only the preselected ids from the extras; refreshList adds them to the
    * adapter's selection.
    */
   private ArrayList<IDtuDeviceItem> selectedDevices = new ArrayList();
   private ImageButton leftButton;
   private ImageButton rightButton;
   DtuDataHandler handler7 = new DtuDataHandler(this);
   DtuAlertSettingsDialog settingsDialog;
   ArrayList<IDtuDeviceItem> devices = new ArrayList();
   DtuDeviceListAdapter adapter;
   private JsonResponseCallback dataCallback = new DeviceListResponseCallback(this);

   /**
    * Refresh path: replaces the whole list with the parsed array and notifies the adapter. An
    * empty array returns early and keeps the current items.
    */
   void loadDeviceList(JSONArray jarray) {
      if (!JsonUtils.isJsonEmpty(jarray)) {
         try {
            ArrayList<DTUDataEntity> entities = (ArrayList<DTUDataEntity>)JsonUtil.fromJson2(jarray.toString(), new DeviceListTypeToken(this), "yyyy-MM-dd'T'HH:mm:ss");
            this.devices.clear();
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
               DTUDataEntity entity = (DTUDataEntity)iterator.next();
               DtuDataItemWithDashboard item = new DtuDataItemWithDashboard(entity);
               this.devices.add(item);
            }

            this.adapter.notifyDataSetChanged();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Builds the adapter on the first load only. An empty first result hides the list and shows the
    * empty view; the adapter is still built, so the buttons find an empty selection.
    */
   final void refreshList() {
      this.adapter = new DtuDeviceListAdapter(this, this.devices);
      if (this.devices.size() > 0) {
         // Preselected ids become the initial selection before the adapter is attached to the
         // list.
         this.adapter.getSelection().addItems(this.selectedDevices);
         this.listView.setAdapter(this.adapter);
         this.listView.setFastScrollEnabled(false);
         this.adapter.sortItems();
      } else {
         // 8 is View.GONE and 0 is View.VISIBLE, so the list gives way to the no-data text.
         this.listView.setVisibility(8);
         emptyView.setVisibility(0);
      }

      this.hideLoading();
   }

   /**
    * Called at the end of onCreate, and again through message 11 after a settings save.
    */
   final void requestData() {
      DeviceApi.getDtuData(this.deviceListKey, this.dataCallback);
   }

   @Override
   public void handleBack() {
      // Back is routed through the left button so it finishes exactly as a button press does; in
      // select mode no result is set, so the caller receives RESULT_CANCELED.
      this.leftButton.performClick();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentWithToolbar(R.layout.activity_list_with_twin_action_button, R.id.toolbar);
      this.deviceListKey = PrefsUtils.getString2("DtuDevices");
      Bundle intent = this.getIntent().getExtras();
      if (intent != null) {
         // getBoolean returns false when the extra is absent, which selects settings mode.
         this.selectMode = intent.getBoolean("isSelectMode");
         ArrayList<String> selectedList = intent.getStringArrayList("selectedList");
         if (!StringListUtils.isListEmpty(selectedList)) {
            Iterator iterator = selectedList.iterator();

            while(iterator.hasNext()) {
               String deviceId = (String)iterator.next();
               // Only the id is set on these entities; the rest arrives with the server data.
               DTUDataEntity entity = new DTUDataEntity();
               entity.setId(deviceId);
               this.selectedDevices.add(new DtuDataItemWithDashboard(entity));
            }
         }
      }

      // The loader is hidden in refreshList once the first response has arrived.
      this.showLoading();
      this.leftButton = (ImageButton)this.findViewById(R.id.actionbar_left_btn);
      this.rightButton = (ImageButton)this.findViewById(R.id.actionbar_right_btn);
      this.leftButton.setOnClickListener(new BackClickListener(this));
      if (this.selectMode) {
         this.setTitle(R.string.remote_control_select_device_title);
         this.rightButton.setOnClickListener(new ConfirmSelectionClickListener(this));
      } else {
         this.setTitle(R.string.dtu_env_button_title);
         this.rightButton.setImageResource(R.drawable.operations_button_selector);
         this.rightButton.setOnClickListener(new ShowSettingsClickListener(this));
      }

      this.listView = (ListView)this.findViewById(R.id.content_lv);
      this.listView.setDivider(null);
      this.listView.setVerticalScrollBarEnabled(true);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.listView.getLayoutParams();
      params.setMargins(0, DisplayUtil.dpToPx(5.0F), 0, 0);
      this.emptyView = (TextView)this.findViewById(R.id.no_data_tv);
      // The save callback posts message 11 on success, which requests the list again so edited
      // settings show.
      this.settingsDialog = new DtuAlertSettingsDialog(this, new SimpleResponseCallback(this));
      // Requested last, after the views and the dialog that response handling uses are in place.
      this.requestData();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }
}
