/*
 * Checks that ThemeManager resolves colours, drawables, strings and bitmaps by resource name
 * against the Resources it hands out, and what each lookup returns for a name that does not exist.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void namesResolveAndUnknownNamesGiveTheFallback() {
        ThemeManager theme = new ThemeManager(RuntimeEnvironment.getApplication());
        Resources res = theme.getResources();

        assertEquals(Color.parseColor("#FF212121"), theme.getColor("common_text_color", res));
        assertNotNull(theme.getDrawable("keypad", res));
        assertEquals("Empty", theme.getString("empty_text", res));
        assertNotNull(theme.getBitmapByName("fav_shortcut", res));

        // getColor returns a plain int and cannot answer a missing name with null, so the test
        // pins the -999 that an unknown colour name yields.
        assertEquals(-999, theme.getColor("no_such_colour", res));
        assertNull(theme.getDrawable("no_such_drawable", res));
        assertNull(theme.getString("no_such_string", res));

        // "bg" is a colour, "keypad" a drawable, an unknown name neither
        assertFalse(theme.isDrawableResource("bg", res));
        // isDrawableResource answers three ways: false for a colour name, true for a drawable and
        // null for a name that is neither, so callers must handle null before unboxing.
        assertTrue(theme.isDrawableResource("keypad", res));
        assertNull(theme.isDrawableResource("no_such_name", res));
    }
}
