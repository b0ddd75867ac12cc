/*
 * Reads a QR code either live from the camera or, when started with fromType 2, from an image
 * picked in the gallery. A live read returns the text to the caller as the "QRData" result and
 * finishes. A gallery image is decoded with ZXing, and the last "/" segment of its text opens
 * ProfileActivity. The camera starts in onResume and stops in onPause, onDestroy and right after a
 * read.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class QRCodeScan extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {
  ImageView iv_back_img;
  private QRCodeReaderView qrCodeReaderView;
  private AvnNextLTProRegTextView tv_header;
  /**
   * Stays 1 unless the caller passes a "fromType" string extra; only 2 changes the layout.
   */
  int fromType = 1;
  ImageView img_gallery;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qrcode_scan);
    qrCodeReaderView = (QRCodeReaderView) findViewById(R.id.scanner);
    tv_header = (AvnNextLTProRegTextView) findViewById(R.id.texthead);
    qrCodeReaderView.setOnQRCodeReadListener(this);
    qrCodeReaderView.setQRDecodingEnabled(true);
    if (getIntent().getStringExtra("fromType") != null) {
      // The extra is a string that must hold a decimal integer, because Integer.parseInt is
      // applied to it.
      fromType = Integer.parseInt(getIntent().getStringExtra("fromType"));
    }
    iv_back_img = (ImageView) findViewById(R.id.iv_back_img);
    iv_back_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    img_gallery = (ImageView) findViewById(R.id.img_gallery);
    // Library autofocus runs every 2000 ms.
    qrCodeReaderView.setAutofocusInterval(2000L);
    tv_header.setText(getString(R.string.drawer_open) + " https://www.socialapp.example/login " + getString(R.string.url_on_computer_scan_QR));
    // Gallery mode shows the pick button and hides the header text that explains scanning from a
    // computer.
    if (fromType == 2) {
      img_gallery.setVisibility(View.VISIBLE);
      tv_header.setVisibility(View.GONE);
    }
    img_gallery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 111 is matched again in onActivityResult.
        startActivityForResult(intent, 111);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 111 && resultCode == RESULT_OK) {
      if (data != null && data.getData() != null) {
        final Uri uri = data.getData();

        try {
          InputStream imageStream;
          try {
            imageStream = getContentResolver().openInputStream(uri);
          } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file leaves the stream null; the later null-bitmap check stops processing.
            imageStream = null;
          }

          final Bitmap bitmap;
          try {
            bitmap = BitmapFactory.decodeStream(imageStream);
          } finally {
            if (imageStream != null) {
              try {
                imageStream.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
          // A picked item that does not decode as an image is logged and ignored, and the screen
          // stays open.
          if (bitmap == null) {
            Log.e("TAG", "uri is not a bitmap," + uri.toString());
            return;
          }

          // Copies ARGB pixels into an int array for RGBLuminanceSource. For example, a 1080x1920
          // image needs 2,073,600 ints, about 8 MB, which is why OutOfMemoryError is caught below.
          // The bitmap is recycled once its pixels are copied.
          final int width = bitmap.getWidth(), height = bitmap.getHeight();
          final int[] pixels = new int[width * height];
          bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
          bitmap.recycle();

          RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
          BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
          MultiFormatReader reader = new MultiFormatReader();

          try {
            Result result = null;
            // When no code is found, result stays null and nothing is launched.
            try {
              result = reader.decode(bBitmap);
            } catch (NotFoundException e1) {
              e1.printStackTrace();
            }
            if (result != null && result.getText() != null) {
              // Keeps the text after the last "/". For example, "a/b/12345" becomes "12345", which
              // is passed as both the followed_msiden and followed_Id extras.
              String msisdn=result.getText().split("/")[result.getText().split("/").length-1];
              Intent intent = new Intent(this, ProfileActivity.class);
              intent.putExtra("followed_msiden", msisdn);
              intent.putExtra("followed_Id",msisdn);
              intent.putExtra("searchKey", "search");
              startActivity(intent);
              finish();
            }
          } catch (Exception e) {
            Log.e("TAG", "decode exception", e);
          }

        } catch (Exception e) {
          Log.e("TAG", "can not open file" + uri.toString(), e);
        } catch (OutOfMemoryError e) {
          Log.e("TAG", "image too large to decode" + uri.toString(), e);
        }

      } else {
        Log.e("TAG", "The uri is null, probably the user cancelled the image selection process using the back button.");
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    qrCodeReaderView.startCamera();
  }

  @Override
  public void onPause() {
    super.onPause();
    qrCodeReaderView.stopCamera();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    qrCodeReaderView.stopCamera();
  }

  /**
   * Stops the camera before finishing so no further reads arrive, then returns the raw text with
   * RESULT_OK.
   */
  @Override
  public void onQRCodeRead(String s, PointF[] pointFS) {
    qrCodeReaderView.stopCamera();
    AppLogger.d("QRScanner", s);
    Intent intent = new Intent();
    intent.putExtra("QRData", s);
    setResult(RESULT_OK, intent);
    finish();
  }
}
