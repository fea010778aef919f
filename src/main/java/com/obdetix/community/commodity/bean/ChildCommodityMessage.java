/*
 * Holds one purchasable variant of a commodity: its id, price, points, name, a chosen quantity,
 * and two parallel lists of attribute names and values. It serves as a picker entry, where
 * getPickerViewText supplies the label, and it is Serializable so it can be written with Java
 * serialization.
 */
package com.obdetix.community.commodity.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildCommodityMessage implements IPickerViewData, Serializable {
    String skuId;
    String goodsSkuPrice;
    String goodsName;
    String goodsSkuPoints;

    public String getGoodsSkuPrice() {
        return goodsSkuPrice;
    }

    public void setGoodsSkuPrice(String goodsSkuPrice) {
        this.goodsSkuPrice = goodsSkuPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsSkuPoints() {
        return goodsSkuPoints;
    }

    public void setGoodsSkuPoints(String goodsSkuPoints) {
        this.goodsSkuPoints = goodsSkuPoints;
    }


    /**
     * Both lists start empty, so getters return a usable list until a setter replaces it. Setters
     * keep the passed reference.
     */
    List<String> skuDetailArr = new ArrayList<>();

    public List<String> getSkuDetailArr() {
        return skuDetailArr;
    }

    public void setSkuDetailArr(List<String> skuDetailArr) {
        this.skuDetailArr = skuDetailArr;
    }

    public List<String> getSkuDetailValueArr() {
        return skuDetailValueArr;
    }

    public void setSkuDetailValueArr(List<String> skuDetailValueArr) {
        this.skuDetailValueArr = skuDetailValueArr;
    }

    List<String> skuDetailValueArr = new ArrayList<>();

    /**
     * The quantity stays 0 until setNum is called.
     */
    int num= 0;
    /**
     * The label is the value list's toString; for example, values Red and XL give "[Red, XL]".
     */
    @Override
    public String getPickerViewText() {

        return skuDetailValueArr.toString();
    }
}
