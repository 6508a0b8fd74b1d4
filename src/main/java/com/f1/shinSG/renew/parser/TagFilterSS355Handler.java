/*
 * Reads a single sign-on token response from XML through SAX callbacks. startElement clears the
 * text buffer, characters appends text inside the open element, and endElement passes the text by
 * tag name to the SsoTokenInfo built in the constructor, or to the inherited resultCode and
 * resultMsg. The debug log shows every tag's value except the token.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.SsoTokenInfo;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class TagFilterSS355Handler extends ApiResponse implements Serializable
{
	private String currentValue = "";
	private boolean currentElement = false;
	/**
	 * Created in the constructor, so the setters in endElement and getSsoTokenInfoData never see
	 * null, even when the response has none of these tags.
	 */
	private SsoTokenInfo data = null;
	
	public TagFilterSS355Handler()
	{
		data = new SsoTokenInfo();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Logs each start tag, including ones with an empty localName that return just below.
		Microlog.Debug("TagFilterSS353Handler startElement ::::::::::::: ");
		
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		currentElement = true;
		currentValue = "";
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		// keep the SSO token out of the log
		String loggedValue = "ssoToken".equals(localName) ? "****" : currentValue;
		Microlog.Debug("TagFilterSS353Handler endElement ::::::::::::: localName="+localName+", currentValue="+loggedValue);
		
		// Clearing the flag stops text between this end tag and the next start tag from joining a
		// value.
		currentElement = false;
		if ("resultCode".equals(localName)) 
		{
			resultCode = currentValue;
		}
		else if ("resultMsg".equals((localName))) 
		{
			resultMsg = currentValue;
		}
		else if ("ssoSchema".equals((localName))) 
		{
			data.setSsoSchema(currentValue);
		}
		else if ("ssoId".equals((localName))) 
		{
			data.setSsoId(currentValue);
		}
		else if ("custId".equals((localName))) 
		{
			data.setCustId(currentValue);
		}
		else if ("userId".equals((localName))) 
		{
			data.setUserId(currentValue);
		}
		else if ("url1".equals((localName))) 
		{
			data.setUrl1(currentValue);
		}
		else if ("url2".equals((localName))) 
		{
			data.setUrl2(currentValue);
		}
		else if ("url3".equals((localName))) 
		{
			data.setUrl3(currentValue);
		}
		else if ("url4".equals((localName))) 
		{
			data.setUrl4(currentValue);
		}
		else if ("ssoToken".equals((localName))) 
		{
			// The unmasked currentValue is stored; only the log line above uses the masked copy.
			data.setSsoToken(currentValue);
		}
		else if ("mbrKey".equals((localName))) 
		{
			data.setMbrKey(currentValue);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (currentElement)
        {
            String value = new String(ch, start, length);
            if (value.equals("&amp;"))
            {
                value = "&";
            }
            // Joined across callbacks, so a value split by the parser still reaches the setter
            // whole.
            currentValue += value;
        }
	}
	
	public SsoTokenInfo getSsoTokenInfoData()
	{
		// Returns the same object that endElement filled, not a copy.
		return data;
	}
}
