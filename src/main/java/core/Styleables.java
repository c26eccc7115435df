/*
 * Copies the CustomFontTextView styleable array and its attribute indexes from the app's R class
 * into constants of this package. Each index is a position inside customFontTextView, as used with
 * a TypedArray obtained from that array.
 */
package core;

import com.soldevel.lifetips.R;

public class Styleables {
    public static final int[] customFontTextView = R.styleable.CustomFontTextView;
    public static final int strokeWidth = R.styleable.CustomFontTextView_strokeWidth;
    public static final int strokeColor = R.styleable.CustomFontTextView_strokeColor;
    public static final int regularFont = R.styleable.CustomFontTextView_regularFont;
    public static final int boldFont = R.styleable.CustomFontTextView_boldFont;
    public static final int italicFont = R.styleable.CustomFontTextView_italicFont;
}
