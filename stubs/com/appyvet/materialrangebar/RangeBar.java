// Stand-in for the Material RangeBar widget (com.appyvet:materialrangebar is not served): the app
// only declares a field of this type, so a plain View that layouts can inflate is enough.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeBar extends View {

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
