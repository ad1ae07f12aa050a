// Stand-in for the Baidu Location SDK's LocationClientOption (SDK not served by any registry): the
// settings a LocationClient is given.
package com.baidu.location;

public class LocationClientOption {
    private LocationMode locationMode;
    private String coorType;
    int scanSpan;
    private boolean needAddress;
    private boolean needDeviceDirect;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
