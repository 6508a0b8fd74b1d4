/*
 * Declares a tree of n_2 identifier constants rooted at nistRoot, which is built from a dotted
 * decimal string. Every other constant comes from calling K with a decimal string on an earlier
 * constant, so there are three groups under the root: nistHashAlgs, nistAesAlgs and nistSigAlgs.
 * Interface fields are implicitly public, static and final. Any class implementing the interface
 * can use them unqualified. They are created once, in declaration order, when the interface is
 * initialised.
 */
package crypto.oid;

import dg.n_2;

public interface NistObjectIds
{
    /**
     * Initialisers run top to bottom, and a simple-name reference to a later field is a compile
     * error, so each parent constant must stay declared above its children.
     */
    static final n_2 nistRoot = new n_2("2.16.840.1.101.3.4");
    /**
     * The hash group takes children 1 through 20 without gaps.
     */
    static final n_2 nistHashAlgs = nistRoot.K("2");
    static final n_2 nistHashAlg1 = nistHashAlgs.K("1");
    static final n_2 nistHashAlg2 = nistHashAlgs.K("2");
    static final n_2 nistHashAlg3 = nistHashAlgs.K("3");
    static final n_2 nistHashAlg4 = nistHashAlgs.K("4");
    static final n_2 nistHashAlg5 = nistHashAlgs.K("5");
    static final n_2 nistHashAlg6 = nistHashAlgs.K("6");
    static final n_2 nistHashAlg7 = nistHashAlgs.K("7");
    static final n_2 nistHashAlg8 = nistHashAlgs.K("8");
    static final n_2 nistHashAlg9 = nistHashAlgs.K("9");
    static final n_2 nistHashAlg10 = nistHashAlgs.K("10");
    static final n_2 nistHashAlg11 = nistHashAlgs.K("11");
    static final n_2 nistHashAlg12 = nistHashAlgs.K("12");
    static final n_2 nistHashAlg13 = nistHashAlgs.K("13");
    static final n_2 nistHashAlg14 = nistHashAlgs.K("14");
    static final n_2 nistHashAlg15 = nistHashAlgs.K("15");
    static final n_2 nistHashAlg16 = nistHashAlgs.K("16");
    static final n_2 nistHashAlg17 = nistHashAlgs.K("17");
    static final n_2 nistHashAlg18 = nistHashAlgs.K("18");
    static final n_2 nistHashAlg19 = nistHashAlgs.K("19");
    static final n_2 nistHashAlg20 = nistHashAlgs.K("20");

    /**
     * Declared after the hash group but derived from nistRoot directly, so it does not depend on
     * any hash constant.
     */
    static final n_2 nistAesAlgs = nistRoot.K("1");
    static final n_2 nistAesAlg1  = nistAesAlgs.K("1");
    static final n_2 nistAesAlg2  = nistAesAlgs.K("2");
    static final n_2 nistAesAlg3  = nistAesAlgs.K("3");
    static final n_2 nistAesAlg4  = nistAesAlgs.K("4");
    static final n_2 nistAesAlg5  = nistAesAlgs.K("5");
    static final n_2 nistAesAlg6  = nistAesAlgs.K("6");
    static final n_2 nistAesAlg7  = nistAesAlgs.K("7");
    static final n_2 nistAesAlg8  = nistAesAlgs.K("8");
    /**
     * The children of this group are not contiguous: 1–8, then 21–28 here, then 41–48 below, each
     * run holding eight entries.
     */
    static final n_2 nistAesAlg21 = nistAesAlgs.K("21");
    static final n_2 nistAesAlg22 = nistAesAlgs.K("22");
    static final n_2 nistAesAlg23 = nistAesAlgs.K("23");
    static final n_2 nistAesAlg24 = nistAesAlgs.K("24");
    static final n_2 nistAesAlg25 = nistAesAlgs.K("25");
    static final n_2 nistAesAlg26 = nistAesAlgs.K("26");
    static final n_2 nistAesAlg27 = nistAesAlgs.K("27");
    static final n_2 nistAesAlg28 = nistAesAlgs.K("28");
    static final n_2 nistAesAlg41 = nistAesAlgs.K("41");
    static final n_2 nistAesAlg42 = nistAesAlgs.K("42");
    static final n_2 nistAesAlg43 = nistAesAlgs.K("43");
    static final n_2 nistAesAlg44 = nistAesAlgs.K("44");
    static final n_2 nistAesAlg45 = nistAesAlgs.K("45");
    static final n_2 nistAesAlg46 = nistAesAlgs.K("46");
    static final n_2 nistAesAlg47 = nistAesAlgs.K("47");
    static final n_2 nistAesAlg48 = nistAesAlgs.K("48");

    static final n_2 nistSigAlgs = nistRoot.K("3");
    /**
     * An alias holding the same object as nistSigAlgs, not a further child. The sixteen children
     * below, numbered 1 through 16, are therefore children of nistSigAlgs itself.
     */
    static final n_2 nistSigAlgsRoot = nistSigAlgs;
    static final n_2 nistSigAlg1  = nistSigAlgsRoot.K("1");
    static final n_2 nistSigAlg2  = nistSigAlgsRoot.K("2");
    static final n_2 nistSigAlg3  = nistSigAlgsRoot.K("3");
    static final n_2 nistSigAlg4  = nistSigAlgsRoot.K("4");
    static final n_2 nistSigAlg5  = nistSigAlgsRoot.K("5");
    static final n_2 nistSigAlg6  = nistSigAlgsRoot.K("6");
    static final n_2 nistSigAlg7  = nistSigAlgsRoot.K("7");
    static final n_2 nistSigAlg8  = nistSigAlgsRoot.K("8");
    static final n_2 nistSigAlg9  = nistSigAlgsRoot.K("9");
    static final n_2 nistSigAlg10 = nistSigAlgsRoot.K("10");
    static final n_2 nistSigAlg11 = nistSigAlgsRoot.K("11");
    static final n_2 nistSigAlg12 = nistSigAlgsRoot.K("12");
    static final n_2 nistSigAlg13 = nistSigAlgsRoot.K("13");
    static final n_2 nistSigAlg14 = nistSigAlgsRoot.K("14");
    static final n_2 nistSigAlg15 = nistSigAlgsRoot.K("15");
    static final n_2 nistSigAlg16 = nistSigAlgsRoot.K("16");
}
