/*
 * Holds the parts of a URL (protocol, host, port, path, query) as mutable fields and turns them
 * back into a string for Client. Instances are filled by parsing a string with java.net.URL, from
 * separate parts via make, or from a Property. toString rebuilds the address, leaving out empty
 * parts and the default port of http and https.
 */
package com.quavifen.api.http;

import com.quavifen.api.Property;

import java.net.MalformedURLException;

public class URL implements Cloneable 

{
	private String protocol	= "";
	private String host		= "";
	/**
	 * -1 means no port given, matching what java.net.URL.getPort returns when the string names
	 * none.
	 */
	private int port		= -1;
	private String path		= "";
	private String query	= "";
	
	public URL()
	{
	}
	
	public static URL make( Property prop )
	{
		return URL.make( prop.getProtocol(), prop.getHost(), prop.getPort(), prop.getQuery() );
	}
	
	@Override
	public URL clone()	
	{
		try
		{
			// super.clone already copies every field; the setters then write the same values
			// again.
			URL	url			= ( URL )super.clone();
			
			url.setProtocol( this.protocol );
			url.setHost( this.host );
			url.setPort( this.port );
			url.setPath( this.path );
			url.setQuery( this.query );
			return url;
		}
		catch ( CloneNotSupportedException e )
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Throws MalformedURLException for strings java.net.URL rejects; the query is null when
	 * absent, which toString allows.
	 */
	public URL( String url ) throws MalformedURLException
	{
		java.net.URL u = new java.net.URL( url );
		this.setProtocol( u.getProtocol() ); 
		this.setHost( u.getHost() ); 
		this.setPath( u.getPath() );
		this.setQuery( u.getQuery() );
		this.setPort( u.getPort() );
	}
	
	/**
	 * The query is left empty.
	 */
	public static URL make( String protocol, String host, int port, String path )
	{
		URL url		= new URL();
		url.setProtocol( protocol );
		url.setHost( host );
		url.setPort( port );
		url.setPath( path );
		return url;
	}
		
	public void clear()
	{
		this.protocol	= "";
		this.host		= "";
		this.port		= -1;
		this.path		= "";
		this.query		= "";
	}
		
	public String getHost() {
		return this.host;
	}
	
	public String getPath() {
		return this.path;
	}
	
	public int getPort() {
		return this.port;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public String getQuery() {
		return this.query;
	}

	public void setHost( String host ) {
		this.host = host;
	}
	
	public void setPath( String path ) {
		this.path = path;
	}
	
	public void setPort( int port ) {
		this.port = port;		
	}

	public void setProtocol( String protocol ) {
		this.protocol = protocol;		
	}

	public void setQuery( String query ) {
		this.query = query;
	}

	@Override
	public String toString()
	{
		String url = new String();
		if( this.protocol != null && this.protocol.length() > 0 )
			url += this.protocol + "://";

		if( this.host != null && this.host.length() > 0 )
			url += this.host;

		// the default port of http and https is left out
		if( this.port > 0 )
		{
			if( this.protocol.equals( "http" ) )
			{
				if( this.port != 80 )
				{
					url += ":" + this.port;
				}
			}
			else if( this.protocol.equals( "https" ) )
			{
				if( this.port != 443 )
				{
					url += ":" + this.port;
				}				
			}
			else
			{
				url += ":" + this.port;
			}
		}

		// A "/" is added unless the path already starts with one, as java.net.URL returns it.
		if( this.path == null || !this.path.startsWith( "/" ) )
			url += "/";
		
		if( this.path != null && this.path.length() > 0 )
		{
			url += this.path;
		}

		// An empty or null query adds no "?" at all.
		if( this.query != null && this.query.length() > 0 )
		{
			url += "?" + this.query;
		}

		return url;
	}
}
