package com.eltevia.core.xml.parser;

/**
 * Set parser constants
 *
 */
public enum ParserType
{ 
	/**
	 * uses a parsed XML document in tree form    
	 *
	 */
  DOM, 
  
  /**
   * uses SAX API extension for line-by-line XML parsing 
   *
   */
  SAX, 
  
  /**
   * uses ANDROID SDK provides a pre-installed parser in the android.sax 
   * package and a class in the android.util package 
   */
  ANDROID_SAX,
  
  /**
   * uses stream-based XML parsers 
   *
   */
  XML_PULL,
  
  /**
   * uses lightweight data-interchange format
   *
   */
  JSON
}
