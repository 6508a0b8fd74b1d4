/*
 * SAX content handler that fills a ResponseParcel with the text of elements whose local names
 * match the tag list, ignoring case. Character data builds up in one buffer that is cleared after
 * each end tag, so a matched element stores the trimmed text seen since the previous end tag. With
 * an ITagArray filter it also stores one attribute from a chosen tag. It also counts array-count
 * tags inside a start-count tag and stores that count when the start-count tag closes.
 */
package com.eltevia.core.xml.parser;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.ResponseParcel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML Handler 파서. 
 *
 */
public class XmlHandler extends DefaultHandler {

	private ITagArray mArrayFilter = null;
	private int mArrayCount = 0;
    /**
     * Created in startDocument, so characters and endElement depend on startDocument having run
     * first.
     */
    private StringBuilder mBuilder;
	
    private ResponseParcel mMessages;

    private ArrayList<String> mTags = null;
	
	
	public XmlHandler(int trCode, ArrayList<String> sources) {
		
		mTags = sources;	
		
		mMessages = new ResponseParcel(trCode, mTags);
	}
	
	
	public XmlHandler(int trCode, ITagArray arrayFilter) {
		
		mArrayFilter = arrayFilter;
		// A null arrayFilter throws NullPointerException here.
		mTags = mArrayFilter.getDataResources();
		
		mMessages = new ResponseParcel(trCode, mTags);
	}


	@SuppressWarnings("unlikely-arg-type")
	@Override 
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		// Local names are compared, so the SAX parser must report them through namespace-aware
		// processing; otherwise localName can be empty and no tag matches.
		for(int i=0; i < mTags.size(); i++){
			if(localName.equalsIgnoreCase(mTags.get(i))){
				if (mArrayFilter != null) {
					// The value is stored under the attribute's name, not the tag's. getValue
					// returns null when the element lacks that attribute.
					if (mArrayFilter.getHaveAttributeTag() != null && localName.equalsIgnoreCase(mArrayFilter.getHaveAttributeTag())){
			 			mMessages.setPrameter(mArrayFilter.getHaveAttributeName(), 
			 					attributes.getValue(mArrayFilter.getHaveAttributeName()));
			    	} 
					
					// Counting happens only for tags that are also in mTags, because it runs
					// inside the match. Example: with start-count tag list and array-count tag
					// item, three item children give mArrayCount 3 when list closes.
					if (mArrayFilter.getStartcountTag() != null) {
						if (localName.equalsIgnoreCase(mArrayFilter.getStartcountTag())) {
							mArrayCount = 0;
						} else if (localName.equalsIgnoreCase(mArrayFilter.getArrayCountTag())) {
							mArrayCount++;
						}
					}
				}
	             // Only the first matching entry acts, so a duplicate name in mTags has no further
	             // effect.
	             break;               
		    }
		}
	}  
	
	@Override 
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		
		// SAX may split one text node over several calls, so the chunks are appended.
		mBuilder.append(ch, start, length);
    }

	
	   
	@Override 
    public void startDocument() throws SAXException {
		super.startDocument();

		
		// 문자열 정보 버퍼를 초기화한다. 
		mBuilder = new StringBuilder();
		
	}   
   

	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();

	}
	
	
	@SuppressWarnings("unlikely-arg-type")
	@Override
    public void endElement(String _uri, String _localName, String _qName) throws SAXException {
		super.endElement(_uri, _localName, _qName);
		
		
		for(int i=0; i < mTags.size(); i++){
			if(_localName.equalsIgnoreCase(mTags.get(i))){
				// The buffer is not cleared at start tags, so text before a child's start tag
				// joins the child's value. For example, <a>x<b>y</b>z</a> stores "xy" for b and
				// "z" for a.
				String readValue = mBuilder.toString().trim();
				if (mArrayFilter != null) {
					if (mArrayFilter.getStartcountTag() != null && _localName.equalsIgnoreCase(mArrayFilter.getStartcountTag())) {
						// A start-count tag stores its count as a decimal string in place of its
						// text.
						mMessages.setPrameter(_localName, String.valueOf(mArrayCount));
					} else {
						mMessages.setPrameter(_localName, readValue);
					}
				} else {
					mMessages.setPrameter(_localName, readValue);
				}
	             break;               
		    }
		}
		
		// Cleared after every end tag, matched or not.
		mBuilder.setLength(0);
	}
	
	
	public ResponseParcel getMessages(){
		return mMessages;
	}
}
