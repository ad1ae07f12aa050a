package com.melrivex.ysy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One EZVIZ camera channel: the device serial and the camera number on it, as Ezviz/GetDevices
 * lists them and as a tank's cameraList stores them. Two entries for the same channel are equal.
 */
public class DeviceInfo implements Parcelable {
    private String deviceSerial;
    private String cameraNo;
    /**
     * Ticked in the camera picker; not part of the stored camera.
     */
    private transient boolean selected;

    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        cameraNo = in.readString();
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) o;
        return String.valueOf(deviceSerial).equals(String.valueOf(other.deviceSerial))
                && String.valueOf(cameraNo).equals(String.valueOf(other.cameraNo));
    }

    @Override
    public int hashCode() {
        return (String.valueOf(deviceSerial) + "/" + cameraNo).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(cameraNo);
    }
}
