/*
 * Holds one brand belonging to a company: brand id, owning company, name, general code, and add
 * and last-update times. It also holds a CodeName field marked with the dao package's Transient
 * annotation. Every setter except setCodeName ignores null, so once a guarded value is set it
 * cannot be cleared back to null through its setter.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;
import com.melrivex.ysy.dao.Transient;

import java.util.Date;

@Table(name="Tb_Brand")
public class CompanyBrandEntity {

	@Id
	private String BrandID ;                //品牌ID
	private String CompanyID;              //所属公司
	private String BrandName;				//品牌
	private String GeneralCode;			//品牌代码
	private Date   LastDateTime;		    //最后更新时间 
	private Date   AddDateTime;		
	
	@Transient
	private String CodeName;
	
	
	public Date getAddDateTime() {
		return AddDateTime;
	}
	
	public String getBrandID() {
		return BrandID;
	}
	
	public String getBrandName() {
		return BrandName;
	}
	
	public String getCodeName() {
		return CodeName;
	}
	
	public String getCompanyID() {
		return CompanyID;
	}
	
	public String getGeneralCode() {
		return GeneralCode;
	}
	
	public Date getLastDateTime() {
		return LastDateTime;
	}
	
	/**
	 * Example: calling setAddDateTime(d) and then setAddDateTime(null) leaves d in place; the
	 * other null-guarded setters behave the same way.
	 */
	public void setAddDateTime(Date addDateTime) {
		if (addDateTime != null) {
			AddDateTime = addDateTime;
		}
	}
	
	public void setBrandID(String brandID) {
		if (brandID != null) {
			BrandID = brandID;
		}
	}
	
	public void setBrandName(String brandName) {
		if (brandName != null) {
			BrandName = brandName;
		}
	}
	
	/**
	 * This is the only unguarded setter, so passing null does clear CodeName.
	 */
	public void setCodeName(String codeName) {
		CodeName = codeName;
	}
	
	public void setCompanyID(String companyID) {
		if (companyID != null) {
			CompanyID = companyID;
		}
	}
	
	public void setGeneralCode(String generalCode) {
		if (generalCode != null) {
			GeneralCode = generalCode;
		}
	}
	
	public void setLastDateTime(Date lastDateTime) {
		if (lastDateTime != null) {
			LastDateTime = lastDateTime;
		}
	}

	
	
}
