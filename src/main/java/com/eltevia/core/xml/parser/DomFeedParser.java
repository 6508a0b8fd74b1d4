/*
 * Parser the factory returns for DOM. Its constructors only forward the context, stream and tag
 * list or ITagArray filter to BaseFeedParser.
 */
package com.eltevia.core.xml.parser;

import android.content.Context;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.ResponseParcel;

import java.io.InputStream;
import java.util.ArrayList;

public class DomFeedParser extends BaseFeedParser {


	@Override
	public ResponseParcel errorLog() {
		return null;
	}

	@Override
	public ResponseParcel parse() {
		return null;
	}
	
	protected DomFeedParser() {
		super();
	}
	
	protected DomFeedParser(Context context, InputStream src, ArrayList<String> sources) {
		super(context, src, sources);
	}
	
	protected DomFeedParser(Context context, InputStream src, ITagArray arrayFilter) {
		super(context, src, arrayFilter);
	}
	
	
}
