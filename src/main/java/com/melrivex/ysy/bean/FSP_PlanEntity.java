/*
 * Holds one plan record: title, content, type, owner, company, and the year and month it covers,
 * with Plan_ID marked by the Id annotation. Unlike FSPLogEntity and FSP_ClientEntity, the class
 * has no Table annotation. Every setter is a plain assignment, so null and unvalidated text pass
 * straight through, and the Date fields share the caller's object.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

public class FSP_PlanEntity {
    /// <summary>
    /// 添加时间
    /// </summary>
    private Date Plan_AddTime;
    /// <summary>
    /// 公司ID
    /// </summary>
    private String Plan_CompanyID;
    /// <summary>
    /// 计划内容
    /// </summary>
    private String Plan_Content;

    /// <summary>
    /// 主键
    /// </summary>
    @Id
    private String Plan_ID;
    /// <summary>
    /// 最后编辑时间
    /// </summary>
    private Date Plan_ModifyTime;
    /// <summary>
    /// 时间-月
    /// </summary>
    private String Plan_Month;
    /// <summary>
    /// 计划标题
    /// </summary>
    private String Plan_Title;
    /// <summary>
    /// 计划类型
    /// </summary>
    private String Plan_Type;
    /// <summary>
    /// 用户ID
    /// </summary>
    private String Plan_UserID;
    /// <summary>
    /// 用户名称
    /// </summary>
    private String Plan_UserName;
    /// <summary>
    /// 时间-年
    /// </summary>
    private String Plan_Year;

    public Date getPlan_AddTime() {
        return Plan_AddTime;
    }

    public String getPlan_CompanyID() {
        return Plan_CompanyID;
    }

    public String getPlan_Content() {
        return Plan_Content;
    }

    public String getPlan_ID() {
        return Plan_ID;
    }

    public Date getPlan_ModifyTime() {
        return Plan_ModifyTime;
    }

    /**
     * Plan_Month is a String, so its format is whatever callers supply; no range such as 1 to 12
     * is enforced.
     */
    public String getPlan_Month() {
        return Plan_Month;
    }

    public String getPlan_Title() {
        return Plan_Title;
    }

    public String getPlan_Type() {
        return Plan_Type;
    }

    public String getPlan_UserID() {
        return Plan_UserID;
    }

    /**
     * Plan_UserName sits beside Plan_UserID with no link kept between them, so changing one does
     * not update the other.
     */
    public String getPlan_UserName() {
        return Plan_UserName;
    }

    /**
     * The year, like the month, is held as text, so comparing these values compares strings: "10"
     * sorts before "9".
     */
    public String getPlan_Year() {
        return Plan_Year;
    }

    /**
     * Keeps the caller's Date instance rather than a copy, so changing that Date afterwards
     * changes Plan_AddTime as well.
     */
    public void setPlan_AddTime(Date plan_AddTime) {
        Plan_AddTime = plan_AddTime;
    }

    public void setPlan_CompanyID(String plan_CompanyID) {
        Plan_CompanyID = plan_CompanyID;
    }

    public void setPlan_Content(String plan_Content) {
        Plan_Content = plan_Content;
    }

    /**
     * Plan_ID carries the Id annotation, but this setter neither generates nor checks a key.
     */
    public void setPlan_ID(String plan_ID) {
        Plan_ID = plan_ID;
    }

    /**
     * Plan_ModifyTime is not refreshed when other setters run; callers set it themselves.
     */
    public void setPlan_ModifyTime(Date plan_ModifyTime) {
        Plan_ModifyTime = plan_ModifyTime;
    }

    public void setPlan_Month(String plan_Month) {
        Plan_Month = plan_Month;
    }

    public void setPlan_Title(String plan_Title) {
        Plan_Title = plan_Title;
    }

    public void setPlan_Type(String plan_Type) {
        Plan_Type = plan_Type;
    }

    public void setPlan_UserID(String plan_UserID) {
        Plan_UserID = plan_UserID;
    }

    public void setPlan_UserName(String plan_UserName) {
        Plan_UserName = plan_UserName;
    }

    public void setPlan_Year(String plan_Year) {
        Plan_Year = plan_Year;
    }
}
