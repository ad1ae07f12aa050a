/*
 * Holds one log record that the Table annotation maps to the FSPLog table, with KeyID marked by Id
 * as its key. Values arrive only through the setters, and most of them follow one pattern: they
 * call equals on the argument against the stored value and assign only when the two differ, so a
 * null argument throws NullPointerException. Address and ProjectID instead skip any value that
 * StringUtil.isBlankOrNull accepts. ClientID and TaskID take any value, null included. The getters
 * hand back the stored references as they are.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;
import com.melrivex.ysy.util.StringUtil;

import java.util.Date;

/**
 * Binds instances to the FSPLog table; KeyID below carries the Id annotation from the same dao
 * package.
 */
@Table(name = "FSPLog")
public class FSPLogEntity {
    /// <summary>
    /// 登记日期
    /// </summary>
    private Date AddDate;
    /// <summary>
    /// 登记人ID
    /// </summary>
    private String AddID;
    /// <summary>
    /// 地址
    /// </summary>
    private String Address;
    /// <summary>
    /// 服务单位ID
    /// </summary>
    private String ClientID;
    /// <summary>
    /// 经纬度
    /// </summary>
    private String Coordinates;
    /// <summary>
    /// 主键
    /// </summary>
    @Id
    private String KeyID;
    /// <summary>
    /// 最后修改日期
    /// </summary>
    private Date LastModifyDate;
    /// <summary>
    /// 最后修改人ID
    /// </summary>
    private String LastModifyID;
    /// <summary>
    /// 日志内容
    /// </summary>
    private String LogContent;
    /// <summary>
    /// 照片
    /// </summary>
    private String LogPictures;
    /// <summary>
    /// 记录状态
    /// </summary>
    private String LogState;
    /// <summary>
    /// 日志标题
    /// </summary>
    private String LogTitle;
    /// <summary>
    /// 员工单位ID
    /// </summary>
    private String OrgID;
    /// <summary>
    /// 项目编号
    /// </summary>
    private String ProjectID = "FJYPT";
    /// <summary>
    /// 任务ID
    /// </summary>
    private String TaskID;
    /**
     * Has no description of its own; as an int it starts at 0, and setWeightFactor compares it
     * with != because it is a primitive.
     */
    private int WeightFactor;

    public Date getAddDate() {
        return AddDate;
    }

    public String getAddID() {
        return AddID;
    }

    public String getAddress() {
        return Address;
    }

    public String getClientID() {
        return ClientID;
    }

    public String getCoordinates() {
        return Coordinates;
    }

    public String getKeyID() {
        return KeyID;
    }

    public Date getLastModifyDate() {
        return LastModifyDate;
    }

    public String getLastModifyID() {
        return LastModifyID;
    }

    public String getLogContent() {
        return LogContent;
    }

    public String getLogPictures() {
        return LogPictures;
    }

    public String getLogState() {
        return LogState;
    }

    public String getLogTitle() {
        return LogTitle;
    }

    public String getOrgID() {
        return OrgID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public int getWeightFactor() {
        return WeightFactor;
    }

    /**
     * Precondition: addDate must not be null, because equals is called on it. When it equals the
     * stored Date, the old instance is kept and the new one is dropped, so later changes to the
     * caller's object do not show here; otherwise the caller's Date itself is stored and shared.
     */
    public void setAddDate(Date addDate) {
        if (!addDate.equals(this.AddDate)) {
            this.AddDate = addDate;
        }
    }

    /**
     * Follows the same pattern as setAddDate: a null addID throws NullPointerException, and an
     * equal string leaves the field as it was.
     */
    public void setAddID(String addID) {
        if (!addID.equals(this.AddID)) {
            this.AddID = addID;
        }
    }

    /**
     * Ignores values for which StringUtil.isBlankOrNull is true, so this setter cannot clear
     * Address once it is set, and a null input is skipped without an exception.
     */
    public void setAddress(String address) {
        if (!StringUtil.isBlankOrNull(address)) {
            this.Address = address;
        }
    }

    /**
     * Unlike most setters here, this one assigns without a check, so null is stored as given.
     */
    public void setClientID(String clientID) {
        this.ClientID = clientID;
    }

    /**
     * Coordinates is one String; no parsing or format check happens here, and a null argument
     * throws NullPointerException.
     */
    public void setCoordinates(String coordinates) {
        if (!coordinates.equals(this.Coordinates)) {
            this.Coordinates = coordinates;
        }
    }

    /**
     * KeyID is the Id field; a null key throws NullPointerException rather than clearing it.
     */
    public void setKeyID(String keyID) {
        if (!keyID.equals(this.KeyID)) {
            this.KeyID = keyID;
        }
    }

    /**
     * Nothing in this class fills LastModifyDate automatically; callers must set it, and they must
     * pass a non-null Date.
     */
    public void setLastModifyDate(Date lastModifyDate) {
        if (!lastModifyDate.equals(this.LastModifyDate)) {
            this.LastModifyDate = lastModifyDate;
        }
    }

    public void setLastModifyID(String lastModifyID) {
        if (!lastModifyID.equals(this.LastModifyID)) {
            this.LastModifyID = lastModifyID;
        }
    }

    public void setLogContent(String logContent) {
        if (!logContent.equals(this.LogContent)) {
            this.LogContent = logContent;
        }
    }

    public void setLogPictures(String logPictures) {
        if (!logPictures.equals(this.LogPictures)) {
            this.LogPictures = logPictures;
        }
    }

    public void setLogState(String logState) {
        if (!logState.equals(this.LogState)) {
            this.LogState = logState;
        }
    }

    public void setLogTitle(String logTitle) {
        if (!logTitle.equals(this.LogTitle)) {
            this.LogTitle = logTitle;
        }
    }

    public void setOrgID(String orgID) {
        if (!orgID.equals(this.OrgID)) {
            this.OrgID = orgID;
        }
    }

    /**
     * ProjectID starts with its field initializer, and blank or null input leaves the stored value
     * alone, so the initializer stays until a non-blank string is passed.
     */
    public void setProjectID(String projectID) {
        if (!StringUtil.isBlankOrNull(projectID)) {
            this.ProjectID = projectID;
        }
    }

    /**
     * Assigns directly, like setClientID, so TaskID can be reset to null.
     */
    public void setTaskID(String taskID) {
        this.TaskID = taskID;
    }

    /**
     * Example: with WeightFactor at 0, setWeightFactor(0) skips the write and setWeightFactor(5)
     * stores 5. The end state is the same as a plain assignment either way.
     */
    public void setWeightFactor(int weightFactor) {
        if (weightFactor != this.WeightFactor) {
            this.WeightFactor = weightFactor;
        }
    }
}
