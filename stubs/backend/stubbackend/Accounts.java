/*
 * Part of the stub backend (see StubBackend): the account operations shared by both sign-ups,
 * and the school account screens (issue 4).
 *
 * Accounts of both sign-ups live in the "users" table, one row per mobile number: id (the user
 * id the app stores), Mobile, Name, Email, Password, OTP, verified ("0"/"1"), flag ("0" until the
 * tutor profile is created, then "1"), status (block status, "0" = active), coin, and the profile
 * fields under the keys the login reply gives them (Gender, dob, Exp, Degree, ClassTeach,
 * language, aboutme, doctype, Qualification, Enquiry, distance, Area, lattitude, longitude,
 * profilephoto, documentphoto, Service, category).
 */
package stubbackend;

import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Accounts {

    static void register(StubBackend b) {
        // Otp's verify: the code must be the one stored at sign-up; completes the account.
        b.on("VerifiedOTPnew", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("MobileNo"));
            if (user == null) return failure("Mobile number not registered");
            if (!form.get("OTP").equals(user.get("OTP"))) return failure("Invalid OTP");
            user.put("verified", "1");
            for (String[] key : new String[][]{{"gender", "Gender"}, {"category", "category"}, {"area", "Area"},
                    {"lat", "lattitude"}, {"lon", "longitude"}}) {
                if (!form.get(key[0]).isEmpty()) user.put(key[1], form.get(key[0]));
            }
            return one(ok("OTP verified", "Id", user.get("id"), "flag", user.get("flag")));
        });
        // Otp's resend: the app sends the code it made; it replaces the stored one.
        b.on("ResendOTP", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("MobileNo"));
            if (user == null) return failure("Mobile number not registered");
            user.put("OTP", form.get("OTP"));
            return one(ok("OTP sent to your mobile number"));
        });
    }
}
