package com.eltevia.core.xml.parser;

import com.eltevia.core.network.model.ResponseParcel;

/**
 * XML 파서 인터페이스 클래스
 *
 */
public interface IFeedParser {

	/**
	 * 파싱 오류 정보를 리턴한다.
	 */	
	public abstract ResponseParcel errorLog();
	
	
	/**
	 * 파싱 결과를 리턴한다.
	 */
	public abstract ResponseParcel parse();
}
