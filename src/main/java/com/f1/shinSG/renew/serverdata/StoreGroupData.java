/*
 * Holds one group of a store's view, with a code, a name and a sort number, plus the floors added
 * through addFloor in call order. The strings start as "", and the floor list is created with the
 * group.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of a store's floors or shop genres, each with its entries.
 */
public class StoreGroupData implements Serializable {
    private String grpViewCd = "";
    private String grpViewNm = "";
    private String grpViewSortNo = "";


    public void setGrpViewCd(String grpViewCd) {
        this.grpViewCd = grpViewCd;
    }

    public void setGrpViewNm(String grpViewNm) {
        this.grpViewNm = grpViewNm;
    }

    public void setGrpViewSortNo(String grpViewSortNo) {
        this.grpViewSortNo = grpViewSortNo;
    }

    /**
     * Starts empty and is never replaced; it only grows, and it accepts duplicates and null as
     * given.
     */
    private ArrayList<StoreFloorData> floors = new ArrayList<StoreFloorData>();

    public void addFloor(StoreFloorData floor) {
        floors.add(floor);
    }
}
