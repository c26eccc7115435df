/*
 * Robolectric tests of the language screen. icons reads the resource id that each of the seven
 * check images was created from, and marked builds the expected array with only one index
 * selected. The first test taps the de row, then checks the saved code, the marks, the logged
 * event, the default locale, the application's resource locale and the restart intent. It then
 * reopens the screen to confirm the choice was kept.
 */
package com.soldevel.lifetips;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Locale;

import lang.LanguagePrefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private static int[] icons(LanguageActivity activity) {
        int[] icons = new int[7];
        for (int i = 0; i < 7; ++i) {
            icons[i] = shadowOf(activity.imageViews[i].getDrawable()).getCreatedFromResId();
        }
        return icons;
    }

    private static int[] marked(int index) {
        int[] icons = new int[7];
        Arrays.fill(icons, R.drawable.ic_unselected);
        icons[index] = R.drawable.ic_selected;
        return icons;
    }

    @Test
    public void tapOnARowSavesMarksAndAppliesTheLanguageThenRestarts() {
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        // Nothing is stored yet, so the default en, at index 0, is the one marked.
        assertArrayEquals(marked(0), icons(activity));

        activity.findViewById(R.id.languageRowDe).performClick();
        assertEquals("de", LanguagePrefs.getLanguage());
        assertArrayEquals(marked(2), icons(activity));
        assertTrue(ShadowLog.getLogsForTag("LifeTips").toString().contains("Event LanguageActivity_SetLanguage {Language=de}"));
        assertEquals(Locale.GERMAN, Locale.getDefault());
        // The application's resources must switch as well, not only the activity's, so that
        // screens started afterwards resolve German resources.
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the main screen starts in a fresh
        // task with the old back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());

        LanguageActivity reopened = Robolectric.setupActivity(LanguageActivity.class);
        assertArrayEquals(marked(2), icons(reopened));
    }

    @Test
    public void backButtonLogsAndFinishes() {
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("LifeTips").toString().contains("Event LanguageActivity_Back_Pressed"));
    }
}
