/*
 * Part of the stub backend (see StubBackend): an enquiry's detail, coins, quotes, return requests and plans (issue 7).
 *
 * Enquiries are the seed table "enquiries", one row per enquiry under the keys of the list reply (ID, Name,
 * mobile, Address, Class, …, coinrequired, newmobileno, lat, lon …); "mobile" is the number as the list shows it
 * (masked), "newmobileno" the student's number, which ItemUpdate shows once the tutor unlocked it, so the list must
 * carry it. The cost of unlocking is the enquiry's "coinrequired"; the tutor's balance is the "coin" field of
 * the "users" row.
 *
 * Contacted enquiries: table "contacts", one row per tutor and enquiry: Eid (the enquiry's ID), userid, status
 * ("1" contacted = number unlocked, "2" confirmed). For the list (issue 6): an enquiry's "flag" for the tutor
 * asking is the status of that tutor's contacts row, "0" when there is none; ItemUpdate lays the screen out by it
 * (0 get number, 1 call and confirm, 2 call only).
 *
 * Quotes: table "quotations" (sno, userid, Enquiryid, mobileno = the enquiry's newmobileno, Type, Amount, Message).
 * Return requests: table "returns" (Eid, userid, remarks). Plans (seed "plans": PlanDetails, value = coins,
 * PlanName, amount) and return reasons (seed "refundreasons": paraid, Reason) are read only.
 */
package stubbackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Enquiries {

    static void register(StubBackend b) {
        // ItemUpdate's "get number": may this tutor unlock the enquiry? error "true" sends the app to the plans.
        b.on("checkbalance", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            Map<String, String> enquiry = b.find("enquiries", "ID", form.get("id"));
            if (user == null || enquiry == null) return failure("Enquiry not found");
            int balance = coins(user), cost = Integer.parseInt(enquiry.get("coinrequired"));
            if (balance < cost) return failure("You have " + balance + " coins, " + cost + " are required. Please upgrade your plan");
            return one(ok("You have " + balance + " coins, " + cost + " will be used"));
        });
        // Unlocks the number: spends the enquiry's coins, records the contact and the debit in the wallet (see Dashboard).
        b.on("ContactedStudent", form -> {
            Map<String, String> user = b.find("users", "id", form.get("userid"));
            Map<String, String> enquiry = b.find("enquiries", "ID", form.get("id"));
            if (user == null || enquiry == null) return failure("Enquiry not found");
            if (contact(b, form.get("id"), form.get("userid")) != null) return failure("Student already contacted");
            int balance = coins(user), cost = Integer.parseInt(enquiry.get("coinrequired"));
            if (balance < cost) return failure("Not enough coins");
            user.put("coin", String.valueOf(balance - cost));
            b.insert("contacts", "Eid", form.get("id"), "userid", form.get("userid"), "status", "1");
            b.insert("wallet", "userid", form.get("userid"), "transactionid", "TX" + (1000 + b.table("wallet").size() + 1),
                    "cr", "+ 0", "dr", "- " + cost, "flag", "dr",
                    "Date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()),
                    "transactionfor", "Contacted " + enquiry.get("Name"), "pname", user.get("Name"));
            return one(ok("Student contacted, " + cost + " coins used"));
        });
        b.on("ConfirmedStudent", form -> {
            Map<String, String> contact = contact(b, form.get("id"), form.get("userid"));
            if (contact == null) return failure("Contact the student first");
            if ("2".equals(contact.get("status"))) return failure("Student already confirmed");
            contact.put("status", "2");
            return one(ok("Student confirmed"));
        });
        // A quote goes only to a student whose number this tutor unlocked.
        b.on("SendQuotation", form -> {
            Map<String, String> enquiry = b.find("enquiries", "ID", form.get("Enquiryid"));
            if (enquiry == null || contact(b, form.get("Enquiryid"), form.get("userid")) == null)
                return failure("Contact the student before sending a quote");
            if (form.getOrDefault("amount", "").isEmpty()) return failure("Enter the amount");
            b.insert("quotations", "sno", String.valueOf(b.table("quotations").size() + 1), "userid", form.get("userid"),
                    "Enquiryid", form.get("Enquiryid"), "mobileno", enquiry.get("newmobileno"),
                    "Type", form.get("type"), "Amount", form.get("amount"), "Message", form.get("Message"));
            return one(ok("Quote sent"));
        });
        b.on("Quotationdetails", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> quote : b.findAll("quotations", "userid", form.get("userid"))) {
                if (quote.get("mobileno").equals(form.get("mobileno")))
                    rows.add(ok("Quotation", "sno", quote.get("sno"), "Type", quote.get("Type"),
                            "Amount", quote.get("Amount"), "Message", quote.get("Message")));
            }
            return rows.isEmpty() ? failure("No quotation sent") : rows;
        });
        b.on("RefundReason", form -> rows(b.table("refundreasons")));
        // A return request on a contacted enquiry, kept for the office to decide.
        b.on("Requestforreturn", form -> {
            if (contact(b, form.get("Eid"), form.get("userid")) == null) return failure("Enquiry not contacted");
            for (Map<String, String> request : b.findAll("returns", "Eid", form.get("Eid")))
                if (request.get("userid").equals(form.get("userid"))) return failure("Return already requested");
            b.insert("returns", "Eid", form.get("Eid"), "userid", form.get("userid"), "remarks", form.get("remarks"));
            return one(ok("Return request sent"));
        });
        b.on("planname", form -> rows(b.table("plans")));
    }

    static int coins(Map<String, String> user) {
        String coin = user.get("coin");
        return coin == null || coin.isEmpty() ? 0 : Integer.parseInt(coin);
    }

    static Map<String, String> contact(StubBackend b, String enquiryId, String userId) {
        for (Map<String, String> row : b.findAll("contacts", "Eid", enquiryId))
            if (row.get("userid").equals(userId)) return row;
        return null;
    }

    private static List<Map<String, String>> rows(List<Map<String, String>> table) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table) rows.add(ok("Success", row));
        return rows.isEmpty() ? failure("No record found") : rows;
    }
}
