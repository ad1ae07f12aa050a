/*
 * Builds one pager page of up to four camera tiles in a two-by-two grid and owns the
 * RealPlayController streaming into each tile. relayout must run before the grid is shown, since
 * it sets the cell size that layoutPlayers and zoomTo use; createControllers then starts the
 * streams. zoomTo enlarges one tile over the rest, and restoreLayout with playAll undoes it. In
 * single mode only the first tile exists, and relayout sizes it to the full page.
 */
package com.melrivex.ysy.ezviz;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.widget.EzvizPlayerView;

import java.util.ArrayList;
import java.util.List;

public class PlayerGroup {

    /**
     * This page's slice of the full list, a subList view onto the caller's list.
     */
    private List<DeviceInfo> devices;

    /**
     * Package-private so PlayerClickListener can stop the non-zoomed tiles.
     */
    List<RealPlayController> controllers = new ArrayList<>();

    /**
     * In single mode only index 0 is filled; the other slots stay null.
     */
    private EzvizPlayerView[] players = new EzvizPlayerView[4];

    private View rootView;

    private int groupIndex;

    /**
     * Size of one grid cell; it is zero until relayout runs computeSize.
     */
    private int width;

    private int height;

    private boolean zoomed;

    private int zoomedIndex;

    private boolean single;

    private boolean selectable;

    PlayerCallback listener;

    public PlayerGroup(View root, int index, List<DeviceInfo> devices, boolean single, boolean selectable, PlayerCallback callback) {
        this.groupIndex = index;
        this.selectable = selectable;
        int startIndex = index * 4;
        // Page index 1 of 6 devices takes subList(4, 6), the last two devices.
        this.devices = devices.subList(startIndex, startIndex + 4 < devices.size() ? startIndex + 4 : devices.size());
        this.listener = callback;
        rootView = LayoutInflater.from(root.getContext()).inflate(R.layout.fragment_monitoring, null, false);
        this.single = single;
        players[0] = (EzvizPlayerView) rootView.findViewById(R.id.player_first);
        players[0].setVisibility(View.VISIBLE);
        if (!this.single) {
            players[1] = (EzvizPlayerView) rootView.findViewById(R.id.player_second);
            players[1].setVisibility(View.VISIBLE);
            players[2] = (EzvizPlayerView) rootView.findViewById(R.id.player_third);
            players[2].setVisibility(View.VISIBLE);
            players[3] = (EzvizPlayerView) rootView.findViewById(R.id.player_fourth);
            players[3].setVisibility(View.VISIBLE);
        }
    }

    private void computeSize(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape takes the cell width from half the screen height and the cell height from
            // half the screen width.
            width = _Application.getInstance().getScreenHeight() / 2;
            height = _Application.getInstance().getScreenWidth() / 2;
        } else {
            width = _Application.getInstance().getScreenWidth() / 2;
            // Integer division runs first: a width of 540 gives 540/16*9 = 33*9 = 297, not 303.
            height = width / 16 * 9;
        }
    }

    /**
     * Needs all four players, so it is only reached outside single mode; showSurface undoes any
     * hiding left from zooming.
     */
    private void layoutPlayers() {
        for (int i = 0; i < 4; i++) {
            EzvizPlayerView player = players[i];
            player.showSurface();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            // Margins place tile 0 top-left, tile 1 top-right, tile 2 bottom-left and tile 3
            // bottom-right.
            switch (i) {
                case 0:
                    params.setMargins(0, 0, 0, 0);
                    break;
                case 1:
                    params.setMargins(width, 0, 0, 0);
                    break;
                case 2:
                    params.setMargins(0, height, 0, 0);
                    break;
                case 3:
                    params.setMargins(width, height, 0, 0);
                    break;
            }
            player.setLayoutParams(params);
        }
    }

    public View getView() {
        return rootView;
    }

    public void relayout(int orientation) {
        computeSize(orientation);
        if (zoomed || single) {
            // -1 is MATCH_PARENT; twice the cell height makes the tile fill the whole grid.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height * 2);
            players[zoomedIndex].setLayoutParams(params);
        } else {
            layoutPlayers();
        }
    }

    public void createControllers() {
        for (int i = 0; i < devices.size(); i++) {
            EzvizPlayerView player = getPlayer(i);
            // When exactly one controller already exists, its tile index is skipped so that tile
            // is not given a second controller; otherwise -1 matches nothing.
            if (i != (controllers.size() == 1 ? controllers.get(0).getIndex() : -1)) {
                DeviceInfo device = devices.get(i);
                RealPlayController controller = new RealPlayController(player, device, i);
                player.setIndicatorVisible(selectable);
                player.getIndicatorBox().setChecked(selectable && device.isSelected());
                player.getIndicatorBox().setOnCheckedChangeListener(new SelectListener(this, device, i));
                // Tap-to-zoom is wired only for a multi-tile page outside select mode.
                if (!isSingle() && !selectable) {
                    player.getSurfaceView().setOnClickListener(new PlayerClickListener(this, controller, i));
                }
                // While zoomed, only the zoomed tile starts streaming.
                if (isZoomed()) {
                    if (i == getZoomedIndex()) {
                        controller.play();
                    }
                } else {
                    controller.play();
                }
                controllers.add(controller);
            }
        }
    }

    public void zoomTo(int index) {
        // Ignored in single mode and for indices past the fourth tile.
        if (!single && index < 4) {
            for (int i = 0; i < players.length; i++) {
                if (i != index) {
                    players[i].hideSurface();
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height * 2);
            players[index].setLayoutParams(params);
            zoomedIndex = index;
            zoomed = true;
            // Brought to the front so the enlarged tile sits over the hidden ones.
            players[index].bringToFront();
        }
    }

    public EzvizPlayerView getPlayer(int index) {
        // Returns null past the fourth slot; a negative index would throw.
        return index < players.length ? players[index] : null;
    }

    public void playAll() {
        for (RealPlayController controller : controllers) {
            if (!controller.isReleased() && !controller.isPlaying()) {
                controller.play();
            }
        }
    }

    public void pauseAll() {
        for (RealPlayController controller : controllers) {
            if (!controller.isReleased()) {
                controller.stop();
            }
        }
    }

    public void releaseAll() {
        for (RealPlayController controller : controllers) {
            if (!controller.isReleased()) {
                controller.release();
            }
        }
        // Clearing the list lets a later createControllers build a fresh set.
        controllers.clear();
    }

    public void restoreLayout() {
        // No-op in single mode, where there is no grid to restore.
        if (!single) {
            zoomed = false;
            layoutPlayers();
        }
    }

    public boolean isSingle() {
        return single;
    }

    public boolean isZoomed() {
        return zoomed;
    }

    public int getZoomedIndex() {
        return zoomedIndex;
    }

}
