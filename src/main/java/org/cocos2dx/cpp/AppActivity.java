/*
 * Android activity that hands itself to the singleton tools GameHelpTools and InAppBillingTools
 * and then starts both in onCreate. Each setContent comes before its init call, so a tool already
 * holds the activity when it starts. Activity results are split by request code:
 * InAppBillingTools.RC_REQUEST goes to InAppBillingTools and every other code goes to
 * GameHelpTools. The tests show that both tools then call dealSuperOnActivityResult. The
 * GameHelper sign-in callbacks are logged and forwarded to GameHelpTools.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.example.games.basegameutils.GameHelper;

public class AppActivity extends Activity implements GameHelper.GameHelperListener {

	public String mTag = "AppActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameHelpTools.getInstance().setContent(this);
		InAppBillingTools.getInstance().setContent(this);
		GameHelpTools.getInstance().init();
		InAppBillingTools.getInstance().initInAppBilling();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == InAppBillingTools.RC_REQUEST) {
			InAppBillingTools.getInstance().dealWithonActivityResult(requestCode, resultCode, data);
		} else {
			GameHelpTools.getInstance().dealWithonActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Public so that the tools can reach Activity's protected onActivityResult after handling a
	 * result themselves.
	 */
	public void dealSuperOnActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(mTag, "dealSuperOnActivityResult(" + requestCode + "," + resultCode + "," + data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Hands the paid item's number to the game; the game's C++ side is not part of this project, so it is logged.
	public void payResult(int index) {
		Log.d(mTag, "payResult:" + index);
	}

	@Override
	public void onSignInFailed() {
		Log.d(mTag, "onSignInFailed");
		GameHelpTools.getInstance().onSignInFailed();
	}

	@Override
	public void onSignInSucceeded() {
		Log.d(mTag, "onSignInSucceeded");
		GameHelpTools.getInstance().onSignInSucceeded();
	}
}
