/*
 * Parses a list of profile menu entries from a SAX response. A myProfile start tag creates a
 * MyProfileData, and childrenInfo and lifeNameInfo start tags create a ChildData and a LifeData.
 * Leaf end tags fill whichever of these is current. The childrenInfo and lifeNameInfo end tags
 * attach the sub-object to the current profile, and the myProfile end tag adds the profile to
 * myProfileMenuList.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.ChildData;
import com.F1.ShinSG.renew.serverdata.LifeData;
import com.F1.ShinSG.renew.serverdata.MyProfileData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/** 서비스 ID : SS390 */
public class TagFilterSS390Handler extends ApiResponse implements Serializable{

	private ArrayList<MyProfileData>myProfileMenuList = new ArrayList<MyProfileData>();
	private MyProfileData myProfile = null;
	/**
	 * A second childrenInfo block in the same profile creates a new ChildData and passes it to
	 * setChildData again; lifeData behaves the same way.
	 */
	private ChildData childData = null;	
	private LifeData lifeData = null;	
	
	/*=================================
	 * Parser
	 ===============================*/
	private String currentValue="";
	private boolean currentElement=false;


	@Override
	public void characters(char[] ch, int start, int length) {
		if(currentElement){
			String text = new String(ch, start, length);
			text = text.equals("&amp;") ? "&" : text;
			currentValue+=text;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (TextUtils.isEmpty(localName))	return;

		Microlog.Debug("TagFilterSS390Handler endElement ::::::::::::: localName="+ localName + ", currentValue="+ currentValue);

		currentElement=false;

		// End tags arrive innermost first, so a profile is added to the list after its child and
		// life data have already been attached.
		if ("myProfile".equals(localName)) 				myProfileMenuList.add(myProfile);
		else if ("childrenInfo".equals(localName)) 		myProfile.setChildData(childData);	
		else if ("lifeNameInfo".equals(localName)) 		myProfile.setLifeData(lifeData);
		else if ("menuId".equals(localName)) 			myProfile.setMenuId(currentValue);
		else if ("url".equals(localName)) 				myProfile.setUrl(currentValue);
		else if ("buttonColor".equals(localName)) 		myProfile.setButtonColor(currentValue);
		else if ("buttonTextColor".equals(localName)) 	myProfile.setButtonTextColor(currentValue);
		else if ("buttonText".equals(localName)) 		myProfile.setButtonText(currentValue);
		else if ("title1".equals(localName))			myProfile.setTitle1(currentValue);
		else if ("title2".equals(localName))			myProfile.setTitle2(currentValue);
		else if ("description".equals(localName))		myProfile.setDescription(currentValue);
		
		else if ("lifeCodeName".equals(localName)) 		lifeData.setLifeCodeName(currentValue);
		else if ("lifeSubCodeName".equals(localName)) 	lifeData.setLifeSubCodeName(currentValue);	
		
		else if ("childSeq".equals(localName)) 			childData.setChildSeq(currentValue);
		else if ("childName".equals(localName)) 		childData.setChildName(currentValue);
		else if ("childSex".equals(localName)) 			childData.setChildSex(currentValue);
		else if ("childBirth".equals(localName)) 		childData.setChildBirth(currentValue);
		else if ("resultCode".equals(localName)) 	resultCode = currentValue;
		else if ("resultMsg".equals(localName)) 	resultMsg = currentValue;
		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		Microlog.Debug("TagFilterSS390Handler startElement ::::::::::::: localName="+localName);
		if (TextUtils.isEmpty(localName))	return;
		currentElement=true;
		currentValue="";
		
		// These are separate if statements rather than else-if, but at most one can match because
		// the names differ.
		if ("myProfile".equals(localName)) 			myProfile = new MyProfileData();
		if ("childrenInfo".equals(localName)) 		childData = new ChildData();
		if ("lifeNameInfo".equals(localName)) 		lifeData = new LifeData();
		
	}

	/**
	 * Returns the list itself, so changes the caller makes show up in later calls.
	 */
	public ArrayList<MyProfileData> getMyProfileMenuList() {
		return myProfileMenuList;
	}

}
