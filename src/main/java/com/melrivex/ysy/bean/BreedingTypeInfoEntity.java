/*
 * Holds one breeding-type row: an id, the owning company id, a code name, a general code and a
 * last-update time.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;

import java.util.Date;

/**
 * The dao package's Table annotation here carries the name breeding_type, and its Id annotation
 * sits on ID. Renaming either changes what those annotations carry.
 */
@Table(name="breeding_type")
public class BreedingTypeInfoEntity {
	@Id
	private String ID;
	private String CompanyID;
	private String CodeName;
	private String GeneralCode;
	private Date LastDatetime;

	public String getCodeName() {
		return CodeName;
	}

	public String getCompanyID() {
		return CompanyID;
	}

	public String getGeneralCode() {
		return GeneralCode;
	}

	public String getID() {
		return ID;
	}

	public Date getLastDatetime() {
		return LastDatetime;
	}

	public void setCodeName(String codeName) {
		CodeName = codeName;
	}

	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}

	public void setGeneralCode(String generalCode) {
		GeneralCode = generalCode;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setLastDatetime(Date lastDatetime) {
		LastDatetime = lastDatetime;
	}

}
