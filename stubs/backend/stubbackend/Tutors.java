/*
 * Part of the stub backend (see StubBackend): tutor sign-up, login, profile creation and
 * password reset (issue 5), on the "users" table described in Accounts.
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
    }
}
