package com.obdetix.community.reminder.bean;

/**
 * One shortcut or countdown tile on the alarm screen, built locally: id, title and icon resource.
 */
public class NfcReceiveModuleMessage {
    String id;
    String title;
    int iconResource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }
}
