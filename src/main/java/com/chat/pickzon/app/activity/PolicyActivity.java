/*
 * Shows the terms and privacy policy screen and moves the user on to phone verification once they
 * accept. The OK button runs onLoadClass, which either shows a snackbar or calls loadActivity, and
 * loadActivity opens the verify-phone screen after a 700 ms delay. The class also holds several
 * permission flows: checkPermission, requestPermission, setLocation and shouldShowrationale each
 * ask for permissions under their own request code. onRequestPermissionsResult and
 * onRequestPermissionsResults pick the next step from that code, so each request code must stay
 * paired with its handler. Several denial paths end in the system app-details settings page.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.AuthViewModel;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.socket.MessageService;
import com.google.android.material.snackbar.Snackbar;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class PolicyActivity extends AppCompatActivity {

  /**
   * Request code used by requestPermission; onRequestPermissionsResults handles it and calls
   * CoreController.getLocation when the first permission is granted.
   */
  final int PERMISSION_REQUEST_CODE = 111;

  private Context mContext;

  Handler mHandler = new Handler();

  Toast mToast;
  AuthViewModel policyViewModel = null;
  /**
   * Request code setLocation uses for its single READ_CONTACTS request.
   */
  private final int CONTACTS_REQUEST_CODE = 10;
  /**
   * Request code shared by checkPermission and both ENABLE snackbars; onRequestPermissionsResult
   * handles it and reads index 0 as contacts and index 1 as storage, so the array order here must
   * not change.
   */
  public final int PERMISSIONS_MULTIPLE_REQUEST = 298;
  private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 1;
  /**
   * Set by shouldShowrationale to record whether any rationale was due on the last check.
   */
  private boolean showRationaleRTPs = false;
  TinyDB tinyDB = null;
  /**
   * Counts results received for PERMISSIONS_MULTIPLE_REQUEST; it is never reset, so it drives the
   * switch from snackbar retries to the settings page.
   */
  int enableCOunt = 0;

  /**
   * Asks the AuthViewModel to accept the terms for the current user's phone number, and opens the
   * verify screen with the returned payload only when the status is 1. Any exception while reading
   * the response is logged instead of escaping the observer.
   */
  private void call_New_Map() {
    policyViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
    policyViewModel.getAcceptTerms(SessionManager.getInstance(this).
            getPhoneNumberOfCurrentUser()).observe(this,
            new Observer<PolicyModelResponse>(
            ) {
              @Override
              public void onChanged(PolicyModelResponse value) {
                try {
                  if (value.getStatus() == 1) {
                    ActivityLauncher.launchVerifyPhoneScreen(PolicyActivity.this,
                            value.getPayload());
                  }
                } catch (Exception e) {
                  OutlinedCalls.logError("value", e, "String");
                }
              }
            });
  }

  private void checkPermission() {
    int readContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
    int writeContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
    // granted. For example, granted contacts plus denied storage gives 0 + -1 = -1, which triggers
    // a request.
    if (readContactPermission + writeContactPermission != PackageManager.PERMISSION_GRANTED) {
      // When the system says a rationale is due, the request waits behind an indefinite snackbar
      // action; otherwise the request is made directly.
      if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        Snackbar.make(findViewById(android.R.id.content),
                        "Please Grant Permissions to upload profile photo and Read Contact to search friends",
                        Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white))
                .setAction("ENABLE", new View.OnClickListener() {

                  @Override
                  public void onClick(View v) {
                    ActivityCompat.requestPermissions(PolicyActivity.this, new String[]{Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);

                  }
                }).show();
      } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);
      }
    }
    else {
      // With both permissions already held, the flow skips the request and goes straight to the
      // delayed verify screen.
      loadActivity(SessionManager.getInstance(this));
    }
  }


  private boolean checkReadExternalStoragePermission() {
    int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    return result == PackageManager.PERMISSION_GRANTED;

  }

  private boolean checkWriteExternalStoragePermission() {
    int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return result == PackageManager.PERMISSION_GRANTED;

  }

  private boolean checkphonecall() {
    int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
    return result == PackageManager.PERMISSION_GRANTED;

  }

  private void requestPermission() {

    // The isRaad flag chooses the wider set, which adds audio and both location permissions to
    // contacts and storage; both sets share one request code.
    if (CoreController.isRaad) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS
              , Manifest.permission.RECORD_AUDIO
              , Manifest.permission.ACCESS_FINE_LOCATION
              , Manifest.permission.WRITE_EXTERNAL_STORAGE
              , Manifest.permission.READ_EXTERNAL_STORAGE
              , Manifest.permission.ACCESS_COARSE_LOCATION

      }, PERMISSION_REQUEST_CODE);
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS

              , Manifest.permission.WRITE_EXTERNAL_STORAGE
              , Manifest.permission.READ_EXTERNAL_STORAGE

      }, PERMISSION_REQUEST_CODE);
    }
  }


  /**
   * Checks only READ_CONTACTS: when it is missing it requests it, otherwise it schedules the
   * verify screen.
   */
  private void setLocation() {

    if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(
              new String[]{Manifest.permission.READ_CONTACTS},
              CONTACTS_REQUEST_CODE);
    } else {
      loadActivity(SessionManager.getInstance(this));
    }
  }

  /**
   * Offers to open this app's details page in system settings, where the user can grant
   * permissions that can no longer be requested in-app.
   */
  private void showPermissionDeniedDialog() {

    ConfirmDialog2 dialog = new ConfirmDialog2();
    dialog.setMessage("Permission is denied, Please allow permissions from App Settings.");
    dialog.setPositiveButtonText("App Settings");
    dialog.setNegativeButtonText("Cancel");
    dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
      @Override
      public void onPositiveButtonClick() {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      }

      @Override
      public void onNegativeButtonClick() {
        dialog.dismiss();
      }


    });
    dialog.show(getSupportFragmentManager(), "Block alert");
  }


  public boolean canContact() {
    if ((ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
      return true;
    } else {
      return false;
    }
  }

  public boolean canRecordAudio() {
    if ((ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Sets up the screen: the terms and privacy links open WebViewActivity with a URL and a
   * page_type extra, and the OK button starts onLoadClass.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy);
    tinyDB = new TinyDB(this);
    // Constructed directly rather than through ViewModelProvider; call_New_Map replaces it with a
    // provider-scoped instance.
    policyViewModel = new AuthViewModel();
    MediaHelpers.setStatusBarTranslucentGreenWhite(false, this);
    TextView tvTermsAndConditions = findViewById(R.id.tvTermsAndConditions);
    TextView tvPrivacyPolicy = findViewById(R.id.tvPrivacypolicy);
    Button ok_button = findViewById(R.id.okButton);
    mContext = this;
    // Fetches the FCM id through MediaHelpers while the screen opens.
    MediaHelpers.getAppFCMId(this);
    tvTermsAndConditions.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(PolicyActivity.this, WebViewActivity.class);
        intent.putExtra("url", "https://www.socialapp.example/app-terms");
        intent.putExtra("page_type", "terms");
        startActivity(intent);

      }
    });
    tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(PolicyActivity.this, WebViewActivity.class);
        intent.putExtra("url", "https://www.socialapp.example/app-privacy-policy");
        intent.putExtra("page_type", "privacy");
        startActivity(intent);

      }
    });
    ok_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLoadClass();

      }
    });
  }

  /**
   * Blocks progress with a snackbar when MediaHelpers.checkonlySimulator() is true and the stored
   * "dualappuser" flag is false; in every other case it schedules the verify screen.
   */
  public void onLoadClass() {
    if (MediaHelpers.checkonlySimulator() && !tinyDB.getBoolean("dualappuser")) {
      SnackbarHelper.setMessage(SnackbarHelper.setView(PolicyActivity.this),
              this.getString(R.string.pref_camera2_not_supported));
    } else {
      loadActivity(SessionManager.getInstance(mContext));
    }
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Handles only the two-permission request from checkPermission or its snackbars, which ask for
    // contacts first and storage second.
    if (requestCode == PERMISSIONS_MULTIPLE_REQUEST && grantResults.length > 0) {

      boolean isWriteExternal = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
      boolean isREAD_CONTACTS = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
      // Worked example: a first denial makes the count 1 and a second makes it 2, and both show
      // the ENABLE snackbar again; a third denial makes it 3 and opens app settings instead.
      enableCOunt++;
      if (isWriteExternal && isREAD_CONTACTS) {
        loadActivity(SessionManager.getInstance(this));
      } else {
        if (enableCOunt < 3) {
          Snackbar.make(findViewById(android.R.id.content),
                          "Please Grant Permissions to upload profile photo and Read Contact to search friends",
                          Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white))
                  .setAction("ENABLE", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                      ActivityCompat.requestPermissions(PolicyActivity.this, new String[]{Manifest.permission.READ_CONTACTS,
                                      Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);
                    }
                  }).show();
        } else {
          // The settings launch is wrapped so a failing startActivity only prints a stack trace.
          try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }
    }
  }

  /**
   * In every case the flow ends in setLocation whatever the grant result. The result only decides,
   * for PERMISSION_REQUEST_CODE, whether CoreController.getLocation runs first. Case 1 matches the
   * value of AUDIO_RECORD_PERMISSION_REQUEST_CODE.
   */
  public void onRequestPermissionsResults(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1: {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setLocation();
        } else {
          setLocation();
        }
      }
      break;
      case CONTACTS_REQUEST_CODE: {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setLocation();
        } else {
          setLocation();
        }
      }
      break;
      case PERMISSION_REQUEST_CODE: {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          CoreController.getLocation();
          setLocation();
        } else {
          setLocation();
        }
      }

      break;
    }

  }


  public void openAppPermission() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    startActivity(intent);
  }

  public void openPermissionDialog(Context context) {
    final Dialog dialog = new Dialog(PolicyActivity.this);
    //setting custom layout to dialog
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Not cancelable, so the only way out is one of the dialog's own actions.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.permission_dialog);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ImageView close = dialog.findViewById(R.id.closeImageView);
    close.setBackgroundResource(R.drawable.ic_baseline_contacts_24);
    TextView textView = dialog.findViewById(R.id.textView);
    TextView skipTxt = dialog.findViewById(R.id.notNowTextView);
    TextView contiuneTxt = dialog.findViewById(R.id.continueTextView);
    TextView txtTerms = dialog.findViewById(R.id.txtTerms);
    TextView txtPrivacy = dialog.findViewById(R.id.txtPrivacy);
    contiuneTxt.setText(R.string.iagree);
    txtTerms.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.socialapp.example/app-terms"));
        startActivity(intent);
      }
    });

    txtPrivacy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.socialapp.example/app-privacy-policy"));
        startActivity(intent);
      }
    });

    contiuneTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checkPermission();
        dialog.dismiss();

      }
    });
    skipTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }


  /**
   * If any of the four permissions has a rationale due, it requests them again. Otherwise, when
   * all four are already held it moves on through setLocation, and when any is missing it points
   * the user to app settings. A false rationale result also covers permissions the user has
   * blocked from further prompts.
   */
  public void shouldShowrationale() {
    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            || shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)
            || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
      showRationaleRTPs = true;
      Log.e("TAG", "ture");
      requestPermission();

    } else {

      showRationaleRTPs = false;
      Log.e("TAG", "ture_false");
      if (checkWriteExternalStoragePermission() && checkphonecall() && canRecordAudio() && checkReadExternalStoragePermission()) {
        setLocation();
      } else {
        showPermissionDeniedDialog();
      }
    }
  }

  /**
   * Cancels the previous toast before showing a new one, so quick repeated calls replace the
   * message instead of queuing them.
   */
  public void showAToast(String st) {
    if (mToast != null) {
      mToast.cancel();
    }
    mToast = Toast.makeText(this, st, Toast.LENGTH_SHORT);
    mToast.show();
  }

  private void checkAndroidVersion() {
    checkPermission();
  }

  /**
   * The SessionManager argument is not read; the launch runs on a new main-thread Handler after
   * 700 ms.
   */
  private void loadActivity(SessionManager sessionManager) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ActivityLauncher.launchVerifyPhoneScreen(PolicyActivity.this);
      }
    }, 700);
  }

  public void startService() {
    AppUtils.startService(this, MessageService.class);
  }

}
