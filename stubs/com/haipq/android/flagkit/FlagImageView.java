// Stand-in for FlagKit's FlagImageView (com.haipq.android:flagkit is not served): instead of the
// library's flag drawables it shows the country's flag emoji, built from the two-letter code.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

public class FlagImageView extends AppCompatImageView {

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        setContentDescription(countryCode);
        if (countryCode == null || countryCode.length() != 2) {
            setImageDrawable(null);
            return;
        }
        String code = countryCode.toUpperCase(Locale.ROOT);
        // Two regional indicator symbols form the flag emoji.
        String emoji = new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A'))
                + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        Bitmap bitmap = Bitmap.createBitmap(96, 72, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(emoji, 8, 60, paint);
        setImageBitmap(bitmap);
    }
}
