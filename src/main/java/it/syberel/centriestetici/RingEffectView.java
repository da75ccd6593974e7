/*
 * Draws a growing circular arc, centred in the view, as a stroked polyline with round caps.
 * setStartAngle clears the path and moves to the arc's start point. Each later setAngle appends
 * points from the previous angle to the new one, so the path only grows until setStartAngle is
 * called again. Set the radius and stroke width before setStartAngle, because the inset radius is
 * computed from them each time points are added.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RingEffectView extends View {
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float angle;
    public float startAngle;
    public int radius;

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
            // Path points are relative to the centre, so the canvas origin is moved there for
            // drawing and restored afterwards.
            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.drawPath(this.path, this.paint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // Scales 0..1 to 0..255 and truncates: 0.5 gives 127, which getAlpha turns back into about
        // 0.498.
        this.paint.setAlpha((int) (255.0f * alpha));
        invalidate();
    }

    public void setAngle(float angle) {
        float delta = angle - this.angle;
        // Example: going from 0 to 12 degrees gives steps 2 and remainder 2, so points are added
        // at start+5, start+10 and start+12. A negative delta gives negative steps, skips the loop
        // and draws one segment back to the new angle.
        int steps = (int) (delta / 5.0f);
        float remainder = delta % 5.0f;
        // Half the stroke width is subtracted so that the outer edge of the stroke lies on radius.
        float pathRadius = this.radius - (0.5f * this.paint.getStrokeWidth());
        // Extend the arc in 5-degree steps, then up to the exact angle
        int step = 1;
        while (step <= steps) {
            double degrees = this.startAngle + this.angle + step * 5;
            this.path.lineTo(((float) Math.cos(Math.toRadians(degrees))) * pathRadius, pathRadius * ((float) Math.sin(Math.toRadians(degrees))));
            step++;
        }
        double endDegrees = this.startAngle + this.angle + steps * 5 + remainder;
        this.path.lineTo(((float) Math.cos(Math.toRadians(endDegrees))) * pathRadius, pathRadius * ((float) Math.sin(Math.toRadians(endDegrees))));
        this.angle = angle;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        this.angle = 0.0f;
        float pathRadius = this.radius - (0.5f * this.paint.getStrokeWidth());
        this.path.reset();
        this.path.moveTo(((float) Math.cos(Math.toRadians(startAngle))) * pathRadius, pathRadius * ((float) Math.sin(Math.toRadians(startAngle))));
    }

    public void setStrokeColor(int color) {
        this.paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        this.paint.setStrokeWidth(width);
    }
}
