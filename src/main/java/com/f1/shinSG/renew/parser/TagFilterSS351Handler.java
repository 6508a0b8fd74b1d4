/*
 * Builds a list of receipt records from an XML response through SAX callbacks. startElement clears
 * the text buffer and creates a fresh WarrantyData at each receipt tag. characters appends text
 * while an element is open, and endElement copies that text into the matching setter of the
 * current receipt. The closing receipt tag appends the filled object to the list, so the list
 * follows document order. resultCode and resultMsg go to the inherited fields wherever they
 * appear.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.WarrantyData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagFilterSS351Handler extends ApiResponse implements Serializable{
	
	/**
	 * One entry per closing receipt tag; empty, not null, when the response has no receipt.
	 */
	private ArrayList<WarrantyData> mWarrantyList = new ArrayList<WarrantyData>();
	/**
	 * The receipt being filled. Field tags need an open receipt so that this is not null when
	 * their setters run.
	 */
	private WarrantyData mWarrantyData = null;
	private String currentValue = "";
	private boolean currentElement = false;
	
	public ArrayList<WarrantyData> getWarrantyList() 
	{
		return mWarrantyList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		currentElement = true;
		currentValue = "";
		
		// Creating the object at the start tag lets the field tags inside it fill it before the
		// closing tag adds it.
		if (localName.trim().equals("receipt")) 
		{
			mWarrantyData = new WarrantyData();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (TextUtils.isEmpty(localName))
        {
            return;
        }
		
		Microlog.Debug("TagFilterSS351Handler endElement ::::::::::::: localName="+localName+", currentValue="+currentValue);
		
		currentElement = false;
		// A later receipt start tag replaces this reference with a new object, so entries already
		// in the list are not changed by later tags.
		if ("receipt".equals(localName))
		{
			mWarrantyList.add(mWarrantyData);
		}
		else if ("groupKind".equals(localName))
		{
			// Each field tag overwrites its setter's value, so a tag repeated within one receipt
			// keeps its last text.
			mWarrantyData.setGroupKind(currentValue);
		} 
		else if ("storeNo".equals(localName))
		{
			mWarrantyData.setStoreNo(currentValue);
		} 
		else if ("posNo".equals(localName))
		{
			mWarrantyData.setPosNo(currentValue);
		} 
		else if ("tranNo".equals(localName)) 
		{
			mWarrantyData.setTranNo(currentValue);
		}
		else if ("saleDate".equals(localName)) 
		{
			mWarrantyData.setSaleDate(currentValue);
		}
		else if ("sendDate".equals(localName))
		{
			mWarrantyData.setSendDate(currentValue);
		} 
		else if ("sendTime".equals(localName))
		{
			mWarrantyData.setSendTime(currentValue);
		} 
		else if ("totalAmt".equals(localName))
		{
			mWarrantyData.setTotalAmt(currentValue);
		} 
		else if ("cashAmt".equals(localName)) 
		{
			mWarrantyData.setCashAmt(currentValue);
		}
		else if ("cardAmt".equals(localName)) 
		{
			mWarrantyData.setCardAmt(currentValue);
		}
		else if ("giftcardAmt".equals(localName))
		{
			mWarrantyData.setGiftcardAmt(currentValue);
		} 
		else if ("firstItem".equals(localName))
		{
			mWarrantyData.setFirstItem(currentValue);
		} 
		else if ("transFulltext".equals(localName))
		{
			mWarrantyData.setTransFulltext(currentValue);
		} 
		else if ("imgPath".equals(localName))
		{
			mWarrantyData.setImgPath(currentValue);
		} 
		else if ("img1".equals(localName)) 
		{
			mWarrantyData.setImg1(currentValue);
		}
		else if ("img2".equals(localName))
		{
			mWarrantyData.setImg2(currentValue);
		}
		else if ("img3".equals(localName)) 
		{
			mWarrantyData.setImg3(currentValue);
		} 
		else if ("img4".equals(localName)) 
		{
			mWarrantyData.setImg4(currentValue);
		} 
		else if ("img5".equals(localName)) 
		{
			mWarrantyData.setImg5(currentValue);
		} 
		else if ("img6".equals(localName)) 
		{
			mWarrantyData.setImg6(currentValue);
		} 
		else if ("createDt".equals(localName)) 
		{
			mWarrantyData.setCreateDt(currentValue);
		} 
		else if ("resultCode".equals(localName)) 
		{
			// These go to inherited fields rather than the receipt, so they are read even when
			// they sit inside a receipt element.
			resultCode = currentValue;
		}
		else if ("resultMsg".equals(localName)) 
		{
			resultMsg = currentValue;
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
            // Chunks are joined in arrival order; for text delivered as "10" and "00", totalAmt
            // receives "1000".
            currentValue += value;
        }
	}
	
}
