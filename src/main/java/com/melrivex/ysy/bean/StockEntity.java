/*
 * A stock line with a key id, fish code, name, amount and units. Equality and hashing use KeyId
 * alone, so two entries with the same key match whatever their amounts.
 */
package com.melrivex.ysy.bean;

public class StockEntity {
    private String KeyId;
    private String FishCode;
    private String CodeName;
    private double Amount;
    private String UnitID;
    private String AmountUnitName;

    public StockEntity(String keyId, String fishCode, String codeName, double amount, String unitID, String amountUnitName) {
        KeyId = keyId;
        FishCode = fishCode;
        CodeName = codeName;
        Amount = amount;
        UnitID = unitID;
        AmountUnitName = amountUnitName;
    }

    /**
     * KeyId must be non-null, here and in hashCode, since both call methods on it.
     */
    public boolean equals(StockEntity stockEntity){
        return this.KeyId.equals(stockEntity.getKeyId());
    }

    @Override
    public boolean equals(Object o){
        // Any argument that is not a StockEntity, including null, gives false before the typed
        // overload runs.
        return o instanceof StockEntity && equals((StockEntity) o);
    }

    public int hashCode(){
        return this.KeyId.hashCode();
    }

    public double getAmount() {
        return Amount;
    }

    public String getAmountUnitName() {
        return AmountUnitName;
    }

    public String getCodeName() {
        return CodeName;
    }

    public String getFishCode() {
        return FishCode;
    }

    public String getKeyId() {
        return KeyId;
    }

    public String getUnitID() {
        return UnitID;
    }

}
