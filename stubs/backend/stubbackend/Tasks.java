/*
 * Part of the stub backend (see StubBackend): tasks and visits (issue 10).
 *
 * Tables (master lists and planned visits come from seed.tsv; the executives (id, login) and the
 * client references (clients: Id, LGName) are issue 9's lists, and FollowLeadExecutiveDropdown is
 * registered in Sales):
 * - taskstatuses: Id, Status. visitstatuses: Paraid, ParameterDetail.
 * - tasks: id = TaskId, Task, TaskTo, TaskGivenBy, ClientReference, DueDate, Userid (who assigned
 *   it), Status; stored by TaskAssignment, its Status set by TaskFollowUpinsert. A task is pending
 *   until a follow-up gives it the status "Completed".
 * - taskfollowups: TaskId, Date, Updates, Status, Files (the file name), FilesUrl.
 * - visits: ID, Userid (the executive), ClientName, PurposeVisit, Status, Visitdate, VisitTime,
 *   PlanNo, Plandate, Compmobileno; a follow-up sets its Status and next Visitdate/VisitTime.
 * - visitfollowups: Visitid, CurrentDate, NextVisitdate, NextvisitTime, Status, FileNames, Fileurl,
 *   remark.
 * An image sent in base64 is kept and served at FILE_HOST + /Uploads/..., the URL the history gives.
 */
package stubbackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.failure;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.one;

class Tasks {

    static final String FILE_HOST = "http://api.learnportal.example";

    static void register(StubBackend b) {
        b.on("TaskclientReferenceFill", form -> rows(b.table("clients"), "No client found", "Id", "LGName"));
        b.on("TaskstatusFill", form -> rows(b.table("taskstatuses"), "No status found", "Id", "Status"));
        // AddNewTask: a task needs its text, who it goes to and a due date, and is not given twice
        // to the same executive while still pending.
        b.on("TaskAssignment", form -> {
            if (blank(form, "Task") || blank(form, "TaskTo") || blank(form, "DueDate")) {
                return failure("Task, assignee and due date are required");
            }
            for (Map<String, String> task : b.findAll("tasks", "Task", form.get("Task"))) {
                if (task.get("TaskTo").equals(form.get("TaskTo")) && !"Completed".equals(task.get("Status"))) {
                    return failure("This task is already assigned to " + task.get("TaskTo"));
                }
            }
            Map<String, String> task = b.insert("tasks", "Task", form.get("Task"), "TaskTo", form.get("TaskTo"),
                    "TaskGivenBy", form.get("TaskGivenBy"), "ClientReference", form.getOrDefault("ClientReference", ""),
                    "DueDate", form.get("DueDate"), "Userid", form.get("Userid"), "Status", "Pending");
            task.put("TaskId", task.get("id"));
            return one(ok("Task assigned successfully", "TaskId", task.get("id")));
        });
        // TaskDetails: the tasks this user assigned that are not completed.
        b.on("pendingTaskFill", form -> {
            List<Map<String, String>> pending = new ArrayList<>();
            for (Map<String, String> task : b.findAll("tasks", "Userid", form.get("Userid"))) {
                if (!"Completed".equals(task.get("Status"))) pending.add(task);
            }
            return rows(pending, "No pending task", "Task", "TaskTo", "TaskId");
        });
        // TaskFollowupUpdate: an update (with its status and an optional image) in the task's history.
        b.on("TaskFollowUpinsert", form -> {
            Map<String, String> task = b.find("tasks", "id", form.get("TaskId"));
            if (task == null) return failure("Task not found");
            if (blank(form, "Updates")) return failure("Please write your update");
            byte[] image = image(form.get("Files"));
            if (image == null) return failure("The image could not be read");
            Map<String, String> update = b.insert("taskfollowups", "TaskId", task.get("id"), "Date", today(),
                    "Updates", form.get("Updates"), "Status", form.getOrDefault("Status", ""),
                    "Files", form.getOrDefault("FileName", ""), "FilesUrl", "");
            if (image.length > 0) update.put("FilesUrl", keep(b, "Tasks", update.get("id"), update.get("Files"), image));
            if (!blank(form, "Status")) task.put("Status", form.get("Status"));
            return one(ok("Update saved successfully"));
        });
        b.on("TaskHistoryFill", form -> rows(b.findAll("taskfollowups", "TaskId", form.get("TaskId")), "No update yet",
                "Date", "Updates", "Files", "FilesUrl"));

        // VisitDetails: the visits planned for this executive.
        b.on("visitdetails", form -> rows(b.findAll("visits", "Userid", form.get("Userid")), "No visit found",
                "ClientName", "PurposeVisit", "Status", "Visitdate", "VisitTime", "ID", "PlanNo", "Plandate", "Compmobileno"));
        b.on("visitstatusFill", form -> rows(b.table("visitstatuses"), "No status found", "Paraid", "ParameterDetail"));
        // VisitFollowupUpdate: the visit's new status and next date, kept in its history.
        b.on("visitInsertFollowUp", form -> {
            Map<String, String> visit = b.find("visits", "ID", form.get("visitid"));
            if (visit == null) return failure("Visit not found");
            if (blank(form, "status") || blank(form, "VisitDate")) return failure("Status and next visit date are required");
            byte[] image = image(form.get("Files"));
            if (image == null) return failure("The image could not be read");
            Map<String, String> followup = b.insert("visitfollowups", "Visitid", visit.get("ID"), "CurrentDate", today(),
                    "NextVisitdate", form.get("VisitDate"), "NextvisitTime", form.getOrDefault("VisitTime", ""),
                    "Status", form.get("status"), "FileNames", form.getOrDefault("FileName", ""), "Fileurl", "",
                    "remark", form.getOrDefault("visit_remark", ""));
            if (image.length > 0) followup.put("Fileurl", keep(b, "Visits", followup.get("id"), followup.get("FileNames"), image));
            visit.put("Status", form.get("status"));
            visit.put("Visitdate", form.get("VisitDate"));
            visit.put("VisitTime", form.getOrDefault("VisitTime", ""));
            return one(ok("Visit updated successfully"));
        });
        b.on("visitHistoryFill", form -> rows(b.findAll("visitfollowups", "Visitid", form.get("Visitid")), "No follow up yet",
                "CurrentDate", "NextVisitdate", "NextvisitTime", "Status", "FileNames", "Fileurl"));
    }

    static boolean blank(Map<String, String> form, String key) {
        return form.getOrDefault(key, "").trim().isEmpty();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The image sent in base64: empty when none was sent, null when it can't be decoded. */
    static byte[] image(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64 == null ? "" : base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Keeps the image and serves it; returns its URL. */
    static String keep(StubBackend b, String folder, String id, String name, byte[] bytes) {
        String path = "/Uploads/" + folder + "/" + id + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        b.serveFile(path, bytes);
        return FILE_HOST + path;
    }

    /** Every row as a reply, with the given keys, or the failure when there is none. */
    static List<Map<String, String>> rows(List<Map<String, String>> found, String none, String... keys) {
        if (found.isEmpty()) return failure(none);
        List<Map<String, String>> reply = new ArrayList<>();
        for (Map<String, String> row : found) {
            Map<String, String> item = ok("Success");
            for (String key : keys) item.put(key, row.getOrDefault(key, ""));
            reply.add(item);
        }
        return reply;
    }
}
