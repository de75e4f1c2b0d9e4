/*
 * Checks that a boolean stored through PrefsHelper under BOOLEAN_KEY reads back as true. It also
 * checks that a key that was never written reads as false, the default getBoolean is expected to
 * give.
 */
package sr.sevelopers.frame.naturephotoframe.e;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    @Test
    public void storedFlagReadsBackAndUnknownKeyReadsFalse() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.putBoolean(context, PrefsHelper.BOOLEAN_KEY, true);
        assertTrue(PrefsHelper.getBoolean(context, PrefsHelper.BOOLEAN_KEY));
        assertFalse(PrefsHelper.getBoolean(context, "unknown"));
    }
}
