/*
 * Part of the stub backend (see StubBackend): tutor sign-up, login, profile creation and
 * password reset (issue 5), on the "users" table described in Accounts. The enquiry-type and
 * board pickers of the profile creation are served by Profiles (getenqrecive, Boardname).
 */
package stubbackend;

import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Tutors {

    static void register(StubBackend b) {
        // Tutor sign-up (Register_new1_1): stores the account unverified with the OTP the app made.
        b.on("TeacherRegistration", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("MobileNo"));
            if (user != null && "1".equals(user.get("verified"))) return failure("Mobile number already registered");
            if (user == null) user = b.insert("users", "Mobile", form.get("MobileNo"), "verified", "0", "flag", "0", "status", "0", "coin", "0");
            user.put("Name", form.get("name"));
            user.put("Email", form.get("email"));
            user.put("Password", form.get("PassWord"));
            user.put("OTP", form.get("OTP"));
            return one(ok("OTP sent to your mobile number", "Name", user.get("Name"), "Mobile", user.get("Mobile"),
                    "Password", user.get("Password"), "email", user.get("Email")));
        });
        // Tutor login (Login_new1): a verified account with this password; replies with its profile.
        b.on("loginnew", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("Mobile"));
            if (user != null && !"1".equals(user.get("verified"))) return failure("Mobile number not verified");
            if (user == null || !form.get("Password").equals(user.get("Password"))) {
                Map<String, String> row = ok("Login failed");
                row.put("result", "Invalid Mobile or Password...");
                return one(row);
            }
            user.put("token", form.get("token"));
            Map<String, String> row = ok("Login successful", "ID", user.get("id"));
            for (String key : LOGIN_FIELDS) row.put(key, user.getOrDefault(key, ""));
            row.put("coin", user.getOrDefault("coin", "0"));
            return one(row);
        });
        // Profile creation (Register_new1_2): stores the profile and marks it completed (flag "1").
        b.on("create_profile", form -> {
            Map<String, String> user = b.find("users", "id", form.get("id"));
            if (user == null || !"1".equals(user.get("verified"))) {
                return one(ok("Account not found, please sign up again", "flag", "0"));
            }
            for (String[] key : PROFILE) user.put(key[1], form.get(key[0]));
            user.put("flag", "1");
            return one(ok("Profile created successfully", "flag", "1", "Qualification", user.get("Qualification"),
                    "language", user.get("language"), "Exp", user.get("Exp"), "doctype", user.get("doctype"),
                    "ClassTeach", user.get("ClassTeach"), "Enquiry", user.get("Enquiry"), "distance", user.get("distance")));
        });
        // Password reset (Login_resetpassword): the logged-in tutor's new password.
        b.on("resetpassword", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            if (user == null) {
                Map<String, String> row = ok("Account not found");
                row.put("result", "Failure");
                return one(row);
            }
            user.put("Password", form.get("nepassword"));
            return one(ok("Password changed successfully"));
        });
    }

    /** The users keys the login reply gives (besides ID and coin), under the same names. */
    private static final String[] LOGIN_FIELDS = {"Name", "Mobile", "Email", "Password", "flag", "Gender", "dob", "Exp",
            "Degree", "ClassTeach", "language", "aboutme", "doctype", "Qualification", "Enquiry", "distance", "Area",
            "lattitude", "longitude", "profilephoto", "documentphoto", "Service", "category"};

    /** Form key of the profile creation → users key. */
    private static final String[][] PROFILE = {{"qualification", "Qualification"}, {"language", "language"},
            {"Service", "Service"}, {"Enquiry", "Enquiry"}, {"ClassTeach", "ClassTeach"}, {"Exper", "Exp"},
            {"distance", "distance"}, {"lat", "lattitude"}, {"lon", "longitude"}, {"doctype", "doctype"}};
}
