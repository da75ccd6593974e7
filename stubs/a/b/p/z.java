/** Stand-in for androidx's AppCompatTextView: the platform TextView. */
package a.b.p;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class z extends TextView {

    public z(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
