/*
 * Holds one goods row as the server sends it; fastjson fills it through the setters, so each
 * setter's name fixes the JSON key it reads. Every field stays null until set.
 */
package com.obdetix.community.commodity.bean;

/**
 * One points-mall goods item: id, name, description, points, reservation flag and pictures, all
 * kept as strings.
 */
public class CommodityMessage {
    String goodsId;
    String goodsName;
    String goodsDesc;
    /**
     * Points arrive as text: parse them before any arithmetic, and expect null when the server
     * omits them.
     */
    String goodsPoints;
    /**
     * "0" hides the reserve button in CommodityAdapter; any other value shows it.
     */
    String goodsReservation;
    String goodsSmallPic;
    String goodsBannerPic;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsPoints() {
        return goodsPoints;
    }

    public void setGoodsPoints(String goodsPoints) {
        this.goodsPoints = goodsPoints;
    }

    public String getGoodsReservation() {
        return goodsReservation;
    }

    public void setGoodsReservation(String goodsReservation) {
        this.goodsReservation = goodsReservation;
    }

    public String getGoodsSmallPic() {
        return goodsSmallPic;
    }

    public void setGoodsSmallPic(String goodsSmallPic) {
        this.goodsSmallPic = goodsSmallPic;
    }

    public String getGoodsBannerPic() {
        return goodsBannerPic;
    }

    public void setGoodsBannerPic(String goodsBannerPic) {
        this.goodsBannerPic = goodsBannerPic;
    }
}
