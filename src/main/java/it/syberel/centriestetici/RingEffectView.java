package it.syberel.centriestetici;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an arc that grows from startAngle as setAngle is called, stroked along a circle centred in
 * the view.
 */
public class RingEffectView extends View {
    public final Path path = new Path();
    /**
     * Flag 1 is ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    public float angle;
    public float startAngle;
    public int radius;

    /**
     * Alpha is stored in the paint, not the View, so only the stroke fades. This maps 0..255 to
     * 0..1.
     */
    @Override
    public float getAlpha() {
        return this.paint.getAlpha() / 255.0f;
    }

    public float getAngle() {
        return this.angle;
    }

    public int getRadius() {
        return this.radius;
    }

    public float getStartAngle() {
        return this.startAngle;
    }

    public RingEffectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.path.isEmpty()) {
            canvas.save();
            // The path is built around the origin, so it is shifted to the view centre at draw
            // time.
            canvas.translate((float) (getWidth() / 2), (float) (getHeight() / 2));
            canvas.drawPath(this.path, this.paint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(float f) {
        this.paint.setAlpha((int) (255.0f * f));
        invalidate();
    }

    /**
     * Only the difference from the current angle is appended, so angles are expected to grow. Call
     * setStartAngle first, because it resets the path and sets the origin point.
     */
    public void setAngle(float f) {
        float f2 = f - this.angle;
        // E.g. going from 0 to 12 degrees gives two 5-degree steps plus a 2-degree remainder.
        int i = (int) (f2 / 5.0f);
        float f3 = f2 % 5.0f;
        // Radius is reduced by half the stroke so the stroke's outer edge stays inside the radius;
        // set the radius and stroke width before building the path.
        float strokeWidth = ((float) this.radius) - (0.5f * this.paint.getStrokeWidth());
        // Extend the arc in 5-degree steps, then up to the exact angle
        int i2 = 1;
        int i3 = i;
        while (i2 <= i3) {
            double d = (double) (this.startAngle + this.angle + ((float) ((i2 * 5))));
            this.path.lineTo(((float) Math.cos(Math.toRadians(d))) * strokeWidth, strokeWidth * ((float) Math.sin(Math.toRadians(d))));
            i2++;
            i3 = i;
        }
        // Final point lands exactly on the new angle after the whole steps.
        double d2 = (double) ((this.startAngle + this.angle) + ((float) ((i * 5))) + f3);
        this.path.lineTo(((float) Math.cos(Math.toRadians(d2))) * strokeWidth, strokeWidth * ((float) Math.sin(Math.toRadians(d2))));
        this.angle = f;
        invalidate();
    }

    public void setRadius(int i) {
        this.radius = i;
    }

    public void setStartAngle(float f) {
        // Resets the swept angle and path; any arc drawn so far is discarded.
        this.startAngle = f;
        this.angle = 0.0f;
        float strokeWidth = ((float) this.radius) - (0.5f * this.paint.getStrokeWidth());
        this.path.reset();
        double d = (double) f;
        this.path.moveTo(((float) Math.cos(Math.toRadians(d))) * strokeWidth, strokeWidth * ((float) Math.sin(Math.toRadians(d))));
    }

    public void setStrokeColor(int i) {
        this.paint.setColor(i);
    }

    public void setStrokeWidth(int i) {
        this.paint.setStrokeWidth((float) i);
    }
}
