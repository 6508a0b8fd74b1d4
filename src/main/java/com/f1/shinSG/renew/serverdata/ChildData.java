/*
 * Holds one child's birth date, name, sequence and sex as text from the server; only name and
 * sequence are read back, and every field starts as "", so an omitted value reads as empty.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One child registered with the member's profile.
 */
public class ChildData implements Serializable {
    private String childBirth = "";
    private String childName = "";
    private String childSeq = "";
    private String childSex = "";


    public String getChildName() {
        return childName;
    }

    public String getChildSeq() {
        return childSeq;
    }

    public void setChildBirth(String childBirth) {
        this.childBirth = childBirth;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setChildSeq(String childSeq) {
        this.childSeq = childSeq;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }
}
