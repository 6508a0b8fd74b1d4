/*
 * Parses a keyword ranking response into a list of KeywordRankData, one entry for each keywordRank
 * element, and sets the inherited resultCode and resultMsg. startElement clears the buffer and
 * starts a record at each keywordRank. endElement copies text into the four rank fields and
 * appends the record when keywordRank closes.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.KeywordRankData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS339Handler extends ApiResponse implements Serializable
{
	// data
	private ArrayList<KeywordRankData> mDataList = new ArrayList<KeywordRankData>();
	private KeywordRankData keywordData = null;
	// Tag filter attributes
	private String currentValue = "";
	private boolean currentElement = false;

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
		{
			String str_result = new String(ch, start, length);
			// Only a chunk that equals "&amp;" exactly becomes "&"; an entity inside longer text
			// stays as it is.
			if (str_result.equals("&amp;"))
			{
				str_result = "&";
			}

			currentValue += str_result;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		if(TextUtils.isEmpty(localName)) return;
		currentElement = false;
		// The rank fields must be nested inside keywordRank, since keywordData is null until the
		// first one opens.
		if("rank_date".equals(localName))
		{
			keywordData.setRankDate(currentValue);
		}
		else if("rank_id".equals(localName))
		{
			keywordData.setRankId(currentValue);
		}
		else if("search_keyword".equals(localName))
		{
			keywordData.setSearchKeyword(currentValue);
		}
		else if("hits".equals(localName))
		{
			keywordData.setHits(currentValue);
		}
		else if("keywordRank".equals(localName))
		{
			mDataList.add(keywordData);
		}
		else if("resultCode".equals(localName))
		{
			resultCode = currentValue;
		}
		else if("resultMsg".equals(localName))
		{
			resultMsg = currentValue;
		}
	}

	public ArrayList<KeywordRankData> getKeywordDataList()
	{
		// Live list, in document order.
		return mDataList;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if(TextUtils.isEmpty(localName)) return;
		Microlog.Debug("TagFilterSS339Handler startElement ::::::::::::: localName="+localName);
		currentElement = true;
		currentValue = "";

		if(localName.trim().equals("keywordRank"))
		{
			keywordData = new KeywordRankData();
		}

	}
}
