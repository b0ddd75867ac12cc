/*
 * Shows a referral code with its QR image and lets the user copy the code or share the QR image
 * through two share actions. onCreate reads both values from the launching Intent: a serializable
 * QrPayload whose QR URL carries base64 image data after a comma, and a plain code string. The
 * decoded Bitmap is kept in a field that both share listeners pass to MediaHelpers, together with
 * the code text shown on screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.QrPayload;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.core.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ReferCodeQRActivity extends BaseActivity {

    TextView title_tv;
    Toolbar toolbar;
    LinearLayout linearCopyCode;
    TextView txtReferCode,txtWhatsApp,txtFacebook;
    private ImageView qrCodeIV;
    ImageView iv_back;

    /**
     * Written only by the QR decode in onCreate. It stays null when the payload is absent or
     * cannot be decoded, and the share listeners pass it on as is.
     */
    Bitmap bitmap;
    private Button generateQrBtn;
    private EditText dataEdt;
    QrPayload payloadQR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qrcode);

        MediaHelpers.setStatusBarTranslucent(false,this);
        qrCodeIV = findViewById(R.id.idIVQrcode);
        txtReferCode = findViewById(R.id.txtReferCode);
        txtWhatsApp = findViewById(R.id.txtSharelink);
        txtFacebook = findViewById(R.id.txtFacebook);
        toolbar=findViewById(R.id.toolbar);
        linearCopyCode = findViewById(R.id.linearCopyCode);
        // The toolbar is installed first so the getSupportActionBar calls below act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.referearn));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        try {

            if(getIntent().getSerializableExtra("dataQR")!=null){
                payloadQR= (QrPayload) getIntent().getSerializableExtra("dataQR");
            }
            if(payloadQR!=null){
               try {
               String qrStr= payloadQR.getQrUrl();
                // Everything after the first comma is decoded. With no comma, indexOf gives -1 and
                // the whole string is kept, e.g. "meta,DATA" yields "DATA" and "DATA" stays
                // "DATA".
                String base64Image = qrStr.substring(qrStr.indexOf(",") + 1); // Extract the base64-encoded part

                // Decode the base64 image
                byte[] imageByteArray = Base64.decode(base64Image, Base64.DEFAULT);
                InputStream inputStream = new ByteArrayInputStream(imageByteArray);
               // decodeStream returns null for bytes it cannot decode, leaving the image empty. A
               // null qrStr or invalid base64 throws instead, and the inner catch logs it without
               // stopping the rest of the setup.
               bitmap =  BitmapFactory.decodeStream(inputStream);
               qrCodeIV.setImageBitmap(bitmap);
               } catch (Exception e) {
                   Log.e("Tag",e.toString());
               }
            }

            // Without a code extra, the text view keeps its layout text, which the copy handler
            // then checks for emptiness.
            if(getIntent().getStringExtra("code")!=null) {
                txtReferCode.setText(getIntent().getStringExtra("code"));

            }

            // Both share listeners differ only in the boolean passed to downloadFileQRCode. They
            // read bitmap and the code text at click time, not at setup.
            txtWhatsApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaHelpers.downloadFileQRCode(bitmap,true, ReferCodeQRActivity.this,txtReferCode.getText().toString());
                }
            });

            txtFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaHelpers.downloadFileQRCode(bitmap,false, ReferCodeQRActivity.this,txtReferCode.getText().toString());
                }
            });

            linearCopyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only non-empty text is copied, under the clip label "text". An empty code
                    // shows the code_not_copied message as a snackbar instead.
                    if(!txtReferCode.getText().toString().equals("")) {
                        String text = txtReferCode.getText().toString();
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(ReferCodeQRActivity.this, "Code copied", Toast.LENGTH_SHORT).show();
                    }else {
                        String msgData = getString(R.string.code_not_copied);
                        SnackbarHelper.setMessage(SnackbarHelper.setView(ReferCodeQRActivity.this), msgData);
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e("Tag",e.toString());
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen before the superclass result is returned as the handled flag.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
