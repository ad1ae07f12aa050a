/*
 * Holds one quarantine record as plain mutable state, keyed by QuarantineID through @Id and
 * without a @Table annotation. Its setters assign directly, with no equality guard as in
 * TbBrandEntity, so null is accepted and stored. It carries a TankID string with the same name and
 * type as the key of TankInfoToInsertEntity, and three separate Date fields. The accessors are
 * listed in alphabetical order rather than in field order.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

public class Tb_QuarantinrEntity {
    @Id
    private String QuarantineID;

    /**
     * ImgsJYJY and ImgsWGH are each a single String, not a list, so any multiple values must fit
     * into one string.
     */
    private String ImgsJYJY;

    private String ImgsWGH;

    private Date LastDateTime;

    private String Quarantinaremarks;

    /**
     * TankID is stored as a plain string with no check that a matching tank exists.
     */
    private String TankID;

    private String QuarantinaAddress;

    private Date AddDateTime;

    private String QuarantineDepartment;

    private String QuarantinChecker;

    /**
     * QuarantinDatetime is kept separate from AddDateTime and LastDateTime, and none of the
     * setters links or compares the three.
     */
    private Date QuarantinDatetime;

    private String QuarantinResult;

    private String QuarantinBreedName;

    private String QuarantinaFax;

    private String QuarantinReport;

    private String QuarantinaEmail;

    private String QuarantinaTel;

    private String QuarantinBreed;

    private String CompanyID;

    /**
     * The getters return the stored references. Date is mutable, so a caller that changes a
     * returned Date changes this entity.
     */
    public Date getAddDateTime(){
        return AddDateTime;
    }

    public String getCompanyID(){
        return CompanyID;
    }

    public String getImgsJYJY(){
        return ImgsJYJY;
    }

    public String getImgsWGH(){
        return ImgsWGH;
    }

    public Date getLastDateTime(){
        return LastDateTime;
    }

    public String getQuarantinBreed(){
        return QuarantinBreed;
    }

    public String getQuarantinBreedName(){
        return QuarantinBreedName;
    }

    public String getQuarantinChecker(){
        return QuarantinChecker;
    }

    public Date getQuarantinDatetime(){
        return QuarantinDatetime;
    }

    public String getQuarantinReport(){
        return QuarantinReport;
    }

    public String getQuarantinResult(){
        return QuarantinResult;
    }

    public String getQuarantinaAddress(){
        return QuarantinaAddress;
    }

    public String getQuarantinaEmail(){
        return QuarantinaEmail;
    }

    public String getQuarantinaFax(){
        return QuarantinaFax;
    }

    public String getQuarantinaTel(){
        return QuarantinaTel;
    }

    public String getQuarantinaremarks(){
        return Quarantinaremarks;
    }

    public String getQuarantineDepartment(){
        return QuarantineDepartment;
    }

    public String getQuarantineID(){
        return QuarantineID;
    }

    public String getTankID(){
        return TankID;
    }

    /**
     * The setters from here down keep the caller's reference as it is: no copy, no null check and
     * no trimming.
     */
    public void setAddDateTime(Date AddDateTime){
        this.AddDateTime = AddDateTime;
    }

    public void setCompanyID(String CompanyID){
        this.CompanyID = CompanyID;
    }

    public void setImgsJYJY(String ImgsJYJY){
        this.ImgsJYJY = ImgsJYJY;
    }

    public void setImgsWGH(String ImgsWGH){
        this.ImgsWGH = ImgsWGH;
    }

    public void setLastDateTime(Date LastDateTime){
        this.LastDateTime = LastDateTime;
    }

    public void setQuarantinBreed(String QuarantinBreed){
        this.QuarantinBreed = QuarantinBreed;
    }

    public void setQuarantinBreedName(String QuarantinBreedName){
        this.QuarantinBreedName = QuarantinBreedName;
    }

    public void setQuarantinChecker(String QuarantinChecker){
        this.QuarantinChecker = QuarantinChecker;
    }

    /**
     * Stores the caller's Date instance, so changing that Date afterwards also changes the stored
     * value.
     */
    public void setQuarantinDatetime(Date QuarantinDatetime){
        this.QuarantinDatetime = QuarantinDatetime;
    }

    public void setQuarantinReport(String QuarantinReport){
        this.QuarantinReport = QuarantinReport;
    }

    public void setQuarantinResult(String QuarantinResult){
        this.QuarantinResult = QuarantinResult;
    }

    public void setQuarantinaAddress(String QuarantinaAddress){
        this.QuarantinaAddress = QuarantinaAddress;
    }

    public void setQuarantinaEmail(String QuarantinaEmail){
        this.QuarantinaEmail = QuarantinaEmail;
    }

    public void setQuarantinaFax(String QuarantinaFax){
        this.QuarantinaFax = QuarantinaFax;
    }

    public void setQuarantinaTel(String QuarantinaTel){
        this.QuarantinaTel = QuarantinaTel;
    }

    public void setQuarantinaremarks(String Quarantinaremarks){
        this.Quarantinaremarks = Quarantinaremarks;
    }

    public void setQuarantineDepartment(String QuarantineDepartment){
        this.QuarantineDepartment = QuarantineDepartment;
    }

    /**
     * Replacing the key field on an existing object changes which record it identifies, because
     * nothing here guards it.
     */
    public void setQuarantineID(String QuarantineID){
        this.QuarantineID = QuarantineID;
    }

    public void setTankID(String TankID){
        this.TankID = TankID;
    }
}
