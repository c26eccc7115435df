/*
 * Robolectric tests of CustomFontTextView that build views inside a real activity from attribute
 * sets made in code. They check the typeface, the text and the drawn pixels. The typeface test
 * reads the family name that Robolectric's shadow records for a font loaded from assets. The
 * outline test renders with native graphics and counts red pixels.
 */
package com.ht.commons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.soldevel.lifetips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTextViewTest {
    private static final String FONT = "fonts/DejaVuSans.ttf";

    /**
     * Builds a view with the given textStyle and one font attribute set to the asset path. more
     * holds pairs of an attribute id, written as a decimal string, followed by its value, so its
     * length must be even.
     */
    private static CustomFontTextView view(String textStyle, int fontAttr, String... more) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textStyle, textStyle)
                .addAttribute(fontAttr, FONT);
        for (int i = 0; i < more.length; i += 2) {
            attrs.addAttribute(Integer.parseInt(more[i]), more[i + 1]);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        return new CustomFontTextView(activity, attrs.build());
    }

    private static String family(CustomFontTextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void typefaceComesFromTheAssetPathOfTheTextStyle() {
        // Each textStyle must read its own attribute: normal reads regularFont, bold reads
        // boldFont and italic reads italicFont.
        assertEquals(FONT, family(view("normal", R.attr.regularFont)));
        assertEquals(FONT, family(view("bold", R.attr.boldFont)));
        assertEquals(FONT, family(view("italic", R.attr.italicFont)));
        // No bold path: the typeface stays the one the text view had.
        assertTrue(!FONT.equals(family(view("bold", R.attr.regularFont))));
    }

    @Test
    public void viewMadeInCodeWithoutAttributesShowsItsText() {
        // Passing null as the attribute set, as code that builds a view by hand does, must not
        // throw in the constructor.
        CustomFontTextView view = new CustomFontTextView(Robolectric.setupActivity(Activity.class), null);
        view.setText("Tip");
        assertEquals("Tip", view.getText().toString());
    }

    /**
     * Draws black 40px text with a red stroke of the given width on a 400 by 100 bitmap, then
     * counts strongly red, opaque pixels. Black glyph pixels have red 0, so they never count.
     */
    private static int redPixels(String strokeWidth) {
        CustomFontTextView view = view("normal", R.attr.regularFont,
                "" + R.attr.strokeWidth, strokeWidth, "" + R.attr.strokeColor, "#FF0000",
                "" + android.R.attr.textColor, "#000000", "" + android.R.attr.textSize, "40px");
        view.setText("Outline");
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 100);
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < 400; ++x) {
            for (int y = 0; y < 100; ++y) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.alpha(pixel) > 200) {
                    ++red;
                }
            }
        }
        return red;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlineIsDrawnOnlyWithAStrokeWidth() {
        assertTrue(redPixels("4px") > 0);
        // A width of 0 must give no red pixel at all. Paint treats a stroke width of 0 as a
        // one-pixel hairline, so the outline has to be skipped rather than drawn at that width.
        assertEquals(0, redPixels("0px"));
    }
}
