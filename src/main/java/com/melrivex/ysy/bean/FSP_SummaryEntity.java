/*
 * Holds one summary record: title, content, type, owner, company, and the year and month it
 * covers, with Summary_ID marked by the Id annotation and no Table annotation on the class. Its
 * shape matches FSP_PlanEntity field for field, apart from the prefix. Every setter is a plain
 * assignment with no checks, so nulls and any text are stored, and the two Date fields share the
 * caller's object.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

public class FSP_SummaryEntity {
    /// <summary>
    /// 添加时间
    /// </summary>
    private Date Summary_AddTime;
    /// <summary>
    /// 公司ID
    /// </summary>
    private String Summary_CompanyID;
    /// <summary>
    /// 总结内容
    /// </summary>
    private String Summary_Content;
    /// <summary>
    /// 主键值
    /// </summary>
    @Id
    private String Summary_ID;
    /// <summary>
    /// 最后编辑时间
    /// </summary>
    private Date Summary_ModifyTime;
    /// <summary>
    /// 时间-月
    /// </summary>
    private String Summary_Month;
    /// <summary>
    /// 总结标题
    /// </summary>
    private String Summary_Title;
    /// <summary>
    /// 总结类型
    /// </summary>
    private String Summary_Type;
    /// <summary>
    /// 用户ID
    /// </summary>
    private String Summary_UserID;
    /// <summary>
    /// 用户名称
    /// </summary>
    private String Summary_UserName;
    /// <summary>
    /// 时间-年
    /// </summary>
    private String Summary_Year;


    /**
     * Returns the stored Date itself, so a caller that mutates it changes this entity's add time
     * as well.
     */
    public Date getSummary_AddTime() {
        return Summary_AddTime;
    }

    public String getSummary_CompanyID() {
        return Summary_CompanyID;
    }

    public String getSummary_Content() {
        return Summary_Content;
    }

    public String getSummary_ID() {
        return Summary_ID;
    }

    public Date getSummary_ModifyTime() {
        return Summary_ModifyTime;
    }

    /**
     * Month and year are held as Strings, so "03" and "3" count as different values, and no range
     * is checked.
     */
    public String getSummary_Month() {
        return Summary_Month;
    }

    public String getSummary_Title() {
        return Summary_Title;
    }

    public String getSummary_Type() {
        return Summary_Type;
    }

    /**
     * Summary_UserID and Summary_UserName are independent fields; setting one leaves the other
     * unchanged, so they can disagree.
     */
    public String getSummary_UserID() {
        return Summary_UserID;
    }

    public String getSummary_UserName() {
        return Summary_UserName;
    }

    public String getSummary_Year() {
        return Summary_Year;
    }

    /**
     * Stores the caller's Date by reference; passing null clears the add time.
     */
    public void setSummary_AddTime(Date summary_AddTime) {
        Summary_AddTime = summary_AddTime;
    }

    public void setSummary_CompanyID(String summary_CompanyID) {
        Summary_CompanyID = summary_CompanyID;
    }

    public void setSummary_Content(String summary_Content) {
        Summary_Content = summary_Content;
    }

    /**
     * Summary_ID carries the Id annotation, but this setter accepts null or a repeated key without
     * complaint.
     */
    public void setSummary_ID(String summary_ID) {
        Summary_ID = summary_ID;
    }

    /**
     * Summary_ModifyTime is not refreshed when the other setters run; callers set it when they
     * edit.
     */
    public void setSummary_ModifyTime(Date summary_ModifyTime) {
        Summary_ModifyTime = summary_ModifyTime;
    }

    public void setSummary_Month(String summary_Month) {
        Summary_Month = summary_Month;
    }

    public void setSummary_Title(String summary_Title) {
        Summary_Title = summary_Title;
    }

    public void setSummary_Type(String summary_Type) {
        Summary_Type = summary_Type;
    }

    public void setSummary_UserID(String summary_UserID) {
        Summary_UserID = summary_UserID;
    }

    public void setSummary_UserName(String summary_UserName) {
        Summary_UserName = summary_UserName;
    }

    /**
     * Stored as given; sorting by this text puts "10" ahead of "9" under string comparison.
     */
    public void setSummary_Year(String summary_Year) {
        Summary_Year = summary_Year;
    }
}
