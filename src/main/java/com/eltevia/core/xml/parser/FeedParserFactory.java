/*
 * Maps a ParserType to the matching IFeedParser subclass and passes along the stream, trCode and
 * ITagArray filter. Only the SAX and XML_PULL parsers receive trCode. The int-resource overloads
 * open an Android raw resource as the stream. Without a parserType they use XML_PULL.
 */
package com.eltevia.core.xml.parser;

import android.content.Context;

import com.eltevia.core.network.model.ITagArray;

import java.io.InputStream;

/**
 * XML 파싱 처리를 쉽게 하기 위해 만든 Factory 클래스
 * <p>
 * 사용 예:
 * <ul>
 *   <li>IFeedParser parser = FeedParserFactory.getParser(...);</li>
 *   <li>parser.parse();</li>
 * </ul>
 * Factory 패턴을 구현한 클래스이다.
 *
 */
public abstract class FeedParserFactory {
	
	public static IFeedParser getParser(Context context, InputStream src, int trCode, ITagArray arrayFilter, ParserType parserType) {
		
		// A null parserType throws NullPointerException at this switch.
		switch (parserType) {
        case DOM:
            return new DomFeedParser(context, src, arrayFilter);
        case SAX:
            return new SaxFeedParser(context, src, trCode, arrayFilter);
        case ANDROID_SAX:
            return new AndroidSaxFeedParser(context, src, arrayFilter);
        case XML_PULL:
        	return new XmlPullFeedParser(context, src, trCode, arrayFilter);
        case JSON:
        	return new JsonFeedParser(context, src, arrayFilter);
        default:
        	// Every current ParserType constant has a case above, so null comes back only for a
        	// constant with no case.
        	return null;
		}
	}
	
	
	public static IFeedParser getParser(Context context, int idRes, int trCode, ITagArray arrayFilter) {
		return getParser(context, idRes, trCode, arrayFilter, ParserType.XML_PULL);
	}
	
	public static IFeedParser getParser(Context context, int idRes, int trCode, ITagArray arrayFilter, ParserType parserType) {
		
			// openRawResource throws Resources.NotFoundException when idRes names no resource.
			return getParser(context, context.getResources().openRawResource(idRes), trCode, arrayFilter, parserType);
	}
	
	
}
