package com.F1.ShinSG.renew.model;

/**
 * One notice from the server's notice list (kept in SWalletApplication.renewItems).
 */
public class NoticeItem
{
	private String noticeId;
	private String storeNo;
	private String noticeType;
	private String loginType;
	private String title;
	private String contents;
	private String contents2;
	private String openDateTime;
	private String closeDateTime;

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
		return "NoticeItem{noticeId=" + noticeId + ", storeNo=" + storeNo + ", noticeType=" + noticeType
			+ ", loginType=" + loginType + ", title=" + title + ", contents=" + contents
			+ ", contents2=" + contents2 + ", openDateTime=" + openDateTime
			+ ", closeDateTime=" + closeDateTime + "}";
	}
}
