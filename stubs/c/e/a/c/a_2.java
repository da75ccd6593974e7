/** Stand-in for the boom menu library's boom button: the view made from one builder. */
package c.e.a.c;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.e.a.x;

/**
 * Registers itself as the builder's button. A Ham button is a 300 by 60 dp rectangle with 5 dp
 * corners and text right of the image. Otherwise it is a circle of radius u0, or 40 dp when u0 is
 * not positive, with text at the bottom. Pressing shows the highlighted colour; releasing shows
 * the normal one.
 */
public class a_2 extends FrameLayout {

    /** Sub-text colour and sub-text; z() or v() shows changes. */
    public int l0;
    public String g0;
    /** True while the button shows its normal (not pressed) colour. */
    public boolean f = true;

    final e_2 builder;
    final GradientDrawable shape = new GradientDrawable();
    final TextView subText;

    public a_2(Context context, e_2 builder) {
        super(context);
        this.builder = builder;
        builder.button = this;
        l0 = builder.W;
        g0 = builder.T;
        int radius = builder.u0 > 0 ? builder.u0 : x.b(40);
        setMinimumWidth(builder.ham ? x.b(300) : 2 * radius);
        setMinimumHeight(builder.ham ? x.b(60) : 2 * radius);
        shape.setShape(builder.ham ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        shape.setCornerRadius(builder.ham ? x.b(5) : 0);
        setBackground(shape);

        ImageView image = new ImageView(context);
        if (builder.image != null) {
            image.setImageDrawable(builder.image);
        } else if (builder.imageRes != 0) {
            image.setImageResource(builder.imageRes);
        }
        Rect r = builder.imageRect;
        LayoutParams imageParams = new LayoutParams(r.width(), r.height());
        imageParams.leftMargin = r.left;
        imageParams.topMargin = r.top;
        addView(image, imageParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setTextSize(builder.P);
        texts.addView(text);
        subText = new TextView(context);
        texts.addView(subText);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                builder.ham ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textParams.leftMargin = builder.ham ? r.right + x.b(10) : 0;
        textParams.bottomMargin = builder.ham ? 0 : x.b(4);
        addView(texts, textParams);
        z();
    }

    /** Shows the normal colour. */
    public void z() {
        f = true;
        show(builder.normalColor);
    }

    /** Shows the highlighted colour. */
    public void v() {
        f = false;
        show(builder.highlightedColor);
    }

    void show(int color) {
        shape.setColor(color);
        subText.setText(g0);
        subText.setTextColor(l0);
        subText.setVisibility(g0 == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            v();
        } else {
            z();
        }
    }
}
