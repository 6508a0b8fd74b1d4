/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The extras of a pushed message.
 */
package lib.push.sdk.constants;

public class PushKeys {
    /** A GCM message's hidden payload and its mode (1 = encrypted). */
    public static final String DATA_PAYLOAD = "push_payload";
    public static final String DATA_MODE = "push_d_mode";
    /** An EQ push's popup form: "1" popup dialog, "2" layer. */
    public static final String popupType = "eqpush_popup_type";
    public static final String MESSAGE = "push_message";
    public static final String TITLE = "push_title";
    /** "N" marks a message the server asked not to report back. */
    public static final String REPORT_YN = "push_report_yn";
}
