/*
 * Holds one mutable card list. getCardList returns the list itself, so callers fill and clear it
 * in place.
 */
package com.F1.ShinSG.manager;

import com.F1.ShinSG.view.root.CardItem;

import java.util.ArrayList;

/** The cards whose information the intro asks the server for again (113). */
public class CardInfoUpdateProcess {

    private final ArrayList<CardItem> cardList = new ArrayList<CardItem>();

    public ArrayList<CardItem> getCardList() {
        return cardList;
    }
}
