/*
 * Shows an order summary for a coin pack, takes payment for it through the payment gateway SDK,
 * and then loads the user's new coin balance. onCreate fills the screen from the intent extras
 * "rb_months", "rb_value", "rb_coin" and "rb_type", keeping them in fields that pay_fees later
 * reads. pay_fees builds PaymentParams and hands control to the SDK, whose result comes back in
 * onActivityResult and is shown in the return-page layout. The continue link calls
 * balance_details, which posts the user id to the balance web service. parse_plan then stores the
 * balance in UserInfo and opens EnquiryDetails.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentParams;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one coin-pack purchase; the back button works as a two-press exit from the whole
 * task.
 */
public class Order_Summary extends AppCompatActivity {
    protected static final String TAG = "Order_Summary";
    TextView txt_card_coin,txt_card_amt,txt_card_validity,txt_card_type,txt_grandtotal,txt_subtotal;
    Button b_signIn;
    /**
     * str_amt is the amount text as it came from the intent, and str_payamt is the same text with
     * commas removed for the gateway.
     */
    String device_id,str_coinid,str_months,str_amt,str_coins,str_type,str_payamt,responses_new,responseString, strrand,flag,urlPostParametersForHash,token_id;
    UserInfo userInfo;
    ProgressBar pb;
    TextView continue_shoping,activity_name;
    ProgressBar progressBar;
    ImageButton button_back;
    LinearLayout linearlayout;
    TextView transactionStatusView,transactionIdView;
    RelativeLayout return_page_layout,price_detail_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // pb must be assigned before setGui runs, because setGui calls pb.setVisibility; reversing
        // these two lines would throw a NullPointerException.
        pb = (ProgressBar) findViewById(R.id.progressBar2);
        setGui();
        str_months = getIntent().getStringExtra("rb_months");
        str_amt = getIntent().getStringExtra("rb_value");
        str_coins = getIntent().getStringExtra("rb_coin");
        str_type = getIntent().getStringExtra("rb_type");

        // If an extra is missing, concatenation shows the text "null Coins".
        txt_card_coin.setText(str_coins + " Coins");
        txt_card_amt.setText(str_amt);
        txt_grandtotal.setText(str_amt);
        txt_subtotal.setText(str_amt);
        txt_card_type.setText(str_type);
        txt_card_validity.setText("Validity Unlimited");

        device_id =  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        b_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_fees();
            }
        });
        continue_shoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               balance_details();
            }
        });
    }

    /**
     * Builds the order id from the student id followed by a random number. nextInt(8765) gives 0
     * to 8764, and adding 1234 gives 1234 to 9998, so the suffix always has four digits. For
     * example, student id "57" with a draw of 2787 gives "574021".
     */
    public void pay_fees()
    {
        int min = 1234;
        int max = 9998;
        Random r = new Random();
        int rand = r.nextInt(max - min + 1) + min;
        String orderid=  (userInfo.getStudentid()+String.valueOf(rand)) ;

        // Only the exact text "0" in the grand total opens the dialog; any other text goes on to
        // payment.
        if (txt_grandtotal.getText().toString().equals("0")) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("  Amount should be greater 0 and  less than 1000000.00")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else {

            // Commas are stripped so the amount is sent as a plain number, for example "1,499"
            // becomes "1499".
            str_payamt = str_amt.replace(",", "");
            // The bar stays visible until onStop hides it, which happens once the gateway's screen
            // covers this activity.
            pb.setVisibility(View.VISIBLE);
            PaymentParams mPaymentParams = new PaymentParams();
            mPaymentParams.setAPiKey("YOUR_API_KEY");
            mPaymentParams.setEmail("user@mail.example");
            mPaymentParams.setName(userInfo.Username());

            mPaymentParams.setPhone(userInfo.getmobileno());
            mPaymentParams.setOrderId(orderid);
            Log.d("orderid",orderid);
            mPaymentParams.setAmount(str_payamt);
            mPaymentParams.setCurrency("INR");
            mPaymentParams.setDescription("DESCRIPTION");
            mPaymentParams.setState("delhi");
            mPaymentParams.setCity("delhi");
            mPaymentParams.setAddressLine1("examplenagar");
            mPaymentParams.setAddressLine2("examplenagar");
            mPaymentParams.setZipCode("000000");
            mPaymentParams.setCountry("India");
            mPaymentParams.setReturnUrl("https://www.payreturn.example/apppaymentreturn.aspx");
            mPaymentParams.setMode("LIVE");
            mPaymentParams.setUdf1("examplenagar");
            mPaymentParams.setUdf2("ONLINE");
            // The udf fields carry the user id (udf3) and the purchased coin count (udf5) along
            // with the order.
            mPaymentParams.setUdf3(String.valueOf(userInfo.UserId()));
            mPaymentParams.setUdf4("1");
            mPaymentParams.setUdf5(str_coins);

            // The SDK result comes back to onActivityResult under PGConstants.REQUEST_CODE.
            PaymentGatewayPaymentInitializer mPaymentGatewayPaymentInitializer = new PaymentGatewayPaymentInitializer(mPaymentParams, this);
            mPaymentGatewayPaymentInitializer.initiatePaymentProcess();


        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pb.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the gateway request is handled, so a cancelled payment leaves the
        // price details on screen.
        if (requestCode == PGConstants.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The result layout is switched on before parsing, so the error branch and the
                // success branch both show it.
                return_page_layout.setVisibility(View.VISIBLE);
                price_detail_layout.setVisibility(View.GONE);
                try {
                    String paymentResponse = data.getStringExtra(PGConstants.PAYMENT_RESPONSE);
                    System.out.println("paymentResponse: "+paymentResponse);
                    // The SDK response is compared as text against the literal string "null".
                    if(paymentResponse.equals("null"))
                    {
                        System.out.println("Transaction Error!");
                        transactionIdView.setText("Transaction ID: NIL");
                        transactionStatusView.setText("Transaction Status: Transaction Error!");
                        // Hiding the continue link on error keeps the user from fetching a balance
                        // after a failed transaction.
                        continue_shoping.setVisibility(View.INVISIBLE);
                    }
                    else {
                        //After the transaction, its id and status are displayed.
                        JSONObject transactionResultJSON = new JSONObject(paymentResponse);
                        String response_msg;
                        // getString throws JSONException when a key is missing, which sends
                        // control to the catch block below.
                        response_msg=transactionResultJSON.getString("response_message");

                        // Success is detected by a substring of the gateway's message; the layouts
                        // were already switched above, so this repeats that state.
                        if(response_msg.contains("Transaction successful")) {
                            return_page_layout.setVisibility(View.VISIBLE);
                            price_detail_layout.setVisibility(View.GONE);
                        }

                        transactionIdView.setText("Transaction ID: " + transactionResultJSON.getString("transaction_id"));
                        transactionStatusView.setText("Transaction Status: " + transactionResultJSON.getString("response_message"));

                    }
                } catch (JSONException e) {
                    // Reached when the response is not valid JSON or lacks "response_message" or
                    // "transaction_id".
                    transactionIdView.setText("Transaction ID: NIL");
                    transactionStatusView.setText("Transaction Status: Transaction Error!");
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Creates the UserInfo used by pay_fees and balance_details, and binds every view field. It
     * must run after setContentView so that findViewById can find the views.
     */
    public void setGui() {
        userInfo = new UserInfo(Order_Summary.this);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        button_back = (ImageButton) findViewById(R.id.button_backs);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Order Summary");
        b_signIn = (Button) findViewById(R.id.b_signIn);
        continue_shoping = (TextView) findViewById(R.id.continue_shoping);
        button_back.setVisibility(View.VISIBLE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_card_coin = (TextView) findViewById(R.id.txt_coins);
        txt_card_amt = (TextView) findViewById(R.id.card_amount);
        txt_card_validity = (TextView) findViewById(R.id.txt_valid_date);
        txt_grandtotal = (TextView) findViewById(R.id.grand_total);
        txt_subtotal = (TextView) findViewById(R.id.sub_total);
        txt_card_type = (TextView) findViewById(R.id.card_type);
        pb.setVisibility(View.INVISIBLE);
        transactionIdView = (TextView)findViewById(R.id.transactionid);
        transactionStatusView = (TextView)findViewById(R.id.status);
        return_page_layout = (RelativeLayout) findViewById(R.id.return_page);
        price_detail_layout = (RelativeLayout) findViewById(R.id.price_detail);

    }

    /**
     * Sends the user id as "userid" to the balance-coin endpoint, and the success callback passes
     * the raw response on to parse_plan.
     */
    public void balance_details() {
        HashMap<String, String> pairs = new HashMap<String, String>();
        pairs.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json json = new Web_Json(Order_Summary.this, new RequestCallbacks() {
            @Override
            public void success(final String response) {
                parse_plan(response);
            }
        }, pairs);
        json.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_balancecoin);

    }

    /**
     * Expects a JSON array of objects, each with an "error" field. A null response does nothing
     * and leaves the screen as it is.
     */
    private void parse_plan(String response) {

        String message="";
        if (response != null) {
            String balance;
            try {

                JSONArray jArray = new JSONArray(response);
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject jo = jArray.getJSONObject(i);

                        String compares = jo.getString("error");

                        // Any "error" value containing "true" is treated as a failure, and its
                        // "message" is shown as a toast.
                        if (compares.contains("true")) {
                            message = jo.getString("message");
                            // The value is discarded, but the call still throws if "result" is
                            // absent, which leads to the inner catch and its dialog.
                            jo.getString("result");
                            Toast.makeText(Order_Summary.this,message+"",Toast.LENGTH_SHORT).show();
                        } else {

                            // Flag "1" and the balance are saved in UserInfo before EnquiryDetails
                            // is opened, so that the next screen gets both through the extras as
                            // well.
                            flag = "1";
                             userInfo.setflag(flag);

                            balance = jo.getString("balance");
                            userInfo.setcoin(balance);

                            Intent mintent = new Intent(Order_Summary.this, EnquiryDetails.class);
                            mintent.putExtra("coin", balance);
                            mintent.putExtra("flag", "1");
                            startActivity(mintent);
                            // Closes this screen so back navigation from EnquiryDetails does not
                            // return to the paid order.
                            finish();

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("" + message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                e.printStackTrace();

            }

        }
    }

    /**
     * Set by the first back press and cleared again 2000 ms later by the Handler.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // A second press within the 2-second window performs the normal back action and then exits
        // the app's task.
        if (doubleBackToExitPressedOnce) {

            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // The posted Runnable resets the flag, so a press made after 2000 ms counts as a first
        // press again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    /**
     * finishAffinity closes this activity and the activities below it in the same task that share
     * its affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }


}
