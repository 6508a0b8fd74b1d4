/*
 * Immutable: the AID string is set once in the constructor and only read back.
 */
package com.F1.ShinSG.view.root;

/** A card application kept on the device, known by its AID. */
public class CardAidEntry {

    private final String aid;

    public CardAidEntry(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }
}
