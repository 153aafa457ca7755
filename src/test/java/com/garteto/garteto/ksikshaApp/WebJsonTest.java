/*
 * Checks that Web_Json posts a form to the registration address and passes the server's reply to
 * its callback, running under Robolectric against the backend that the Backend rule supplies. post
 * starts the request from a new activity, blocks until the callback has stored the reply, then
 * parses the reply's first element. One test checks a successful sign-up and what the backend
 * stored; the other seeds a verified number and expects an error reply.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Activity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;

import org.json.JSONObject;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WebJsonTest {
    @Rule public Backend backend = new Backend();

    private JSONObject post(HashMap<String, String> form) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda set the reply, because lambdas can only capture
        // effectively final locals; the slot stays null until the callback runs, and waitFor polls
        // for that.
        String[] reply = new String[1];
        new Web_Json(activity, result -> reply[0] = result, form)
                .execute(Base_url_service.Erp_Shiksha + Base_url_service.registration);
        Backend.waitFor(() -> reply[0] != null);
        return new JSONArray(reply[0]).getJSONObject(0);
    }

    private static HashMap<String, String> signUp(String mobile) {
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "Asha Rao");
        form.put("MobileNo", mobile);
        form.put("email", "asha@example.com");
        form.put("PassWord", "secret1");
        form.put("OTP", "4321");
        form.put("Deviceid", "device-1");
        return form;
    }

    @Test
    public void postsTheFormAndParsesTheReply() throws Exception {
        JSONObject reply = post(signUp("9876543210"));
        assertEquals("false", reply.getString("error"));
        assertEquals("Asha Rao", reply.getString("Name"));
        assertEquals("9876543210", backend.stub.received.get("TeacherRegistration").get("MobileNo"));
        assertEquals("4321", backend.stub.find("users", "Mobile", "9876543210").get("OTP"));
    }

    @Test
    public void anErrorReplyReachesTheCallback() throws Exception {
        // A users row already marked verified "1" for this number makes the same sign-up come back
        // with error "true".
        backend.stub.insert("users", "Mobile", "9876543210", "verified", "1");
        JSONObject reply = post(signUp("9876543210"));
        assertEquals("true", reply.getString("error"));
        assertEquals("Mobile number already registered", reply.getString("message"));
    }
}
