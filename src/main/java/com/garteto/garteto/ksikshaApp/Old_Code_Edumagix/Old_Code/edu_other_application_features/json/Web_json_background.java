/*
 * Same request flow as Web_Json but with no progress dialog. doInBackground sends path[0] and the
 * stored map through Http_converter_new.serverData, and onPostExecute logs the response and passes
 * it to RequestCallbacks.success on the main thread. Nothing is shown to the user, so the screen
 * stays usable while the request runs.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.connectionforDashboard.Http_converter_new;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;

import java.util.HashMap;

public class Web_json_background extends AsyncTask<String,Void,String> {
private Context activity;
private ProgressDialog pDialog;
String response = "";
boolean bol1;
AlertDialog ad;
AlertDialog.Builder alertdilog;
HashMap<String, String> postparamtr = new HashMap<>();
private final RequestCallbacks requestCallbacks;

public Web_json_background(Context activity , RequestCallbacks _requestCallbacks,
        HashMap<String, String> map) {
        this.activity = activity;
        requestCallbacks = _requestCallbacks;
        postparamtr=map;

        }

@Override
protected String doInBackground(String... path) {

        // Only path[0] is read, so execute needs at least one argument.
        response = new Http_converter_new().serverData(path[0],postparamtr);

        return response;
        }

@Override
protected void onPreExecute() {
        super.onPreExecute();

        }

@Override
protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Log.e("resonse====",result);

        // The callback runs on the main thread, so it may update views directly.
        requestCallbacks.success(result);
        }

@Override
protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        }
        }
