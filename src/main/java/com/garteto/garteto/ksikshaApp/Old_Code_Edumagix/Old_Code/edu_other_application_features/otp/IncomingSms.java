/*
 * Handles incoming SMS broadcasts. Each PDU in the intent is decoded into a message, and the
 * sender id after its first dash is compared with one fixed value. On a match, the body is cut
 * down to its digits and handed to a new Otp through recivedSms. Exceptions are caught and
 * dropped, so a failure never reaches the caller.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Otp;

import java.util.StringTokenizer;

public class IncomingSms extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        try {

            if (bundle != null) {

                // The "pdus" extra holds one raw byte array per message part, and each part is
                // handled as its own message.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");

                for (int i = 0; i < pdusObj.length; i++) {

                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();

                    // Sender ids look like "XX-NAME"; the part after the dash names the sender
                    StringTokenizer s = new StringTokenizer(phoneNumber, "-");
                    // Discards the prefix before the first dash. An address with no dash makes the
                    // next call throw, and the outer catch then ends the whole loop.
                    s.nextToken();
                    String senderNum = s.nextToken();
                    String message = currentMessage.getDisplayMessageBody();

                    Log.e("message", "SMS received");

                    try {

                        // The inner try means a failure while handing over the code only skips
                        // this part, not the remaining ones.
                        if (senderNum.equals("DICOR")) {

                            Otp o = new Otp();
                            // Keeps only the digits, joined in order: "Code 48 21 valid" becomes
                            // "4821".
                            message = message.replaceAll("[^0-9]", "");
                            Log.e("otp", "OTP received");
                            o.recivedSms(message);

                        }

                    } catch (Exception e) {

                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
