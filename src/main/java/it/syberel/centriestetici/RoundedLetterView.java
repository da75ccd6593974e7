/*
 * Draws a filled circle with a line of text centred in it. The constructor reads the text, colours
 * and size from XML attributes and builds two paints. onMeasure picks the circle's diameter, and
 * onDraw centres both the circle and the text in the view. The setters change fields and refresh
 * the paints through updateTextPaint; only setTitleText requests a redraw itself.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.main.R;

import java.util.Random;

public class RoundedLetterView extends View {
    /**
     * Hex colours parsed with Color.parseColor; one is picked at random for the background when
     * the layout gives none.
     */
    public static String[] colorPalette = new String[]{"#607d8b", "#757575", "#795548", "#ff3d00", "#ffb300", "#f57f17", "#9e9d24", "#558b2f", "#388e3c", "#00bfa5", "#0097a7", "#01579b", "#1e88e5", "#3f51b5", "#7e57c2", "#9c27b0", "#f50057", "#b71c1c"};
    public int backgroundColor;
    public RectF bounds;
    public Paint backgroundPaint;
    /**
     * Circle diameter in pixels, set in onMeasure to the smaller measured side.
     */
    public int size;
    public int titleColor = Color.WHITE;
    public float titleSize = 25.0f;
    public String titleText = "A";
    public TextPaint titlePaint;
    public Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

    public RoundedLetterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A random palette colour is used when no background attribute is given; this first pick
        // is replaced by the one below.
        this.backgroundColor = Color.parseColor(colorPalette[new Random().nextInt(colorPalette.length)]);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.RoundedLetterView, 0, 0);
        if (attributes.hasValue(R.styleable.RoundedLetterView_rlv_titleText)) {
            this.titleText = attributes.getString(R.styleable.RoundedLetterView_rlv_titleText);
        }
        // Opaque white is the default text colour.
        this.titleColor = attributes.getColor(R.styleable.RoundedLetterView_rlv_titleColor, Color.WHITE);
        // The palette colour is only a fallback, used when rlv_backgroundColorValue is absent.
        this.backgroundColor = attributes.getColor(R.styleable.RoundedLetterView_rlv_backgroundColorValue, Color.parseColor(colorPalette[new Random().nextInt(colorPalette.length)]));
        // getDimension converts units such as sp or dp to pixels; the 25 default is taken as
        // pixels.
        this.titleSize = attributes.getDimension(R.styleable.RoundedLetterView_rlv_titleSize, 25.0f);
        attributes.recycle();
        this.titlePaint = new TextPaint();
        this.titlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.titlePaint.setTypeface(this.typeface);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setLinearText(true);
        this.titlePaint.setColor(this.titleColor);
        this.titlePaint.setTextSize(this.titleSize);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.bounds = new RectF();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Changes only the paint used for the circle, not the View background drawable; the new
        // colour shows at the next draw.
        this.backgroundColor = color;
        this.backgroundPaint.setColor(this.backgroundColor);
    }

    /**
     * Copies typeface, size and colour into titlePaint. The change shows at the next draw, because
     * this method does not call invalidate().
     */
    public final void updateTextPaint() {
        this.titlePaint.setTypeface(this.typeface);
        this.titlePaint.setTextSize(this.titleSize);
        this.titlePaint.setColor(this.titleColor);
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public float getTitleSize() {
        return this.titleSize;
    }

    public String getTitleText() {
        return this.titleText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.bounds.set(0.0f, 0.0f, this.size, this.size);
        // The offset centres the square in the view, and integer division may drop half a pixel.
        // Example: width 120 and size 96 give a left edge of 12.
        this.bounds.offset((float) ((getWidth() - this.size) / 2), (float) ((getHeight() - this.size) / 2));
        float centerX = this.bounds.centerX();
        float centerY = this.bounds.centerY();
        float descent = this.titlePaint.descent();
        canvas.drawOval(this.bounds, this.backgroundPaint);
        // The baseline is centerY minus half of (ascent + descent). Ascent is negative, so ascent
        // -20 and descent 5 put the baseline at centerY + 7.5, which centres the glyph box
        // vertically. Both coordinates are truncated to whole pixels.
        canvas.drawText(this.titleText, (float) ((int) centerX), (float) ((int) (centerY - ((descent + this.titlePaint.ascent()) / 2.0f))), this.titlePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize gives 96 px for UNSPECIFIED, the given size for EXACTLY, and the smaller of
        // 96 and the limit for AT_MOST.
        int width = View.resolveSize(96, widthMeasureSpec);
        int height = View.resolveSize(96, heightMeasureSpec);
        this.size = Math.min(width, height);
        setMeasuredDimension(width, height);
    }

    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
        updateTextPaint();
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
        updateTextPaint();
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        updateTextPaint();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        invalidate();
    }
}
