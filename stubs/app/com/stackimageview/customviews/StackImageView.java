// Stand-in for the StackImageView library view (app.com.stackimageview, not on Maven Central):
// shows the first images of a list side by side, overlapping, and "+n" for the rest.
package app.com.stackimageview.customviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class StackImageView extends LinearLayout {
    private static final int MAX_SHOWN = 3;

    private int countDimen = MAX_SHOWN;
    private int countBgColor = 0xFF888888;
    private int countBorderColor = 0xFF888888;
    private int countTextSize = 12;

    public StackImageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public StackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** How many images are shown before the "+n" count. */
    public void setCountDimen(int countDimen) {
        this.countDimen = countDimen;
    }

    public void setCountBgColor(int color) {
        this.countBgColor = color;
    }

    public void setCountBorderColor(int color) {
        this.countBorderColor = color;
    }

    public void setCountTextSize(int size) {
        this.countTextSize = size;
    }

    /** Items are image URLs (String), resource ids (Integer) or anything Glide loads. */
    public void setImageLists(List<?> images) {
        removeAllViews();
        if (images == null) {
            return;
        }
        int size = dp(28);
        int shown = Math.min(images.size(), Math.max(1, countDimen));
        for (int i = 0; i < shown; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -size / 3;
            }
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(images.get(i)).circleCrop().into(imageView);
            addView(imageView);
        }
        int rest = images.size() - shown;
        if (rest > 0) {
            TextView countView = new TextView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = -size / 3;
            countView.setLayoutParams(params);
            countView.setGravity(Gravity.CENTER);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, countTextSize);
            countView.setTextColor(0xFFFFFFFF);
            countView.setText("+" + rest);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(countBgColor);
            background.setStroke(dp(1), countBorderColor);
            countView.setBackground(background);
            addView(countView);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
