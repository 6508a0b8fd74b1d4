package com.quavifen.api.http;

import cf.d_2;

import ff.a_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import of.h_2;

import ue.s_2;
import ue.y_2;

import uf.m_2;

import vf.c_2;

import xe.e_2;

import yf.f_2;

import ze.j_2;

public class Client
{	
	private URL			url		= null;
	private Method		method	= Method.GET;
	private List<y_2>	heads	= null;
	private List<y_2>	params	= null;
	private int			timeout	= -1;
	private String		response= "";

	public String execute() throws IOException
	{
		this.response = Client.execute( this.url.toString(), this.method, this.heads, this.params, this.timeout );
		return this.response;
	}	
	
	public void setURL( URL url )
	{
		this.url = url;
	}
	
	public static String execute( String url ) throws IOException 
	{
		return Client.execute( url, Method.GET, null, null, -1 );
	}

	public void setURL( String url ) throws MalformedURLException 
	{
		this.url = new URL( url );
	}
	
	public static String execute( String url, int timeout ) throws IOException 
	{
		return Client.execute( url, Method.GET, null, null, timeout );
	}

	/**
	 * Sends one request with a fresh client and returns the body as text. A timeout of zero or
	 * less leaves the client defaults; a positive value is in seconds, so 5 becomes 5000 ms for
	 * all three settings.
	 */
	public static String execute( String url, Method method, List<y_2> heads, List<y_2> params, int timeout ) throws IOException
	{
		String buffer = "";
		h_2 client = null;

		try
		{  
			j_2 post = null;
			client = new h_2();
			
			// Computed before the check, but only used when timeout is positive.
			int millisec = timeout * 1000;
			
			if( timeout > 0 )
			{
				vf.e_2 httpconf = client.H();
								
				c_2.g( httpconf, millisec );
				c_2.h( httpconf, millisec );				
				a_2.a( httpconf, millisec );
			}
			
			// Any method other than POST or GET leaves post null, and the header loop or send then
			// fails.
			if( method == Method.POST )
			{  
				// POST sends params as a form body and leaves the URL untouched.
				post = new ze.h_2( url );

				if( params != null && params.size() > 0 )
				{
					ye.a_2 urlparams = new ye.a_2( params );
					( ( ze.h_2 )post ).y( urlparams );
				}
			}
			else if( method == Method.GET )
			{
				if( params != null && params.size() > 0 )
				{
					String urlparams =  d_2.h( params, "utf-8" );
					// An encoding of one character or less is not appended.
					if( urlparams.length() > 1 )
					{
						// A URL that already ends in "?" gets "&" instead, so a second "?" is
						// never added.
						if( url.endsWith( "?" ) )
							url += "&" + urlparams;
						else
							url += "?" + urlparams;
					}
				}
				post = new ze.d_2( url );
			}

			if( heads != null )
			{
				for( int i = 0; i < heads.size(); ++i )
					post.p( heads.get( i ).getName(), heads.get( i ).getValue() );
			}

			// A null reply is turned into an IOException so callers never get an empty string for
			// a missing response.
			s_2 http_response = client.u( post );
			if( http_response != null )
				buffer = f_2.b( http_response.b() );
			else
				throw new IOException( "not response" );			
		}  
		catch( UnsupportedEncodingException e1 )  
		{  
			e1.printStackTrace();  
			throw e1;
		}
		catch( e_2 e2 )  
		{  
			e2.printStackTrace();  
			throw e2;
		}
		catch( IOException e3 )   
		{  
			e3.printStackTrace();  
			throw e3;
		}
		finally 
		{
			// The client's connections are shut down whether the request worked or failed; an
			// error on shutdown is dropped so it cannot hide the first exception.
			if( client != null )
			{
				try
				{
					client.A().shutdown();
				}
				catch( Exception ignore )
				{					
				}
			}
		}		

		return buffer;
	}	
	
	public Client()
	{
		this.heads	= new ArrayList<y_2>();
		this.params	= new ArrayList<y_2>();
	}
	
	/**
	 * Keys are unique: an old entry with the same name is removed before the new one is added. An
	 * empty key is ignored, and a null key throws.
	 */
	public void addHead( String key, String val )
	{
		if( key.length() < 1 ) return;
		this.removeHead( key );
		this.heads.add( new m_2( key, val ) );
	}

	public void addParam( String key, String val )
	{
		if( key.length() < 1 ) return;
		this.removeParam( key );		
		this.params.add( new m_2( key, val ) );
	}

	/**
	 * Clears the held URL in place, so anyone sharing that URL object sees it emptied too.
	 */
	public void clear()
	{
		if( this.url != null )
			this.url.clear();
		this.method = Method.GET;
		if( this.heads != null )
			this.heads.clear();
		if( this.params != null )
			this.params.clear();
		this.timeout	= -1;
		this.response	= "";
	}
	
	/**
	 * Holds the body from the last instance execute, or "" if none has run yet.
	 */
	public String getResponse() throws IOException
	{
		if( this.response != null )
			return this.response;
		throw new IOException( "not response" );
	}	
	
	public int getTimeout()
	{
		return this.timeout;
	}
	
	public URL getURL() 
	{
		return this.url;
	}

	public void removeHead( String key )
	{		
		if( key.length() < 1 ) return;
		// Only the first match is removed; add keeps names unique, so there is only one.
		for( int i = 0; i < this.heads.size(); ++i )
		{
			if( key.equals( this.heads.get( i ).getName() ) )
			{
				this.heads.remove( i );
				break;
			}
		}
		
	}
	
	public void removeParam( String key )
	{
		if( key.length() < 1 ) return;
		for( int i = 0; i < this.params.size(); ++i )
		{
			if( key.equals( this.params.get( i ).getName() ) )
			{
				this.params.remove( i );
				break;
			}
		}
	}
	
	public void setTimeout( int timeout )
	{
		this.timeout = timeout;
	}
}
