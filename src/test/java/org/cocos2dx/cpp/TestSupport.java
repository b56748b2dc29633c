// Test-only: a clean state for each test (new tool singletons, an unpaid store with nothing owned) and the logs' lines.
package org.cocos2dx.cpp;

import com.example.android.trivialdrivesample.util.Store;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

class TestSupport {

	static void reset() throws Exception {
		for (Class<?> c : new Class<?>[] { GameHelpTools.class, InAppBillingTools.class }) {
			field(c, "instance").set(null, null);
		}
		Store.reset();
		ShadowLog.clear();
	}

	/**
	 * setAccessible lets tests read and write private fields such as instance and mContext.
	 */
	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Matches by prefix, so "payResult" matches any index and "dealSuperOnActivityResult(5001,"
	 * matches any result code.
	 */
	static boolean logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
	}
}
