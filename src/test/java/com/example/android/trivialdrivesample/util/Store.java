// Test-only: sets the billing stand-in to paid, gives it owned purchases, and clears it between tests.
package com.example.android.trivialdrivesample.util;

/**
 * Sits in IabHelper's package because paid, owned and Purchase's constructor are package-private.
 */
public class Store {

	public static void setPaid() {
		IabHelper.paid = true;
	}

	/**
	 * An owned item shows up in the next inventory query, with payload "owned".
	 */
	public static void own(String sku) {
		IabHelper.owned.put(sku, new Purchase(sku, "owned"));
	}

	public static boolean owns(String sku) {
		return IabHelper.owned.containsKey(sku);
	}

	public static void reset() {
		IabHelper.paid = false;
		IabHelper.owned.clear();
	}
}
