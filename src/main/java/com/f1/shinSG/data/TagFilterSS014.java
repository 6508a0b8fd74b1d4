/*
 * Describes the XML reply for the pointCardInfo command. getDataResources returns the element
 * names to pick out: result code, message, use info, image, and the card list with its repeated
 * pointCard elements and their no attribute. As a side effect, it records which tags open the
 * list, repeat within it and carry an attribute. The four tag getters report those roles only
 * after getDataResources has run, and each returns null before that. getDummyData supplies a fixed
 * sample reply.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS014 extends ITagArraySS{

	public final static int METHOD = 0;
	/**
	 * The value is 100 plus this class's number, so SS014 gives 114; the classes below keep the
	 * same pattern.
	 */
	public final static int TR_CODE = 114; 
	public final static String COMMAND = "pointCardInfo";  
	public final static String COMMENT = "포인트카드 정보 조회";
	public final static String[] PARAM = {};
	public final static boolean SAVE_SESSION = false;
	
	/**
	 * These tag-role fields start as null and are filled only by the setters, which
	 * getDataResources calls.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public final static String USE_INFO = "useInfo"; 
	public final static String IMAGE = "image";
	
	public final static String CARD_LIST = "pointCardList";
	public final static String CARDES = "pointCard";
	public final static String CARD_ATTRIBUTE = "no";
	

	
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag ;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		resList.add(USE_INFO);
		resList.add(IMAGE);
		resList.add(CARD_LIST);
		resList.add(CARDES);
		resList.add(CARD_ATTRIBUTE);		
		
		// Keep these calls here. They are the only place the tag roles get set, so the getters
		// depend on this method having run first. Calling it again just assigns the same names.
		setStartCountTag(CARD_LIST);
		setArrayCountTag(CARDES); 
		setHaveAttributeTag(CARDES);
		setHaveAttributeName(CARD_ATTRIBUTE);
		return resList;
	}

	@Override
	public String getDummyData() {
		StringBuffer xmlTemplate = new StringBuffer();
		// SAVE_SESSION is a false constant, so this branch always runs and the method always
		// returns the XML below, never an empty string.
		if(!SAVE_SESSION) {
			xmlTemplate.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
		        .append("<result>\n")
				.append("<resultCode>0000</resultCode>\n")
				.append("<resultMsg>OK</resultMsg>\n")
				.append("<pointHistory>\n")
				.append("</pointHistory>\n")
				.append("</result>");
		}
		return xmlTemplate.toString();
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getRootResource() {
		// No root resource is named for this reply.
		return null;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String arrayTagName) {
		mArrayCountTag = arrayTagName; 
	}

	@Override
	public void setHaveAttributeName(String attrName) {
		mHaveAttributeName = attrName;
	}

	@Override
	public void setHaveAttributeTag(String tagName) {
		mHaveAttributeTagName = tagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

}
