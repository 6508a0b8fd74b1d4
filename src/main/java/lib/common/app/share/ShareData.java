/*
 * Mutable holder with public fields, all null until set; ShinWebView.share reads only title and
 * message.
 */
package lib.common.app.share;

/**
 * What a legacy screen shares: its title, the message text, and the tracking action, label and
 * code of the share.
 */
public class ShareData {
	public String title;
	public String message;
	public String action;
	public String label;
	public String code;
}
