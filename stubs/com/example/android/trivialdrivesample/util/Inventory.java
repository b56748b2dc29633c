// Stand-in for the billing helper's inventory: the asked SKUs' details and the purchases owned.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

	private final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
	private final Map<String, Purchase> mPurchaseMap;

	Inventory(List<String> skus, Map<String, Purchase> owned) {
		for (String sku : skus) {
			mSkuMap.put(sku, new SkuDetails());
		}
		mPurchaseMap = new HashMap<String, Purchase>(owned);
	}

	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
