/*
 * Wraps a Google Play Games GameHelper for one AppActivity, through a lazily created singleton
 * that owns a single helper instance. setContent must run before init or getGameHelper, because
 * the helper is both built from mContext and set up with it. After that, most methods forward
 * straight to the helper, so they need init to have run first. Showing leaderboards starts a user
 * sign-in when no player is signed in, while submitScore simply drops the score in that case.
 * Activity results go first to the activity's own handler, then to the helper.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class GameHelpTools  {

	 public   String mTag = "GameHelpTools";
	  private static GameHelpTools instance = null;
	private AppActivity mContext = null;
	/**
	 * RC_UNUSED is the request code for the leaderboard screen, so its result comes back through
	 * dealWithonActivityResult.
	 */
	final public   int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	final boolean ENABLE_DEBUG = true;
	protected GameHelper gameHelper;

	protected boolean mDebugLog = false;
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;
	public static final int CLIENT_ALL = 15;

	/**
	 * Read only when getGameHelper first creates the helper, so setRequestedClients has an effect
	 * only if it is called before that.
	 */
	protected int mRequestedClients = CLIENT_GAMES;

	public GameHelpTools() {
		
	}


	public static GameHelpTools getInstance() {
		if (instance == null) {
			instance = new GameHelpTools();
		}
		return instance;
	}

	

    public void init() {
       
       
        // The Runnable is invoked directly on the calling thread, not posted elsewhere, so init
        // finishes setup before it returns.
        Runnable runInit= new Runnable() {
			
			@Override
			public void run() {
			if (gameHelper == null) {
		
				getGameHelper();
			}

			// setup is called on every init call, even when the helper already existed.
			gameHelper.setup(mContext);
		    enableDebugLog(ENABLE_DEBUG);
			}
		};	
		
		
		runInit.run();

	}

    public void onShowLeaderboardsRequested() {
    	Log.d(mTag,
				"onShowLeaderboardsRequested");
		// isSignedIn reads gameHelper, so calling this before init throws a NullPointerException.
		if (isSignedIn()) {
			mContext.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
					 "YOUR_LEADERBOARD_ID"),
					RC_UNUSED);
			
			Log.d(mTag,
					"isSignedIn");
		} else {
			beginUserInitiatedSignIn();
		}
    }
   
    public void onSignInFailed() {}

    public void onSignInSucceeded() {}
    
    /**
     * Submits without checking sign-in; submitScore is the entry point that checks it first.
     */
    public void deawithLeadbords(String leaderboardsName,long score)
    {
    	Games.Leaderboards.submitScore(getApiClient(), leaderboardsName, 
    			score );
		 Log.d("deawithLeadbords" , String.valueOf(score));
    }

	protected void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	protected void enableDebugLog(boolean enabled) {
		mDebugLog = true;
		if (gameHelper != null) {
			gameHelper.enableDebugLog(enabled);
		}
	}
	public  void setContent(AppActivity content) {
		mContext = content;
	}


	
	@Deprecated
	protected void enableDebugLog(boolean enabled, String tag) {
		Log.w(mTag, "BaseGameActivity.enabledDebugLog(bool,String) is deprecated. "
				+ "Use enableDebugLog(boolean)");
		enableDebugLog(enabled);
	}
	
	protected GoogleApiClient getApiClient() {
		return gameHelper.getApiClient();
	}

	
	public GameHelper getGameHelper() {
		if (gameHelper == null) {
	
			gameHelper = new GameHelper(mContext,mRequestedClients);
			// On first creation mDebugLog is still false unless enableDebugLog ran earlier; init
			// switches logging on right afterwards.
			gameHelper.enableDebugLog(mDebugLog);
		}
		return gameHelper;
	}

	protected String getInvitationId() {
		return gameHelper.getInvitationId();
	}

	protected GameHelper.SignInFailureReason getSignInError() {
		return gameHelper.getSignInError();
	}

	protected boolean hasSignInError() {
		return gameHelper.hasSignInError();
	}

	protected boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}
	
	protected void reconnectClient() {
		gameHelper.reconnectClient();
	}

	protected void setRequestedClients(int requestedClients) {
		mRequestedClients = requestedClients;
	}

	protected void showAlert(String message) {
		gameHelper.makeSimpleDialog(message).show();
	}

	protected void showAlert(String title, String message) {
		gameHelper.makeSimpleDialog(title, message).show();
	}

	protected void signOut() {
		gameHelper.signOut();
	}
	public void dealWithonActivityResult(int requestCode, int resultCode, Intent data){
		
		Log.d(mTag,
				"dealWithonActivityResult");

		Log.d(mTag, "onActivityResult(" + requestCode + "," +
			resultCode + "," + data);
			// The activity's own handler runs before the helper sees the result, so both always
			// receive every result.
			mContext.dealSuperOnActivityResult(requestCode, resultCode, data);
			gameHelper.onActivityResult(requestCode, resultCode, data);
	
	}
	
	/**
	 * The int score is widened to long for the submit call, and it is dropped silently when no
	 * player is signed in.
	 */
	public void submitScore(String leaderboardsName, int val){
		
		
		Log.d(mTag,	"submitScore:" + val);
	
			if (isSignedIn()) {
			
			deawithLeadbords(leaderboardsName, val);
			}
	
	
	}
}
