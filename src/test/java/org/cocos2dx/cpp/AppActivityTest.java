/*
 * Robolectric test that starting AppActivity hands the same activity object to both tool
 * singletons, read by reflection from their private mContext fields. The @Before reset clears
 * those singletons first, so the check sees what this launch set and not what an earlier test left
 * behind.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Before
	public void clean() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void startWiresBothToolsToTheActivity() throws Exception {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		assertEquals("org.cocos2dx.cpp", activity.getPackageName());
		assertSame(activity, TestSupport.field(GameHelpTools.class, "mContext").get(GameHelpTools.getInstance()));
		assertSame(activity, TestSupport.field(InAppBillingTools.class, "mContext").get(InAppBillingTools.getInstance()));
	}
}
