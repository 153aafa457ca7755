/*
 * Part of the stub backend (see StubBackend): the sales screens: leads, follow-ups, company/branch/year, ledger (issue 9).
 *
 * Tables (master lists come from seed.tsv; the stub serves one company, so the compid/branchid
 * the app sends do not narrow them):
 * - clients: Id, LGName, ContactPerson, mobile, email, address (buyers a lead can be entered for).
 * - executives: id, login. items: itemid, itemname, itemcode. leadstatuses: id, status.
 *   leadpurposes: Paraid, ParameterDetail.
 * - leads: id = LeadEntryId, companyname, mobileno, contactperson, emailid, address, Specification,
 *   leaddate (yyyy-MM-dd), entrytype, executiveid, FollowUp_date, Lastupdate, status; stored by
 *   LeadEntryDirect, updated by LeadFollowUpInsert. leaditems: leadid, itemid, quantity, saleprice.
 * - followups: leadEntryId, Followup_type (the status), Entrydate, FollowUp_remark, Purpose,
 *   Executive (login), FollowDate, FollowupTime; stored by LeadFollowUpInsert.
 * - organisations: companyid, companyname. branches: companyid, Branchid, BranchName.
 *   financialyears: FYearId, fname.
 * - ledger: ledgerid, vno, vtype, vdate (dd/MM/yyyy), ledgername, dramount, cramount, narration,
 *   intid, transid, Chequeno; the running balance is worked out on each request.
 */
package stubbackend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Sales {

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Every row of a table as a reply, or the failure when there is none. */
    static List<Map<String, String>> rows(List<Map<String, String>> found, String none, String... keys) {
        if (found.isEmpty()) return failure(none);
        List<Map<String, String>> reply = new ArrayList<>();
        for (Map<String, String> row : found) {
            String[] kv = new String[keys.length * 2];
            for (int i = 0; i < keys.length; i++) {
                kv[2 * i] = keys[i];
                kv[2 * i + 1] = row.getOrDefault(keys[i], "");
            }
            reply.add(ok("Success", kv));
        }
        return reply;
    }

    static void register(StubBackend b) {
        // Buyer companies: LeadEntry's company picker, FilterActivity's company filter.
        b.on("CompanyName", form -> rows(b.table("clients"), "No company found", "Id", "LGName"));
        b.on("searchcompanydetail", form -> rows(b.table("clients"), "No company found", "Id", "LGName"));
        b.on("FollowLeadCompanyDetailsFill", form -> {
            Map<String, String> client = b.find("clients", "Id", form.get("buyerid"));
            if (client == null) return failure("Company not found");
            return one(ok("Company details", "lgname", client.get("LGName"), "ContactPerson", client.get("ContactPerson"),
                    "mobile", client.get("mobile"), "email", client.get("email"), "address", client.get("address")));
        });
        // A direct lead (LeadEntry's form) needs a company name and a mobile number.
        b.on("LeadEntryDirect", form -> {
            if (form.getOrDefault("companyname", "").trim().isEmpty() || form.getOrDefault("mobileno", "").trim().isEmpty())
                return failure("Company name and mobile number are required");
            Map<String, String> lead = b.insert("leads", "companyname", form.get("companyname"), "mobileno", form.get("mobileno"),
                    "contactperson", form.get("ownername"), "emailid", form.get("email"), "address", form.get("address"),
                    "Specification", form.get("requiredspec"), "leaddate", today(), "entrytype", form.get("leadtype"),
                    "executiveid", form.get("userid"), "buyerid", form.get("buyerid"), "FollowUp_date", "", "Lastupdate", "", "status", "New");
            lead.put("LeadEntryId", lead.get("id"));
            return one(ok("Lead saved successfully", "LeadEntryId", lead.get("id")));
        });
        b.on("FollowLeadExecutiveDropdown", form -> rows(b.table("executives"), "No executive found", "id", "login"));
        b.on("ItemNameFill", form -> rows(b.table("items"), "No item found", "itemid", "itemname"));
        // FilterActivity: "0"/"" leave a filter out; datewise "Yes" keeps leads dated fromdate..todate.
        b.on("LeadEntryDetailsbyfilter", form -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> lead : b.table("leads")) {
                String exec = form.getOrDefault("executiveid", "0"), company = form.getOrDefault("companyname", "");
                String item = form.getOrDefault("itemid", "0"), date = lead.get("leaddate");
                if (!exec.equals("0") && !exec.isEmpty() && !exec.equals(lead.get("executiveid"))) continue;
                if (!company.isEmpty() && !company.equals(lead.get("companyname"))) continue;
                if (!item.equals("0") && !item.isEmpty() && b.findAll("leaditems", "leadid", lead.get("id")).stream()
                        .noneMatch(row -> item.equals(row.get("itemid")))) continue;
                if ("Yes".equals(form.get("datewise"))
                        && (date.compareTo(form.get("fromdate")) < 0 || date.compareTo(form.get("todate")) > 0)) continue;
                found.add(lead);
            }
            return rows(found, "No lead found", "LeadEntryId", "companyname", "mobileno", "contactperson", "FollowUp_date",
                    "Lastupdate", "Specification", "leaddate", "entrytype", "emailid");
        });
        b.on("LeadStatusDropdown", form -> rows(b.table("leadstatuses"), "No status found", "id", "status"));
        b.on("LeadPurposeDropdown", form -> rows(b.table("leadpurposes"), "No purpose found", "Paraid", "ParameterDetail"));
        // FollowUp: records the status (flag "1": with the next follow-up) in the lead's history.
        b.on("LeadFollowUpInsert", form -> {
            Map<String, String> lead = b.find("leads", "id", form.get("leadentryid"));
            if (lead == null) return failure("Lead not found");
            if (form.getOrDefault("status", "").isEmpty()) return failure("Please select a status");
            boolean next = "1".equals(form.get("flag"));
            Map<String, String> executive = b.find("executives", "id", form.get("Executive"));
            Map<String, String> followup = b.insert("followups", "leadEntryId", lead.get("id"), "Followup_type", form.get("status"), "Entrydate", today(),
                    "FollowUp_remark", next ? form.get("FollowUp_remark") : form.get("remarks"),
                    "Purpose", form.getOrDefault("Purposename", ""), "Executive", executive == null ? "" : executive.get("login"),
                    "FollowDate", form.getOrDefault("FollowDate", ""), "FollowupTime", form.getOrDefault("FollowupTime", ""));
            followup.put("Id", followup.get("id"));
            lead.put("status", form.get("status"));
            lead.put("Lastupdate", today());
            if (next) lead.put("FollowUp_date", form.get("FollowDate"));
            return one(ok("Follow up saved successfully"));
        });
        b.on("LeadItemDetails", form -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> row : b.findAll("leaditems", "leadid", form.get("LeadEntryID"))) {
                Map<String, String> item = b.find("items", "itemid", row.get("itemid"));
                found.add(ok("Success", "ItemName", item.get("itemname"), "ItemId", row.get("itemid"),
                        "saleprice", row.get("saleprice"), "quantity", row.get("quantity"), "itemcode", item.get("itemcode")));
            }
            return found.isEmpty() ? failure("No item found") : found;
        });
        b.on("Followhistory", form -> rows(b.findAll("followups", "leadEntryId", form.get("leadEntryId")), "No follow up found",
                "Id", "Followup_type", "Entrydate", "FollowUp_remark", "Purpose", "Executive"));
        // DetailSelection: organisations, the chosen one's branches, financial years.
        b.on("companydetail", form -> rows(b.table("organisations"), "No organisation found", "companyid", "companyname"));
        b.on("branchdetail", form -> rows(b.findAll("branches", "companyid", form.get("compid")), "No branch found",
                "Branchid", "BranchName"));
        b.on("FinancialYear", form -> rows(b.table("financialyears"), "No financial year found", "FYearId", "fname"));
        // AccountUpdate: flag "0" the last 10 transactions, "1" those dated strdatefrom..strdateTo;
        // bal is the running balance, Totalbalance the ledger's closing balance.
        b.on("accoundetail", form -> {
            try {
                return ledger(b, form);
            } catch (IllegalArgumentException e) {
                return failure("Invalid date");
            }
        });
    }

    static List<Map<String, String>> ledger(StubBackend b, Map<String, String> form) {
        SimpleDateFormat dmy = new SimpleDateFormat("dd/MM/yyyy");
        List<Map<String, String>> ledger = new ArrayList<>(b.findAll("ledger", "ledgerid", form.get("ledgerid")));
        ledger.sort(Comparator.comparing(row -> parse(dmy, row.get("vdate"))));
        List<Map<String, String>> shown = new ArrayList<>();
        double balance = 0;
        for (Map<String, String> row : ledger) {
            balance += Double.parseDouble(row.get("dramount")) - Double.parseDouble(row.get("cramount"));
            Map<String, String> entry = ok("Success", row);
            entry.put("bal", String.format("%.2f", Math.abs(balance)));
            entry.put("baltype", balance < 0 ? "Cr" : "Dr");
            Date date = parse(dmy, row.get("vdate"));
            if ("1".equals(form.get("flag")) && (date.before(parse(dmy, form.get("strdatefrom")))
                    || date.after(parse(dmy, form.get("strdateTo"))))) continue;
            shown.add(entry);
        }
        if (!"1".equals(form.get("flag")) && shown.size() > 10) shown = shown.subList(shown.size() - 10, shown.size());
        if (shown.isEmpty()) return failure("No transaction found");
        String total = String.format("%.2f %s", Math.abs(balance), balance < 0 ? "Cr" : "Dr");
        for (Map<String, String> entry : shown) entry.put("Totalbalance", total);
        return shown;
    }

    static Date parse(SimpleDateFormat format, String date) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + date);
        }
    }
}
