/*
 * Part of the stub backend (see StubBackend): the tutor dashboard: block status, coin balance, enquiry list, wallet, feedback (issue 6).
 *
 * The tutor is the "users" row (see Accounts): "status" is the block status ("0" active, anything else blocked),
 * "coin" the coin balance.
 * Enquiries: seed table "enquiries", one row per enquiry under the keys of the list reply: ID, Name, mobile,
 * Address, Class, Subject, Area, Status ("Open" or closed), Date, bedu, CBSESUBJECT, coinrequired, map,
 * newmobileno, lat, lon, totalseen, service, budget, classstart, gender, stumessage, session. The list adds per
 * tutor asking: flag = the status of that tutor's "contacts" row (see Enquiries), "0" when there is none, and
 * coinavailable = the tutor's balance.
 * Wallet: table "wallet", one row per transaction: userid, transactionid, cr ("+ 50"), dr ("- 0"), flag, Date,
 * transactionfor (the purpose), pname; the reply adds walletamount = the tutor's balance.
 * Feedback: table "feedback": userid, text, feedback (the rating).
 */
package stubbackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Dashboard {

    static void register(StubBackend b) {
        b.on("Blockstatus", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            if (user == null) return failure("User not found");
            return one(ok("Status", "status", user.getOrDefault("status", "0")));
        });
        b.on("balancecoin", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            if (user == null) return failure("User not found");
            return one(ok("Balance", "balance", String.valueOf(Enquiries.coins(user))));
        });
        b.on("StudentEnquirydetails", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> enquiry : b.table("enquiries")) {
                Map<String, String> contact = Enquiries.contact(b, enquiry.get("ID"), form.get("userid"));
                Map<String, String> row = ok("Enquiry", enquiry);
                row.remove("id");
                row.put("flag", contact == null ? "0" : contact.get("status"));
                row.put("coinavailable", String.valueOf(user == null ? 0 : Enquiries.coins(user)));
                rows.add(row);
            }
            return rows.isEmpty() ? failure("No Enquiry found") : rows;
        });
        b.on("wallethistory", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            if (user == null) return failure("User not found");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> entry : b.findAll("wallet", "userid", form.get("userid"))) {
                Map<String, String> row = ok("Transaction", entry);
                row.remove("id");
                row.remove("userid");
                row.put("walletamount", String.valueOf(Enquiries.coins(user)));
                rows.add(row);
            }
            return rows.isEmpty() ? failure("No transaction found") : rows;
        });
        b.on("Feedback", form -> {
            if (b.find("users", "id", form.get("userid")) == null) return failure("User not found");
            if (form.getOrDefault("text", "").trim().isEmpty()) return failure("Please enter your message");
            if (form.getOrDefault("feedback", "").trim().isEmpty()) return failure("Please rate this");
            b.insert("feedback", "userid", form.get("userid"), "text", form.get("text"), "feedback", form.get("feedback"));
            return one(ok("Thank you for your feedback"));
        });
    }
}
