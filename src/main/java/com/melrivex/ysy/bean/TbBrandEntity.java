/*
 * Maps a brand record to the Tb_Brand table, with BrandID as the @Id field. The getters return
 * fields directly. Every setter first compares the new value with the current one through equals
 * and assigns only when they differ. Because equals is called on the argument, each setter needs a
 * non-null argument.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;

import java.util.Date;

@Table(name = "Tb_Brand")
public class TbBrandEntity {
    private String CompanyID;

    private Date LastDateTime;

    /**
     * BrandID is the key field for this table mapping.
     */
    @Id
    private String BrandID;

    private String BrandName;

    private Date AddDateTime;

    private String GeneralCode;

    public Date getAddDateTime(){
        return AddDateTime;
    }

    public String getBrandID(){
        return BrandID;
    }

    public String getBrandName(){
        return BrandName;
    }

    public String getCompanyID(){
        return CompanyID;
    }

    public String getGeneralCode(){
        return GeneralCode;
    }

    public Date getLastDateTime(){
        return LastDateTime;
    }

    /**
     * If the new Date equals the stored one, the old instance is kept. For example, a fresh Date
     * with the same milliseconds leaves the existing object in place, so later changes to the
     * caller's instance do not reach this entity.
     */
    public void setAddDateTime(Date AddDateTime){
        if (!AddDateTime.equals(this.AddDateTime)) {
            this.AddDateTime = AddDateTime;
        }
    }

    /**
     * A null BrandID throws NullPointerException at the equals call before any assignment, so
     * callers must pass a value.
     */
    public void setBrandID(String BrandID){
        if (!BrandID.equals(this.BrandID)) {
            this.BrandID = BrandID;
        }
    }

    public void setBrandName(String BrandName){
        if (!BrandName.equals(this.BrandName)) {
            this.BrandName = BrandName;
        }
    }

    public void setCompanyID(String CompanyID){
        if (!CompanyID.equals(this.CompanyID)) {
            this.CompanyID = CompanyID;
        }
    }

    public void setGeneralCode(String GeneralCode){
        if (!GeneralCode.equals(this.GeneralCode)) {
            this.GeneralCode = GeneralCode;
        }
    }

    public void setLastDateTime(Date LastDateTime){
        if (!LastDateTime.equals(this.LastDateTime)) {
            this.LastDateTime = LastDateTime;
        }
    }
}
