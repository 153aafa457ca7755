/*
 * Part of the stub backend (see StubBackend): the account operations shared by both sign-ups,
 * and the school account screens (issue 4).
 *
 * Accounts of both sign-ups live in the "users" table, one row per mobile number: id (the user
 * id the app stores), Mobile, Name, Email, Password, OTP, verified ("0"/"1"), flag ("0" until the
 * tutor profile is created, then "1"), status (block status, "0" = active), coin, and the profile
 * fields under the keys the login reply gives them (Gender, dob, Exp, Degree, ClassTeach,
 * language, aboutme, doctype, Qualification, Enquiry, distance, Area, lattitude, longitude,
 * profilephoto, documentphoto, Service, category). A school account (Register) also has MPin,
 * usertype, schoolid, yearid, studentid, deviceid and token.
 *
 * The school's own records, which the app only reads, are the seeded "schoolmembers" table: one
 * row per mobile number and role (usertype Parent/Teacher/Admin) with schoolid, yearid, studentid
 * (the staff id for staff), schname, and for a parent the child's name, currentclass,
 * currentsection, parentid and the school logo.
 */
package stubbackend;

import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Accounts {

    static void register(StubBackend b) {
        // MainActivity's verify: the number must be on the school's records under the chosen role.
        b.on("Serachuser", form -> {
            Map<String, String> member = member(b, form.get("mobile"), form.get("usertype"));
            if (member == null) return failure("Mobile number not found for " + form.get("usertype"));
            Map<String, String> user = b.find("users", "Mobile", form.get("mobile"));
            if (user != null && "1".equals(user.get("verified"))) return failure("Mobile number already registered");
            List<Map<String, String>> roles = b.findAll("schoolmembers", "mobile", form.get("mobile"));
            return one(ok("Mobile number verified", "schoolid", member.get("schoolid"), "yearid", member.get("yearid"),
                    "studentid", member.get("studentid"), "schname", member.get("schname"),
                    "isparent", hasRole(roles, "Parent"), "isteacher", hasRole(roles, "Teacher"),
                    "isadmin", hasRole(roles, "Admin"), "countusertype", String.valueOf(roles.size())));
        });
        // Register's sign-up: stores the school account unverified with the OTP the app made.
        b.on("Insertmobileappregistration", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("MobileNo"));
            if (user != null && "1".equals(user.get("verified"))) return failure("Mobile number already registered");
            if (user == null) user = b.insert("users", "Mobile", form.get("MobileNo"), "verified", "0", "flag", "0", "status", "0", "coin", "0");
            for (String[] key : new String[][]{{"UserName", "Name"}, {"EmailId", "Email"}, {"MPin", "MPin"}, {"OTP", "OTP"},
                    {"UserType", "usertype"}, {"SchoolId", "schoolid"}, {"YearId", "yearid"}, {"StudentId", "studentid"},
                    {"deviceid", "deviceid"}, {"RegistrationId", "token"}}) {
                user.put(key[1], form.get(key[0]));
            }
            return one(ok("OTP sent to your mobile number"));
        });
        // Login: a verified school account with this mPIN; replies with its profile and school record.
        b.on("displayuserdetails", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("mobileno"));
            if (user == null || !"1".equals(user.get("verified")) || !form.get("mpn").equals(user.get("MPin"))) {
                return failure("Invalid mobile number or mPIN");
            }
            user.put("deviceid", form.get("deviceid"));
            user.put("token", form.get("token"));
            String type = user.get("usertype");
            Map<String, String> member = member(b, user.get("Mobile"), type);
            List<Map<String, String>> roles = b.findAll("schoolmembers", "mobile", user.get("Mobile"));
            Map<String, String> row = ok("Login successful", "usertype", type, "schoolid", user.get("schoolid"),
                    "Parent".equals(type) ? "yearid" : "Yearid", user.get("yearid"), "studentid", user.get("studentid"),
                    "schname", member.get("schname"), "isparent", hasRole(roles, "Parent"),
                    "isteacher", hasRole(roles, "Teacher"), "isadmin", hasRole(roles, "Admin"),
                    "AccountHolderName", user.get("Name"), "email", user.get("Email"));
            if ("Parent".equals(type)) {
                for (String key : new String[]{"name", "currentclass", "currentsection", "parentid", "logo"}) row.put(key, member.get(key));
            }
            return one(row);
        });
        // Otp's verify: the code must be the one stored at sign-up; completes the account.
        b.on("VerifiedOTPnew", form -> {
            Map<String, String> user = b.find("users", "Mobile", form.get("MobileNo"));
            if (user == null) return failure("Mobile number not registered");
            if (!form.get("OTP").equals(user.get("OTP"))) return failure("Invalid OTP");
            user.put("verified", "1");
            for (String[] key : new String[][]{{"gender", "Gender"}, {"category", "category"}, {"area", "Area"},
                    {"lat", "lattitude"}, {"lon", "longitude"}}) {
                if (!form.getOrDefault(key[0], "").isEmpty()) user.put(key[1], form.get(key[0]));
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

    /** The school's record of this number in this role, or null. */
    private static Map<String, String> member(StubBackend b, String mobile, String usertype) {
        for (Map<String, String> row : b.findAll("schoolmembers", "mobile", mobile)) {
            if (row.get("usertype").equals(usertype)) return row;
        }
        return null;
    }

    private static String hasRole(List<Map<String, String>> roles, String usertype) {
        for (Map<String, String> row : roles) if (row.get("usertype").equals(usertype)) return "true";
        return "false";
    }
}
