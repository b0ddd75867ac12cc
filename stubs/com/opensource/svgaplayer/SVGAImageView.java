// Stand-in for SVGAPlayer-Android's SVGAImageView (a JitPack-only library, not served here):
// the view that plays a gift's SVGA animation. It shows nothing: the animation decoder is left out.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private String source;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads an animation from a URL (http/https) or an asset name, as the library's "source"
     * attribute does. With no decoder here the source is only kept.
     */
    public void parserSource(String source) {
        this.source = source;
    }
}
