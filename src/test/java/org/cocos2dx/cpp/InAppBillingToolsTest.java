package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.android.trivialdrivesample.util.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingToolsTest {

	@Before
	public void clean() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void startSetsUpBillingAndKeepsNinePayloads() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		InAppBillingTools tools = InAppBillingTools.getInstance();
		assertTrue(tools.canIabHelper);
		assertTrue(TestSupport.logged("InAppBillingTools", "Query inventory was successful."));

		// The ninth payload is stored under key "9", one above its list index 8.
		SharedPreferences prefs = activity.getSharedPreferences("org.cocos2dx.cpppayload", Context.MODE_PRIVATE);
		assertEquals(9, new HashSet<String>(tools.payloadList).size());
		assertEquals(tools.payloadList.get(8), prefs.getString("9", null));

		// A second instance on the same activity must read the saved payloads back rather than
		// make new ones, or the two lists would differ.
		InAppBillingTools later = new InAppBillingTools();
		later.setContent(activity);
		later.initInAppBilling();
		assertEquals(tools.payloadList, later.payloadList);
	}

	@Test
	public void purchaseUnpaidAlertsAndPaidIsConsumedAndHandedToTheGame() {
		Robolectric.setupActivity(AppActivity.class);
		InAppBillingTools tools = InAppBillingTools.getInstance();

		tools.purchase(0);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("Error: Error purchasing: "));
		assertFalse(TestSupport.logged("AppActivity", "payResult"));

		Store.setPaid();
		// Index 2 must report payResult:3 and index 5 payResult:6, and neither item may still be
		// owned afterwards.
		tools.purchase(2);
		tools.purchase(5);
		assertTrue(TestSupport.logged("AppActivity", "payResult:3"));
		assertTrue(TestSupport.logged("AppActivity", "payResult:6"));
		assertFalse(Store.owns(InAppBillingTools.GLOD_10w));
		assertFalse(Store.owns(InAppBillingTools.STAR_200));
	}

	@Test
	public void startRestoresOwnedNoAdAndConsumesOtherOwnedItems() throws Exception {
		Store.own(InAppBillingTools.STAR_20);
		Robolectric.setupActivity(AppActivity.class);
		assertFalse(Store.owns(InAppBillingTools.STAR_20));
		assertFalse(TestSupport.logged("AppActivity", "payResult"));

		// Resets again so that the second launch gets new singletons, an empty store and cleared
		// logs before NO_AD is owned.
		TestSupport.reset();
		Store.own(InAppBillingTools.NO_AD);
		Robolectric.setupActivity(AppActivity.class);
		// NO_AD is reported as item 9 and, unlike STAR_20, stays owned.
		assertTrue(TestSupport.logged("AppActivity", "payResult:9"));
		assertTrue(Store.owns(InAppBillingTools.NO_AD));
	}

	@Test
	public void billingActivityResultGoesToInAppBillingToolsAndSuper() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		activity.onActivityResult(InAppBillingTools.RC_REQUEST, Activity.RESULT_OK, null);

		assertTrue(TestSupport.logged("InAppBillingTools", "dealWithonActivityResult"));
		assertFalse(TestSupport.logged("GameHelpTools", "dealWithonActivityResult"));
		assertTrue(TestSupport.logged("AppActivity", "dealSuperOnActivityResult(10001,"));
	}
}
