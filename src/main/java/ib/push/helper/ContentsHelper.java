/*
 * Static entry points that fetch and remove push message contents through the shared
 * ContentsSession. Each call initializes the push configuration and wraps the caller's callback in
 * a ResultCallback. If the session holds no access token yet, it first asks SeaClient for an app
 * access token and sends the contents request only once that succeeds. Any failure clears the
 * session token and sets its status to -1, so the next call requests a fresh token. Overloads
 * without a token use TokenStore's token for this device id, and message keys are encoded with
 * PushEncoder before sending.
 */
package ib.push.helper;

import android.content.Context;

import lib.logging.core.Logger;
import lib.protocol.message.AppAccessToken;
import lib.protocol.message.ContentsGetRequest;
import lib.protocol.message.ContentsListRequest;
import lib.protocol.message.ResponseBody;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.constants.DebugConfig;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.PushEncoder;
import lib.sea.client.SeaClient;
import lib.sea.contents.callback.message.GetCallback;
import lib.sea.contents.callback.message.GetListCallback;
import lib.sea.contents.callback.message.GetStringCallback;
import lib.sea.contents.callback.message.RemoveCallback;
import lib.sea.contents.callback.message.RemoveListCallback;
import lib.sea.contents.filter.ContentsFilter;
import lib.sea.contents.session.ContentsSession;

import java.util.ArrayList;

public class ContentsHelper {

	/**
	 * Uses the stored access token of this device.
	 */
    synchronized public static void getContents(Context context, String push_message_key, final GetCallback callback) {
    	// Overload resolution picks the private GetCallback variant, which takes the token as an
    	// argument.
    	getContents(context, TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context)), push_message_key, callback);    	     
    }

    /**
     * Uses the stored access token of this device.
     */
    synchronized public static void getContentsList(Context context, ContentsFilter filter, final GetListCallback callback) {
        getContentsList(context, TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context)), filter, callback);
    }

    /**
     * Uses the stored access token of this device.
     */
	public static void removeContents(Context context, String push_message_key, RemoveCallback callback) {
		removeContents(context, TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context)), push_message_key, callback);
	}
	
	/**
	 * Removes several messages in one request; the callback receives true only when the session
	 * reports success.
	 */
	public static void removeContentsList(Context context, AppAccessToken appAccessToken, final ArrayList<String> message_id_list, final RemoveListCallback callback) {
        PushInitializer.init(context);

	    // On failure the session token is reset before the caller is told, so the next call starts
	    // with a token request.
	    final ResultCallback listener = new ResultCallback(null) {

	        @Override
	        public void onResult(boolean success, ResponseData s1, ResponseData s2) {
	            if (!success) {
                    ContentsSession.getInstance().getSession().accessToken.set(null);
                    ContentsSession.getInstance().getSession().accessToken.setStatus(-1);
                    callback.onResult(false);
	            }
	            else {       
                    callback.onResult(success);
                }
	        }
	    };

	    // A null token fails at once through the listener, which also resets the session token,
	    // before any network call.
	    if (appAccessToken == null) {
	        listener.notifyResult(false, null, null);
			if (DebugConfig.enabled) Logger.warn("[Message]removeContentsList() - AppAccessToken is null. error callback.");
			return;
	    }

	    if (ContentsSession.getInstance().getSession().accessToken.get() != null) {
	        ContentsSession.getInstance().removeContentsList(context, appAccessToken, message_id_list, listener);
	    } else {
	        // The removal is deferred until the token request succeeds; a failed token request
	        // reaches the caller as false through the same listener.
	        SeaClient.getInstance().requestAppAccessToken(context, appAccessToken, new ResultCallback(null) {

	            @Override
	            public void onResult(boolean success, ResponseData s1, ResponseData s2) {
	                if (success) {
	                    ContentsSession.getInstance().removeContentsList(context, appAccessToken, message_id_list, listener);
	                } else {
	                    listener.notifyResult(false, null, null);
	                }
	            }
	        });
	    }
    }
	
	/**
	 * Builds a single-message request from the encoded key and sends it through the shared token
	 * check in the six-argument getContents.
	 */
	private static synchronized void getContents(final Context context, AppAccessToken appAccessToken, String push_message_key, final GetCallback callback) {
		PushInitializer.init(context);
    	
    	final ResultCallback listener = new ResultCallback(null) {
    		
			@Override
			public void onResult(boolean success, ResponseData s1, ResponseData s2) {
				if (!success) {
                    ContentsSession.getInstance().getSession().accessToken.set(null);
                    ContentsSession.getInstance().getSession().accessToken.setStatus(-1);
	    			callback.onResult(null);
                }
                else {
	                s2.getBody();
	    			callback.onResult(null);
    			}
    		}
		};
		
    	getContents(context, appAccessToken, new ContentsGetRequest(PushEncoder.encode(push_message_key)), null, null, listener);
    }
	
	/**
	 * Unlike the GetCallback variant, a null token here throws RuntimeException to the caller
	 * instead of failing through the callback.
	 */
	private static synchronized void getContents(final Context context, AppAccessToken appAccessToken, String push_message_key, final GetStringCallback callback) {
		PushInitializer.init(context);
		
		if (appAccessToken == null) {
			throw new RuntimeException("AppAccessToken is null.");
	    }
    	
    	final ResultCallback listener = new ResultCallback(null) {
    		
			@Override
			public void onResult(boolean success, ResponseData s1, ResponseData s2) {
			    if (!success) {
                    ContentsSession.getInstance().getSession().accessToken.set(null);
                    ContentsSession.getInstance().getSession().accessToken.setStatus(-1);
	    			callback.onResult(null);
			    }
			    else {
	                s2.getBody();
	    			callback.onResult(null);
			    }
    		}
		};
		
    	getContents(context, appAccessToken, new ContentsGetRequest(PushEncoder.encode(push_message_key)), null, null, listener);
    }
	
	/**
	 * Fetches the message list sorted descending with a count of 101. A non-null filter makes the
	 * method throw; throw null raises a NullPointerException, and it does so before any request is
	 * made.
	 */
	synchronized public static void getContentsList(Context context, AppAccessToken appAccessToken, ContentsFilter filter, final GetListCallback callback) {
		PushInitializer.init(context);
    	
    	final ResultCallback listener = new ResultCallback(null) {

			@Override
			public void onResult(boolean success, ResponseData s1, ResponseData s2) {
			    if (!success) {
                    ContentsSession.getInstance().getSession().accessToken.set(null);
                    ContentsSession.getInstance().getSession().accessToken.setStatus(-1);
                    callback.onResult(null);
                }
                else {
	                s2.getBody();
                    callback.onResult(null, false);
                }
            }

    	};

        if (filter != null) {
            // requests with a filter are not supported
            throw null;
        }
        ContentsListRequest request = new ContentsListRequest();
        request.setSortAsc(false).setCount(101);

        getContents(context, appAccessToken, null, request, null, listener);
    }
	
	/**
	 * Shared dispatch for fetches: this only checks the session token, while the appAccessToken
	 * argument is checked later in requestGetContents. A failed token request reports false with
	 * null responses.
	 */
	private static void getContents(final Context context, final AppAccessToken appAccessToken, 
			final ContentsGetRequest singleRequest,
			final ContentsListRequest listRequest,
			final ArrayList<String> listMessageId,
    		final ResultCallback listener) {
		if (ContentsSession.getInstance().getSession().accessToken.get() != null) {
			requestGetContents(context, appAccessToken, singleRequest, listRequest, listMessageId, listener);
		} else {
			SeaClient.getInstance().requestAppAccessToken(context, appAccessToken, new ResultCallback(null) {
				@Override
				public void onResult(boolean success, ResponseData s1, ResponseData s2) {
					if (success) {
						requestGetContents(context, appAccessToken, singleRequest, listRequest, listMessageId, listener);
					} else {
						listener.notifyResult(false, null, null);
					}
				}
			});					
		}
	}
	
	/**
	 * Chooses the call by which request is set, and singleRequest wins when both are.
	 * listMessageId is passed only with a list request. When neither request is set, the listener
	 * fails.
	 */
	private static void requestGetContents(final Context context, AppAccessToken appAccessToken, 
			ContentsGetRequest singleRequest, 
			ContentsListRequest listRequest,
			final ArrayList<String> listMessageId,
			final ResultCallback listener) {
		if (appAccessToken == null) {
			listener.notifyResult(false, null, null);
			if (DebugConfig.enabled) Logger.warn("[Message]requestGetContents() - AppAccessToken is null. error callback.");
		} else {
			if (singleRequest != null) {
				ContentsSession.getInstance().getContent(context, appAccessToken,  
			               singleRequest, listener);
			} else if (listRequest != null) {				
				ContentsSession.getInstance().getContentList(context, appAccessToken, 
						listRequest,			
						listMessageId, 
						listener);
			} else {
				// 논리상 이 로그는 찍히면 안됨.
				if (DebugConfig.enabled) Logger.warn("[Message]requestGetContents() - 논리상 이 로그는 찍히면 안됨.");
				listener.notifyResult(false, null, null);
			}
		}		
	}

    /**
     * The token read from TokenStore may be null, in which case this public path throws through
     * the private overload.
     */
    synchronized public static void getContents(Context context, String push_message_key, final GetStringCallback callback) {
        getContents(context, TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context)), push_message_key, callback);
    }

	/**
	 * Removes one message; the key is encoded on both the direct and the deferred path. On success
	 * the first response's body must be a ResponseBody or the cast throws.
	 */
	public static void removeContents(final Context context, final AppAccessToken appAccessToken, String push_message_key, RemoveCallback callback) {
        PushInitializer.init(context);

	    final ResultCallback listener = new ResultCallback(null) {

	        @Override
	        public void onResult(boolean success, ResponseData s1, ResponseData s2) {
	            if (!success) {
                    ContentsSession.getInstance().getSession().accessToken.set(null);
                    ContentsSession.getInstance().getSession().accessToken.setStatus(-1);
	                callback.onResult(false);
	            }
	            else {
	                ResponseBody body = (ResponseBody) s1.getBody();
	                String theMesageFromSeaServer = PushEncoder.decode(body.getMessage());
	                callback.onResult(true);
                }
	        }
	    };

	    // Same early failure as in removeContentsList: the session token is reset and the caller
	    // gets false.
	    if (appAccessToken == null) {
	        listener.notifyResult(false, null, null);
			if (DebugConfig.enabled) Logger.warn("[Message]removeContents() - AppAccessToken is null. error callback.");
			return;
	    }

	    if (ContentsSession.getInstance().getSession().accessToken.get() != null) {
	        ContentsSession.getInstance().removeContent(context, appAccessToken, PushEncoder.encode(push_message_key), listener);
	    } else {
	        SeaClient.getInstance().requestAppAccessToken(context, appAccessToken, new ResultCallback(null) {

	            @Override
	            public void onResult(boolean success, ResponseData s1, ResponseData s2) {
	                if (success) {
	                    ContentsSession.getInstance().removeContent(context, appAccessToken, PushEncoder.encode(push_message_key), listener);
	                } else {
	                    listener.notifyResult(false, null, null);
	                }
	            }
	        });
	    }
    }
}
