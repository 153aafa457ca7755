/*
 * Checks which screen the launcher activity opens for three saved login states: none, logged out
 * and logged in. launch resolves the package's launch intent the way the system does, asserts that
 * it targets Splash, builds Splash and returns the class name of the next activity it starts.
 */
package com.garteto.garteto.ksikshaApp;

import android.content.Intent;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Splash;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.garteto.garteto.ksikshaApp.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the launcher activity as the system would and returns the screen it opens. */
    static String launch() {
        // The package manager answers from the manifest's launcher entry, so this also checks that
        // Splash is the declared launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Splash.class, launch).setup();
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void aFirstRunOpensRegistration() {
        // Nothing saved in preferences counts as a first run and opens MainActivity.
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void aLoggedOutUserGetsTheLogin() {
        // The state is stored before launch so that Splash finds it when it runs.
        new UserInfo(RuntimeEnvironment.getApplication()).setLogoutstate("Logout");
        assertEquals(Login.class.getName(), launch());
    }

    @Test
    public void aLoggedInUserGetsTheHome() {
        new UserInfo(RuntimeEnvironment.getApplication()).setLogoutstate("LogIn");
        assertEquals(EnquiryDetails.class.getName(), launch());
    }
}
