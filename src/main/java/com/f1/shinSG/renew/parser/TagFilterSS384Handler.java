/*
 * Builds a two-level list of music albums from a SAX response. Each musicListSet block becomes a
 * MusicAlbum, and each musicItemList block inside it becomes a MusicItemData added to that album.
 * Start tags create the current album or item, and end tags of leaf elements write buffered text
 * into whichever object is current. The closing block tags attach the item to the album and the
 * album to mMusicList. Bubble text and its new flag are stored on the handler itself, alongside
 * the inherited result code and message.
 */
package com.F1.ShinSG.renew.parser;

import com.F1.ShinSG.renew.serverdata.MusicAlbum;
import com.F1.ShinSG.renew.serverdata.MusicItemData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/** 서비스 ID : SS384 */
public class TagFilterSS384Handler extends ApiResponse implements Serializable{

	private ArrayList<MusicAlbum> 	mMusicList 			= new ArrayList<MusicAlbum>(); 
	/**
	 * Album of the musicListSet block being parsed. It is replaced, not cleared, when the next
	 * block starts, so an album already added keeps its items.
	 */
	private MusicAlbum 			mMusicAlbumData 	= null;
	private MusicItemData 			mMusicData 			= null;
	
	/**
	 * musicListTitle and musicListDesc here change only through their setters; the musicListDesc
	 * tag is written to the current album instead.
	 */
	private String musicListTitle = "";
	private String musicListDesc = "";
	private String musicListBubble = "";
	private String musicListBubbleNewYn = "";

	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue="";
	private boolean currentElement=false;

	/**
	 * Unlike the other handlers, the text is kept as delivered, with no "&amp;" replacement.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if(currentElement){
			currentValue+=new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		Microlog.Debug("TagFilterSS384Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		// A block is attached when its end tag arrives, after all of its children have been
		// filled. For example, an album with two musicItemList children gets both items before the
		// musicListSet end tag adds it to the list.
		if ("musicListSet".equals(localName)) 				mMusicList.add(mMusicAlbumData);
		else if ("musicItemList".equals(localName)) 		mMusicAlbumData.addMusicItem(mMusicData);
		else if ("musicItemImageUrl".equals(localName)) 	mMusicData.setMusicItemImageUrl(currentValue);
		else if ("musicItemTitle".equals(localName)) 		mMusicData.setMusicItemTitle(currentValue);
		else if ("musicItemArtist".equals(localName)) 		mMusicData.setMusicItemArtist(currentValue);
		else if ("musicItemUrl".equals(localName)) 			mMusicData.setMusicItemUrl(currentValue);
		else if ("musicItemTime".equals(localName)) 		mMusicData.setMusicItemTime(currentValue);
		else if ("musicItemId".equals(localName)) 			mMusicData.setMusicItemId(currentValue);
		else if ("musicHdTitle".equals(localName)) 			mMusicAlbumData.setMusicHdTitle(currentValue);
		else if ("musicHdDesc".equals(localName)) 			mMusicAlbumData.setMusicHdDesc(currentValue);
		else if ("musicHdImageUrl".equals(localName)) 		mMusicAlbumData.setMusicHdImageUrl(currentValue);
		else if ("musicHdNewYn".equals(localName)) 			mMusicAlbumData.setMusicHdNewYn(currentValue);
		else if ("musicHdImageDesc".equals(localName)) 		mMusicAlbumData.setMusicHdImageDesc(currentValue);
		else if ("musicListType".equals(localName)) 		mMusicAlbumData.setMusicListType(currentValue);
		else if ("musicListDesc".equals(localName)) 		mMusicAlbumData.setMusicListDesc(currentValue);
		else if ("musicListMenuId".equals(localName)) 		mMusicAlbumData.setMusicListMenuId(currentValue);
		else if ("musicListLinkUrl".equals(localName)) 		mMusicAlbumData.setMusicListLinkUrl(currentValue);
		else if ("musicListBubbleTxt".equals(localName)) 	setMusicListBubble(currentValue);
		else if ("musicListBubbleNewYn".equals(localName)) 	setMusicListBubbleNewYn(currentValue);
		else if ("resultCode".equals(localName)) 			resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 			resultMsg = currentValue;
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		Microlog.Debug("TagFilterSS384Handler startElement ::::::::::::: localName="+localName);
		// There is no empty-local-name check here, so capture starts for every element.
		currentElement=true;
		currentValue="";
		if ("musicItemList".equals(localName)) 		mMusicData = new MusicItemData();
		// An album is created only here, so item and album tags are expected inside a musicListSet
		// block.
		if ("musicListSet".equals(localName)) 		mMusicAlbumData = new MusicAlbum();
		
	}

	public ArrayList<MusicAlbum> getMusicList() {
		return mMusicList;
	}

	public String getMusicListBubble() {
		return musicListBubble;
	}

	public String getMusicListBubbleNewYn() {
		return musicListBubbleNewYn;
	}

	public String getMusicListDesc() {
		return musicListDesc;
	}

	public String getMusicListTitle() {
		return musicListTitle;
	}

	public void setMusicListBubble(String musicListBubble) {
		this.musicListBubble = musicListBubble;
	}

	public void setMusicListBubbleNewYn(String musicListBubbleNewYn) {
		this.musicListBubbleNewYn = musicListBubbleNewYn;
	}

	public void setMusicListDesc(String musicListDesc) {
		this.musicListDesc = musicListDesc;
	}

	public void setMusicListTitle(String musicListTitle) {
		this.musicListTitle = musicListTitle;
	}

	

}
