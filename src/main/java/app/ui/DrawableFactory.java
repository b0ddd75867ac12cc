/*
 * Static helpers that build Android drawables: a filled rounded rectangle, an oval ripple, and a
 * circular white badge with an optional centred icon, plus a visibility setter that ignores a null
 * view.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.StateSet;
import android.view.View;

public final class DrawableFactory {
    public static void setVisibility(int v, View in) {
        if(in != null) {
            in.setVisibility(v);
        }
    }

    public static ShapeDrawable createRoundRectDrawable(int roundPx, int backgroundColor) {
        // The same radius is repeated eight times because RoundRectShape takes an x and a y radius
        // for each of the four corners. Null inset and inner radii give a solid shape.
        ShapeDrawable ret = new ShapeDrawable(new RoundRectShape(new float[]{roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx}, null, null));
        ret.getPaint().setColor(backgroundColor);
        return ret;
    }

    public static RippleDrawable createRippleDrawable(int diameter) {
        Shape oval = new OvalShape();
        // The content and the mask share this one oval, sized diameter by diameter.
        oval.resize(diameter, diameter);
        ShapeDrawable content = new ShapeDrawable(oval);
        content.getPaint().setColor(0x88000000);
        ShapeDrawable mask = new ShapeDrawable(oval);
        mask.getPaint().setColor(0xffffffff);
        // A single wildcard state makes the ripple colour opaque black in every state.
        ColorStateList colors = new ColorStateList(new int[][]{StateSet.WILD_CARD}, new int[]{0xff000000});
        return new RippleDrawable(colors, content, mask);
    }

    public static LayeredDrawable createBadgeDrawable(Context c, int size, int drawableId) {
        // A drawableId of 0 means no icon. The drawable is mutated so that later changes to it
        // don't reach other users of the same resource.
        Drawable drawable = drawableId != 0 ? c.getResources().getDrawable(drawableId).mutate() : null;
        Shape s = new OvalShape();
        s.resize(size, size);
        ShapeDrawable bgOval = new ShapeDrawable(s);
        bgOval.getPaint().setColor(0xffffffff);
        LayeredDrawable meteredIcon = new LayeredDrawable(bgOval, drawable);
        // Setting both fields makes the badge report size as its intrinsic and minimum dimensions,
        // instead of the oval's own.
        meteredIcon.width = meteredIcon.height = size;
        return meteredIcon;
    }
}
