// Stand-in for the Play Games sign-in helper: no sign-in service here; a user-initiated sign-in is accepted at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static class SignInFailureReason {
	}

	private final Activity mActivity;
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private GameHelperListener mListener;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
	}

	public void enableDebugLog(boolean enabled) {
	}

	/**
	 * Connects and reports success at once, unlike the real helper, which connects asynchronously
	 * and may first show a sign-in flow.
	 */
	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
		mListener.onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public void signOut() {
		mApiClient.disconnect();
	}

	public void reconnectClient() {
		if (isSignedIn()) {
			mApiClient.disconnect();
			mApiClient.connect();
		}
	}

	public String getInvitationId() {
		return null;
	}

	public SignInFailureReason getSignInError() {
		return null;
	}

	public boolean hasSignInError() {
		return false;
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	public Dialog makeSimpleDialog(String text) {
		return makeSimpleDialog(null, text);
	}

	public Dialog makeSimpleDialog(String title, String text) {
		return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}
