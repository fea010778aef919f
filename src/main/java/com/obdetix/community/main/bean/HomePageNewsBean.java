package com.obdetix.community.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One further page of news for the selected home category.
 */
public class HomePageNewsBean {
    List<HomeSafetyPromotionMessage> list = new ArrayList<>();

    public List<HomeSafetyPromotionMessage> getList() {
        return list;
    }

    public void setList(List<HomeSafetyPromotionMessage> list) {
        this.list = list;
    }
}
