/*
 * Keeps street reports in the shared "streetReports" table, each holding its sender (addUserId),
 * the receiving user ids (users), the ids that have opened it (readBy) and one task row per
 * street. A receiver reaches only the row whose areaCode matches the street that the "streets"
 * table links to their userId. They may reply to that row once, and a nonzero replyTime then
 * closes it. Lists, details, replies and remarks are open to the sender and the receivers, but
 * deletion only to the sender. New ids are one above the largest present, and list pages count
 * pageNo from 0.
 */
package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The street report forms: a report asks each street for a forecast against its task, is sent to
 * some users, and each street's user (table "streets") replies once for that street. The sender
 * sees "我发布的" (type 1), the receivers "我处理的" (type 2).
 */
final class StreetRoutes {
    private static final String STREET = "/app/streetreport/";
    private static final String REPLY = "/app/reportstreet/streetreport/";

    private StreetRoutes() {
    }

    static void register(ApiServer s) {
        s.route(STREET + "querylist", request -> list(s, request));
        s.route(STREET + "querydetail", request -> detail(s, request));
        s.route(STREET + "querystreetreply", request -> replies(s, request));
        s.route(STREET + "delstreetreport", request -> delete(s, request));
        s.route(STREET + "getResentStreetReport", request -> recent(s, request));
        s.route(STREET + "create", request -> create(s, request));
        s.route(STREET + "street-report-remark-modify", request -> remark(s, request));
        s.route(REPLY + "street-report-data-detail", request -> myTask(s, request));
        s.route(REPLY + "street-report-data-reply", request -> reply(s, request));
    }

    private static boolean sentTo(JSONObject report, JSONObject me) {
        return report.getJSONArray("users").contains(me.getIntValue("userId"));
    }

    /** The row of the report for the street the user replies for, or null. */
    private static JSONObject myRow(ApiServer s, JSONObject report, JSONObject me) {
        JSONObject street = ApiServer.findBy(s.table("streets"), "userId", me.get("userId"));
        return street == null || !sentTo(report, me) ? null
                : ApiServer.findBy(report.getJSONArray("tasks"), "areaCode", street.getString("areaCode"));
    }

    /** How many reports sent to the user still wait for the reply of the user's street. */
    static int waiting(ApiServer s, JSONObject me) {
        int count = 0;
        for (Object record : s.table("streetReports")) {
            JSONObject row = myRow(s, (JSONObject) record, me);
            count += row != null && row.getLongValue("replyTime") == 0 ? 1 : 0;
        }
        return count;
    }

    private static Object list(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        boolean mine = !"2".equals(request.get("type"));
        JSONArray rows = new JSONArray();
        int unread = 0;
        for (Object record : s.table("streetReports")) {
            JSONObject report = (JSONObject) record;
            if (mine ? !report.getString("addUserId").equals(me.getString("userId")) : !sentTo(report, me)) {
                continue;
            }
            boolean read = mine || report.getJSONArray("readBy").contains(me.getIntValue("userId"));
            unread += read ? 0 : 1;
            JSONObject bean = new JSONObject(true);
            bean.put("id", report.get("id"));
            bean.put("title", report.get("title"));
            bean.put("realName", s.realName(report.get("addUserId")));
            bean.put("modTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(report.getLongValue("modTime"))));
            bean.put("isRead", read);
            rows.add(bean);
        }
        rows.sort((a, b) -> ((JSONObject) b).getIntValue("id") - ((JSONObject) a).getIntValue("id"));
        int pageSize = Math.max(1, request.getInt("pageSize", 20));
        int from = Math.min(Math.max(0, request.getInt("pageNo", 0)) * pageSize, rows.size());
        JSONObject answer = new JSONObject(true);
        answer.put("unHandleCnt", unread);
        answer.put("streetreportList", new JSONArray(rows.subList(from, Math.min(from + pageSize, rows.size()))));
        return answer;
    }

    /** The report the user sent or received, or a failure. */
    private static Object report(ApiServer s, JSONObject me, String id) {
        JSONObject report = ApiServer.findBy(s.table("streetReports"), "id", id);
        if (report == null || !(report.getString("addUserId").equals(me.getString("userId")) || sentTo(report, me))) {
            return new ApiServer.Failure(0, "报表不存在");
        }
        return report;
    }

    private static Object detail(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        Object found = report(s, me, request.get("reportId"));
        if (!(found instanceof JSONObject)) {
            return found;
        }
        JSONObject report = (JSONObject) found;
        JSONObject head = new JSONObject(true);
        head.put("id", report.get("id"));
        head.put("title", report.get("title"));
        JSONArray tasks = new JSONArray();
        for (Object task : report.getJSONArray("tasks")) {
            JSONObject row = new JSONObject(true);
            row.put("areaCode", ((JSONObject) task).get("areaCode"));
            row.put("areaName", ((JSONObject) task).get("areaName"));
            row.put("task", ((JSONObject) task).get("task"));
            tasks.add(row);
        }
        JSONArray users = new JSONArray();
        for (Object userId : report.getJSONArray("users")) {
            JSONObject user = new JSONObject(true);
            user.put("userName", s.realName(userId));
            users.add(user);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("streetreport", head);
        answer.put("taskList", tasks);
        answer.put("userList", users);
        return answer;
    }

    private static Object replies(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        Object found = report(s, me, request.get("reportId"));
        if (!(found instanceof JSONObject)) {
            return found;
        }
        JSONObject report = (JSONObject) found;
        JSONArray rows = new JSONArray();
        for (Object record : report.getJSONArray("tasks")) {
            JSONObject task = (JSONObject) record;
            JSONObject row = new JSONObject(true);
            row.put("areaName", task.get("areaName"));
            row.put("task", task.get("task"));
            row.put("report", task.get("report"));
            row.put("replyTime", task.getLongValue("replyTime"));
            row.put("replyUserName", task.get("replyUserId") == null ? null : s.realName(task.get("replyUserId")));
            rows.add(row);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("replyList", rows);
        answer.put("remark", report.getString("remark"));
        return answer;
    }

    private static Object delete(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject report = ApiServer.findBy(s.table("streetReports"), "id", request.get("reportId"));
        if (report == null || !report.getString("addUserId").equals(me.getString("userId"))) {
            return new ApiServer.Failure(0, "您无删除权限");
        }
        s.table("streetReports").remove(report);
        return null;
    }

    /** The streets of the user's latest report with their tasks, and every street as a start. */
    private static Object recent(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject latest = null;
        for (Object record : s.table("streetReports")) {
            JSONObject report = (JSONObject) record;
            if (report.getString("addUserId").equals(me.getString("userId"))
                    && (latest == null || report.getIntValue("id") > latest.getIntValue("id"))) {
                latest = report;
            }
        }
        JSONArray tasks = new JSONArray();
        if (latest != null) {
            for (Object task : latest.getJSONArray("tasks")) {
                JSONObject row = new JSONObject(true);
                row.put("areaCode", ((JSONObject) task).get("areaCode"));
                row.put("areaName", ((JSONObject) task).get("areaName"));
                row.put("task", ((JSONObject) task).get("task"));
                tasks.add(row);
            }
        }
        JSONArray streets = new JSONArray();
        for (Object street : s.table("streets")) {
            JSONObject row = new JSONObject(true);
            row.put("areaCode", ((JSONObject) street).get("areaCode"));
            row.put("areaName", ((JSONObject) street).get("areaName"));
            streets.add(row);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("taskList", tasks);
        answer.put("joinList", streets);
        return answer;
    }

    private static Object create(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONArray tasks;
        JSONArray users = new JSONArray();
        long date;
        try {
            date = Long.parseLong(request.get("reportdate"));
            tasks = JSON.parseArray(request.get("streetTasks"));
            for (Object user : JSON.parseArray(request.get("reportUsers"))) {
                users.add(((JSONObject) user).getIntValue("userId"));
            }
        } catch (RuntimeException e) {
            return new ApiServer.Failure(0, "参数错误");
        }
        if (tasks == null || tasks.isEmpty() || users.isEmpty()) {
            return new ApiServer.Failure(0, "请填写街道任务数并选择发送人员");
        }
        JSONArray rows = new JSONArray();
        for (Object record : tasks) {
            JSONObject task = (JSONObject) record;
            if (ApiServer.findBy(s.table("streets"), "areaCode", task.getString("areaCode")) == null) {
                return new ApiServer.Failure(0, "街道不存在");
            }
            JSONObject row = new JSONObject(true);
            row.put("areaCode", task.getString("areaCode"));
            row.put("areaName", task.getString("areaName"));
            row.put("task", task.getDoubleValue("task"));
            row.put("report", 0);
            row.put("replyTime", 0);
            rows.add(row);
        }
        int id = 0;
        for (Object record : s.table("streetReports")) {
            id = Math.max(id, ((JSONObject) record).getIntValue("id"));
        }
        JSONObject report = new JSONObject(true);
        report.put("id", id + 1);
        report.put("title", new SimpleDateFormat("yyyy-MM-dd").format(new Date(date)) + "街道报表");
        report.put("addUserId", me.getIntValue("userId"));
        report.put("reportdate", date);
        report.put("modTime", System.currentTimeMillis());
        report.put("remark", "");
        report.put("users", users);
        report.put("readBy", new JSONArray());
        report.put("tasks", rows);
        s.table("streetReports").add(report);
        return null;
    }

    private static Object remark(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        Object found = report(s, me, request.get("streetReportId"));
        if (!(found instanceof JSONObject)) {
            return found;
        }
        ((JSONObject) found).put("remark", request.get("remark"));
        return null;
    }

    /** The user's street row of a report; opening it marks the report read for the user. */
    private static Object myTask(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject report = ApiServer.findBy(s.table("streetReports"), "id", request.get("streetReportId"));
        JSONObject row = report == null ? null : myRow(s, report, me);
        if (row == null) {
            return new ApiServer.Failure(0, "报表不存在");
        }
        if (!report.getJSONArray("readBy").contains(me.getIntValue("userId"))) {
            report.getJSONArray("readBy").add(me.getIntValue("userId"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("title", report.get("title"));
        answer.put("areaName", row.get("areaName"));
        answer.put("task", row.get("task"));
        answer.put("report", row.get("report"));
        answer.put("isEdit", row.getLongValue("replyTime") == 0);
        return answer;
    }

    private static Object reply(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject report = ApiServer.findBy(s.table("streetReports"), "id", request.get("streetReportId"));
        JSONObject row = report == null ? null : myRow(s, report, me);
        if (row == null) {
            return new ApiServer.Failure(0, "报表不存在");
        }
        if (row.getLongValue("replyTime") != 0) {
            return new ApiServer.Failure(0, "该街道已回复");
        }
        double value;
        try {
            value = Double.parseDouble(request.get("report"));
        } catch (RuntimeException e) {
            return new ApiServer.Failure(0, "预报数格式错误");
        }
        row.put("report", value);
        row.put("replyTime", System.currentTimeMillis());
        row.put("replyUserId", me.getIntValue("userId"));
        return null;
    }
}
