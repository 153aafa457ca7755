// Stand-in screen of the payment gateway SDK com.test.pg.secure.pgsdkv4 (not the vendor's code; the SDK has
// no class of this name). Shows nothing: it sets RESULT_OK with a PGConstants.PAYMENT_RESPONSE JSON and
// finishes at once. The answer is "Transaction failed" (response_code 1, transaction_id "NIL") unless a test
// called PaymentGatewayPaymentInitializer.answerPaidForTest(true).
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PaymentStandInActivity extends Activity {

    static final String EXTRA_ORDER_ID = "order_id";
    static final String EXTRA_AMOUNT = "amount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = PaymentGatewayPaymentInitializer.isPaidForTest();
        JSONObject response = new JSONObject();
        try {
            response.put("response_code", paid ? 0 : 1);
            response.put("response_message", paid ? "Transaction successful" : "Transaction failed");
            response.put("transaction_id", paid ? UUID.randomUUID().toString() : "NIL");
            response.put("order_id", String.valueOf(getIntent().getStringExtra(EXTRA_ORDER_ID)));
            response.put("amount", String.valueOf(getIntent().getStringExtra(EXTRA_AMOUNT)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, response.toString()));
        finish();
    }
}
