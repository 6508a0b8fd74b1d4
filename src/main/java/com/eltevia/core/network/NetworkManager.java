/*
 * Sends the app's HTTP GET and POST requests through one Apache HttpClient held in a static field,
 * next to a single manager instance that getInstance creates on its first call. getClientInstance
 * builds that client with fixed timeouts, pool limits and http/https schemes. It also adds
 * interceptors that ask for gzip and wrap gzip-encoded response bodies in GzipDecompressingEntity.
 * requestMessage adds common identifying parameters to the caller's map, sends them as a query
 * string, a form body or a multipart body, and then copies the resulting cookies into the WebView
 * CookieManager. Connectivity helpers read the active network from ConnectivityManager, and
 * Shutdown and setReleaseShutdown set the flag that isShutdown reports.
 */
package com.eltevia.core.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import logging.AppLog;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class NetworkManager {

	/**
	 * Set by setContext, which getInstance calls only on first creation; isChkMobileNetwork and
	 * requestMessage read it, so getInstance must have run before either is used.
	 */
	private static Context mContext;

	private static NetworkManager mNetMgr = null;
	
	/**
	 * Shared by every caller. requestMessage rebuilds it lazily when it is null, and its runtime
	 * and general catch blocks null it so the next call starts with a fresh client.
	 */
	static private DefaultHttpClient mHttpClient = null;
	
	public	final static int MAX_RETRIES = 2;
	/**
	 * Milliseconds, so 30000 is 30 seconds; getClientInstance uses these for the connect timeout,
	 * the socket read timeout and the wait for a pooled connection.
	 */
	public  final static int TIMEOUT_CONNECTION = 30000;
	public	final static int TIMEOUT_SOCKET = 30000;
	
	private final static int NETWORK_NAME_NONE = 0;
	private final static int NETWORK_NAME_WIFI = 1;
	private final static int NETWORK_NAME_MOBILE = 2;
	
	/**
	 * Recomputed from the active network on each isChkMobileNetwork call; no other shown method
	 * reads it.
	 */
	private int mNetworkName = NETWORK_NAME_NONE;
	
	private static final String NAME = "NetworkManager";
	
	/**
	 * Hold the most recent GET and POST that requestMessage built, for abort to reach.
	 */
	private HttpGet getMethod = null;
	private HttpPost postMethod = null;
	
	private UserDataManager mUserDataMgr = null;

	private boolean mIsShutdown = false;
	
	private String mVersionName = "";
	
    /**
     * Later calls ignore the context argument and return the existing instance, so mContext stays
     * the first context passed unless setContext replaces it.
     */
    public static NetworkManager getInstance(Context context) {
    	if (mNetMgr == null) {
    		mNetMgr = new NetworkManager(context);
    		mNetMgr.setContext(context);
    		mHttpClient = mNetMgr.getClientInstance();
    	}
    	return mNetMgr;
    }
    
    private NetworkManager(Context context) {
    	Microlog.Debug("CONSTRUCT NetworkManager()");
    	// Kept so requestMessage's catch blocks can clear the stored session.
    	mUserDataMgr = UserDataManager.getInstance(context); 
    }
    
	@Override
	protected void finalize() throws Throwable {
		Microlog.Debug("FINISH finalize()");
		super.finalize();
	}
	
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	/**
	 * abort
	 * 
	 */
	public void abort(){
		// Acts only once both a GET and a POST have been issued through this manager.
		if (getMethod != null && postMethod != null)
	    {
	        getMethod.isAborted();
	        postMethod.isAborted();
	    }
	}
    
	/**
	 * resetDefaultHttpClient
	 * 
	 */
	public void resetDefaultHttpClient(){
		// Goes through mNetMgr, so getInstance must already have created the instance.
		mHttpClient = mNetMgr.getClientInstance();
	}    
	
    /** 
     * HttpClient 
     * 
     * @return DefaultHttpClient 
     */  
    public DefaultHttpClient getClientInstance(){  
       BasicHttpParams params = new BasicHttpParams();  
         
       HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);  
       HttpProtocolParams.setContentCharset(params, "UTF-8");  
      
       
       // Both limits are 30 s: a read that stalls longer, or a connect that takes longer, fails
       // with an IOException in requestMessage.
       HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);  
       HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);  
       HttpConnectionParams.setSocketBufferSize(params, 8192);
       HttpConnectionParams.setTcpNoDelay(params, true);
       // Stale checking is off, which saves a check per request; a pooled connection the server
       // has closed then only shows up as a failure on use.
       HttpConnectionParams.setStaleCheckingEnabled(params, false);
	   HttpConnectionParams.setLinger(params, 0);
       
       HttpProtocolParams.setUserAgent(params, "Apache-HttpClient/Android");      
       HttpProtocolParams.setUseExpectContinue(params, false);
       // Redirects are not followed, so a 3xx response is returned to requestMessage's caller
       // unchanged.
       HttpClientParams.setRedirecting(params, false);
       
       ConnManagerParams.setTimeout(params, TIMEOUT_CONNECTION);  
       // The total cap of 10 binds before the per-route default of 50 (which replaces the 20 given
       // to the constructor), so at most 10 connections are open at once even to a single host.
       ConnManagerParams.setMaxTotalConnections(params, 10);
       
       ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);  
       connPerRoute.setDefaultMaxPerRoute(50);
       ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
       
       
       SchemeRegistry schemeRegistry = new SchemeRegistry();  
       //添加HTTP
       schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
       //添加HTTPS  
       SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();  
       sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);  
       schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));  
         
       //创建httpClient  
       ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);  
        
       // The thread-safe manager lets concurrent requestMessage calls share this one client.
       DefaultHttpClient clientInstance = new DefaultHttpClient(manager,params);
     
    
    
       // Adds an Accept-Encoding: gzip header to outgoing requests; the response interceptor below
       // undoes the compression.
       clientInstance.addRequestInterceptor(new HttpRequestInterceptor() {

        @Override
       public void process(final HttpRequest request, final HttpContext context) {

        if (!request.containsHeader("Accept_Encoding")) {
           request.addHeader("Accept-Encoding", "gzip");
         }

       }

     });

    

       clientInstance.addResponseInterceptor(new HttpResponseInterceptor() {

        @Override
       public void process(final HttpResponse response, final HttpContext context) {

        final HttpEntity entity = response.getEntity();
		if (entity == null) {
		    return;
		}

		// Header elements are matched case-insensitively, so "GZIP" also counts. The first match
		// wraps the entity and returns, so it is wrapped once; other encodings pass through
		// untouched.
		final Header ceheader = entity.getContentEncoding();

		if (ceheader != null) {

		    final HeaderElement[] codecs = ceheader.getElements();
		    for (int i = 0; i < codecs.length; i++) {
		        if (codecs[i].getName().equalsIgnoreCase("gzip")) {
		        	response.setEntity(new GzipDecompressingEntity(response.getEntity()));
		        	return;
		        }
		    }
        }
       }

     });
       
       return clientInstance;  
    }
    
	/**
	 * 모바일 네트워크 사용 허용 여부 검사<br>
	 * @return 모바일 네트워크가 아니거나 허용된 경우 true
	 */
	public boolean isChkMobileNetwork() {

		// Starts true, so no network and Wi-Fi both report that requests may proceed.
		boolean mobileNetWorkOnOff = true;
		
		// mNetworkName follows the active network at each call.
		NetworkInfo activeNet = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Any network type other than Wi-Fi or mobile, for example Ethernet, maps to NONE and so
		// also yields true.
		mNetworkName = activeNet == null ? NETWORK_NAME_NONE : activeNet.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_NAME_WIFI : activeNet.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_NAME_MOBILE : NETWORK_NAME_NONE;
		if(mNetworkName == NETWORK_NAME_MOBILE) {
			SharedPreferences prefs = mContext.getSharedPreferences("MegaBox",Context.MODE_PRIVATE);
			// On mobile data the stored preference decides, and it defaults to false, so mobile
			// use is refused until that preference has been saved as true.
			mobileNetWorkOnOff = prefs.getBoolean("MobileNetwork",false);
		}
		
		return mobileNetWorkOnOff;
	}
	
	/**
	 * 네트워크 연결 검사
	 * param context
	 * @return 연결시 true 未연결시 false 반환
	 */
	public boolean isConnected(Context context){
    	// Returns true only for an active Wi-Fi or mobile network; any other active type returns
    	// false with nothing logged.
    	ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNet = connManager.getActiveNetworkInfo();

    	boolean isConnected = false;

    	if ( activeNet != null ) {
    		if ( activeNet.getType() == ConnectivityManager.TYPE_WIFI ) {
                isConnected = true;
                Microlog.Debug("Network ON : WIFI");
            } else if ( activeNet.getType() == ConnectivityManager.TYPE_MOBILE ) {
                isConnected = true;
                Microlog.Debug("Network ON : MOBILE");
            }
        } else {
            Microlog.Debug("Network OFF!!");
        }
    	return isConnected;
	}
	
	/**
	 * 네트워크 연결 검사
	 * param context
	 * @return 연결시 true 未연결시 false 반환
	 */
	public boolean isConnection(Context context){
    	// Same test and result as isConnected.
    	ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNet = connManager.getActiveNetworkInfo();

    	boolean isConnected = false;

    	if ( activeNet != null ) {
    		if ( activeNet.getType() == ConnectivityManager.TYPE_WIFI ) {
                isConnected = true;
                Microlog.Debug("Network ON : WIFI");
            } else if ( activeNet.getType() == ConnectivityManager.TYPE_MOBILE ) {
                isConnected = true;
                Microlog.Debug("Network ON : MOBILE");
            }
        } else {
            Microlog.Debug("Network OFF!!");
        }

    	return isConnected;
	}	
	
	/**
	 * @return 중지 여부
	 */
	public boolean isShutdown() {
		return mIsShutdown;
	}
	
	/**
	 * 서버 메세지 요청<br>
	 * 
	 * param trCode	
	 * param httpMethod
	 * param url
	 * @return HttpResponse 요청 결과
	 */
	public HttpResponse requestMessage(int trCode, int httpMethod, String url, boolean isAuthSession, BasicCookieStore cookies, HashMap<String, String> params) {
		// Passes no files; with httpMethod 3 this still yields a multipart body holding only the
		// values, because multipartEntity skips file parts when the arrays are null.
		return requestMessage(trCode, httpMethod, url, isAuthSession, cookies, params, null, null);
	}

	/** As above; 3 (IRequest.HTTP_METHOD_POST_FILE) posts the values and the files as multipart/form-data. */
	public HttpResponse requestMessage(int trCode, int httpMethod, String url, boolean isAuthSession, BasicCookieStore cookies, HashMap<String, String> params,
			String[] fileNames, ByteArrayOutputStream[] files) {

		// Rebuilds the client after a catch block below set it to null.
		if (mHttpClient == null) {
			mHttpClient = getClientInstance();
		}

		final String url2 = url;
		
		// The version name is read once and cached; if the lookup fails it stays empty and is
		// retried on the next call.
		if(TextUtils.isEmpty(mVersionName)){
			 try {
				 mVersionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			 } catch (PackageManager.NameNotFoundException nameE) {
	  		     Microlog.Error(nameE.toString());
			 }
		}   
		
		// Writes into the caller's map, which must be non-null and mutable. These four keys
		// overwrite any caller values of the same names and make the map non-empty, so the size
		// checks below always pass.
		params.put("new_custId", UserDataManager.getInstance(mContext).getCustId());
		params.put("new_storeCd", AppUtils.getStoreCode(mContext));
		params.put("new_appVersion", mVersionName);
		params.put("new_osType", "android");
		
		
		HttpResponse response = null;
		
		try {
			Microlog.Info("REQUEST trCode(%d) httpMethod(%d) %s", trCode, httpMethod, url2);
			// 1: POST, 0: GET
			if (httpMethod == 1 || httpMethod == 3) {
									
				// Each call sends its own request (concurrent calls share this manager); the field keeps the latest.
				HttpPost postMethod = this.postMethod = new HttpPost(url);
				List nameValuePairs = new ArrayList();
				
				// Null values, for example a null customer id, are left out of the form.
				if (params.size() > 0) {
					for (String key : params.keySet()) {
	
						String value = params.get(key);
						if (value != null) {
							nameValuePairs.add(new BasicNameValuePair(key, value));
							Microlog.Debug("\t\t%s=%s", key, value);
						}
	
					}
					// For POST, the user's custId and vipGrdCd are sent as form fields; for GET
					// they are sent as headers instead.
					nameValuePairs.add(new BasicNameValuePair("custId", IActivityCommon.getUserDataMgrStatic().getCustId()));
					nameValuePairs.add(new BasicNameValuePair("vipGrdCd", IActivityCommon.getUserDataMgrStatic().getVipGrdCd()));
				}
				
				// Built before the method choice but used only when httpMethod is 1. An
				// unsupported encoding would surface as an IOException, which the catch below
				// turns into a RuntimeException.
				UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	
				postMethod.setEntity(httpMethod == 3 ? multipartEntity(nameValuePairs, fileNames, files) : entityRequest);
				Microlog.Debug("==============requestMessage() cookie"+(cookies != null ? cookies.getCookies().size() : null));
				// Set cookie store to enable session id 
				if (isAuthSession) {
					// Enable session
					BasicHttpContext localContext = new BasicHttpContext();
					// With an auth session, cookies go only through this call's context, so the
					// client's own store is left as it was.
					localContext.setAttribute(ClientContext.COOKIE_STORE, cookies); 		
					response = mHttpClient.execute(postMethod, localContext);
				} else {
					// Without an auth session, the caller's store also becomes the client's
					// default store, which later requests keep using.
					mHttpClient.setCookieStore(cookies);
					BasicHttpContext localContext = new BasicHttpContext();
					localContext.setAttribute(ClientContext.COOKIE_STORE, cookies);
					response = mHttpClient.execute(postMethod, localContext);
				}
								
			} else if (httpMethod == 0) {
				
				// Parameters come out in HashMap key order, so their order in the URL is not
				// fixed.
				StringBuffer urlstr = new StringBuffer(url);
	
				// The separator count assumes every value is non-null; a null value is skipped
				// without a key, so a trailing "&" can remain. Keys and values are URL-encoded
				// as UTF-8.
				if (params.size() > 0) {
	
					Iterator<String> iter = params.keySet().iterator();
					// Example: two caller values plus the four added keys give six entries, so
					// index is 5; an "&" follows each of the first five pairs and none follows the
					// sixth.
					final int index = params.size() - 1;
					int loop = 0;
	
					urlstr.append("?");
	
					while (iter.hasNext()) {
	
						String key = iter.next();
						String value = params.get(key);
	
						if (value != null) {
	
							urlstr.append(URLEncoder.encode(key, "UTF-8"));
							urlstr.append("=");
							urlstr.append(URLEncoder.encode(value, "UTF-8"));
	
							Microlog.Debug("\t\t%s=%s", key, value);
	
							if (loop < index) {
								urlstr.append("&");
							}
	
							loop++;
	
						}
	
					}

				}
				AppLog.debug("urlstr.toString() >>>>>> "+urlstr.toString());
				// HttpGet rejects a malformed URI with an IllegalArgumentException, which lands in
				// the RuntimeException catch and drops the client.
				HttpGet getMethod = this.getMethod = new HttpGet(urlstr.toString());
				
				getMethod.addHeader("custId", IActivityCommon.getUserDataMgrStatic().getCustId());
				getMethod.addHeader("vipGrdCd", IActivityCommon.getUserDataMgrStatic().getVipGrdCd());

				Microlog.Debug("==============requestMessage() cookie"+(cookies != null ? cookies.getCookies().size() : null));
				// Set cookie store to enable session id 
				if (isAuthSession) {
					// Enable session
					BasicHttpContext localContext = new BasicHttpContext();
					localContext.setAttribute(ClientContext.COOKIE_STORE, cookies); 
					response = mHttpClient.execute(getMethod, localContext);
				} else {
					mHttpClient.setCookieStore(cookies);
					BasicHttpContext localContext = new BasicHttpContext();
					localContext.setAttribute(ClientContext.COOKIE_STORE, cookies);
					response = mHttpClient.execute(getMethod, localContext);
				}

			}
		} catch (ClientProtocolException e) {
			
			// ClientProtocolException is a subclass of IOException, so it must be caught first; it
			// clears the session but keeps the client.
			mUserDataMgr.setSession(null);
			
			Microlog.Error("0->%s", e.getMessage());
			
			throw new RuntimeException("NetworkManager-httpclient execute Protocol error");

		} catch (IOException e) {
		
			// Plain I/O failures such as timeouts keep both the session and the client.
			Microlog.Error("1->%s", e.getMessage());
			
			throw new RuntimeException("NetworkManager-httpclient execute IOerror");
		} catch (RuntimeException e) {
			
			// The session is cleared and the client dropped; only a fixed message is rethrown, so
			// the original exception is not attached as a cause.
			mUserDataMgr.setSession(null);
			
			Microlog.Error("2->%s", e.getMessage());
			
			mHttpClient = null;
			
			throw new RuntimeException("NetworkManager-httpclient execute runtime error");
			
		} catch (Exception e) {
			
			// Any other exception is handled like a runtime failure: the session is cleared, the
			// client is dropped and a RuntimeException is thrown.
			mUserDataMgr.setSession(null);
			
			Microlog.Error("3->%s", e.getMessage());
			
			mHttpClient = null;
			
			throw new RuntimeException("NetworkManager-httpclient execute error");
			
		}
		
		
		// Cookies are read from the caller's store for a plain request given one, otherwise from
		// the client's own store, so an auth-session request, whose cookies
		// went to the per-call context store, is not reflected here. If the catch blocks nulled
		// mHttpClient, this line is never reached because each catch rethrows.
		List<Cookie> cookieList= (!isAuthSession && cookies != null ? cookies : mHttpClient.getCookieStore()).getCookies();
		String strCookie="";
		// CookieSyncManager.createInstance must run before CookieManager.getInstance on older
		// Android releases.
		CookieSyncManager.createInstance(mContext);  
		CookieManager cookieMgr = CookieManager.getInstance();
		for(Cookie c : cookieList)
		{
			// Example: a cookie named SID with value abc and path / is stored as "SID=abc; path=/"
			// under its own domain.
			strCookie=c.getName()+"="+c.getValue()+"; path="+c.getPath();
			cookieMgr.setCookie(c.getDomain(), strCookie);
		}
		
		return response;
	}
	
	/** multipart/form-data body: one part per value, then part "fileN" per file under its file name. */
	private static HttpEntity multipartEntity(List<BasicNameValuePair> values, String[] fileNames, ByteArrayOutputStream[] files) throws IOException {
		// The boundary is the nanoTime in hex, so it differs between calls.
		String boundary = "----eltevia" + Long.toHexString(System.nanoTime());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Each value becomes its own part, with its name and value written as they are and ended
		// with CRLF.
		for (BasicNameValuePair value : values) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + value.getName() + "\"\r\n\r\n"
					+ value.getValue() + "\r\n").getBytes("UTF-8"));
		}
		// The loop covers the shorter of the two arrays, so three names with two files give parts
		// file1 and file2. If either array is null there are no file parts, and each file part is
		// labeled image/jpeg.
		for (int i = 0; fileNames != null && files != null && i < fileNames.length && i < files.length; i++) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + (i + 1) + "\"; filename=\""
					+ fileNames[i] + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			files[i].writeTo(body);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter is the boundary followed by "--", which ends the multipart body.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
		// Receivers find the part separators from the boundary given in this header.
		entity.setContentType("multipart/form-data; boundary=" + boundary);
		return entity;
	}

	/**
	 * Clears the flag that Shutdown set, so isShutdown reports false again.
	 */
	public void setReleaseShutdown() {
		mIsShutdown = false;
	}
	
	public void Shutdown() {
		
		// When no client exists this returns at once, so the flag stays false.
		if(mHttpClient==null)return;
		
		mIsShutdown = true;
		abort();
		
		Microlog.Info("mHttpClient", "mHttpClient.getConnectionManager().shutdown()");
	}
	
	 //NetworkManger 실행시 gzip 해제
	static class GzipDecompressingEntity extends HttpEntityWrapper {

	     /**
	      * Wraps a response entity whose Content-Encoding is gzip; the response interceptor in
	      * getClientInstance installs it.
	      */
	     public GzipDecompressingEntity(final HttpEntity entity) {

	         super(entity);

	     }

	     @Override

	     public InputStream getContent() throws IOException, IllegalStateException {

	         // the wrapped entity's getContent() decides about repeatability

	         InputStream wrappedin = wrappedEntity.getContent();

	         // Each call wraps a new stream obtained from the wrapped entity.
	         return new GZIPInputStream(wrappedin);

	     }

	     /**
	      * Returns -1, meaning unknown, because the header length describes the compressed bytes,
	      * not the inflated ones.
	      */
	     @Override

	     public long getContentLength() {

	         // length of ungzipped content is not known

	         return -1;

	     }

	 }
}
