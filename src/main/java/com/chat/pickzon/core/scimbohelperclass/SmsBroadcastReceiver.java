package com.chat.pickzon.core.scimbohelperclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.chat.pickzon.app.utils.AppLogger;

/**
 * Subclasses get only the last four characters of each message body through onSmsReceived.
 */
public abstract class SmsBroadcastReceiver extends BroadcastReceiver {
    final SmsManager sms = SmsManager.getDefault();

    public abstract void onSmsReceived(String s);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        final BaseBundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                // A missing "pdus" extra fails at .length, and the catch below logs it.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                // The parts of a message split over several PDUs are joined, so one callback
                // fires for the whole message.
                StringBuilder body = null;
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage
                            .createFromPdu((byte[]) pdusObj[i]);
                    currentMessage.getDisplayOriginatingAddress();
                    String part = currentMessage.getDisplayMessageBody();
                    if (part != null) {
                        if (body == null) {
                            body = new StringBuilder();
                        }
                        body.append(part);
                    }
                }
                String message = body == null ? null : body.toString();
                if (message != null) {
                    // The OTP is taken from the last four characters of the body
                    int messageRead = message.length();
                    // For "Your code is 4821" the length is 17, so the cut starts at 13 and
                    // gives "4821". A body shorter than four characters throws here instead.
                    int getOTP = messageRead - 4;
                    String myOTPmessage = message.substring(getOTP,
                            messageRead);
                    onSmsReceived(myOTPmessage);
                    // Stops delivery to lower-priority receivers of an ordered broadcast.
                    this.abortBroadcast();
                }
            }
        } catch (Exception e) {
            AppLogger.e("SmsReceiver", "Exception smsReceiver" + e);
        }
    }
}
