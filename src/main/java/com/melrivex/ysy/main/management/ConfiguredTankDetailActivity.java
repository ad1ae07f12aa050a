/*
 * Shows one tank's configuration: a camera area played through EzvizView, and a pull-to-refresh
 * list of DTU data and remote-control rows from DtuDeviceListAdapter, with separate view and edit
 * modes. Intent extras pick the tank, its parent, its name and the starting mode. A blank tankId
 * leads onRefresh to build a new tank locally, while an existing tank outside edit mode is fetched
 * in onLoadMore through DeviceApi.getTank. Package-level listener and callback classes take this
 * activity and work on its package-visible fields such as tank, tankId, editMode, moreMenu and
 * selectionController. Remote-control commands and timer edits share one JSON callback, and child
 * pickers report back through onActivityResult by request code.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.DtuListItemBanner;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.ezviz.EzvizView;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.main.management.dtudata.DtuAlertSettingsDialog;
import com.melrivex.ysy.main.management.remotecontrol.RemoteControlTimerActivity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.BottomActionDialog;
import com.melrivex.ysy.widget.RemoteControlDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 鱼缸/视频配置详情
 */
public class ConfiguredTankDetailActivity extends BasePullToRefreshActivity<IDtuDeviceItem> {

    /**
     * These are header rows shown in edit mode when the tank has no water-quality DTUs (inserted
     * at index 0) or no remote-control devices (appended at the end). The same instances are later
     * removed by identity.
     */
    private DtuListItemBanner dataBanner, remoteControlBanner;
    DtuAlertSettingsDialog dtuDataManager;
    private DtuDeviceListAdapter deviceAdapter;
    /**
     * The action bar text field doubles as the tank name input; it is enabled only in edit mode
     * and is read by TankDetailSaveClickListener when saving.
     */
    EditText tankNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before setupActivity because editMode chooses the right-button icon:
        // confirm in edit mode, more otherwise.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tankId = bundle.getString("tankId");
            parentId = bundle.getString("parentId");
            tankName = bundle.getString("tankName");
            editMode = bundle.getBoolean("isEditMode");
        }

        setupActivity(savedInstanceState, R.layout.activity_tank_detail, editMode ? R.drawable.confirm_button_selector : R.drawable.more_button_selector, new TankDetailSaveClickListener(this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupViews();
        // loadTask runs on a new thread each time refreshData starts a load.
        loadTask = new ConfiguredTankRefreshRunnable(this);
        dtuDataManager = new DtuAlertSettingsDialog(ConfiguredTankDetailActivity.this, new ConfiguredTankDetailSyncCallback(this));
        // The remote-control dialog gets its timer listener here; its on and off listeners are set
        // later by bindSelectionListeners for each selection.
        selectionController = new ConfiguredTankDetailActionHandler(this, this);
        selectionController.setTimerListener(new ConfiguredTankDetailTypeClickListener(ConfiguredTankDetailActivity.this));

        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(IDtuDeviceItem.class);
        // The adapter starts with no rows and takes the starting mode, so it matches editMode from
        // its first bind.
        deviceAdapter = new DtuDeviceListAdapter(this, new ArrayList<IDtuDeviceItem>(), editMode);
        addPage(config, deviceAdapter, new ConfiguredTankDetailItemLoader(this));

        // Auto-rotation starts off; setEditMode later turns it on only in view mode and only when
        // the tank has cameras.
        DisplayUtil.setAutoRotate(this, false);
    }

    EzvizView ezvizPlayer;
    View cameraLayout;
    private View cctvEditLayout;
    BottomActionDialog moreMenu;
    /**
     * Stays null until onRefresh builds a new tank or the tank request fills it; most readers of
     * its configuration check for null first.
     */
    ConfiguredTank tank;
    private ImageButton cctvEditButton;
    TextView noCameraTextView;
    private ViewGroup rootLayout;
    String tankId;
    private String tankName, parentId;
    boolean editMode;
    boolean isPlaying;
    /**
     * Wraps cameraLayout while it is a list header in edit mode; initViews removes the header by
     * this reference when leaving edit mode.
     */
    private FrameLayout headerContainer;

    private void setupViews() {
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        tankNameEdit = (EditText) findViewById(R.id.actionbar_text);

        // The left button stays disabled until onRefresh builds a new tank, and refreshData
        // disables it again while loading. handleBack only forwards Back while the button is
        // enabled.
        leftButton.setEnabled(false);
        leftButton.setOnClickListener(new ConfiguredTankDetailReloadClickListener(ConfiguredTankDetailActivity.this));
        moreMenu = new BottomActionDialog(this);
        // The menu for a tank offers only edit and delete; add is hidden.
        moreMenu.setAddVisible(false);
        moreMenu.setEditListener(new ConfiguredTankDetailEditClickListener(this));
        moreMenu.setDeleteListener(new ConfiguredTankDetailDeleteClickListener(this));

        cctvEditLayout = findViewById(R.id.edit_cctv_layout);
        cctvEditButton = (ImageButton) findViewById(R.id.cctv_edit_ib);
        cctvEditButton.setOnClickListener(new ConfiguredTankDetailEnvMonitorClickListener(this));

        cameraLayout = findViewById(R.id.camera_layout);
        ezvizPlayer = (EzvizView) findViewById(R.id.ezviz_player);
        noCameraTextView = (TextView) findViewById(R.id.no_camera_tv);

        dataBanner = new DtuListItemBanner(getString(R.string.integrated_control_dtu_data), true, new ConfiguredTankDetailDtuDataListener(ConfiguredTankDetailActivity.this));
        remoteControlBanner = new DtuListItemBanner(getString(R.string.integrated_control_remote_control), true, new ConfiguredTankDetailRemoteControlListener(ConfiguredTankDetailActivity.this));

        // The name field is prefilled only when the caller passed a name, so a new tank starts
        // with an empty field.
        if (!StringUtil.isBlankOrNull(tankName)) {
            tankNameEdit.setText(tankName);
        }
        tankNameEdit.setEnabled(editMode);
    }

    /**
     * Set by refreshData, so no further thread starts while it is true; onPause also skips pausing
     * the player while it is set.
     */
    private boolean loadStarted = false;
    private Runnable loadTask;
    /**
     * onActivityResult sends this handler message 3 when the camera picker returns an empty
     * selection.
     */
    ConfiguredTankDetailHandler messageHandler = new ConfiguredTankDetailHandler(this);

    /**
     * Starts loadTask on a fresh background thread at most once while loadStarted is true, and
     * disables the left button meanwhile. The loading indicator is shown only when pendingRefresh
     * was set beforehand.
     */
    final void refreshData() {
        if (!loadStarted) {
            loadStarted = true;
            leftButton.setEnabled(false);

            if (pendingRefresh) {
                showLoading();
            }
            new Thread(loadTask).start();
        }
    }

    /**
     * Called once the tank is loaded: lays the camera area out for the mode and fetches the tank's
     * device rows.
     */
    void updateHeaderVisibility(boolean isEdit) {
        getCurrentFragment().getListView().setMode(isEdit ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
        initViews();
        loadPage(getCurrentTimeline(), true);
    }

    /**
     * 从服务器读取鱼缸详情
     */
    private void fetchTankDetails() {
        showLoading();
        // Only called from onLoadMore, for an existing tank outside edit mode.
        DeviceApi.getTank(tankId, new ConfiguredTankDetailLoadCallback(this));
    }

    RemoteControlDialog selectionController;

    /**
     * Builds a fresh set on each call from the adapter's current selection, keeping only
     * DtuDataItemWithDashboard rows. Banners and remote-control rows are dropped, and an empty
     * selection gives an empty set.
     */
    final HashSet<IDtuDeviceItem> getDtuDataItems() {
        HashSet<IDtuDeviceItem> selection = new HashSet<IDtuDeviceItem>();
        for (IDtuDeviceItem o : deviceAdapter.getSelectedItems()) {
            if (o instanceof DtuDataItemWithDashboard) {
                selection.add(o);
            }
        }
        return selection;
    }

    /**
     * Read by refreshData to decide whether to show the loading indicator along with the load.
     */
    boolean pendingRefresh = false;
    /**
     * One callback instance is shared by timer updates and on/off commands, so their replies are
     * handled the same way.
     */
    private JsonResponseCallback dataCallback = new ConfiguredTankDetailRefreshCallback(this);


    /**
     * Gives the dialog's on and off buttons new listeners that hold the set passed here, rather
     * than reading the adapter's selection later.
     */
    void bindSelectionListeners(final HashSet<IDtuDeviceItem> selection) {
        selectionController.setTurnOnListener(new ConfiguredTankSelectAllClickListener(this, selection));
        selectionController.setTurnOffListener(new ConfiguredTankClearAllClickListener(this, selection));
    }

    /**
     * With exactly one device selected, that device's timer list and state are passed so the timer
     * screen starts from them; with any other count, no timer extras are sent. The cast expects
     * every selected row to be a RemoteControlDeviceItem. requestCode returns in onActivityResult,
     * where 7, 8 and 9 map to PCB types 0, 1 and 2.
     */
    void startTimerActivity(final HashSet<IDtuDeviceItem> selection, final int requestCode) {
        Intent intent = new Intent(ConfiguredTankDetailActivity.this, RemoteControlTimerActivity.class);
        if (selection.size() == 1) {
            RemoteControlDeviceItem item = (RemoteControlDeviceItem) selection.iterator().next();
            PCBSettingsEntity entity = item.getEntity();
            intent.putStringArrayListExtra("timers", (ArrayList<String>) entity.getTimer().getSetting());
            intent.putExtra("curState", entity.getTimer().isState());
        }
        ActivityLauncher.startIntentForResult(this, intent, requestCode);
    }

    /**
     * Writes the same timer list onto each selected device's settings entity in place, then posts
     * all the entities in one request. The timer counts as enabled only if the list is non-empty
     * and isEnabled is true; for example, an empty list with isEnabled true gives state false. An
     * empty selection sends nothing.
     */
    private void applyTimerSettings(final HashSet<IDtuDeviceItem> selection, final List<String> timerList, final boolean isEnabled) {
        if (selection.size() > 0) {
            HashSet<PCBSettingsEntity> entities = new HashSet<PCBSettingsEntity>();
            for (IDtuDeviceItem o : selection) {
                RemoteControlDeviceItem rmd = (RemoteControlDeviceItem) o;
                PCBSettingsEntity entity = rmd.getEntity();
                entity.getTimer().setSetting(timerList);
                entity.getTimer().setState(!StringListUtils.isListEmpty(timerList) && isEnabled);
                entities.add(entity);
            }
            DeviceApi.postPcbSettings(entities, dataCallback);
        }
    }

    /**
     * Sends one on/off request for the whole selection; with nothing selected, a message dialog is
     * shown instead.
     */
    void sendRemoteControlCommand(final boolean isOn, final HashSet<IDtuDeviceItem> selection) {
        if (selection.size() > 0) {
            DeviceApi.controlPcbState(selection, isOn, dataCallback);
        } else {
            DialogUtil.showMessageRes(this, R.string.remote_control_no_dtu_selected);
        }
    }

    /**
     * Back is routed through the left button so it does whatever that button's listener does, and
     * it is ignored while the button is disabled.
     */
    @Override
    protected void handleBack() {
        if (leftButton.isEnabled()) {
            leftButton.performClick();
        }
    }

    @Override
    public void onRefresh(PullToRefreshListView listView) {
        ((ListView) listView.getRefreshableView()).setDivider(null);
        // Only the new-tank case is handled here. With no loaded tank and no tankId, an empty tank
        // is built for the user's company under parentId, the left button is enabled, and the edit
        // banners are added. An existing tank is loaded from onLoadMore instead.
        if (tank == null && StringUtil.isBlankOrNull(tankId)) {
            leftButton.setEnabled(true);

            tank = new ConfiguredTank();
            tank.setCompanyId(UserSession.getCompanyId());
            tank.setParentId(parentId);
            getCurrentFragment().getListView().setMode(editMode ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
            initViews();
            refreshBanners();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshListView listView) {
        // List visibility is first matched to the current orientation; the tank is then fetched
        // only when it exists and edit mode is off.
        updateListVisibility(this.getResources().getConfiguration().orientation);
        if (!StringUtil.isBlankOrNull(tankId) && !editMode) {
            fetchTankDetails();
        }
    }

    /**
     * Landscape hides the list as INVISIBLE, so it keeps its space in the layout, and portrait
     * shows it. Visibility is changed only when it differs from the target.
     */
    private void updateListVisibility(int orientation) {
        PullToRefreshListView listView = getCurrentFragment().getListView();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (listView.getVisibility() != View.VISIBLE) {
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Filters the adapter's selection down to remote-control rows whose device PCB type equals
     * pcbType. For example, with one type-0 row and two type-2 rows selected, pcbType 2 returns
     * the two type-2 rows.
     */
    public HashSet<IDtuDeviceItem> getItemsByPcbType(final int pcbType) {
        HashSet<IDtuDeviceItem> selection = new HashSet<IDtuDeviceItem>();
        for (IDtuDeviceItem o : deviceAdapter.getSelectedItems()) {
            if (o instanceof RemoteControlDeviceItem && ((RemoteControlDeviceItem) o).getEntity().getDevice().getPCBType() == pcbType) {
                selection.add(o);
            }
        }
        return selection;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. timers and isEnabled are read for every request code but
        // used only by codes 7 to 9.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> dataList;
            final List<String> timerList = data.getStringArrayListExtra("timers");
            final boolean isEnabled = data.getBooleanExtra("isEnabled", false);

            // Request codes 7, 8 and 9 apply the returned timers to the selected devices of PCB
            // type 0, 1 and 2 respectively.
            switch (requestCode) {
                case 7:
                    applyTimerSettings(getItemsByPcbType(0), timerList, isEnabled);
                    break;
                case 8:
                    applyTimerSettings(getItemsByPcbType(1), timerList, isEnabled);
                    break;
                case 9:
                    applyTimerSettings(getItemsByPcbType(2), timerList, isEnabled);
                    break;
                case 10: // 视频监控配置
                    // The old camera list is cleared and the player stopped before the new
                    // selection is applied. An empty selection sends message 3 to messageHandler;
                    // otherwise the player is shown and given the chosen cameras.
                    ArrayList selectedCameras = data.getParcelableArrayListExtra("selectedList");
                    if (tank != null) {
                        tank.getConfiguration().getCameraList().clear();
                        ezvizPlayer.stop();

                        if (StringListUtils.isListEmpty(selectedCameras)) {
                            messageHandler.sendEmptyMessage(3);
                        } else {
                            ezvizPlayer.setVisibility(View.VISIBLE);
                            noCameraTextView.setVisibility(View.GONE);

                            // An access token already on the tank is kept; the picker's token is
                            // used only when none is set.
                            if (StringUtil.isBlankOrNull(tank.getConfiguration().getAccessToken())) {
                                tank.getConfiguration().setAccessToken(data.getStringExtra("accessToken"));
                            }

                            tank.getConfiguration().getCameraList().addAll(selectedCameras);
                            ezvizPlayer.setDevices(tank.getConfiguration().getCameraList(), tank.getConfiguration().getAccessToken(), this.getResources().getConfiguration().orientation);
                        }
                    }
                    break;
                case 11: // DTU列表选择器
                    dataList = data.getStringArrayListExtra("selectedList");
                    if (tank != null) {
                        // The picked DTU ids replace the tank's list, and the page is cleared so
                        // the rows are rebuilt; code 12 does the same for remote-control devices.
                        tank.getConfiguration().setWaterQualityDtuList(dataList);
                        clearCurrentPage();
                        setListRefreshing(false);
                    }
                    break;
                case 12: // 遥控器列表选择器
                    dataList = data.getStringArrayListExtra("selectedList");
                    if (tank != null) {
                        tank.getConfiguration().setRemoteControlDeviceList(dataList);
                        clearCurrentPage();
                        setListRefreshing(false);
                    }
                    break;
            }
        }
    }

    /**
     * Switches every mode-dependent piece together: the name field, the right-button icon,
     * rotation, the camera area, the banners, the pull mode and the adapter. Banners are added
     * only in edit mode when the tank is null or the matching list is empty; otherwise they are
     * removed, which does nothing if they were absent.
     */
    void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        tankNameEdit.setEnabled(isEdit);

        if (isEdit) {
            DisplayUtil.setAutoRotate(this, false);
            rightButton.setImageResource(R.drawable.confirm_button_selector);
        } else {
            // In view mode, rotation is allowed only when the tank has at least one camera.
            DisplayUtil.setAutoRotate(this, tank != null && !StringListUtils.isListEmpty(tank.getConfiguration().getCameraList()));
            rightButton.setImageResource(R.drawable.more_button_selector);
        }

        initViews();
        if (isEdit && (tank == null || StringListUtils.isListEmpty(tank.getConfiguration().getWaterQualityDtuList()))) {
            // The data banner goes first and the remote-control banner last, in the same order
            // refreshBanners uses.
            deviceAdapter.getItems().add(0, dataBanner);
        } else {
            deviceAdapter.getItems().remove(dataBanner);
        }
        if (isEdit && (tank == null || StringListUtils.isListEmpty(tank.getConfiguration().getRemoteControlDeviceList()))) {
            deviceAdapter.getItems().add(remoteControlBanner);
        } else {
            deviceAdapter.getItems().remove(remoteControlBanner);
        }
        getCurrentFragment().getListView().setMode(isEdit ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
        deviceAdapter.setEditMode(isEdit);
    }

    /**
     * Expects tank to be set. It adds banners only in edit mode and only for empty lists, and it
     * notifies the adapter on every call.
     */
    private void refreshBanners() {
        if (editMode && StringListUtils.isListEmpty(tank.getConfiguration().getWaterQualityDtuList())) {
            deviceAdapter.getItems().add(0, dataBanner);
        }
        if (editMode && StringListUtils.isListEmpty(tank.getConfiguration().getRemoteControlDeviceList())) {
            deviceAdapter.getItems().add(remoteControlBanner);
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reacts only while the player is visible: full-screen state and list visibility follow
        // the new orientation, and then the player receives the new configuration.
        if (ezvizPlayer.getVisibility() == View.VISIBLE) {
            DisplayUtil.setFullScreen(this, getSupportActionBar(), newConfig.orientation);
            updateListVisibility(newConfig.orientation);
            ezvizPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ezvizPlayer.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!loadStarted) {
            ezvizPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ezvizPlayer.refreshPlayers();
    }

    @Override
    public void onPageReset() {
        refreshBanners();
    }

    /**
     * In edit mode, the camera area is moved out of the root layout into a new FrameLayout that is
     * added as a list header, so it scrolls with the list. In view mode, the header is removed; if
     * it was present, the camera area goes back into the root layout. The no-camera text replaces
     * the player only in edit mode, with a tank that has no cameras.
     */
    public void initViews() {
        if (editMode) {
            cameraLayout.setVisibility(View.VISIBLE);
            cctvEditLayout.setVisibility(View.VISIBLE);

            if (tank != null && StringListUtils.isListEmpty(tank.getConfiguration().getCameraList())) {
                noCameraTextView.setVisibility(View.VISIBLE);
                ezvizPlayer.setVisibility(View.GONE);
                ezvizPlayer.stop();
            }
            // 编辑模式下摄像头区域作为列表头部
            rootLayout.removeView(cameraLayout);
            headerContainer = new FrameLayout(this);
            headerContainer.addView(cameraLayout);
            ((ListView) getCurrentFragment().getListView().getRefreshableView()).addHeaderView(headerContainer);
        } else {
            boolean isSubListRemoved = ((ListView) getCurrentFragment().getListView().getRefreshableView()).removeHeaderView(headerContainer);
            if (isSubListRemoved) {
                ((ViewGroup) cameraLayout.getParent()).removeView(cameraLayout);
                // Index 1 puts the camera area right after the root layout's first child.
                rootLayout.addView(cameraLayout, 1);
            }

            cctvEditLayout.setVisibility(View.GONE);
            noCameraTextView.setVisibility(View.GONE);
        }
    }
}
