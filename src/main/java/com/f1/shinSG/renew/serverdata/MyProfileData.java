/*
 * Carries the member profile reply: two title lines, a description, a button's text and colors, a
 * menu id, a URL, and nested ChildData and LifeData objects. The strings start as "". The two
 * nested objects start null and stay null until their setters run, so code calling getChildData
 * must handle null.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * The member's profile as the server sends it.
 */
public class MyProfileData implements Serializable {
    private String buttonColor = "";
    private String buttonText = "";
    private String buttonTextColor = "";
    /**
     * Null until setChildData runs; unlike the string fields it has no empty default.
     */
    private ChildData childData;
    private String description = "";
    /**
     * Also null until setLifeData runs.
     */
    private LifeData lifeData;
    private String menuId = "";
    private String title1 = "";
    private String title2 = "";
    private String url = "";


    /**
     * Returns the button label as stored; the button's background and text colors are kept in
     * separate fields.
     */
    public String getButtonText() {
        return buttonText;
    }

    public ChildData getChildData() {
        return childData;
    }

    public String getDescription() {
        return description;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getUrl() {
        return url;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setChildData(ChildData childData) {
        this.childData = childData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLifeData(LifeData lifeData) {
        this.lifeData = lifeData;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
