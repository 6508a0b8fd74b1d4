/*
 * Holds the input state every feed parser shares. The constructors keep the raw InputStream, wrap
 * it in a SAX InputSource, and record the tag names to extract, given either directly or through
 * an ITagArray's data resources. Subclasses read this state through getInputSource,
 * getInputStream, mTags and mArrayFilter. The no-argument constructor leaves all of it null.
 */
package com.eltevia.core.xml.parser;

import android.content.Context;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.utility.Microlog;

import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.InputSource;

/**
 * XML 파서 
 *
 */
public abstract class BaseFeedParser implements IFeedParser {

	static final String LOG_TAG = "BaseFeedParser";
	
	
	static final String MOVIE_VALUE = "value";
	

	
	private InputSource mInSource = null; 
	/**
	 * mInSource wraps this same stream, so reading either one consumes the data for both.
	 */
	private InputStream mInStream = null;
	
	
	protected ArrayList<String> mTags = null;
	protected ITagArray mArrayFilter = null;
	
	
	/**
	 * InputStream으로 InputSource를 만든다. 
	 * 
	 * @param src
	 * @return InputSource 객체
	 */
	private InputSource createInputSource(InputStream src) {
		
		InputSource inSource = null;
		
		try {
			inSource = new InputSource(src);
		} catch (Exception e) {
			Microlog.Error(e.getMessage());
			// A failure is logged and rethrown unchecked, so a constructor fails outright rather
			// than keep a null source.
			throw new RuntimeException(e);
		} 
		
		return inSource;
	}
	
	
	/**
	 * InputSource 객체 리턴 함수. 
	 * 
	 * @return InputSource 객체
	 */
	protected InputSource getInputSource() {
		return mInSource;
	}
	
	
	protected InputStream getInputStream() {
		return mInStream;
	}
	
	
	/**
	 * 입력 스트림과 태그 목록으로 파서를 초기화한다. 
	 * 
	 * @param src
	 */
	protected BaseFeedParser(Context context, InputStream src, ArrayList<String> sources) {
		mInStream = src; 
		mInSource = createInputSource(src);
		mTags = sources;
	}
	
	protected BaseFeedParser(Context context, InputStream src, ITagArray arrayFilter) {
		mInStream = src; 
		mInSource = createInputSource(src);
       			
		mArrayFilter = arrayFilter;
		// The tag list always comes from the filter here, so a null arrayFilter throws
		// NullPointerException.
		mTags = arrayFilter.getDataResources();
	}
	
	protected BaseFeedParser() {
		
	}
	
	
}
