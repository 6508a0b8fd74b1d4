/*
 * Keeps two in-memory lists for the process, the held credit cards and the card AID entries, and
 * hands them out by reference. The two getCardList overloads differ by argument: with a title they
 * return cards, and without one they return the AID list.
 */
package com.F1.ShinSG.card;

import android.content.Context;

import com.F1.ShinSG.view.root.CardAidEntry;
import com.F1.ShinSG.view.root.CreditcardItem;

import java.util.ArrayList;

/**
 * The credit cards held in the app for this process; screens read them (and change a card's
 * active state on the items themselves) through getCardList.
 */
public class CardInfoManager {

    /**
     * Lazily created; the context argument is not kept.
     */
    private static CardInfoManager sInstance = null;

    private final ArrayList<CreditcardItem> mCards = new ArrayList<CreditcardItem>();

    private final ArrayList<CardAidEntry> mAidEntries = new ArrayList<CardAidEntry>();

    private CardInfoManager() {
    }

    public static synchronized CardInfoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CardInfoManager();
        }
        return sInstance;
    }

    /**
     * The held cards whose title contains the given text, all of them for null; the items are the
     * held ones, so a change made on them stays.
     */
    public ArrayList<CreditcardItem> getCardList(String title) {
        // Null returns the held list itself, so adding to or removing from it changes the store; a
        // non-null title always returns a new list.
        if (title == null) {
            return mCards;
        }
        ArrayList<CreditcardItem> found = new ArrayList<CreditcardItem>();
        for (CreditcardItem card : mCards) {
            // The match is a case-sensitive substring test. An empty title matches every card with
            // a non-null title: "" matches "Gold Card", while a card whose title is null is
            // skipped.
            if (card.getTitle() != null && card.getTitle().contains(title)) {
                found.add(card);
            }
        }
        return found;
    }

    /** The card applications (AIDs) kept on the device; the list is the held one. */
    public ArrayList<CardAidEntry> getCardList() {
        return mAidEntries;
    }
}
