// Stand-in for Play services' GoogleApiClient: Play services can't run here, so the client only keeps whether it is connected.
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean mConnected = false;

	/**
	 * Connects at once here; the real client connects asynchronously.
	 */
	public void connect() {
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
