/*
 * Runs Google Play in-app billing through IabHelper for one AppActivity and turns purchases into
 * in-game rewards through payResult. initInAppBilling runs once: it builds the SKU list and one
 * developer payload per SKU, then creates the helper and starts its asynchronous setup. When setup
 * succeeds, the code queries the inventory and enables purchases. purchase(index) launches the
 * flow with the SKU and payload at that index. The purchase listener then finds the SKU's index
 * again, starts consuming it and grants the reward with addCoins. The same index ties together
 * skus, moreSkus, payloadList and the reward table, so their order must stay aligned. Activity
 * results must be routed through dealWithonActivityResult so the helper can finish a purchase.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class InAppBillingTools {

  
	private AppActivity mContext = null;
	private static InAppBillingTools instance = null;
	public   String mTag = "InAppBillingTools";
	public static InAppBillingTools getInstance() {
		if (instance == null) {
			instance = new InAppBillingTools();
		}
		return instance;
	}
	public  void setContent(AppActivity content) {
		mContext = content;
	}
	
	
	IabHelper mHelper;
	 /**
	  * canInAppBilling is set as soon as init starts, and canIabHelper only after setup succeeds;
	  * purchase acts only when both are true.
	  */
	 boolean canInAppBilling = false;
	 boolean canIabHelper = false;
     /**
      * Guards initInAppBilling so the SKU and payload lists are filled once, and setup is never
      * retried after a failure.
      */
     boolean isInAppInited = false;
	// (arbitrary) request code for the purchase flow
	public static final int RC_REQUEST = 10001;

	static final String GLOD_1w = "com.galegame.game.taitan.gold10000";
	static final String GLOD_4w = "com.galegame.game.taitan.gold40000";
	static final String GLOD_10w = "com.galegame.game.taitan.gold100000";
	static final String STAR_20 = "com.galegame.game.taitan.star20";
	static final String STAR_80 = "com.galegame.game.taitan.star80";
	static final String STAR_200 = "com.galegame.game.taitan.star200";
	static final String BISHA_SKILL = "com.galegame.game.taitan.meteor_storm";
	static final String TILI_WUXIAN = "com.galegame.game.taitan.infinite_ower";
	static final String NO_AD = "com.galegame.game.taitan.infinite_noad";
	String skus[] = { GLOD_1w, GLOD_4w, GLOD_10w, STAR_20, STAR_80, STAR_200, BISHA_SKILL,
			TILI_WUXIAN, NO_AD };
	List<String> moreSkus = new ArrayList<String>();
	List<String> payloadList = new ArrayList<String>();

	


	
	public void addCoins(int itemIndex) {
		// Maps a SKU index to the value passed to payResult. Index i gives i+1, so a purchase at
		// index 3 sends 4. An index outside 0..8 throws ArrayIndexOutOfBoundsException.
		int[] coinSures = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		mContext.payResult(coinSures[itemIndex]);
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(mTag, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(mTag, "Query inventory was successful.");

			// Handle the first owned item found: the no-ad item is granted,
			// anything else is consumed.
	        for ( String itemSku: moreSkus) {
	       
				// SKUs the store returned no details for are skipped entirely.
				if (inventory.getSkuDetails(itemSku)!=null) {
					
				
				
				String SkuPrice	   = inventory.getSkuDetails(itemSku).getPrice();
				 Log.d(mTag, "sku:price:"+SkuPrice);
				  
		    	   com.example.android.trivialdrivesample.util.Purchase mPremiumPurchase = inventory
							.getPurchase(itemSku);
					if (mPremiumPurchase != null
							&& verifyDeveloperPayload(mPremiumPurchase)) {
						
						Log.d(mTag, "We have " + itemSku + ".");
						if(mPremiumPurchase.getSku().equals(NO_AD)) {
    						
    						// 9 - 1 = 8 is NO_AD's position in skus, so the no-ad item is granted
    						// as payResult(9) instead of being consumed.
    						int iNoAdIndex = 9;
	    						
	    						addCoins(iNoAdIndex-1);
    						}
    						else {
    							// consume the owned item
    							mHelper.consumeAsync(inventory.getPurchase(itemSku), mConsumeFinishedListener);
    						}
						// Only the first owned, verified item is handled per inventory query; any
						// others wait for a later query.
						break;
						
					}
					
	
				}
			}

		}
	};

	// Starts the purchase flow for the item at the given index.
	public void purchase(int itemIndex) {
	    Log.d(mTag, "pay launchPurchase index =" +itemIndex);
        // If setup has not finished, the call is silently ignored. An out-of-range index throws
        // from moreSkus.get or payloadList.get.
        if(canInAppBilling)
        { Log.d(mTag, "pay launchPurchase index =" +itemIndex+moreSkus.get(itemIndex));
    	  if(canIabHelper)
    	  {   mHelper.launchPurchaseFlow(mContext, moreSkus.get(itemIndex),
      			RC_REQUEST, mPurchaseFinishedListener, payloadList.get(itemIndex));}
    	  
        }
		
	}

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(
				com.example.android.trivialdrivesample.util.Purchase purchase,
				IabResult result) {
			// Rewards are already granted in the purchase listener, so this callback only logs the
			// consumption.
			Log.d(mTag, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			moreSkus.indexOf(purchase.getSku());
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			Log.d(mTag, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			Log.d(mTag, "Purchase successful.");
			
			
			   // Bounded by skus.length, which equals the size of moreSkus after init; the
			   // matching position i becomes the reward index.
			   for (int i = 0 ;i < skus.length; i++)
			{
			if (moreSkus.get(i).equals(purchase.getSku())) {
			Log.d(mTag, "Purchase is " + purchase.getSku() + " is Purchased ,start to consume...");
				// Consumption runs asynchronously, and addCoins is called at once without waiting
				// for it to succeed. For example, buying the fourth SKU (index 3) sends
				// payResult(4).
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		
			   addCoins(i);
				return ;
			}
				
			}

			

		}

	};

	void complain(String message) {
		Log.e(mTag, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		// The builder uses mContext, so setContent must have been called first.
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(mTag, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/** Accepts every purchase; the developer payload is not checked. */
	boolean verifyDeveloperPayload(Purchase p) {
		return true;
	}
	public void dealWithonActivityResult(int requestCode, int resultCode, Intent data)
	{
		 Log.d(mTag, "dealWithonActivityResult");
	        Log.d(mTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	        // When billing was never initialized, the result is dropped here and never reaches the
	        // activity.
	        if (mHelper == null) return;

	        // Pass on the activity result to the helper for handling
	        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            // not handled by the billing helper, so pass it to the activity
	        	mContext.dealSuperOnActivityResult(requestCode, resultCode, data);
	        }
	        else {
	            Log.d(mTag, "onActivityResult handled by IABUtil.");
	        }
	}
	
	
	public void initInAppBilling(){

		if (isInAppInited)
			return;
		canInAppBilling = true;
		isInAppInited = true;
		


		// public key used to verify purchase signatures
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Sanity checks left over from the billing sample
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException(
					"Please put your app's public key in MainActivity.java. See README.");
		}
		// The package-name check throws before any billing setup, so it stops init entirely.
		if (mContext.getPackageName().startsWith("com.example")) {
			throw new RuntimeException(
					"Please change the sample's package name! See README.");
		}
         // Must run before the helper is created, because the inventory query and purchase read
         // moreSkus and payloadList.
         initSkusAndPayLoads();
		// Create the helper, passing it our context and the public key to
		// verify signatures with
		Log.d(mTag, "Creating IAB helper.");
		mHelper = new IabHelper(mContext, base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(mTag, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(mTag, "Setup finished.");

				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
				
				    
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(mTag, "Setup successful. Querying inventory.");

				mHelper.queryInventoryAsync(true, moreSkus,
						mGotInventoryListener);
				// Set only after a successful setup, right after the query starts, so purchases
				// can be launched while the inventory query is still running.
				canIabHelper = true;
				
			
				


			}
		});

	}

	
	public void initSkusAndPayLoads(){
	    
		 for (int i = 0; i < skus.length; i++) {
	           moreSkus.add(skus[i]);
	       }
	    // The preferences file name is the package name followed by "payload", private to the app.
	    SharedPreferences mSpxml = mContext.getSharedPreferences( mContext.getPackageName()+"payload", Context.MODE_PRIVATE);
	    SharedPreferences.Editor payedit = mSpxml.edit();
	    // The first run generates payloads and stores them; every later run reads the stored ones,
	    // so each SKU keeps the same payload across launches.
	    boolean isloadLoadpayload = mSpxml.getBoolean("isloadPayload", false);
		 if(isloadLoadpayload==false)
		 {
			 // Payloads are consecutive millisecond timestamps: starting at T, SKU 1 gets T, SKU 2
			 // gets T+1, and so on up to T+8, stored under the keys "1" to "9".
			 long startTime  = System.currentTimeMillis();
			 for(int i=1; i<=moreSkus.size();i++)
			 { payloadList.add(new StringBuilder(String.valueOf(startTime)).toString());
				 startTime++;
			 }
			 int keyIndex=1;
			 for(String payload:payloadList)
			 {    payedit.putString(new StringBuilder(String.valueOf(keyIndex)).toString()	, payload );
			 
			   keyIndex++;}
			 // The flag is written in the same commit as the payloads, so a read-back run finds
			 // both or neither.
			 payedit.putBoolean("isloadPayload", true);
			 payedit.commit();
		 }
		 else
		 {

			 for(int i=1; i<=moreSkus.size();i++)
			 {
				 // Key "i" holds the payload for SKU position i-1; a missing key yields "no"
				 // followed by i.
				 payloadList.add(mSpxml.getString(""+i, "no"+i));
			 }
			 
			 }
		 for(String payload  : payloadList)
		 {
			 Log.d(	"payload",  payload );
		 }

	}
}
