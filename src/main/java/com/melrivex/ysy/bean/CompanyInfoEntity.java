/*
 * Holds one company record: identity and contact details, organisation id and type, and breeding
 * modes. It also holds site figures such as area, tank count and total tank area, plus water
 * source, a video link, a responsible person, remarks, an image, and add and update audit fields.
 * It implements Serializable, and every accessor stores or returns its field unchanged with no
 * validation.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;
import com.melrivex.ysy.dao.Transient;

import java.io.Serializable;
import java.util.Date;

@Table(name = "company_info")
public class CompanyInfoEntity implements Serializable {

	/**
	 * serialVersionUID fixes the version of the serialized form. Changing it makes instances
	 * serialized under the old value fail to deserialize with InvalidClassException. Because it is
	 * static, it is not instance data, whatever annotation it carries.
	 */
	@Transient
	private static final long serialVersionUID = -7055027778615061783L;

	/**
	 * CompanyID carries the dao package's Id annotation, and the class names company_info through
	 * its Table annotation.
	 */
	@Id
	private String CompanyID;

	private String CompanyName;
	private String OrgID;
	private String Adress;
	private String Tel;

	private String OrgType;

	private String Email;
	
	private String BreedingModes;
	
	/**
	 * Area is a nullable Double while TankCount and TankSumarea are strings, so only Area can be
	 * used as a number without parsing. An unset Area stays null rather than 0.
	 */
	private Double Area;			//面积
	private String TankCount;		//塘口数量
	private String TankSumarea;		//塘口总面积
	private String WaterOrigin;		//水源
	private String VideoLink;		//视频链接
	
	
	/**
	 * 责任人
	 */
	private String LinkName;
	/**
	 * 备注
	 */
	private String Remake;
	private String CompanyImg;

	/**
	 * AddDateTime, DataTime and LastDatetime are Dates that are set independently; nothing here
	 * keeps them in order or fills them automatically.
	 */
	private Date AddDateTime;

	private String AddID;
	private String UpdateId;

	private Date DataTime;

	private Date   LastDatetime;
	
	
	public Date getAddDateTime() {
		return AddDateTime;
	}

	public String getAddID() {
		return AddID;
	}

	public String getAdress() {
		return Adress;
	}

	public Double getArea() {
		return Area;
	}

	public String getBreedingModes() {
		return BreedingModes;
	}

	public String getCompanyID() {
		return CompanyID;
	}

	public String getCompanyImg() {
		return CompanyImg;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public Date getDataTime() {
		return DataTime;
	}

	public String getEmail() {
		return Email;
	}

	public Date getLastDatetime() {
		return LastDatetime;
	}

	public String getLinkName() {
		return LinkName;
	}

	public String getOrgID() {
		return OrgID;
	}

	public String getOrgType() {
		return OrgType;
	}

	public String getRemake() {
		return Remake;
	}

	public String getTankCount() {
		return TankCount;
	}

	public String getTankSumarea() {
		return TankSumarea;
	}

	public String getTel() {
		return Tel;
	}

	public String getUpdateId() {
		return UpdateId;
	}

	public String getVideoLink() {
		return VideoLink;
	}

	public String getWaterOrigin() {
		return WaterOrigin;
	}

	public void setAddDateTime(Date addDateTime) {
		AddDateTime = addDateTime;
	}

	public void setAddID(String addID) {
		AddID = addID;
	}

	public void setAdress(String adress) {
		Adress = adress;
	}

	public void setArea(Double area) {
		Area = area;
	}

	public void setBreedingModes(String breedingModes) {
		BreedingModes = breedingModes;
	}

	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}

	public void setCompanyImg(String companyImg) {
		CompanyImg = companyImg;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setDataTime(Date dataTime) {
		DataTime = dataTime;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setLastDatetime(Date lastDatetime) {
		LastDatetime = lastDatetime;
	}

	public void setLinkName(String linkName) {
		LinkName = linkName;
	}

	public void setOrgID(String orgID) {
		OrgID = orgID;
	}

	public void setOrgType(String orgType) {
		OrgType = orgType;
	}

	public void setRemake(String remake) {
		Remake = remake;
	}

	public void setTankCount(String tankCount) {
		TankCount = tankCount;
	}

	public void setTankSumarea(String tankSumarea) {
		TankSumarea = tankSumarea;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setUpdateId(String updateId) {
		UpdateId = updateId;
	}

	public void setVideoLink(String videoLink) {
		VideoLink = videoLink;
	}

	public void setWaterOrigin(String waterOrigin) {
		WaterOrigin = waterOrigin;
	}

}
