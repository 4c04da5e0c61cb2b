package com.app.womansafety.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One top-level entry of the drawer menu, read with Gson from the "menu_arr" list of the asset
 * drawer_menu_data.json. The keys are snake_case; the camelCase spelling of each is accepted too.
 */
public class MenuGroupBean {
    @SerializedName(value = "menu_title", alternate = {"menuTitle"})
    private String menuTitle;

    /**
     * Name of a drawable resource (e.g. "ic_nav_profile"), looked up with getIdentifier; an unknown
     * or empty name shows ic_nav_profile.
     */
    @SerializedName(value = "menu_img", alternate = {"menuImg"})
    private String menuImg;

    /**
     * Simple name of the activity to open (under presentation.activity), or "Logout"/"Settings".
     * Used only when the group is not expandable.
     */
    @SerializedName(value = "menu_action", alternate = {"menuAction"})
    private String menuAction;

    /**
     * 1 shows the expand arrow and lets the group open its children; 0 makes a click run
     * menuAction.
     */
    @SerializedName(value = "is_expandable", alternate = {"isExpandable"})
    private int expandable;

    /**
     * 1 draws a divider above the entry.
     */
    @SerializedName(value = "is_divider", alternate = {"isDivider"})
    private int divider;

    /**
     * Which group was clicked last; set by the drawer, not by the asset.
     */
    @SerializedName(value = "is_selected", alternate = {"isSelected"})
    private boolean selected;

    /**
     * Must be present, empty for a group without children: the adapter counts it with !!.
     */
    @SerializedName(value = "drawer_child_list", alternate = {"drawerChildList"})
    private List<MenuChildBean> drawerChildList;

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getMenuAction() {
        return menuAction;
    }

    /**
     * Kotlin sees this both as the function the adapter calls and as the property isExpandable
     * MainActivity reads.
     */
    public int isExpandable() {
        return expandable;
    }

    public int isDivider() {
        return divider;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<MenuChildBean> getDrawerChildList() {
        return drawerChildList;
    }
}
