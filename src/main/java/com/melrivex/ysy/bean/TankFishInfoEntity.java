/*
 * A row describing fish stocked in a tank, marked with the dao package's Table annotation under
 * the name fish_tank. It holds the tank id, general code, code name and last date-time through
 * plain accessors.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Table;

import java.util.Date;

@Table(
        name = "fish_tank"
)
public class TankFishInfoEntity {

    /**
     * Unlike TankInfoEntity, no field here carries the Id annotation.
     */
    private String TankID;

    private String GeneralCode;

    private String CodeName;

    private Date LastDatetime;

    public String getCodeName() {
        return CodeName;
    }

    public String getGeneralCode() {
        return GeneralCode;
    }

    public Date getLastDatetime() {
        return LastDatetime;
    }

    public String getTankID() {
        return TankID;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public void setGeneralCode(String generalCode) {
        GeneralCode = generalCode;
    }

    public void setLastDatetime(Date lastDatetime) {
        LastDatetime = lastDatetime;
    }

    public void setTankID(String tankID) {
        TankID = tankID;
    }
}
