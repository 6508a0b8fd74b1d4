/*
 * Parser the factory returns for JSON. Its constructors store the stream and tag list through
 * BaseFeedParser, and parse hands control straight to parseJson.
 */
package com.eltevia.core.xml.parser;

import android.content.Context;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * JSON 파서 
 *
 */
public class JsonFeedParser extends BaseFeedParser {

	private int mTrCode = 0;

	private ResponseParcel mErrorLog = null;
	
 	/**
	 * 생성자 함수 
	 */
	public JsonFeedParser() {
		super();
	}
	
	protected JsonFeedParser(Context context, InputStream src, ArrayList<String> sources) {
		super(context, src, sources);
	}
	
	protected JsonFeedParser(Context context, InputStream src, ITagArray arrayFilter) {
		super(context, src, arrayFilter);
	}
	
	
	@Override
	public ResponseParcel errorLog() {
		
		return null;
	}
	
	private ResponseParcel parseJson()
	{
		try {
			// JSON 파싱은 구현되어 있지 않다.
			throw null;
		}
		catch (Exception e) {
			Microlog.Error(e.getMessage());
			throw null;
		}
	}


	@Override
	public ResponseParcel parse() {
		return parseJson();
	}

}
