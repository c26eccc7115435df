/*
 * A text view that loads a font file from assets according to the XML android:textStyle value and
 * can paint a stroked outline behind its text. The constructor reads stroke width, stroke colour
 * and three font asset paths, then applies the font through the overridden setTypeface. onDraw
 * strokes the text with a separate TextPaint copied from the view's own paint, then lets the
 * normal draw fill the text on top. A second plain TextView follows this view's text, layout
 * params, measure and layout.
 */
package com.ht.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import core.Logger;
import core.Styleables;

public class CustomFontTextView extends AppCompatTextView {
    String regularFontPath;
    String boldFontPath;
    String italicFontPath;
    Typeface typeface;
    int textStyle = 0; // Normal = Typeface.NORMAL (0), Bold = Typeface.BOLD (1), Italic = Typeface.ITALIC (2).

    /**
     * Built from the same attributes as this view; its paint is switched to stroke style in
     * initAttributes, and onLayout, onMeasure and setLayoutParams keep it in step with this view.
     */
    private TextView outlineView = null;
    /**
     * Created on the first outlined draw and reused on later frames, so onDraw does not allocate
     * each time.
     */
    private TextPaint outlinePaint;

    /**
     * Pixels, as returned by getDimension; 0 turns off both the outline drawing in onDraw and the
     * outline sync in onMeasure.
     */
    float strokeWidth = 0;
    int strokeColor = Color.BLACK;

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must exist before initAttributes runs, because that method configures its paint, colour,
        // gravity and text.
        outlineView = new TextView(context, attrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.customFontTextView);
            strokeWidth = a.getDimension(Styleables.strokeWidth, 0);
            strokeColor = a.getColor(Styleables.strokeColor, Color.BLACK);
            regularFontPath = a.getString(Styleables.regularFont);
            boldFontPath = a.getString(Styleables.boldFont);
            italicFontPath = a.getString(Styleables.italicFont);

            // The TypedArray is shared and must be recycled after use; every value is read before
            // this call.
            a.recycle();
        }

        // Read as a raw int from the standard android namespace, so it bypasses styles and themes.
        // Missing attrs give 0 (normal). A combined bold|italic value of 3 matches neither the
        // BOLD nor the ITALIC branch in setTypeface, so it uses the regular font path.
        textStyle = attrs == null ? 0 : attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "textStyle", 0);

        // Starts from whatever typeface the super constructor applied; setTypeface then replaces
        // it with the asset font for textStyle when a path is set.
        typeface = this.getTypeface();

        setTypeface(typeface, textStyle);

        Paint paint = outlineView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        outlineView.setTextColor(strokeColor);
        outlineView.setGravity(getGravity());

        outlineView.setText(getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw the text outline first, then the text itself on top
        if (strokeWidth > 0) {
            if (outlinePaint == null) {
                outlinePaint = new TextPaint();
            }

            // Size, typeface, alignment, flags and alpha are copied so the stroke lines up with
            // the glyphs drawn later; only the colour differs.
            Paint paint = getPaint();
            outlinePaint.setTextSize(paint.getTextSize());

            outlinePaint.setTypeface(paint.getTypeface());
            outlinePaint.setTextAlign(paint.getTextAlign());
            outlinePaint.setFlags(paint.getFlags());

            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setColor(strokeColor);
            outlinePaint.setAlpha(paint.getAlpha());
            outlinePaint.setStrokeWidth(strokeWidth);

            String text = getText().toString();

            Logger.debug("paint.getTextAlign() " + getGravity() + " " + (getGravity() & Gravity.CENTER_HORIZONTAL) + " " + (getGravity() & Gravity.RIGHT));

            // Content width between paddings. Example: width 200 with 10 px padding on each side
            // gives w = 180 and x = 10. Text 100 px wide lands at x = 90 for right gravity and at
            // 10 + (180 - 100) / 2 = 50 for centre.
            int w = getWidth() - getPaddingLeft() - getPaddingRight();
            int x = getPaddingLeft();
            // START shares LEFT's low bits and END shares RIGHT's, so they fall into these
            // branches. A gravity with neither bit pair, such as CENTER_HORIZONTAL, falls through
            // to centring.
            if ((getGravity() & Gravity.LEFT) == Gravity.LEFT) {
                Logger.debug("paint.getTextAlign left");
                canvas.drawText(text, x, getBaseline(), outlinePaint);
            } else if ((getGravity() & Gravity.RIGHT) == Gravity.RIGHT) {
                Logger.debug("paint.getTextAlign right");
                canvas.drawText(text, x + w - outlinePaint.measureText(text), getBaseline(), outlinePaint);
            } else {
                Logger.debug("paint.getTextAlign center " + text);
                canvas.drawText(text, x + (w - outlinePaint.measureText(text)) / 2.0F, getBaseline(), outlinePaint);
            }
        }

        // Called last so the filled text covers the inner half of the stroke.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (strokeWidth > 0) {
            CharSequence outlineText = outlineView.getText();
            // The text changed since the last measure, so the outline view and both typefaces are
            // refreshed and a redraw is posted, so that onDraw strokes the new text.
            if (outlineText == null || outlineText.equals(getText()) == false) {
                outlineView.setText(getText());
                outlineView.setTypeface(typeface, textStyle);
                setTypeface(typeface, textStyle);
                postInvalidate();
            }

            outlineView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineView.setLayoutParams(params);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface custom = null;
        if (textStyle == Typeface.BOLD) {
            if (boldFontPath != null)
                custom = Typeface.createFromAsset(getContext().getAssets(), boldFontPath);
        } else if (textStyle == Typeface.ITALIC) {
            if (italicFontPath != null)
                custom = Typeface.createFromAsset(getContext().getAssets(), italicFontPath);
        } else { // textStyle == Typeface.NORMAL
            if (regularFontPath != null)
                custom = Typeface.createFromAsset(getContext().getAssets(), regularFontPath);
        }

        if (custom != null) {
            typeface = custom;
        }

        super.setTypeface(typeface, style);
    }
}
