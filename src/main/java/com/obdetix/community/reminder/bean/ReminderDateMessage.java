package com.obdetix.community.reminder.bean;

/**
 * One selectable day in the reminder date grid, built locally: id ("0".."6" weekday, "7" custom
 * date), title and selection.
 */
public class ReminderDateMessage {
    String id;
    String title;
    boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
