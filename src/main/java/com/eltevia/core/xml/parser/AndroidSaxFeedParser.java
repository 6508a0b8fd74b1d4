/*
 * Parser the factory returns for ANDROID_SAX. Its constructors pass the context, stream and either
 * a tag list or an ITagArray filter straight to BaseFeedParser, which keeps the stream and wraps
 * it in a SAX InputSource.
 */
package com.eltevia.core.xml.parser;

import android.content.Context;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.ResponseParcel;

import java.io.InputStream;
import java.util.ArrayList;

public class AndroidSaxFeedParser extends BaseFeedParser {


@Override
public ResponseParcel errorLog() {
	return null;
}

@Override
public ResponseParcel parse() {
	return null;
}

	/**
	 * 생성자 함수 
	 */
	public AndroidSaxFeedParser() {
		super();
	}
	
	protected AndroidSaxFeedParser(Context context, InputStream src, ArrayList<String> sources) {
		
		super(context,src, sources);
	}

	protected AndroidSaxFeedParser(Context context, InputStream src, ITagArray arrayFilter) {
		super(context,src, arrayFilter);
	}

	
	

}
