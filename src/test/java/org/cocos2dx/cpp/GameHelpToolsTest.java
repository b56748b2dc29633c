package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameHelpToolsTest {

	AppActivity activity;
	GameHelpTools tools;

	@Before
	public void launch() throws Exception {
		TestSupport.reset();
		activity = Robolectric.setupActivity(AppActivity.class);
		tools = GameHelpTools.getInstance();
	}

	@Test
	public void showLeaderboardsSignsInFirstThenStartsTheScreen() {
		tools.onShowLeaderboardsRequested();
		assertTrue(TestSupport.logged("AppActivity", "onSignInSucceeded"));
		// Nothing was started, because this first request was spent on signing in.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		tools.onShowLeaderboardsRequested();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(tools.RC_UNUSED, started.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", started.intent.getStringExtra("leaderboardId"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void submitScoreSendsOnlyWhenSignedInAndBoardsKeepTheirBest() throws Exception {
		Map<String, Long> best = (Map<String, Long>) TestSupport.field(Games.Leaderboards.getClass(), "mBest").get(Games.Leaderboards);
		best.clear();
		tools.submitScore("board1", 50);
		// Before sign-in, nothing reaches any board.
		assertTrue(best.isEmpty());

		tools.onShowLeaderboardsRequested();
		tools.submitScore("board1", 50);
		tools.submitScore("board1", 30);
		tools.submitScore("board2", 70);
		// Scores merge by maximum: board1 keeps 50 over the later 30, and board2 holds its single
		// 70.
		assertEquals(Map.of("board1", 50L, "board2", 70L), best);
	}

	@Test
	public void otherActivityResultGoesToGameHelpToolsAndSuper() {
		tools.onShowLeaderboardsRequested();
		tools.onShowLeaderboardsRequested();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Feeds a cancelled result for the leaderboard's request code back through
		// AppActivity.onActivityResult; that code is not the billing one, so it must reach
		// GameHelpTools and, per the log below, carry 5001.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

		assertTrue(TestSupport.logged("GameHelpTools", "dealWithonActivityResult"));
		assertFalse(TestSupport.logged("InAppBillingTools", "dealWithonActivityResult"));
		assertTrue(TestSupport.logged("AppActivity", "dealSuperOnActivityResult(5001,"));
	}
}
