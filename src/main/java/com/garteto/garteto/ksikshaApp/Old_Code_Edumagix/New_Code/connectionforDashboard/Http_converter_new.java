/*
 * Sends a form-encoded POST to a given address and returns a trimmed part of the reply. serverData
 * writes the parameters built by getPostDataString and reads the whole body on HTTP 200. It finds
 * the first occurrence of "error" and returns the text from three characters before it up to ten
 * characters before the end. Any other status yields an empty string. Failures are printed and
 * leave the response field unchanged, which is empty on a fresh instance.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.connectionforDashboard;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * this Post method here ,URL take and data post send to the server
 */
public class Http_converter_new {
    URL url;
    String response = "";
    String result;

    public String serverData(String serveradd, HashMap<String, String> postDataParams)
    {
        try
        {
            url = new URL(serveradd);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both limits are 18000 ms, which is 18 seconds, one for connecting and one for each
            // read.
            conn.setReadTimeout(18000);
            conn.setConnectTimeout(18000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // Once the writer and stream are closed the body has been sent, and getResponseCode
            // then waits for the server's reply.
            writer.write(getPostDataString(postDataParams));
            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                String line;
                BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();

                try {
                    while ((line=br.readLine()) != null) {
                        // Each line gets a trailing newline, so the body always ends with one
                        // newline, and the later cut counts it among the last ten characters.
                        sb.append(line+"\n");
                    }
                    result=sb.toString();
                    String target2 = "error";
                    Pattern regex2 = Pattern.compile(target2);
                    Matcher matcher2 = regex2.matcher(result);
                    int matchCount = 0;
                    int out_index = 0;
                    // Only the first match sets the start index; later matches are only logged.
                    while (matcher2.find())
                    {
                        if (matchCount == 0) {
                            Log.e("response", "Found error status at index " + matcher2.start()+" - "+ (matcher2.end() - 1));
                            // Starts three characters before the first "error", for example at 7
                            // when the match is at 10. This keeps the preceding characters of the
                            // JSON key; a match nearer the start keeps the whole body.
                            if(matcher2.start()>2){out_index = matcher2.start()-3;}
                            matchCount++;
                        } else {
                            Log.e("tag_postion2","Found love at index 2" + matcher2.start() + " - " + (matcher2.end() - 1));
                        }

                    }
                    Log.e("out_index==",String.valueOf(out_index));
                    // The cut drops the last ten characters, newline included. For example, a
                    // 60-character body with "error" at index 10 gives characters 7 to 49. A body
                    // shorter than the start index plus ten throws here; the exception is caught
                    // below and leaves response unchanged.
                    response=this.result.substring(out_index, this.result.length()-10);
                }

                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            else
            {
                response = "";
            }
        }
        catch (IOException exception) { exception.printStackTrace(); }
        return response;
    }

       private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException
       {
           StringBuilder result = new StringBuilder();
           boolean first = true;

           // Pairs are joined by "&" in the map's iteration order, which HashMap does not fix. For
           // example, {name: "a b"} becomes name=a+b, since URLEncoder writes a space as "+".
           for(Map.Entry<String, String> entry : params.entrySet())
           {
               if (first)
                   first = false;
               else
                   result.append("&");

               result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
               result.append("=");
               // A null value is sent as an empty one.
               result.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
           }
           Log.e("@@@@@",""+result);
           return result.toString();
       }
}
