/*
 * The devices attached to one tank: a camera list and string lists for water quality, water speed,
 * power consumption and remote control devices, plus the tank id and an access token. The
 * constructor starts every list empty, so the getters return non-null lists until a setter
 * replaces one. The getters return the live lists, so adding to a returned list changes this
 * configuration directly.
 */
package com.melrivex.ysy.bean;

import java.util.ArrayList;
import java.util.List;

public class TankConfiguration {

    private String tankId;
    private List<DeviceInfo> cameraList;
    private String accessToken;
    private List<String> waterQualityDtuList;
    private List<String> waterSpeedDtuList;
    private List<String> powerConsumptionDtuList;
    private List<String> remoteControlDeviceList;

    public TankConfiguration() {
        cameraList = new ArrayList<>();
        waterQualityDtuList = new ArrayList<>();
        waterSpeedDtuList = new ArrayList<>();
        powerConsumptionDtuList = new ArrayList<>();
        remoteControlDeviceList = new ArrayList<>();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<DeviceInfo> getCameraList() {
        return cameraList;
    }

    public List<String> getPowerConsumptionDtuList() {
        return powerConsumptionDtuList;
    }

    public List<String> getRemoteControlDeviceList() {
        return remoteControlDeviceList;
    }

    public String getTankId() {
        return tankId;
    }

    public List<String> getWaterQualityDtuList() {
        return waterQualityDtuList;
    }

    public List<String> getWaterSpeedDtuList() {
        return waterSpeedDtuList;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Each list setter stores the given list itself rather than a copy, and accepts null, after
     * which the matching getter returns null.
     */
    public void setCameraList(List<DeviceInfo> cameraList) {
        this.cameraList = cameraList;
    }

    public void setPowerConsumptionDtuList(List<String> powerConsumptionDtuList) {
        this.powerConsumptionDtuList = powerConsumptionDtuList;
    }

    public void setRemoteControlDeviceList(List<String> remoteControlDeviceList) {
        this.remoteControlDeviceList = remoteControlDeviceList;
    }

    public void setTankId(String tankId) {
        this.tankId = tankId;
    }

    public void setWaterQualityDtuList(List<String> waterQualityDtuList) {
        this.waterQualityDtuList = waterQualityDtuList;
    }

    public void setWaterSpeedDtuList(List<String> waterSpeedDtuList) {
        this.waterSpeedDtuList = waterSpeedDtuList;
    }
}
