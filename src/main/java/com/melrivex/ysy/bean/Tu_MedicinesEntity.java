/*
 * Maps a medicine entry to the Tu_Medicines table, keyed by KeyID through @Id. Besides that key,
 * each record holds further string IDs (TankID, QuarantineID, MedicinesID, UsedKeyID, BasicsID), a
 * numeric Weight, an int state and supplier text fields. All accessors assign or return fields
 * directly, with no checks. The getters and setters are listed alphabetically.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;

import java.util.Date;

@Table(name = "Tu_Medicines")
public class Tu_MedicinesEntity {
    /**
     * TankID and TankCode are stored independently, and nothing keeps them consistent with each
     * other.
     */
    private String TankID;

    private String IOType;
    @Id
    private String KeyID;

    /**
     * The spelling is LastDatetime, so the accessor is getLastDatetime. TbBrandEntity and
     * Tb_QuarantinrEntity use LastDateTime instead, and code that copies between these classes
     * must match each spelling exactly.
     */
    private Date LastDatetime;

    private String UpdateId;

    private String UnitID;

    /**
     * Weight is a primitive double that defaults to 0.0 when unset. It is paired with UnitID as a
     * separate string.
     */
    private double Weight;

    private String MedicinesID;

    private Date AddDateTime;

    /**
     * ISstate is a primitive int that reads as 0 until set.
     */
    private int ISstate;

    private String UsedKeyID;

    private String SupQuaName;

    private String BasicsID;

    /**
     * QuarantineID has the same name and type as the key of Tb_QuarantinrEntity, but it is held
     * here as a plain string.
     */
    private String QuarantineID;

    /**
     * DataTime is a third Date, kept apart from AddDateTime and LastDatetime.
     */
    private Date DataTime;

    private String AddID;

    private String TankCode;

    private String Source;

    private String MedicinesName;

    private String SupPhone;

    private String CodeName;

    private String SupQua;

    private String CompanyID;

    public Date getAddDateTime(){
        return AddDateTime;
    }

    public String getAddID(){
        return AddID;
    }

    public String getBasicsID(){
        return BasicsID;
    }

    public String getCodeName(){
        return CodeName;
    }

    public String getCompanyID(){
        return CompanyID;
    }

    public Date getDataTime(){
        return DataTime;
    }

    public String getIOType(){
        return IOType;
    }

    public int getISstate(){
        return ISstate;
    }

    public String getKeyID(){
        return KeyID;
    }

    public Date getLastDatetime(){
        return LastDatetime;
    }

    public String getMedicinesID(){
        return MedicinesID;
    }

    public String getMedicinesName(){
        return MedicinesName;
    }

    public String getQuarantineID(){
        return QuarantineID;
    }

    public String getSource(){
        return Source;
    }

    public String getSupPhone(){
        return SupPhone;
    }

    public String getSupQua(){
        return SupQua;
    }

    public String getSupQuaName(){
        return SupQuaName;
    }

    public String getTankCode(){
        return TankCode;
    }

    public String getTankID(){
        return TankID;
    }

    public String getUnitID(){
        return UnitID;
    }

    public String getUpdateId(){
        return UpdateId;
    }

    public String getUsedKeyID(){
        return UsedKeyID;
    }

    public double getWeight(){
        return Weight;
    }

    public void setAddDateTime(Date AddDateTime){
        this.AddDateTime = AddDateTime;
    }

    public void setAddID(String AddID){
        this.AddID = AddID;
    }

    public void setBasicsID(String BasicsID){
        this.BasicsID = BasicsID;
    }

    public void setCodeName(String CodeName){
        this.CodeName = CodeName;
    }

    public void setCompanyID(String CompanyID){
        this.CompanyID = CompanyID;
    }

    public void setDataTime(Date DataTime){
        this.DataTime = DataTime;
    }

    public void setIOType(String IOType){
        this.IOType = IOType;
    }

    public void setISstate(int ISstate){
        this.ISstate = ISstate;
    }

    public void setKeyID(String KeyID){
        this.KeyID = KeyID;
    }

    public void setLastDatetime(Date LastDatetime){
        this.LastDatetime = LastDatetime;
    }

    public void setMedicinesID(String MedicinesID){
        this.MedicinesID = MedicinesID;
    }

    public void setMedicinesName(String MedicinesName){
        this.MedicinesName = MedicinesName;
    }

    public void setQuarantineID(String QuarantineID){
        this.QuarantineID = QuarantineID;
    }

    public void setSource(String Source){
        this.Source = Source;
    }

    public void setSupPhone(String SupPhone){
        this.SupPhone = SupPhone;
    }

    public void setSupQua(String SupQua){
        this.SupQua = SupQua;
    }

    public void setSupQuaName(String SupQuaName){
        this.SupQuaName = SupQuaName;
    }

    public void setTankCode(String TankCode){
        this.TankCode = TankCode;
    }

    public void setTankID(String TankID){
        this.TankID = TankID;
    }

    public void setUnitID(String UnitID){
        this.UnitID = UnitID;
    }

    public void setUpdateId(String UpdateId){
        this.UpdateId = UpdateId;
    }

    public void setUsedKeyID(String UsedKeyID){
        this.UsedKeyID = UsedKeyID;
    }

    /**
     * Accepts any double, including negative values or NaN, because no range is enforced.
     */
    public void setWeight(double Weight){
        this.Weight = Weight;
    }
}
