// Stand-in for com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer (payment gateway SDK), not the
// vendor's code. No money moves: it starts PaymentStandInActivity for a result with PGConstants.REQUEST_CODE,
// and that screen answers that the payment did not go through. Only a test's own call to
// answerPaidForTest(true) makes it answer paid.
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;

public class PaymentGatewayPaymentInitializer {

    private static volatile boolean paidForTest;

    private final PaymentParams params;
    private final Activity activity;

    public PaymentGatewayPaymentInitializer(PaymentParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    public void initiatePaymentProcess() {
        Intent intent = new Intent(activity, PaymentStandInActivity.class);
        intent.putExtra(PaymentStandInActivity.EXTRA_ORDER_ID, params.orderId);
        intent.putExtra(PaymentStandInActivity.EXTRA_AMOUNT, params.amount);
        activity.startActivityForResult(intent, PGConstants.REQUEST_CODE);
    }

    /** For tests only: true makes the stand-in gateway answer paid, false (the default) unpaid. */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    static boolean isPaidForTest() {
        return paidForTest;
    }
}
