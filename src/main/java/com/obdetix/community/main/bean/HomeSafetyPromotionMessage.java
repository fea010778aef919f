/*
 * Plain holder for one news item, with a getter and setter per field; each setter stores its
 * argument unchecked, so any field may be null. The same type is the element of
 * HomeCategoryNewsMessage's integralAdvertList and of HomePageNewsBean's list, which lets a later
 * page be appended straight onto a category's items.
 */
package com.obdetix.community.main.bean;

/**
 * One safety-promotion news item: title, description, time, image, jump URL and HTML content, all
 * strings.
 */
public class HomeSafetyPromotionMessage {
    String title;
    String description;
    String createTime;
    String imageUrl;
    String jumpUrl;
    String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
