/*
 * Connects a Cocos2d-x game's native code to the Facebook Android SDK for login, logout, Graph API
 * reads, link sharing and game requests. Static entry points check the resource flag, then move
 * the work to the UI thread through the one instance kept in sInstance. Results return through
 * runNativeCallback, which queues nativeCallback on the GL thread with an action index. Reading
 * user info is a chain: /me fields, then picture, then friends, then invitable friends, each
 * started only from the previous step's success branch. The constructor must run before any static
 * method, and the host activity must forward onActivityResult so login and dialog results arrive.
 */
package com.quaverel.captainslotsHD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class FaceBookPlugin {
	private static String TAG = FaceBookPlugin.class.getSimpleName();
	private Activity mActivity;

	/**
	 * Set by initConfig from a boolean resource. The public methods that reach the SDK check it
	 * first and do nothing while it is false.
	 */
	private static boolean enable = false;
	private static  final String PERMISSION = "publish_actions";
	/**
	 * Records what to run once a login completes. POST_SHARE_PENDING is dispatched exactly like
	 * POST_SHARE.
	 */
	private enum PendingAction {
		NONE,
		POST_SHARE,
		POST_SHARE_PENDING
	}

	/**
	 * Assigned only when the flag is true. The static entry points dereference it, so they rely on
	 * a constructor having run with the flag on; their own flag check keeps them from touching it
	 * otherwise.
	 */
	private static FaceBookPlugin sInstance;
	/**
	 * Shared by the login manager and the game request dialog, so both receive their results only
	 * when onActivityResult feeds it.
	 */
	private static CallbackManager mCallbackManager;
	private static ShareDialog mShareDialog;
	private GameRequestDialog mRequestDialog;

	private PendingAction mPendingAction = PendingAction.NONE;
	
	/**
	 * Holds content URL, title, image URL and description in that order, so a share can be built
	 * later, after a login round trip.
	 */
	private String[] strArrayShare;

	/**
	 * initConfig must run before the flag test, and mActivity must be set before initConfig
	 * because it reads resources from it.
	 */
	public FaceBookPlugin(Activity activity) {
		mActivity = activity;
		initConfig();
		if(isSDKConfigEnabe())
		{
			  sInstance = this;
			  Context context = activity.getApplicationContext();
			  // The SDK is initialised before the callback manager and dialogs are created from
			  // it.
			  FacebookSdk.sdkInitialize(context);
			  mCallbackManager = CallbackManager.Factory.create();
			  LoginManager.getInstance().registerCallback(mCallbackManager,
					  new FacebookCallback<LoginResult>() {
					      @Override
					      public void onSuccess(LoginResult loginResult) {
					    	  Log.i(TAG, "Login onSuccess :");
					    	  // Native code gets FBACTION_LOGIN with empty params, then any share
					    	  // left pending by FBShare is shown.
					    	  runNativeCallback(FBACTION_LOGIN, "");	
					    	  handlePendingAction();
					      }

					      @Override
					      public void onCancel() {
					    	  Log.i(TAG, "Login onCancel :");
					      }

					      @Override
					      public void onError(FacebookException error) {
					    	  Log.i(TAG, "Login error  :" + error.toString());
					      }
					  });
			   mShareDialog = new ShareDialog(activity);

			  //init Game Request Dialog
			  mRequestDialog = new GameRequestDialog(activity);
			  // Registered on the same callback manager, so game request results also arrive
			  // through onActivityResult.
			  mRequestDialog.registerCallback(
					  mCallbackManager,
					  new FacebookCallback<GameRequestDialog.Result>() {
					      @Override
					      public void onSuccess(GameRequestDialog.Result result) {
					          String strResult = result.toString();
					          Log.i(TAG, "Game Request Result: " +strResult);
					      }

					      @Override
					      public void onCancel() {
					      }

					      @Override
					      public void onError(FacebookException error) {
					      }

					  }
					  );
		}
	}
	/**
	 * Must be called from the host activity's onActivityResult; otherwise login and dialog
	 * callbacks never fire.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(isSDKConfigEnabe())
		{
			mCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Counts the user as logged in whenever a current access token exists. The answer is returned
	 * directly, not sent to native code.
	 */
	public static boolean checkLogin() {
		boolean isLogin = false;
		if(isSDKConfigEnabe())
		{
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			Log.i(TAG, "FacebookSdk isLogin:" + accessToken);
			if (accessToken != null) {
				isLogin = true;
			}

		}
		return isLogin;
	}
	/**
	 * Login runs on the UI thread, and its outcome reaches native code from the callback
	 * registered in the constructor.
	 */
	public static void login(int id, String permission) {
		if(isSDKConfigEnabe())
			{
                Log.i(TAG, "FacebookSdk login :");
                sInstance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	sInstance.FBLogin();
                    }
                });
			}
	}
	private void FBLogin()
	{
		if (isSDKConfigEnabe()) {
			// Clearing the pending action first means that a plain login success does not re-show
			// an earlier share.
			mPendingAction = PendingAction.NONE;
			LoginManager.getInstance().logInWithReadPermissions(mActivity,
					java.util.Arrays.asList("public_profile", "user_friends", "email"));
		}
	}
	public static void logout(int id) {
		if(isSDKConfigEnabe())
			{
                sInstance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	sInstance.FBLogout();
                    }
                });
			}
	}
	private void FBLogout()
	{
		if(isSDKConfigEnabe())
		{
			Log.i(TAG, "Logout");
			LoginManager.getInstance().logOut();
		}
	}
	
	/**
	 * Does nothing without a current token. Otherwise it starts the user info chain on the UI
	 * thread.
	 */
	public static void getUserInfo() {
		if(isSDKConfigEnabe())
		{
			Log.i(TAG, "getUserInfo");
			String strPermission;
				AccessToken accessToken = AccessToken.getCurrentAccessToken();
				if (accessToken != null) {
					strPermission = accessToken.getPermissions().toString();
					Log.i(TAG, "Request: /me/ Permission: "+strPermission);
					
	                sInstance.mActivity.runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	sInstance.FBRequest("/me/", strPermission);
	                    }
	                });
				}
		}
	}
	 /**
	  * The request always targets "me"; the path argument appears only in the log.
	  */
	 private void FBRequest(String strRequest, String strPermission)
	  {
			  FBGraphPathRequest(strRequest);
	  }
	  private static void FBGraphPathRequest(String strGraphPath)
	  {
		  if(isSDKConfigEnabe())
		  {
			  Log.i(TAG, "FBGraphPathRequest: "+strGraphPath);
			    Bundle params = new Bundle();
			    // Limits the /me response to these three fields.
			    params.putString("fields", "id,name,email");
			    GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me", params, null,
				    new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							Log.i(TAG, "FBGraphPathRequest onCompleted ");
								  FacebookRequestError error  = response.getError();
								  // A Graph error is only logged, and the chain stops here.
								  if(error != null)
								  {
									  Log.i(TAG, error.toString());
								  }
								  else if(response != null)
								  {
									  try {
										 JSONObject jsonObject = response.getJSONObject();
										 String strResponse = jsonObject.toString();
										 Log.i(TAG, "FBGraphPathRequest response: "+strResponse);
										 // The raw JSON goes to native code as
										 // FBACTION_GET_USER_INFO before the picture request
										 // starts, so native code sees user info first.
										 runNativeCallback(FBACTION_GET_USER_INFO, strResponse);
										 requestImgUrl();
									 } catch (Exception e) {
										e.printStackTrace();
									}
								  }
						}
					});
			    request.executeAsync();
		  }
	  }
	  /**
	   * Public, so it can also be called on its own; it always ends by starting the friends
	   * request on success.
	   */
	  public static void requestImgUrl()
	  {
		  if(isSDKConfigEnabe())
		  {
                sInstance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	FBGraphPathRequestImgUrl();
                    }
                });
		  }
	  }
	  private static void FBGraphPathRequestImgUrl()
	  {
		  if(isSDKConfigEnabe())
		  {
			  Log.i(TAG, "FBGraphPathRequest userImagUrl: "+null);
			    Bundle params = new Bundle();
			    // Asks the Graph API for the large profile picture, which comes back nested under
			    // the picture field.
			    params.putString("fields", "picture.type(large)");
			    GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me", params, null,
				    new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							Log.i(TAG, "FBGraphPathRequest onCompleted: "+null);
								  FacebookRequestError error  = response.getError();
								  if(error != null)
								  {
									  Log.i(TAG, error.toString());
								  }
								  else if(response != null)
								  {
									  try {
										 JSONObject jsonObject = response.getJSONObject();
										 String strResponse = jsonObject.toString();
										 Log.i(TAG, "FBGraphPathRequest userImagUrl: "+strResponse);
										 // The picture JSON is sent as FBACTION_GET_USER_IMG_URL,
										 // then the friends step starts.
										 runNativeCallback(FBACTION_GET_USER_IMG_URL, strResponse);
										 getFriends();
									 } catch (Exception e) {
										e.printStackTrace();
									}
								  }
						}
					});
			    request.executeAsync();
			    
		  }
	  }
	  /**
	   * True only when the flag is on, a token exists and its permission set contains the given
	   * name.
	   */
	  private static boolean hasPermission(String permission)
	  {
		  boolean ret = false;
		  if(isSDKConfigEnabe())
		  {
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			  if(accessToken != null && accessToken.getPermissions().contains(permission))
			  {
				  ret = true;
			  }
		  }
		  return ret;
	  }
	public static void getFriends() {
		if(isSDKConfigEnabe())
		{
                sInstance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	FBgetFriends();
                    }
                });
		}
	}
	public static void FBgetFriends()
	{
		if (isSDKConfigEnabe()) {
			Log.i(TAG, "FBgetFriends: "+ null);
			Bundle params = new Bundle();
			// Requests up to 10000 entries in one response. The whole JSON is forwarded to native
			// code unchanged.
			params.putString("limit", "10000");
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/friends", params, null,
					new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							Log.i(TAG, "FBgetFriends onCompleted: "+null);
							FacebookRequestError error = response.getError();
							if(error != null)
							{
								Log.i(TAG, error.toString());
							}
							else if(response != null)
							{
								try {
									JSONObject jsonObject = response.getJSONObject();
									String strResponse = jsonObject.toString();
									Log.i(TAG, "FBgetFriends response: "+strResponse);
									// Friends go to native code before the invitable-friends
									// request starts.
									runNativeCallback(FBACTION_GET_FRIENDS, strResponse);
									getInvitableFriends();

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
			request.executeAsync();

		}
	}

	public static void getInvitableFriends() {
		if(isSDKConfigEnabe())
		{
                sInstance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	FBGetInvitableFriends();
                    }
                });
		}
	}
	
	public static void FBGetInvitableFriends()
	{
		if (isSDKConfigEnabe()) {
			Log.i(TAG, "getInvitableFriends: "+ null);

			Bundle params = new Bundle();
			params.putString("limit", "10000");
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),
					"me/invitable_friends", params, null,
					new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							Log.i(TAG, "getInvitableFriends onCompleted: "+null);
							FacebookRequestError error = response.getError();
							if (error != null)
							{
								Log.i(TAG, error.toString());
							} else if (response != null)
							{
								try {
									JSONObject jsonObject = response.getJSONObject();
									String strResponse = jsonObject.toString();
									Log.i(TAG, "getInvitableFriends response: "+strResponse);
									// Final step of the chain; no further request follows.
									runNativeCallback(FBACTION_GET_INVITABLE_FRIENDS, strResponse);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
			request.executeAsync();
		}
	}
	
	/**
	 * The parameters are final so the Runnable can capture them.
	 */
	public static void shareData(final String contentURL_, final String contentTitle_, final String imageURL_, final String contentDescription_)
	{
		if(isSDKConfigEnabe())
		{
			Log.i(TAG, "shareData");
			sInstance.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sInstance.FBShare(contentURL_, contentTitle_, imageURL_, contentDescription_);
				}
			});
		}
	}
	private void FBShare(final String contentURL_, final String contentTitle_, final String imageURL_, final String contentDescription_)
	{
		Log.i(TAG, "shareData contentURL: "+contentURL_);
		Log.i(TAG, "shareData contentTitle: "+contentTitle_);
		Log.i(TAG, "shareData imageURL: "+imageURL_);
		Log.i(TAG, "shareData contentDescription: "+contentDescription_);
		// Saved before the login branch so sharelinkContent can read them after a deferred login.
		strArrayShare = new String[]{contentURL_,contentTitle_,imageURL_,contentDescription_};
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// With a token the dialog is shown at once. Without one, a publish-permission login with
		// audience FRIENDS is started and POST_SHARE is left pending. The login success callback
		// then calls handlePendingAction. On cancel or error the flag stays set until FBLogin or
		// handlePendingAction clears it.
		if(accessToken != null)
		{
			Log.i(TAG, "shareData onCompleted hasPermission ");
			mPendingAction = PendingAction.POST_SHARE;
			handlePendingAction();
		}
		else
		{
			mPendingAction = PendingAction.POST_SHARE;
			Log.i(TAG, "shareData onCompleted has no  Permission ");
			LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS).logInWithPublishPermissions(mActivity, java.util.Arrays.asList(PERMISSION));

		}
	}
	protected void handlePendingAction() {
	    // The flag is reset before dispatching, so each pending share is shown at most once even
	    // if this is called again.
	    PendingAction previouslyPendingAction = mPendingAction;
	    mPendingAction =PendingAction.NONE;
	    
	    Log.i(TAG, "shareData handlePendingAction "+previouslyPendingAction.toString());
	    switch (previouslyPendingAction) {
	        case NONE:
	        break;
	        case POST_SHARE:
	        	sharelinkContent();
	        break;
	        case POST_SHARE_PENDING:
	        	sharelinkContent();
	        break;
	    }
	}
	/**
	 * Array indexes map as 0 to URL, 1 to title, 3 to description and 2 to image URL; both URLs
	 * pass through Uri.parse.
	 */
	private void sharelinkContent() {  
		Log.i(TAG, "shareData onCompleted hasPermission ");
	    	ShareLinkContent shareContent = new ShareLinkContent.Builder()
    		.setContentUrl(Uri.parse(strArrayShare[0]))
    		.setContentTitle(strArrayShare[1])
    		.setContentDescription(strArrayShare[3])
    		.setImageUrl(Uri.parse(strArrayShare[2]))
    		.build();
	    	mShareDialog.show(shareContent);	    	
	    	Log.i(TAG, "ShareApi "+null);
	}
	
	public static void inviteFriends(String[] strArray) {
		if(isSDKConfigEnabe()) {
				Log.i(TAG, "inviteFriends");
				sInstance.mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
								sInstance.FBinviteFriends(strArray);
						}
				});
		}
	}

	private void FBinviteFriends(String[] strArray)
	  {
	  		// Arrays.toString wraps the joined ids in brackets, and substring drops the first and
	  		// last characters. For example, {"11","22"} becomes "[11, 22]", then "11, 22", which
	  		// is passed to setTo. An empty array becomes "".
	  		String newString = Arrays.toString(strArray);
	  		Log.i(TAG, "newString" + newString);
	 		newString = newString.substring(1, newString.length() - 1);
	 		Log.i(TAG, "newString newString" + newString);

			String message = "Come and play Captain Slots - Deep Treasures, the ultimate slots and casino experience with me!";
	  		String title = "Friend Invite";
	  		// Sent as a TURN-type game request.
	  		GameRequestContent.ActionType actionType = GameRequestContent.ActionType.TURN;
	  		GameRequestContent content = new GameRequestContent.Builder()
				.setMessage(message)
				.setTitle(title)
				.setTo(newString)
				.setActionType(actionType)
				.build();
	  		sInstance.mRequestDialog.show(content);
	  }

	/**
	 * queueEvent runs nativeCallback on the GL thread, so native code gets results there rather
	 * than on the UI or network callback thread.
	 */
	public static void runNativeCallback(final int cbIndex, final String params) {
		if (isSDKConfigEnabe()) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				public void run() {
					nativeCallback(cbIndex, params);
				}
			});
		}
	}

	//----------C++ functions-------------
	public static native void nativeCallback(int cbIndex, String params);
	
	/**
	 * Action indexes passed as cbIndex to tell native code which result params carries.
	 */
	private static int FBACTION_LOGIN = 0;
	private static int FBACTION_CHECK_LOGIN = 1;
	private static int FBACTION_LOGOUT = 2;
	private static int FBACTION_GET_USER_INFO = 3;
	private static int FBACTION_GET_USER_IMG_URL = 4;
	private static int FBACTION_GET_FRIENDS = 5;
	private static int FBACTION_GET_INVITABLE_FRIENDS = 6;
	
/**
 * Because the flag is static, each new instance overwrites it with the current resource value.
 */
public void initConfig() {
	enable = mActivity.getResources().getBoolean(R.bool.FaceBook);
	}
	
	public static boolean isSDKConfigEnabe() {
		return enable;
	}
}
