// Stand-in for the Play Games API: no Play Games service here, so the leaderboards keep each board's best score in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final Leaderboards Leaderboards = new Leaderboards();

	public static class Leaderboards {

		private final Map<String, Long> mBest = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			if (!apiClient.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected");
			}
			// Kept in memory as each board's best; the real API sends scores to Play Games.
			mBest.merge(leaderboardId, score, Math::max);
		}

		public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			return new Intent("SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}
}
