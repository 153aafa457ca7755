// Stand-in for com.test.pg.secure.pgsdkv4.PGConstants (payment gateway SDK), not the vendor's code.
package com.test.pg.secure.pgsdkv4;

public final class PGConstants {

    /** Request code of the payment screen's result. */
    public static final int REQUEST_CODE = 10999;

    /** Result extra: the payment response as a JSON string. */
    public static final String PAYMENT_RESPONSE = "payment_response";

    private PGConstants() {
    }
}
