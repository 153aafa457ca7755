/*
 * Shows an online fee checkout page for the current student inside a WebView. onCreate reads the
 * school, year, user and student values from UserInfo and the "MyPref" preferences, and it reads
 * the amount owed from the launching intent. It puts these into the query string of a checkout URL
 * and loads that URL. The intent must carry a "dueamount" string extra, because getStringExtra
 * returns null when the extra is absent and the equals call would then throw.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.parent;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

public class FeePayment extends AppCompatActivity{
    SharedPreferences pref;
    Double strdueamount;
    UserInfo userInfo;
    String strschoolname,stryearid,strusertype,strstudname,stradmno;
    int strschoolid=0,strstaffid=0,strstudentid=0;

    TextView txttoolbarschoolname;
    ImageButton button_back;
    WebView w1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_payment);

        userInfo=new UserInfo(FeePayment.this);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        // Integer.parseInt throws NumberFormatException if the stored school id is not a plain
        // decimal integer, so the activity would fail during onCreate.
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strstudentid=userInfo.EmpId();
        strusertype=userInfo.getuserType();

        strstaffid=userInfo.EmpId();
        if (strusertype.contains("Parent")){
            strstaffid=userInfo.getStudentid();
        }else {
            strstaffid=userInfo.EmpId();
        }

        // Both keys come back null if they were never stored.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        strstudname=sharedPreferences.getString("Student_Name",null);
        stradmno=sharedPreferences.getString("Student_Admno",null);

        // an empty due amount counts as zero
        strdueamount=getIntent().getStringExtra("dueamount").equals("")?0.0:Double.parseDouble(getIntent().getStringExtra("dueamount"));

        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
        button_back=(ImageButton) findViewById(R.id.button_back);
        // The toolbar back button goes through onBackPressed, so it acts the same as the system
        // back key.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeePayment.this.onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);

        w1=(WebView)findViewById(R.id.webViewpaynow);
        // intValue truncates toward zero, so a due amount of 1500.75 is sent as Amount=1500.
        int Amount=strdueamount.intValue();

        // The name, admission number and year id are percent-encoded before they are appended. The
        // numeric ids and the amount go in as they are. The EmpId value is sent as both userid and
        // strloginid.
        String url="https://school-portal.example/User/feetoCheckout.aspx?Name="+Uri.encode(strstudname)+"&AdmissionNo="+Uri.encode(stradmno)+"&Amount="+Amount+"&schoolid="+strschoolid+"&Yearid="+Uri.encode(stryearid)+"&userid="+strstudentid+"&entrymode=Online&strloginid="+strstudentid;

        w1.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        w1.setWebViewClient(new WebViewClient());
        w1.loadUrl(url);


    }
    /**
     * Every options item, including the toolbar's home or up item, closes the activity, and
     * returning true marks the event as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
