/*
 * Parser the resource-id overloads of the factory return by default. parse walks XmlPullParser
 * events over the raw InputStream. For each start tag that matches an mTags entry, ignoring case,
 * it reads the element's text and stores it in a new ResponseParcel. Any failure is logged and
 * rethrown unchecked.
 */
package com.eltevia.core.xml.parser;

import android.content.Context;
import android.util.Xml;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * XmlPullParser를 이용한 XML 파서
 *
 */
public class XmlPullFeedParser extends BaseFeedParser {


	private int mTrCode = 0;
	
	
	@Override
	public ResponseParcel errorLog() {
		return null;
	}

	@Override
	public ResponseParcel parse() {

		ResponseParcel src = new ResponseParcel(mTrCode, mTags);
		
		
		XmlPullParser parser = Xml.newPullParser();
		
		try
		{

	        // A null encoding makes the pull parser detect it from the document itself.
	        parser.setInput(getInputStream(), null);
	        int parserEvent = parser.getEventType();
	 
	        String tag = null, value = null;
	        
	        while (parserEvent != XmlPullParser.END_DOCUMENT) {

	        	if ( parserEvent==XmlPullParser.START_TAG ) {
	        		
	        		tag = parser.getName();

	        		for (int i=0; i<mTags.size(); i++) {
	                	if (tag.equalsIgnoreCase(mTags.get(i))) {
	                		// nextText leaves the parser on this element's END_TAG. It throws when
	                		// the element contains child elements, so only leaf tags can be listed
	                		// in mTags.
	                		value = parser.nextText();
	    
	                		
	                		if (value !=null) {
	                			// The key is the mTags spelling, not the document's, so keys
	                			// follow the tag list's case.
	                			src.setPrameter(mTags.get(i), value);
	                		}
	                		
	                		break;
	                	}
	        		}
	        	} else if ( parserEvent==XmlPullParser.END_TAG ) {
	        		tag = parser.getName();
	        		for (int i=0; i<mTags.size(); i++) {
	                	if (tag.equalsIgnoreCase(mTags.get(i))) {
	                		break;
	                	}
	        		}
	        	}
	        	// After nextText the current event is the END_TAG, so this call moves past that
	        	// element.
	        	parserEvent = parser.next();
	        }
	        
	        
		} catch (Exception e) {
			Microlog.Error(e.getMessage());

			throw new RuntimeException(e);
		}
		
		return src;
		
	}
	
	
	
	/**
	 * 생성자 함수 
	 */
	protected XmlPullFeedParser() {
		super();
	}
	
	protected XmlPullFeedParser(Context context, InputStream src, int trCode, ArrayList<String> sources) {
		super(context, src, sources);
		mTrCode = trCode;
	}
	
	protected XmlPullFeedParser(Context context, InputStream src, int trCode, ITagArray arrayFilter) {
		super(context, src, arrayFilter);
		mTrCode = trCode;
	}

}
