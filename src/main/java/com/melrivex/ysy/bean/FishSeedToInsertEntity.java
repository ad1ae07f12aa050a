/*
 * Mutable record of one fish-seed stocking row. Every field is private, with a plain getter and
 * setter and no checks, so any value, null included, is stored and returned unchanged. SeedID
 * carries the dao package's Id annotation, and FishSeedName and WeightUnitName carry its Transient
 * annotation, which sets them apart from the other fields. The Date getters return the stored Date
 * object itself, so changing it through a getter also changes this entity.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Transient;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with null strings and
 * dates, 0 for OrgID and ISstate, and 0.0 for Weight until callers fill it through the setters.
 */
public class FishSeedToInsertEntity {
	@Id
	private String SeedID;// id
	private String GeneralID;// 投苗ID
	private String BasicsID;// 鱼塘ID
	@Transient
	private String FishSeedName;// 种类名称
	private String AddID;// 用户ID
	private Date AddDateTime;// 添加时间
	private Date DataTime;// App同步数据库时间
	/**
	 * Kept as a primitive long, so an organisation number that was never set reads as 0 rather
	 * than null, unlike the String CompanyID.
	 */
	private long OrgID;// 机构号
	private String CompanyID;// 公司ID
	/**
	 * Stored as an int that defaults to 0 until setISstate is called; this class does not decide
	 * which values mean deleted or live.
	 */
	private int ISstate;// 数据是否删除
	private Date LastDatetime;// 最后操作时间
	private String UpdateId;// 修改者
	/**
	 * Like IOType, this value is only stored and returned; nothing in this class reads or checks
	 * it.
	 */
	private String UsedKeyID;
	private String QuarantineID;// 检疫ID
	private String SeedSource;// 鱼苗来源ID
	private String SeedQuarantine;// 鱼苗收获检疫意见
	private String SeedQuarantineCode;// 鱼苗检疫证编号
	private String SupPromise;// 供应商承诺
	private String SupQua;// 供应商检疫
	private String Specifications;// 产品规格
	private String SupClass;// 供应商分类
	/**
	 * Holds the unit id, while WeightUnitName holds a readable name; setting one never updates the
	 * other, so callers must keep the two in step.
	 */
	private String UnitID;// 单位ID
	@Transient
	private String WeightUnitName;// 单位名称
	/**
	 * A double, so fractional amounts are kept; 0.0 is also the value of a weight that was never
	 * set, and the unit comes from UnitID rather than from this field.
	 */
	private double Weight;// 重量
	private String TankID;// 塘口ID
	private String IOType;

	public Date getAddDateTime() {
		return AddDateTime;
	}

	public String getAddID() {
		return AddID;
	}

	public String getBasicsID() {
		return BasicsID;
	}

	public String getCompanyID() {
		return CompanyID;
	}

	public Date getDataTime() {
		return DataTime;
	}

	public String getFishSeedName() {
		return FishSeedName;
	}

	public String getGeneralID() {
		return GeneralID;
	}

	public String getIOType() {
		return IOType;
	}

	public int getISstate() {
		return ISstate;
	}

	public Date getLastDatetime() {
		return LastDatetime;
	}

	public long getOrgID() {
		return OrgID;
	}

	public String getQuarantineID() {
		return QuarantineID;
	}

	public String getSeedID() {
		return SeedID;
	}

	public String getSeedQuarantine() {
		return SeedQuarantine;
	}

	public String getSeedQuarantineCode() {
		return SeedQuarantineCode;
	}

	public String getSeedSource() {
		return SeedSource;
	}

	public String getSpecifications() {
		return Specifications;
	}

	public String getSupClass() {
		return SupClass;
	}

	public String getSupPromise() {
		return SupPromise;
	}

	public String getSupQua() {
		return SupQua;
	}

	public String getTankID() {
		return TankID;
	}

	public String getUnitID() {
		return UnitID;
	}

	public String getUpdateId() {
		return UpdateId;
	}

	public String getUsedKeyID() {
		return UsedKeyID;
	}

	public double getWeight() {
		return Weight;
	}

	public String getWeightUnitName() {
		return WeightUnitName;
	}

	public void setAddDateTime(Date addDateTime) {
		AddDateTime = addDateTime;
	}

	public void setAddID(String addID) {
		AddID = addID;
	}

	public void setBasicsID(String basicsID) {
		BasicsID = basicsID;
	}

	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}

	public void setDataTime(Date dataTime) {
		DataTime = dataTime;
	}

	public void setFishSeedName(String fishSeedName) {
		FishSeedName = fishSeedName;
	}

	public void setGeneralID(String generalID) {
		GeneralID = generalID;
	}

	public void setIOType(String ioType) {
		IOType = ioType;
	}

	public void setISstate(int isState) {
		ISstate = isState;
	}

	public void setLastDatetime(Date lastDatetime) {
		LastDatetime = lastDatetime;
	}

	public void setOrgID(long orgID) {
		OrgID = orgID;
	}

	public void setQuarantineID(String quarantineID) {
		QuarantineID = quarantineID;
	}

	public void setSeedID(String seedID) {
		SeedID = seedID;
	}

	public void setSeedQuarantine(String seedQuarantine) {
		SeedQuarantine = seedQuarantine;
	}

	public void setSeedQuarantineCode(String seedQuarantineCode) {
		SeedQuarantineCode = seedQuarantineCode;
	}

	public void setSeedSource(String seedSource) {
		SeedSource = seedSource;
	}

	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}

	public void setSupClass(String supClass) {
		SupClass = supClass;
	}

	public void setSupPromise(String supPromise) {
		SupPromise = supPromise;
	}

	public void setSupQua(String supQua) {
		SupQua = supQua;
	}

	public void setTankID(String tankID) {
		TankID = tankID;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
	}

	public void setUpdateId(String updateId) {
		UpdateId = updateId;
	}

	public void setUsedKeyID(String usedKeyID) {
		UsedKeyID = usedKeyID;
	}

	public void setWeight(double weight) {
		Weight = weight;
	}

	public void setWeightUnitName(String weightUnitName) {
		WeightUnitName = weightUnitName;
	}
}
