package com.app.womansafety.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry under an expandable drawer group (drawerChildList of MenuGroupBean).
 */
public class MenuChildBean {
    @SerializedName(value = "sub_menu_title", alternate = {"subMenuTitle"})
    private String subMenuTitle;

    /**
     * Simple name of the activity to open, under presentation.activity.
     */
    @SerializedName(value = "sub_menu_action", alternate = {"subMenuAction"})
    private String subMenuAction;

    /**
     * Optional; when present it is passed to that activity as the "KEY_INTENT" extra.
     */
    @SerializedName(value = "submenu_tag", alternate = {"submenuTag"})
    private String submenuTag;

    public String getSubMenuTitle() {
        return subMenuTitle;
    }

    public String getSubMenuAction() {
        return subMenuAction;
    }

    public String getSubmenuTag() {
        return submenuTag;
    }
}
