// Stand-in for a billing purchase: its SKU and developer payload.
package com.example.android.trivialdrivesample.util;

public class Purchase {

	private final String mSku;
	private final String mDeveloperPayload;

	Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String toString() {
		return "Purchase: " + mSku + " (payload: " + mDeveloperPayload + ")";
	}
}
