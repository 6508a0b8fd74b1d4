/*
 * Holds one floor of a group as a code, a name and a sort number, set through setters and all
 * starting as "". The sort number stays text, so "10" sorts before "2" unless it is converted
 * first.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One floor of a store and its shops.
 */
public class StoreFloorData implements Serializable {
    private String grpFloorCd = "";
    private String grpFloorNm = "";
    private String grpFloorSortNo = "";


    public void setGrpFloorCd(String grpFloorCd) {
        this.grpFloorCd = grpFloorCd;
    }

    public void setGrpFloorNm(String grpFloorNm) {
        this.grpFloorNm = grpFloorNm;
    }

    public void setGrpFloorSortNo(String grpFloorSortNo) {
        this.grpFloorSortNo = grpFloorSortNo;
    }
}
