/*
 * SAX callbacks that read a flat set of text values (inform, five grade titles, description,
 * joinSeq) plus resultCode and resultMsg from an XML response. startElement clears the buffer,
 * characters appends each text chunk, and endElement copies the buffer into the field named like
 * the closing tag. The getters return those values after parsing.
 */
package com.F1.ShinSG.renew.parser;

import android.content.Context;
import android.text.TextUtils;

import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS227Handler extends ApiResponse implements Serializable {
	private Context mContext;
	/**
	 * These stay null until their tag closes, so a getter for an element absent from the response
	 * returns null.
	 */
	private String inform;
	private String gradeTitle1;
	private String gradeTitle2;
	private String gradeTitle3;
	private String gradeTitle4;
	private String gradeTitle5;
	private String description;
	private String joinSeq;
	
	private String currentValue = "";
	/**
	 * Set at each start tag and cleared at each end tag, so text outside an element is ignored.
	 */
	private boolean currentElement = false;

    @Override
    public void characters(char[] buffer, int start, int length) {
    	if (currentElement) {
    		String str = new String(buffer, start, length);
    		// Only a chunk that is exactly "&amp;" is replaced with "&".
    		if (str.equals("&amp;")) {
    			str = "&";
    		}
    		// Concatenated because SAX can split one value across several calls.
    		currentValue += str;
    	} //if (currentElement)
    }

    @Override
	public void endElement(String uri, String localName, String qName) {
        if (TextUtils.isEmpty(localName)) {
        	return;
        } //if (TextUtils.isEmpty(localName))

        Microlog.Debug("TagFilterSS332Handler endElement ::::::::::::: localName=" + localName + ", currentValue=" + currentValue);
        currentElement = false;

		// If a tag appears twice, the field keeps the last value, since each end tag overwrites
		// it; tags not listed here are ignored.
		if ("inform".equals(localName)) {
			inform = currentValue;    		
		}
		else if ("gradeTitle1".equals(localName)) {
			gradeTitle1 = currentValue;
		}
		else if ("gradeTitle2".equals(localName)) {
			gradeTitle2 = currentValue;
		}
		else if ("gradeTitle3".equals(localName)) {
			gradeTitle3 = currentValue;
		}
		else if ("gradeTitle4".equals(localName)) {
			gradeTitle4 = currentValue;
		}
		else if ("gradeTitle5".equals(localName)) {
			gradeTitle5 = currentValue;
		}
		else if ("description".equals(localName)) {
			description = currentValue;
		}
		else if ("joinSeq".equals(localName)) {
			joinSeq = currentValue;
		}
		else if ("resultCode".equals(localName)) {
			resultCode = currentValue;    		
		} //else if ("resultCode".equals(localName))
		else if ("resultMsg".equals(localName)) {
			resultMsg = currentValue;    		
		} //else if ("resultMsg".equals(localName))
    }

	public String getDescription() {
		return description;
	}

	public String getGradeTitle1() {
		return gradeTitle1;
	}

	public String getGradeTitle2() {
		return gradeTitle2;
	}

	public String getGradeTitle3() {
		return gradeTitle3;
	}

	public String getGradeTitle4() {
		return gradeTitle4;
	}

	public String getGradeTitle5() {
		return gradeTitle5;
	}

	public String getInform() {
		return inform;
	}

	public String getJoinSeq() {
		return joinSeq;
	}

	@Override
	public void startElement(String uri, final String localName, String qName, Attributes attributes) {
        // Empty local names, which a parser without namespace support reports, are skipped on both
        // start and end.
        if (TextUtils.isEmpty(localName)) {
        	return;
        } //if (TextUtils.isEmpty(localName))

        currentElement = true;
        currentValue = "";
	}

}
