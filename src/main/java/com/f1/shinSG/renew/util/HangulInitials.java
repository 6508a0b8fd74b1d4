/*
 * Builds the text that an initial-consonant query is matched against. toSearchText first asks
 * hasInitial whether the query holds any choseong at all. Only then does it map each precomposed
 * syllable of the name to its initial through CHOSEONG. The caller searches the returned text for
 * the query.
 */
package com.F1.ShinSG.renew.util;

/**
 * Initial-consonant (choseong) search of Korean names: a query typed as initials ("ㅎㄱㄷ") is
 * matched against the initials of the name ("홍길동" gives "ㅎㄱㄷ").
 */
public final class HangulInitials {

    /**
     * The 19 initial consonants in Unicode's order for precomposed syllables, so index n is the
     * initial of the n-th block of syllables.
     */
    private static final char[] CHOSEONG = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };
    private static final char SYLLABLE_FIRST = '가';
    private static final char SYLLABLE_LAST = '힣';
    /**
     * Each initial heads a block of 21 vowels times 28 finals, which is 588 consecutive syllables.
     * For example, '가' is at offset 0, giving index 0 and 'ㄱ'; '까' is at offset 588, giving index
     * 1 and 'ㄲ'.
     */
    private static final int SYLLABLES_PER_INITIAL = 21 * 28;

    private HangulInitials() {
    }

    /**
     * The text of name to search for query in: when the query holds initial consonants, each
     * syllable of the name stands as its initial (other characters stay); otherwise the name itself.
     */
    public static String toSearchText(String name, String query) {
        if (name == null) {
            return "";
        }
        // A query of full syllables only leaves the name as it is, so syllables are matched
        // against syllables.
        if (query == null || !hasInitial(query)) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Characters outside the syllable range, such as Latin letters, digits or lone jamo,
            // are copied unchanged.
            if (c >= SYLLABLE_FIRST && c <= SYLLABLE_LAST) {
                sb.append(CHOSEONG[(c - SYLLABLE_FIRST) / SYLLABLES_PER_INITIAL]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean hasInitial(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char initial : CHOSEONG) {
                if (c == initial) {
                    return true;
                }
            }
        }
        return false;
    }
}
