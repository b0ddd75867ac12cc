/*
 * Checks the referral screen end to end. After sign-in it waits for the user's refer code to load,
 * clicks the QR image and follows the started intent into the QR screen. There the shown code must
 * equal the refer screen's, and ZXing decodes the QR bitmap to prove that the picture encodes the
 * same text. Native graphics mode gives the bitmap real pixels to decode.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ReferCodeQRActivity;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinRefer;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The refer screen shows the user's own code, and its QR opens the QR screen with that code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR picture is decoded
public class ReferralJobTest extends JobTest {
    @Test
    public void referCodeIsShownAndOpensItsQr() throws Exception {
        // The expected code begins with this user name upper-cased, which is what the wait below
        // keys on.
        SignedIn.user(server, "referrer");
        // As MoreFragment's refer row opens it.
        CoinRefer refer = Robolectric.buildActivity(CoinRefer.class,
                new Intent(RuntimeEnvironment.getApplication(), CoinRefer.class)).setup().get();
        TextView code = refer.findViewById(R.id.txtReferCode);
        // The code arrives after setup, so the text is polled rather than read at once.
        Waits.until("the code", () -> code.getText().toString().startsWith("REFERRER"));

        refer.findViewById(R.id.imageQR).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        Waits.until("the QR screen", () -> shadowOf(refer).peekNextStartedActivity() != null);
        Intent next = shadowOf(refer).getNextStartedActivity();
        assertEquals(ReferCodeQRActivity.class.getName(), next.getComponent().getClassName());
        // The QR screen is built from the very intent the click produced, so whatever extras carry
        // the code reach it unchanged.
        ReferCodeQRActivity qr = Robolectric.buildActivity(ReferCodeQRActivity.class, next).setup().get();
        assertEquals(code.getText().toString(), ((TextView) qr.findViewById(R.id.txtReferCode)).getText().toString());
        Bitmap picture = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.idIVQrcode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with the width as stride, which is
        // the layout RGBLuminanceSource reads.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; decode throws when no QR code is
        // found, which fails the test.
        assertEquals(code.getText().toString(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
