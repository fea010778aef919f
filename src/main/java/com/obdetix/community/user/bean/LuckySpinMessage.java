package com.obdetix.community.user.bean;

/**
 * One cell of the lucky-spin board, also the raffle result: id, prize name, type, value and the
 * local highlight flag.
 */
public class LuckySpinMessage {
    String id;
    String prizeName;
    /**
     * 3 means "thanks", no prize.
     */
    int prizeType;
    /**
     * Passed to TextView.setText, so it stays a String.
     */
    String prizeValue;
    /**
     * Local highlight while spinning.
     */
    boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeValue() {
        return prizeValue;
    }

    public void setPrizeValue(String prizeValue) {
        this.prizeValue = prizeValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
