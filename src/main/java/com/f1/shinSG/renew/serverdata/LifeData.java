/*
 * Holds a life-style entry's code name and sub-code name as text; each is set separately and reads
 * "" until set.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One life-style content entry.
 */
public class LifeData implements Serializable {
    private String lifeCodeName = "";
    private String lifeSubCodeName = "";


    public void setLifeCodeName(String lifeCodeName) {
        this.lifeCodeName = lifeCodeName;
    }

    public void setLifeSubCodeName(String lifeSubCodeName) {
        this.lifeSubCodeName = lifeSubCodeName;
    }
}
