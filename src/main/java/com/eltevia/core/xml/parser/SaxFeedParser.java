package com.eltevia.core.xml.parser;

import android.content.Context;
import android.util.Xml;

import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

/**
 * SAX XML 파서 XML 구조가 탐색이 아니기 때문에, 태그 목록을 입력하여 처리한다. 
 *
 */
public class SaxFeedParser extends BaseFeedParser {

	static final boolean SAX_PARSE_STANDARD_ENABLE = true;
	
	private int mTrCode = 0;
	
	private ResponseParcel mErrorLog = null;
	
	
	/**
	 * 생성자 함수
	 */
	public SaxFeedParser() {
		super();
	}
	 
	protected SaxFeedParser(Context context, InputStream src, int trCode, ArrayList<String> sources) {
		super(context, src, sources);
		mTrCode = trCode;
	}
	
	
	protected SaxFeedParser(Context context, InputStream src, int trCode, ITagArray arrayFilter) {
		super(context, src, arrayFilter);
		mTrCode = trCode;
	}
	
	
	@Override
	public ResponseParcel errorLog() {
		return mErrorLog;
	}
	
	/**
	 * Sax Parser 처리 함수 
	 * 
	 * @return ResponseParcel 객체 
	 */
	private ResponseParcel parseSaxStd() 
    {
		XmlHandler xmlHandler = null;
		
    	SAXParserFactory sxf = SAXParserFactory.newInstance();
    	// XmlHandler matches tags by localName, which a parser reports only with namespace processing on.
    	sxf.setNamespaceAware(true);
        
    	try {
            SAXParser sp = sxf.newSAXParser(); // SAX Parser
            
            
        	XMLReader xr = sp.getXMLReader(); 
            
        	xmlHandler = new XmlHandler(mTrCode, mArrayFilter);
        	
        	xr.setContentHandler(xmlHandler);  
  
            xr.parse(getInputSource()); // parse(InputSource)
            
            // 성공 케이스 
            return xmlHandler.getMessages();
                   
		} catch (Exception e) {
			
			Microlog.Error(e.getMessage());
			
			// xmlHandler is still null if the factory or reader setup threw, so this line can
			// raise a NullPointerException that hides the original error.
			mErrorLog = xmlHandler.getMessages();

			// The error log is set before rethrowing so errorLog() can return the partly filled
			// result after parse() fails.
			throw new RuntimeException(e);
		}
        
		
	}
	
	/**
	 * Xml Parser 처리 함수 
	 * 
	 * @return ResponseParcel 객체 
	 */
	private ResponseParcel parseXmlUtil() {
		
		XmlHandler xmlHandler = new XmlHandler(mTrCode, mArrayFilter);

		try {
			
			
			Xml.parse(getInputStream(), Xml.Encoding.UTF_8, xmlHandler);
			
			// 성공 케이스 
			return xmlHandler.getMessages();

		} catch (Exception e) {
			Microlog.Error(e.getMessage());

			throw new RuntimeException(e);
		} 
		
	}
	
	@Override
	public ResponseParcel parse() {
		
		// Always uses the standard SAX path; parseXmlUtil is not selected here.
		return parseSaxStd();

	}

}
