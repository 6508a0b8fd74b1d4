/*
 * Parses a SAX stream into a list of news items and a list of store groups, plus two Y/N flags and
 * the result code and message. startElement creates the object for a block tag (page, grpView,
 * grpFloor or grpGenre). characters gathers the element's text, and endElement copies it into the
 * current object by tag name. On a block's closing tag, endElement attaches the object to its
 * parent or list. Floors nest in the current grpView, while all genre entries go into one shared
 * group that joins the group list when storeCodeGroup closes.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.ShopNewsData;
import com.F1.ShinSG.renew.serverdata.StoreFloorData;
import com.F1.ShinSG.renew.serverdata.StoreGroupData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TagFilterSS331Handler extends ApiResponse implements Serializable {

	/**
	 * News items, one for each closed page tag, in document order.
	 */
	private List<ShopNewsData>	mNewsList		= new ArrayList<ShopNewsData>();

	/**
	 * Store groups in closing order: each grpView, then the shared genre group if a genre entry
	 * was seen.
	 */
	private List<StoreGroupData>		mStoreGrpList		= new ArrayList<StoreGroupData>();

	private ShopNewsData	            mNewsData		= null;

	/**
	 * Current group view; each floor that closes while it is current is added to it.
	 */
	private StoreGroupData				mStoreGrpData		= null;
	/**
	 * Current floor, replaced at each grpFloor start tag.
	 */
	private StoreFloorData				mStoreGrpFloor		= null;
	/**
	 * Single group that holds all genre entries. It is made at the first grpGenre start with the
	 * fixed code GL and an empty sort number, and reused after that.
	 */
	private StoreGroupData				mStoreGrpGenreData	= null;
	/**
	 * Current genre entry, held as a floor object; it stays null until a grpGenre tag has started.
	 */
	private StoreFloorData				mStoreGrpGenre		= null;

	private String buttonYn = "";

	/** 쿠폰발행 Y/N 플래그 */
	private String					couponFlagYn	= "";

	private String					currentValue	= "";

	/**
	 * True from a start tag until the next end tag, so text between sibling tags is not kept.
	 */
	private boolean					currentElement	= false;

	@Override
	public void characters(char[] ch, int start, int length) {
		if (currentElement) {
			String tempString = new String(ch, start, length);
			if (tempString.equals("&amp;")) {
				tempString = "&";
			}
			// Appended rather than assigned because a SAX parser may deliver one element's text in
			// several chunks.
			this.currentValue += tempString;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {

		// An empty local name skips the tag entirely, so a parser without namespace support fills
		// nothing.
		if (TextUtils.isEmpty(localName)) {
			return;
		}

		Microlog.Debug("TagFilterSS331Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);

		currentElement = false;

		/** set value */
		if ("page".equals(localName)) {
			// The item is appended on close, after its child tags have filled it.
			mNewsList.add(mNewsData);
		} else if("grpView".equals(localName)) {
			mStoreGrpList.add(mStoreGrpData);
		} else if("grpFloor".equals(localName)) {
			// The floor joins whichever grpView opened last.
			mStoreGrpData.addFloor(mStoreGrpFloor);
		} else if("grpGenre".equals(localName)) {
			// The check fails only when no grpGenre has started yet, meaning no genre entry
			// exists.
			if(mStoreGrpGenre != null) {
				mStoreGrpGenreData.addFloor(mStoreGrpGenre);
			}
		} else if("storeCodeGroup".equals(localName)) {
			// The genre group is placed after every grpView group that closed before this tag; if
			// no genre entry was seen, it is left out.
			if(mStoreGrpGenre != null) {
				mStoreGrpList.add(mStoreGrpGenreData);
			}
		} else if ("id".equals(localName)) {
			// News fields are routed by tag name alone and always write to the item from the
			// latest page start, with no check that a page is open.
			mNewsData.setId(this.currentValue);
		} else if ("mainCd".equals(localName)) {
			mNewsData.setMainCd(this.currentValue);
		} else if ("contentDtlCd".equals(localName)) {
			mNewsData.setContentDtlCd(this.currentValue);
		} else if ("title1".equals(localName)) {
			mNewsData.setTitle1(this.currentValue);
		} else if ("content1".equals(localName)) {
			mNewsData.setContent1(this.currentValue);
		} else if ("imgUrl".equals(localName)) {
			mNewsData.setImgUrl(this.currentValue);
		} else if ("imgUrl2".equals(localName)) {
			mNewsData.setImgUrl2(this.currentValue);
		} else if ("badge1".equals(localName)) {
			mNewsData.setBadge1(this.currentValue);
		} else if ("badge2".equals(localName)) {
			mNewsData.setBadge2(this.currentValue);
		} else if ("brandNm".equals(localName)) {
			mNewsData.setBrandNm(this.currentValue);
		} else if ("mdNm".equals(localName)) {
			mNewsData.setMdNm(this.currentValue);
		} else if ("mdCd".equals(localName)) {
			mNewsData.setMdCd(this.currentValue);
		} else if ("brandCd".equals(localName)) {
			mNewsData.setBrandCd(this.currentValue);
		} else if ("storeCd".equals(localName)) {
			mNewsData.setStoreCd(this.currentValue);
		} else if ("storeNm".equals(localName)) {
			mNewsData.setStoreNm(this.currentValue);
		} else if ("viewCd".equals(localName)) {
			mNewsData.setViewCd(this.currentValue);
		} else if ("viewNm".equals(localName)) {
			mNewsData.setViewNm(this.currentValue);
		} else if ("floorCd".equals(localName)) {
			mNewsData.setFloorCd(this.currentValue);
		} else if ("floorNm".equals(localName)) {
			mNewsData.setFloorNm(this.currentValue);
		} else if ("genreCd".equals(localName)) {
			mNewsData.setGenreCd(this.currentValue);
		} else if ("genreNm".equals(localName)) {
			mNewsData.setGenreNm(this.currentValue);
		} else if ("startDt".equals(localName)) {
			mNewsData.setStartDt(this.currentValue);
		} else if ("endDt".equals(localName)) {
			mNewsData.setEndDt(this.currentValue);
		} else if ("expDt".equals(localName)) {
			mNewsData.setExpDt(this.currentValue);
		} else if ("link".equals(localName)) {
			mNewsData.setLink(this.currentValue);
		} else if ("sortNo".equals(localName)) {
			mNewsData.setSortNo(this.currentValue);
		} else if ("orgSalePrc".equals(localName)) {
			mNewsData.setOrgSalePrc(this.currentValue);
		} else if ("salePrc".equals(localName)) {
			mNewsData.setSalePrc(this.currentValue);
		} else if ("salePrc2".equals(localName)) {
			mNewsData.setSalePrc2(this.currentValue);
		} else if ("saleTpCd".equals(localName)) {
			mNewsData.setSaleTpCd(this.currentValue);
		} else if ("aplyVal".equals(localName)) {
			mNewsData.setAplyVal(this.currentValue);
		} else if ("saleDispCd".equals(localName)) {
			mNewsData.setSaleDispCd(this.currentValue);
		} else if ("type".equals(localName)) {
			mNewsData.setType(this.currentValue);
		} else if ("badgeImageUrl".equals(localName)) {
			mNewsData.setBadgeImageUrl(this.currentValue);
		} else if ("itemLnkd".equals(localName)) {
			mNewsData.setItemLnkd(this.currentValue);
		} else if ("shopFlag".equals(localName)) {
			mNewsData.setShopFlag(this.currentValue);
		} else if ("limitQty".equals(localName)) {
			mNewsData.setLimitQty(this.currentValue);
		} else if ("evtCls2".equals(localName)) {
			mNewsData.setEvtCls2(this.currentValue);
		} else if ("fitFollowBrandYN".equals(localName)) {
			mNewsData.setFitFollowBrandYn(this.currentValue);
		} else if ("grpViewCd".equals(localName)) {
			// Group fields write to the group from the latest grpView start.
			mStoreGrpData.setGrpViewCd(this.currentValue);
		} else if ("grpViewNm".equals(localName)) {
			mStoreGrpData.setGrpViewNm(this.currentValue);
		} else if ("grpViewSortNo".equals(localName)) {
			mStoreGrpData.setGrpViewSortNo(this.currentValue);
		} else if ("grpFloorCd".equals(localName)) {
			mStoreGrpFloor.setGrpFloorCd(this.currentValue);
		} else if ("grpFloorNm".equals(localName)) {
			mStoreGrpFloor.setGrpFloorNm(this.currentValue);
		} else if ("grpFloorSortNo".equals(localName)) {
			mStoreGrpFloor.setGrpFloorSortNo(this.currentValue);
		} else if ("grpGenreCd".equals(localName)) {
			// Genre code, name and sort number are stored in the floor fields of the genre entry.
			mStoreGrpGenre.setGrpFloorCd(this.currentValue);
		} else if ("grpGenreNm".equals(localName)) {
			mStoreGrpGenre.setGrpFloorNm(this.currentValue);
		} else if ("grpGenreSortNo".equals(localName)) {
			mStoreGrpGenre.setGrpFloorSortNo(this.currentValue);
		} else if ("buttonYn".equals(localName)) {
			this.buttonYn = this.currentValue;
		} else if ("couponFlagYn".equals(localName)) {
			this.couponFlagYn = this.currentValue;
		} else if ("resultCode".equals(localName)) {
			// Result fields are taken wherever they appear in the stream.
			resultCode = currentValue;
		} else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;
		}
	}

	public String getButtonYn() {
		return buttonYn;
	}

	public String getCouponFlagYn() {
		return couponFlagYn;
	}

	/**
	 * Returns the handler's own list rather than a copy.
	 */
	public List<ShopNewsData> getNewsList() {
		return mNewsList;
	}

	public List<StoreGroupData> getStoreGrpList() {
		return mStoreGrpList;
	}

	/**
	 * Lets a caller replace the flag value read from the response.
	 */
	public void setCouponFlagYn(String couponFlagYn) {
		this.couponFlagYn = couponFlagYn;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {

		if (TextUtils.isEmpty(localName)) {
			return;
		}

		currentElement = true;
		currentValue = "";

		// Matching trims spaces but keeps case, like the exact names in endElement.
		if (localName.trim().equals("page")) {
			this.mNewsData = new ShopNewsData();
		} else if(localName.trim().equals("grpView")) {
			this.mStoreGrpData = new StoreGroupData();
		} else if(localName.trim().equals("grpFloor")) {
			this.mStoreGrpFloor = new StoreFloorData();
		} else if(localName.trim().equals("grpGenre")) {
			// Created once per handler, so entries from every grpGenre block land in the same
			// group.
			if(mStoreGrpGenreData == null) {
				mStoreGrpGenreData = new StoreGroupData();
				mStoreGrpGenreData.setGrpViewCd("GL");
				mStoreGrpGenreData.setGrpViewNm("장르");
				mStoreGrpGenreData.setGrpViewSortNo("");
			}
			// A new entry for each grpGenre, so each closing tag adds a distinct object.
			this.mStoreGrpGenre = new StoreFloorData();
		}
	}

}
