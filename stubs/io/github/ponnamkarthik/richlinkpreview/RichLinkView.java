// Stand-in for RichLinkPreview's RichLinkView (io.github.ponnamkarthik, not on Maven Central): the
// app only places it in a layout and looks it up, so it is a plain empty container.
package io.github.ponnamkarthik.richlinkpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RichLinkView extends RelativeLayout {
    public RichLinkView(Context context) {
        super(context);
    }

    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
