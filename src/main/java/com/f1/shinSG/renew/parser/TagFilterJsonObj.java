/*
 * Holds a server reply as a JSON object and copies its resultCode and resultMsg strings into the
 * inherited result fields. jsonData must be set before the no-argument parse is called.
 */
package com.F1.ShinSG.renew.parser;

import java.io.Serializable;

import org.json.JSONObject;

public class TagFilterJsonObj extends ApiResponse implements Serializable
{
	public void jsonResultParsing(String jsonStr)
	{
		this.resultCode = jsonStr;
	}

	public void jsonResultParsing()
	{
		if( this.jsonData != null )
		{
			resultCode = this.jsonData.optString("resultCode");
			resultMsg = this.jsonData.optString("resultMsg");
		}
	}

	public JSONObject jsonData;

}
