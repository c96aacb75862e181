/*
 * Checks TBSBuglyManager's one-time init, its posting of caught exceptions and its reflective
 * static-call helper. Before each test, reset clears the private static sInitialized and nulls
 * sContext, since statics outlive a single test. The posting test reads the user data of the last
 * crash report. It expects the extra message from the WebView class on this class path, and the
 * version passed to initBugly.
 */
package com.tencent.smtt.tbs.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.tencent.bugly.tbscore.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TBSBuglyManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // sInitialized is private, so it can only be cleared through reflection with
        // setAccessible.
        Field initialized = TBSBuglyManager.class.getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        TBSBuglyManager.sContext = null;
    }

    @Test
    public void initBuglyRunsOnceOnly() {
        TBSBuglyManager.initBugly(context, "/data/so", "1.0", "scheme");
        assertSame(context.getApplicationContext(), TBSBuglyManager.sContext);

        // Nulling sContext reveals whether the second call ran; it stays null, even with a
        // different version.
        TBSBuglyManager.sContext = null;
        TBSBuglyManager.initBugly(context, "/data/so", "2.0", "scheme");
        assertNull(TBSBuglyManager.sContext);
    }

    @Test
    public void initBuglyReturnsOnNullContextAndStaysClosed() {
        TBSBuglyManager.initBugly(null, "/data/so", "1.0", "scheme");
        assertNull(TBSBuglyManager.sContext);

        // The null-context call is expected to have used up the one init, so a valid context
        // afterwards still leaves sContext null.
        TBSBuglyManager.initBugly(context, "/data/so", "1.0", "scheme");
        assertNull(TBSBuglyManager.sContext);
    }

    @Test
    public void postedExceptionCarriesExtraMessage() {
        TBSBuglyManager.initBugly(context, "/data/so", "1.0", "scheme");
        TBSBuglyManager.postCathcedException(new IllegalStateException("boom"));

        Map<String, String> userData = CrashReport.getLastCrashUserData();
        assertEquals("x5 core 46011", userData.get("extraMessage"));
        // The version "1.0" given to initBugly is expected under this key.
        assertEquals("1.0", userData.get("YOUR_BUGLY_APP_ID"));
    }

    @Test
    public void invokeStaticReturnsResultOrNull() {
        // Calls Integer.toString(int) by reflection and gets "12"; a method that does not exist
        // yields null instead of an exception.
        assertEquals("12", TBSBuglyManager.invokeStatic(Integer.class, "toString",
                new Class[] {int.class}, 12));
        assertNull(TBSBuglyManager.invokeStatic(Integer.class, "noSuchMethod",
                new Class[] {int.class}, 12));
    }
}
