/*
 * Holds one notice as plain strings. The nine-argument constructor fills the list form, including
 * createDate, storeName and checkYn, while the setters fill the server form field by field.
 * storeNo, loginType, contents and contents2 have setters but no getters here. createDate can be
 * set only through the constructor and is never read in this class.
 */
package com.F1.ShinSG.renew.model;

/**
 * One notice from the server's notice list (kept in SWalletApplication.renewItems), or one notice or
 * event of the option screen's list (read from its database, with its creation date, store name and
 * whether the member has opened it).
 */
public class NoticeItem
{
	/**
	 * Every field is null until it is set; no getter replaces null with an empty string.
	 */
	private String noticeId;
	private String storeNo;
	private String noticeType;
	private String loginType;
	private String title;
	private String contents;
	private String contents2;
	private String openDateTime;
	private String closeDateTime;
	private String createDate;
	private String storeName;
	private String checkYn;

	public NoticeItem()
	{
	}

	/**
	 * Leaves storeNo, loginType and contents2 null.
	 */
	public NoticeItem(String noticeId, String noticeType, String title, String openDateTime, String contents,
			String closeDateTime, String createDate, String storeName, String checkYn)
	{
		this.noticeId = noticeId;
		this.noticeType = noticeType;
		this.title = title;
		this.openDateTime = openDateTime;
		this.contents = contents;
		this.closeDateTime = closeDateTime;
		this.createDate = createDate;
		this.storeName = storeName;
		this.checkYn = checkYn;
	}

	public String getNoticeId() { return noticeId; }

	public String getNoticeType() { return noticeType; }

	public String getTitle() { return title; }

	public String getOpenDateTime() { return openDateTime; }

	public String getCloseDateTime() { return closeDateTime; }

	public String getStoreName() { return storeName; }

	/**
	 * Returned as stored; nothing here interprets the value.
	 */
	public String getCheckYn() { return checkYn; }

	/**
	 * Unlike createDate and storeName, checkYn can be changed after construction.
	 */
	public void setCheckYn(String checkYn) { this.checkYn = checkYn; }

	public void setNoticeId(String noticeId) { this.noticeId = noticeId; }

	public void setStoreNo(String storeNo) { this.storeNo = storeNo; }

	public void setNoticeType(String noticeType) { this.noticeType = noticeType; }

	public void setLoginType(String loginType) { this.loginType = loginType; }

	public void setTitle(String title) { this.title = title; }

	public void setContents(String contents) { this.contents = contents; }

	public void setContents2(String contents2) { this.contents2 = contents2; }

	public void setOpenDateTime(String openDateTime) { this.openDateTime = openDateTime; }

	public void setCloseDateTime(String closeDateTime) { this.closeDateTime = closeDateTime; }

	@Override
	public String toString()
	{
		// Lists only the server-side fields; createDate, storeName and checkYn are left out, and
		// fields that were never set print as null.
		return "NoticeItem{noticeId=" + noticeId + ", storeNo=" + storeNo + ", noticeType=" + noticeType
			+ ", loginType=" + loginType + ", title=" + title + ", contents=" + contents
			+ ", contents2=" + contents2 + ", openDateTime=" + openDateTime
			+ ", closeDateTime=" + closeDateTime + "}";
	}
}
