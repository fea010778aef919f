/*
 * Holds one deposit record: its number, a time, a pledge amount, an id, the goods name and a
 * signature picture. All values are strings, null until set, and pass through getters and setters
 * unchanged.
 */
package com.obdetix.community.service.bean;

public class DepositMessage {
    String depositNumber;//质保单编号
    String createTime;//质保单有效期
    /**
     * The amount is text, so arithmetic needs parsing first, and a null or non-numeric value must
     * be handled.
     */
    String pledgePrice;//质保金额
    String id;
    String goodsName;
    String depositPic;//押金签署图片

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPledgePrice() {
        return pledgePrice;
    }

    public void setPledgePrice(String pledgePrice) {
        this.pledgePrice = pledgePrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDepositPic() {
        return depositPic;
    }

    public void setDepositPic(String depositPic) {
        this.depositPic = depositPic;
    }
}
