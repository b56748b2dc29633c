// Stand-in for a SKU's store details: no store here, so no price is known.
package com.example.android.trivialdrivesample.util;

public class SkuDetails {

	/**
	 * Always null in this stub, unlike the sample's SkuDetails, which gives the store's formatted
	 * price.
	 */
	public String getPrice() {
		return null;
	}
}
