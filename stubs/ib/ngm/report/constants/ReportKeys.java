/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The actions and extras of push reports.
 */
package ib.ngm.report.constants;

public class ReportKeys {
    /** A shown message was opened (notification or popup): ReportReceiver opens the app and reports it. */
    public static final String ACTION_REPORT_CLICK = "ib.ngm.report.CLICK";
    /** A message was delivered: ReportReceiver reports its receipt. */
    public static final String ACTION_REPORT_DELIVERY = "ib.ngm.report.DELIVERY";
    /** The activity a click opens (a Class); without it the app's launch activity. */
    public static final String EXTRA_ACTIVITY_CLASS = "ib.ngm.report.ACTIVITY_CLASS";
}
