package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.connectionforDashboard;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;

import java.util.HashMap;

/**
 * Runs one POST off the main thread and hands the result to a callback. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground sends the constructor's parameters through
 * Http_converter_new to the first URL passed to execute. onPostExecute closes the dialog and calls
 * success with the body. serverData never returns null, so success always receives a string, empty
 * on failure.
 */
public class Web_Json_new extends AsyncTask<String, Void, String> {

    String response = "";
    private final Context activity;
    HashMap<String, String> postparamtr = new HashMap<>();
    private final RequestCallbacks requestCallbacks;
    private TransparentProgressDialog pDialog;


    public Web_Json_new(Context context, RequestCallbacks requestCallback, HashMap<String, String> parametrWithFname) {
        this.activity = context;
        this.requestCallbacks = requestCallback;
        this.postparamtr = parametrWithFname;
    }

    @Override
    protected String doInBackground(String... strings)
    {
        Http_converter_new httpConverter = new Http_converter_new();
        response = httpConverter.serverData(strings[0],postparamtr);
        return response;
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        // Because the dialog is not cancelable, the user cannot dismiss it; it stays until
        // onPostExecute runs.
        pDialog.setCancelable(false);
        pDialog.show();
    }


 @Override
 protected void onPostExecute(String result) {
  super.onPostExecute(result);


  if (activity != null) {
    pDialog.dismiss();
   }
   Log.e("resonse====", result);
   requestCallbacks.success(result);
  }
  @Override
  protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);


  }

}
