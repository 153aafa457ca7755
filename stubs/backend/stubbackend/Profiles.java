/*
 * Part of the stub backend (see StubBackend): the tutor's profile screen (issue 8).
 *
 * The profile is the tutor's "users" row (see Accounts), with two more keys of its own:
 * teacherfor ("School"/"Private") and expid (the id of the picked experience row). Photos sent
 * with a save are kept in the "photos" table (userid, kind, path) and their bytes served at
 * PHOTO_HOST + path, the URL stored as profilephoto/documentphoto. The pickers' master lists come
 * from stubs/seed.tsv: experiences (id, experience), idproofs (id, experience), servicelocations
 * (id, servicelocation), boards (paraid, Board), enquirytypes (id, enquiryrecieve).
 */
package stubbackend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Profiles {

    static final String PHOTO_HOST = "http://api.learnportal.example";

    /** The profile fields, in the users row's keys, the reply gives (ID is the row's id); unset numbers read "0". */
    private static final String[] FIELDS = {"Name", "Email", "Mobile", "Gender", "dob", "Service", "teacherfor",
            "language", "Exp", "expid", "Degree", "Qualification", "ClassTeach", "Enquiry", "aboutme", "distance",
            "Area", "lattitude", "longitude", "doctype", "profilephoto", "documentphoto"};

    /** Form key of the save → users key. */
    private static final String[][] SAVED = {{"name", "Name"}, {"emailid", "Email"}, {"gender", "Gender"},
            {"dob", "dob"}, {"teachingmode", "Service"}, {"teacherfor", "teacherfor"}, {"language", "language"},
            {"Exper", "Exp"}, {"expid", "expid"}, {"Degree", "Degree"}, {"qualification", "Qualification"},
            {"ClassTeach", "ClassTeach"}, {"Enquiry", "Enquiry"}, {"aboutme", "aboutme"}, {"distance", "distance"},
            {"area", "Area"}, {"lat", "lattitude"}, {"lon", "longitude"}, {"doctype", "doctype"}};

    static void register(StubBackend b) {
        // Profile's load: the tutor's stored profile.
        b.on("Documentdetail", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            if (user == null) return failure("No profile found for this user");
            return one(profile("Profile details", user));
        });
        // Profile's save: stores the fields and the photos sent (flag "0" = a new photo in base64).
        b.on("updateprofile", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            if (user == null) return failure("No profile found for this user");
            byte[] profilephoto = photo(form, "profile");
            byte[] documentphoto = photo(form, "document");
            if (profilephoto != null && profilephoto.length == 0 || documentphoto != null && documentphoto.length == 0) {
                return failure("The photo could not be read");
            }
            for (String[] key : SAVED) user.put(key[1], form.getOrDefault(key[0], ""));
            if (profilephoto != null) user.put("profilephoto", keep(b, user, "profile", form.get("profilefile"), profilephoto));
            if (documentphoto != null) user.put("documentphoto", keep(b, user, "document", form.get("idprooffilename"), documentphoto));
            return one(profile("Profile updated successfully", user));
        });
        // The pickers' master lists.
        b.on("getexperience", form -> list(b, "experiences"));
        b.on("idproof", form -> list(b, "idproofs"));
        b.on("Servicelocation", form -> list(b, "servicelocations"));
        b.on("Boardname", form -> list(b, "boards"));
        b.on("getenqrecive", form -> list(b, "enquirytypes"));
    }

    private static Map<String, String> profile(String message, Map<String, String> user) {
        Map<String, String> row = ok(message);
        for (String key : FIELDS) {
            String value = user.getOrDefault(key, "");
            boolean number = key.equals("expid") || key.equals("lattitude") || key.equals("longitude");
            row.put(key, number && value.isEmpty() ? "0" : value);
        }
        row.put("ID", user.get("id"));
        return row;
    }

    /** The new photo's bytes when its flag is "0" (empty if unreadable), else null. */
    private static byte[] photo(Map<String, String> form, String kind) {
        if (!"0".equals(form.get(kind + "flag"))) return null;
        try {
            return Base64.getMimeDecoder().decode(form.getOrDefault(kind + "photo", ""));
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** Keeps the photo and serves it; returns its URL. */
    private static String keep(StubBackend b, Map<String, String> user, String kind, String file, byte[] bytes) {
        String path = "/Photos/" + user.get("id") + "/" + kind + "-" + (b.table("photos").size() + 1) + "-" + file;
        b.insert("photos", "userid", user.get("id"), "kind", kind, "path", path);
        b.serveFile(path, bytes);
        return PHOTO_HOST + path;
    }

    private static List<Map<String, String>> list(StubBackend b, String table) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> item : b.table(table)) rows.add(ok("Success", item));
        if (rows.isEmpty()) return failure("No records found");
        return rows;
    }
}
