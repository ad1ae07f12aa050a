/*
 * Parcelable settings for a pull-to-refresh list: refresh mode, title, table name, key and
 * timeline fields, entity class, selection, order, and the load-all and real-time flags. The
 * convenience constructors fill in defaults through the eight-argument constructor, and setters
 * adjust values afterwards. writeToParcel and the private Parcel constructor carry the object
 * between Android components. No constructor sets selection or order, so they stay null until
 * their setters run.
 */
package com.melrivex.ysy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class PullToRefreshFragmentConfig implements Parcelable {

    private Mode mode;
    private String title;
    private String tableName;
    private String keyField;
    private String timeLineField;
    private Class entityClass;
    private String selection;
    private String order;
    private boolean isLoadAll;
    private boolean isRealTime;

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns a typed array of
     * nulls.
     */
    public static final Creator<PullToRefreshFragmentConfig> CREATOR = new Creator<PullToRefreshFragmentConfig>() {

        @Override
        public PullToRefreshFragmentConfig createFromParcel(Parcel source) {
            return new PullToRefreshFragmentConfig(source);
        }

        @Override
        public PullToRefreshFragmentConfig[] newArray(int size) {
            return new PullToRefreshFragmentConfig[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering either side
     * without the other shifts every later value into the wrong field.
     */
    private PullToRefreshFragmentConfig(Parcel source) {
        // The mode enum travels as a Serializable and is cast back here.
        Object clz = source.readSerializable();
        mode = (Mode) clz;
        title = source.readString();
        tableName = source.readString();
        keyField = source.readString();
        timeLineField = source.readString();
        selection = source.readString();
        order = source.readString();
        // Each boolean is stored as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isLoadAll = source.readByte() != 0;
        isRealTime = source.readByte() != 0;
        // Class implements Serializable, so the entity class can travel through writeSerializable
        // and is cast back here.
        entityClass = (Class) source.readSerializable();
    }

    /**
     * Defaults: no title or table name, isLoadAll false and isRealTime true.
     */
    public PullToRefreshFragmentConfig(Mode mode, String keyField, String timeLineField, Class entityClass) {
        this(mode, null, null, keyField, timeLineField, false, true, entityClass);
    }

    public PullToRefreshFragmentConfig(Mode mode, String title, String tableName, String keyField, String timeLineField, boolean isLoadAll,
                                       boolean isRealTime, Class entityClass) {
        this.mode = mode;
        this.title = title;
        this.tableName = tableName;
        this.keyField = keyField;
        this.timeLineField = timeLineField;
        this.isLoadAll = isLoadAll;
        this.isRealTime = isRealTime;
        this.entityClass = entityClass;
    }

    /**
     * The title stays null and isRealTime is false; every other value is passed through.
     */
    public PullToRefreshFragmentConfig(Mode mode, String tableName, String keyField, String timeLineField, boolean isLoadAll, Class entityClass) {
        this(mode, null, tableName, keyField, timeLineField, isLoadAll, false, entityClass);
    }

    /**
     * Loads everything in real time with PULL_FROM_START, and sets no table, key or timeline
     * field.
     */
    public PullToRefreshFragmentConfig(Class entityClass) {
        this(Mode.PULL_FROM_START, null, null, null, null, true, true, entityClass);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mode);
        dest.writeString(title);
        dest.writeString(tableName);
        dest.writeString(keyField);
        dest.writeString(timeLineField);
        dest.writeString(selection);
        dest.writeString(order);
        dest.writeByte((byte) (isLoadAll ? 1 : 0));
        dest.writeByte((byte) (isRealTime ? 1 : 0));
        dest.writeSerializable(entityClass);
    }

    public Class getEntityClass() {
        return entityClass;
    }

    public String getKeyField() {
        return keyField;
    }

    public Mode getMode() {
        return mode;
    }

    public String getOrder() {
        return order;
    }

    public String getSelection() {
        return selection;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTimeLineField() {
        return timeLineField;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLoadAll() {
        return isLoadAll;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    public void setEntityClass(Class entityClass) {
        this.entityClass = entityClass;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }

    public void setLoadAll(boolean loadAll) {
        isLoadAll = loadAll;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRealTime(boolean realTime) {
        isRealTime = realTime;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTimeLineField(String timeLineField) {
        this.timeLineField = timeLineField;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
