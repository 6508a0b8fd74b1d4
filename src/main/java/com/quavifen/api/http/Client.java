/*
 * Sends one HTTP GET or POST request through Apache HttpClient and returns the response body as a
 * string. It can be used statically, or through an instance that collects a URL, headers, form
 * parameters and a timeout, whose execute() passes them to the static five-argument execute and
 * stores the body for getResponse. Each request builds its own DefaultHttpClient and shuts its
 * connection manager down afterwards, so no connection is reused between calls.
 */
package com.quavifen.api.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Client
{	
	/**
	 * Must be set through setURL before the instance execute(), which renders it with
	 * URL.toString, so default http and https ports are dropped.
	 */
	private URL			url		= null;
	private Method		method	= Method.GET;
	private List<NameValuePair>	heads	= null;
	private List<NameValuePair>	params	= null;
	/**
	 * Seconds; zero or a negative value leaves the library's default timeouts.
	 */
	private int			timeout	= -1;
	private String		response= "";

	public String execute() throws IOException
	{
		// The body is kept so getResponse can return it later without sending again.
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

	public static String execute( String url, Method method, List<NameValuePair> heads, List<NameValuePair> params, int timeout ) throws IOException
	{
		String buffer = "";
		DefaultHttpClient client = null;

		try
		{  
			HttpUriRequest post = null;
			client = new DefaultHttpClient();
			
			// For example, timeout 5 gives 5000 ms, used as the connect timeout, the socket read
			// timeout and the wait for a pooled connection.
			int millisec = timeout * 1000;
			
			if( timeout > 0 )
			{
				HttpParams httpconf = client.getParams();
								
				HttpConnectionParams.setConnectionTimeout( httpconf, millisec );
				HttpConnectionParams.setSoTimeout( httpconf, millisec );				
				ConnManagerParams.setTimeout( httpconf, millisec );
			}
			
			if( method == Method.POST )
			{  
				post = new HttpPost( url );

				// POST parameters go form-encoded in the body; with none, the request has no body.
				if( params != null && params.size() > 0 )
				{
					UrlEncodedFormEntity urlparams = new UrlEncodedFormEntity( params );
					( ( HttpPost )post ).setEntity( urlparams );
				}
			}
			else if( method == Method.GET )
			{
				if( params != null && params.size() > 0 )
				{
					String urlparams =  URLEncodedUtils.format( params, "utf-8" );
					if( urlparams.length() > 1 )
					{
						if( url.endsWith( "?" ) )
							url += "&" + urlparams;
						else
							url += "?" + urlparams;
					}
				}
				post = new HttpGet( url );
			}

			// Headers are added in list order; the instance methods keep each name at most once.
			if( heads != null )
			{
				for( int i = 0; i < heads.size(); ++i )
					post.addHeader( heads.get( i ).getName(), heads.get( i ).getValue() );
			}

			HttpResponse http_response = client.execute( post );
			if( http_response != null )
				buffer = EntityUtils.toString( http_response.getEntity() );
			else
				throw new IOException( "not response" );			
		}  
		catch( UnsupportedEncodingException e1 )  
		{  
			// Each handler prints the trace and rethrows the same exception, so callers still
			// receive it unchanged.
			e1.printStackTrace();  
			throw e1;
		}
		catch( ClientProtocolException e2 )  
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
			if( client != null )
			{
				try
				{
					// Runs on success and failure alike; errors from shutdown are swallowed so
					// they cannot replace the exception already being thrown.
					client.getConnectionManager().shutdown();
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
		// The lists exist from construction, so addHead and addParam can be called at once.
		this.heads	= new ArrayList<NameValuePair>();
		this.params	= new ArrayList<NameValuePair>();
	}
	
	public void addHead( String key, String val )
	{
		// An empty key is ignored; an existing entry with the same name is replaced, not
		// duplicated.
		if( key.length() < 1 ) return;
		this.removeHead( key );
		this.heads.add( new BasicNameValuePair( key, val ) );
	}

	public void addParam( String key, String val )
	{
		if( key.length() < 1 ) return;
		this.removeParam( key );		
		this.params.add( new BasicNameValuePair( key, val ) );
	}

	public void clear()
	{
		// The URL object is emptied in place, so a URL passed to setURL is cleared for its other
		// holders too.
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
	
	public String getResponse() throws IOException
	{
		// Holds an empty string until an execute succeeds.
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
		// Matching is exact and case-sensitive, and only the first matching entry is removed.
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
