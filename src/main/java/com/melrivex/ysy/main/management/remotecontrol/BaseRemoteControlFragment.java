/*
 * Base class for the remote-control tabs. It lists the company's PCB devices of deviceType in a
 * DtuDeviceListAdapter, keeps the selection, and sends on/off commands and timer settings through
 * DeviceApi. The host activity must implement SelectionProvider; onAttach stores it before
 * onCreateView reads its preselection. onActivityCreated shows loading and either fetches the list
 * or, when the list is already filled, refreshes device status; timer results from another screen
 * return through onActivityResult.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseFragment;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.DebouncedClickListener;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringListUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public abstract class BaseRemoteControlFragment extends BaseFragment{
	protected int deviceType;
	protected String companyId;
	protected DtuDeviceListAdapter adapter;
	protected ListView listView;
	protected CheckBox selectAllCheckBox;
	protected WeakHandler dataLoader = new WeakHandler(this);
	protected ArrayList<IDtuDeviceItem> devices = new ArrayList<IDtuDeviceItem>();
	private JsonResponseCallback deviceListListener = new DeviceListResponseCallback(this);
	private JsonResponseCallback deviceStatusListener = new DeviceRefreshCallback(this);
	private JsonResponseCallback updateListener = new ErrorHandlerCallback(this);
	private JsonResponseCallback timerSaveListener = new ResponseHideCallback(this);
	/**
	 * Set by initActionMenu; RemoteControlActivity binds it to its right button only when it is
	 * not null.
	 */
	public DebouncedClickListener itemCallback;
	TextView emptyView;
    SelectionProvider host;
	com.melrivex.ysy.widget.RemoteControlDialog actionMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		companyId = PrefsUtils.getString2("CompanyID");
        actionMenu = new com.melrivex.ysy.widget.RemoteControlDialog(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_control, null, false);
        setRootView(view);
		listView = (ListView) view.findViewById(R.id.remote_control_list_view_main);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.select_all_cb);
		emptyView = (TextView) view.findViewById(R.id.no_data_tv);
		listView.setVerticalScrollBarEnabled(true);
		adapter = new DtuDeviceListAdapter(getActivity(), devices);
		// Outside select mode the host returns null, so no items are preselected.
		if(host.getSelectedDevices() != null) 
			adapter.getSelection().setSelectedItems(host.getSelectedDevices());
		adapter.setSelectionListener(new SelectionChangeListener(this));
		selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckedChangeListener(this));
		listView.setAdapter(adapter);
		return view;
	}

	/**
	 * Applies one timer list to every selected device's entity and posts them all in one request;
	 * with nothing selected, no request is made. The timer state is on only when the list is
	 * non-empty and isEnabled is true, so saving an empty list with isEnabled true turns it off.
	 */
	private void saveTimers(List<String> timers, boolean isEnabled) {
		HashSet<IDtuDeviceItem> selected = adapter.getSelectedItems();
		if(selected.size() > 0) {
			HashSet<PCBSettingsEntity> commands = new HashSet<PCBSettingsEntity>();
			for (IDtuDeviceItem device : selected) {
				PCBSettingsEntity newCommand = ((RemoteControlDeviceItem) device).getEntity();
				newCommand.getTimer().setSetting(timers);
				newCommand.getTimer().setState(!StringListUtils.isListEmpty(timers) && isEnabled);
				commands.add(newCommand);
			}
			DeviceApi.postPcbSettings(commands,timerSaveListener);
		}
	}

	private void loadDeviceList() {
		// An empty list means nothing has been fetched yet; otherwise only the status of the known
		// devices is refreshed.
		if(StringListUtils.isListEmpty(devices)) {
			DeviceApi.getPcbDevices(companyId,deviceType,deviceListListener);
		} else {
			loadDeviceStatus();
		}
	}

	/**
	 * Wires the menu's on, off and timer actions and creates itemCallback. It must run before the
	 * host binds its right button, because the host skips a null callback.
	 */
	final void initActionMenu() {
		actionMenu.setTurnOnListener(new EnableSelectedClickListener(this));
		actionMenu.setTurnOffListener(new DisableSelectedClickListener(this));
		actionMenu.setTimerListener(new OpenTimerClickListener(this));
        itemCallback = new ConfirmClickListener(this);
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
        try {
            // Throws if the host does not implement SelectionProvider, so host is set after a
            // successful attach.
            host = (SelectionProvider) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement OnFragmentLoadedListener");
        }
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 carries a timer list in "timers" and its switch state in "isEnabled",
		// which is false when absent.
		if(requestCode == 2 && resultCode == Activity.RESULT_OK)
		{
			List<String> timerList = data.getStringArrayListExtra("timers");
			boolean timerState = data.getBooleanExtra("isEnabled", false);
			saveTimers(timerList, timerState);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        showLoading();
		loadDeviceList();
	}

	/**
	 * Merges server timer settings into the loaded devices. Each entry matches the local item
	 * whose DTU id plus channel id equals the entry's DTU id; for example, DTU "D7" with channel
	 * "02" matches "D702". A matched item gets the server entity, with its timers sorted and the
	 * local device info kept. Entries with no match are not applied. Any exception is only logged,
	 * which leaves earlier entries applied and the adapter not notified.
	 */
	protected void applyServerTimers(JSONArray timers) {
		if (!JsonUtils.isJsonEmpty(timers)) {
			try {
				List<PCBSettingsEntity> result = JsonUtil.fromJson(timers.toString(),new DeviceListTypeToken(this));
				if (!StringListUtils.isListEmpty(result)) {
					for (int index = 0; index < result.size(); index++) {
						PCBSettingsEntity serverDevice = result.get(index);
						List<String> timerList = serverDevice.getTimer().getSetting();
						if(!StringListUtils.isListEmpty(timerList)) {
							Collections.sort(timerList, new TimerComparator());
						}
						for (IDtuDeviceItem oldDeviceItem : devices) {
							RemoteControlDeviceItem deviceItem = (RemoteControlDeviceItem) oldDeviceItem;
				            PCBSettingsEntity oldPcbDevice = deviceItem.getEntity();
				            String oldDeviceId = oldPcbDevice.getDevice().getDtuID() + oldPcbDevice.getDevice().getChannelID();
				            String newDeviceId = serverDevice.getDtuID();
				            if (oldDeviceId.equals(newDeviceId)) {
								serverDevice.setDevice(((RemoteControlDeviceItem) deviceItem).getEntity().getDevice());
								deviceItem.setEntity(serverDevice);
				                break;
				            }
						}
					}
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With no selection, the user sees a message instead of a request being sent.
	 */
	protected void sendToDtus(boolean toOpen, HashSet<IDtuDeviceItem> selectedDevices) {
		if(selectedDevices.size() > 0) {
			DeviceApi.controlPcbState(selectedDevices,toOpen,updateListener);
		} else {
			DialogUtil.showMessageRes(getActivity(), R.string.remote_control_no_dtu_selected);
		}
	}

    /**
     * Asks for the current state of every listed device; the answer arrives in
     * deviceStatusListener.
     */
    protected void loadDeviceStatus() {
        DeviceApi.controlPcbs(devices,deviceStatusListener);
    }
}
