package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The office: work notices and meetings (each with its receivers in the shared "receivers" table,
 * service type 1 for a notice and 0 for a meeting), instructions with their approvers and
 * follow-ups, execution status by month, file reports, the office home's counts, and the pictures
 * the forms upload. Everything is seen as the user whose token the request carries.
 */
final class OfficeRoutes {
    private static final String OFFICE = "/app/officemanager/";
    private static final String NOTICE = "1";
    private static final String MEETING = "0";

    private OfficeRoutes() {
    }

    static void register(ApiServer s) {
        Map<Integer, byte[]> files = new HashMap<>();
        s.route(OFFICE + "worknotice/work-notice-list", request -> list(s, request, "notices", NOTICE, "workNoticeList"));
        s.route("/app/orgbuildmanager/worknotice/work-notice-detail", request -> detail(s, request, "notices", NOTICE, "workNoticeId"));
        s.route(OFFICE + "worknotice/work-notice-delete", request -> delete(s, request, "notices", "workNoticeId"));
        s.route(OFFICE + "worknotice/work-notice-add", request -> add(s, request, "notices", NOTICE));
        s.route(OFFICE + "meeting/meeting-list", request -> list(s, request, "meetings", MEETING, "meetingList"));
        s.route(OFFICE + "meeting/meeting-detail", request -> detail(s, request, "meetings", MEETING, "meetingId"));
        s.route(OFFICE + "meeting/meeting-delete", request -> delete(s, request, "meetings", "meetingId"));
        s.route(OFFICE + "meeting/meeting-add", request -> add(s, request, "meetings", MEETING));
        s.route(OFFICE + "workreq/workreq-list-data", request -> workReqList(s, request));
        s.route(OFFICE + "workreq/workreq-detail", request -> workReqDetail(s, request, request.get("workReqId")));
        s.route(OFFICE + "workreq/workreq-input", request -> workReqDetail(s, request, request.get("id")));
        s.route(OFFICE + "workreq/workreq-add", request -> addWorkReq(s, request));
        s.route(OFFICE + "workreq/workreq-cancel", request -> changeWorkReq(s, request, false));
        s.route(OFFICE + "workreq/workreq-delete", request -> changeWorkReq(s, request, true));
        s.route(OFFICE + "workreq/workreqfollowup-add", request -> dealWorkReq(s, request));
        s.route(OFFICE + "execution/execution-date-list", request -> executionMonths(s));
        s.route(OFFICE + "execution/execution-list", request -> executions(s, request));
        s.route(OFFICE + "filereport/file-report-list", request -> fileReports(s, request));
        s.route(OFFICE + "first/first-count", request -> counts(s, request));
        s.route("/app/usermanager/picupload/uploadFile", request -> upload(s, request, files));
        s.route("/app/usermanager/picupload/deleteFile", request -> deleteFile(s, request, files));
    }

    private static JSONObject receiver(ApiServer s, JSONObject item, String serviceType, Object userId) {
        for (Object row : receivers(s, item, serviceType)) {
            if (((JSONObject) row).getString("userId").equals(String.valueOf(userId))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static JSONArray receivers(ApiServer s, JSONObject item, String serviceType) {
        JSONArray rows = new JSONArray();
        for (Object row : s.table("receivers")) {
            JSONObject receiver = (JSONObject) row;
            if (receiver.getString("moduleType").equals(item.getString("moduleType"))
                    && receiver.getString("serviceType").equals(serviceType)
                    && receiver.getString("serviceId").equals(item.getString("id"))) {
                rows.add(receiver);
            }
        }
        return rows;
    }

    /** Adds the user to the receivers of a notice or meeting, unread, unless already there. */
    static void addReceiver(ApiServer s, JSONObject item, String serviceType, Object userId) {
        if (receiver(s, item, serviceType, userId) == null) {
            JSONObject row = new JSONObject(true);
            row.put("moduleType", item.getString("moduleType"));
            row.put("serviceType", serviceType);
            row.put("serviceId", item.getString("id"));
            row.put("userId", Integer.parseInt(String.valueOf(userId)));
            row.put("isRead", 0);
            s.table("receivers").add(row);
        }
    }

    /** Whether the user has read the item: a receiver's own state, true for its sender, else null (not theirs). */
    private static Boolean readState(ApiServer s, JSONObject item, String serviceType, JSONObject me) {
        JSONObject row = receiver(s, item, serviceType, me.get("userId"));
        if (row != null) {
            return row.getIntValue("isRead") == 1;
        }
        return item.getString("addUserId").equals(me.getString("userId")) ? Boolean.TRUE : null;
    }

    private static JSONArray page(JSONArray rows, ApiServer.Request request) {
        int pageNo = Math.max(0, request.getInt("pageNo", 0));
        int pageSize = Math.max(1, request.getInt("pageSize", 20));
        int from = Math.min(pageNo * pageSize, rows.size());
        return new JSONArray(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }

    private static void newestFirst(JSONArray rows) {
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("addTime"), ((JSONObject) a).getLongValue("addTime")));
    }

    private static JSONArray pictures(ApiServer s, JSONArray ids) {
        JSONArray pictures = new JSONArray();
        for (Object id : ids) {
            JSONObject picture = ApiServer.findBy(s.table("pictures"), "id", id);
            if (picture != null) {
                pictures.add(picture);
            }
        }
        return pictures;
    }

    /** 1 before the begin time, 2 until the end time (or the begin time when none), 3 after. */
    private static int meetingState(JSONObject meeting) {
        long now = System.currentTimeMillis();
        long begin = meeting.getLongValue("beginTime");
        String end = meeting.getString("endTime");
        return now < begin ? 1 : now <= (end == null || end.isEmpty() ? begin : Long.parseLong(end)) ? 2 : 3;
    }

    /** A notice or meeting as the user sees it. */
    private static JSONObject bean(ApiServer s, JSONObject item, String serviceType, JSONObject me) {
        boolean mine = item.getString("addUserId").equals(me.getString("userId"));
        JSONArray receivers = receivers(s, item, serviceType);
        int unread = 0;
        for (Object row : receivers) {
            unread += ((JSONObject) row).getIntValue("isRead") == 1 ? 0 : 1;
        }
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "title", "content", "addTime"}) {
            bean.put(key, item.get(key));
        }
        bean.put("addUser", s.realName(item.get("addUserId")));
        bean.put("unReadCounts", mine ? unread : -1);
        bean.put("userCanDel", mine);
        if (serviceType.equals(NOTICE)) {
            bean.put("workNoticePicList", pictures(s, item.getJSONArray("pics")));
            return bean;
        }
        int state = meetingState(item);
        for (String key : new String[]{"address", "beginTime", "endTime"}) {
            bean.put(key, item.get(key));
        }
        bean.put("meetingState", state);
        bean.put("userCanTurnTo", receiver(s, item, serviceType, me.get("userId")) != null && state == 1);
        bean.put("meetingPicList", pictures(s, item.getJSONArray("pics")));
        JSONArray users = new JSONArray();
        for (Object row : receivers) {
            JSONObject user = new JSONObject(true);
            user.put("userId", ((JSONObject) row).get("userId"));
            user.put("userName", s.realName(((JSONObject) row).get("userId")));
            users.add(user);
        }
        bean.put("meetingUsers", users);
        return bean;
    }

    /** The user's notices or meetings of one module, read or unread, newest first, with the unread count. */
    private static Object list(ApiServer s, ApiServer.Request request, String table, String serviceType, String key) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        boolean read = "true".equals(request.get("isRead"));
        JSONArray rows = new JSONArray();
        int unread = 0;
        for (Object record : s.table(table)) {
            JSONObject item = (JSONObject) record;
            Boolean isRead = readState(s, item, serviceType, me);
            if (item.getIntValue("status") != 1 || !item.getString("moduleType").equals(request.get("moduleType")) || isRead == null) {
                continue;
            }
            unread += isRead ? 0 : 1;
            if (isRead == read) {
                rows.add(bean(s, item, serviceType, me));
            }
        }
        newestFirst(rows);
        JSONObject answer = new JSONObject(true);
        answer.put("unreadCount", unread);
        answer.put(key, page(rows, request));
        return answer;
    }

    /** One notice or meeting; opening it marks it read for its receiver. */
    private static Object detail(ApiServer s, ApiServer.Request request, String table, String serviceType, String idKey) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject item = ApiServer.findBy(s.table(table), "id", request.get(idKey));
        if (item == null || item.getIntValue("status") != 1) {
            return new ApiServer.Failure(0, "该信息已删除");
        }
        JSONObject row = receiver(s, item, serviceType, me.get("userId"));
        if (row != null) {
            row.put("isRead", 1);
        }
        return bean(s, item, serviceType, me);
    }

    /** Its sender sets the status given (2: deleted), which takes it out of every list. */
    private static Object delete(ApiServer s, ApiServer.Request request, String table, String idKey) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject item = ApiServer.findBy(s.table(table), "id", request.get(idKey));
        if (item == null || !item.getString("addUserId").equals(me.getString("userId"))) {
            return new ApiServer.Failure(0, "您无删除权限");
        }
        item.put("status", request.getInt("status", 2));
        return null;
    }

    private static int nextId(JSONArray records) {
        int max = 0;
        for (Object record : records) {
            max = Math.max(max, ((JSONObject) record).getIntValue("id"));
        }
        return max + 1;
    }

    /** The ids of a comma list, each of which must be a record of the table; null when one is not. */
    private static JSONArray ids(ApiServer s, String list, String table, String key) {
        JSONArray ids = new JSONArray();
        if (list != null && !list.isEmpty()) {
            for (String id : list.split(",")) {
                if (ApiServer.findBy(s.table(table), key, id) == null) {
                    return null;
                }
                ids.add(Integer.parseInt(id));
            }
        }
        return ids;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A new notice (title, content, workNoticeUsers) or meeting (title, meetingBeginTime, address, users). */
    private static Object add(ApiServer s, ApiServer.Request request, String table, String serviceType) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        boolean notice = serviceType.equals(NOTICE);
        String title = request.get("title");
        String users = request.get(notice ? "workNoticeUsers" : "users");
        JSONArray receivers = ids(s, users, "contacts", "userId");
        JSONArray pics = ids(s, request.get(notice ? "workNoticePics" : "meetingPics"), "pictures", "id");
        if (blank(title) || blank(users) || blank(request.get(notice ? "content" : "address"))
                || (!notice && blank(request.get("meetingBeginTime")))) {
            return new ApiServer.Failure(0, "请填写完整后再提交");
        }
        if (receivers == null || pics == null) {
            return new ApiServer.Failure(0, receivers == null ? "人员不存在" : "图片不存在");
        }
        JSONObject item = new JSONObject(true);
        item.put("id", nextId(s.table(table)));
        item.put("moduleType", request.get("moduleType"));
        item.put("title", title);
        item.put("content", request.get("content"));
        if (!notice) {
            item.put("address", request.get("address"));
            item.put("beginTime", request.get("meetingBeginTime"));
            item.put("endTime", request.get("meetingEndTime"));
        }
        item.put("addUserId", me.getIntValue("userId"));
        item.put("addTime", String.valueOf(System.currentTimeMillis()));
        item.put("pics", pics);
        item.put("status", request.getInt("status", 1));
        s.table(table).add(item);
        for (Object userId : receivers) {
            addReceiver(s, item, serviceType, userId);
        }
        return null;
    }

    private static String statusText(int status) {
        return status == 1 ? "待审批" : status == 2 ? "已审批" : "已撤销";
    }

    private static JSONObject workReqBean(ApiServer s, JSONObject workReq) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", workReq.get("id"));
        bean.put("content", workReq.get("content"));
        bean.put("addUser", s.realName(workReq.get("addUserId")));
        bean.put("addTime", workReq.get("addTime"));
        JSONObject sender = ApiServer.findBy(s.table("contacts"), "userId", workReq.get("addUserId"));
        bean.put("headPic", sender == null ? "" : sender.get("headPic"));
        bean.put("statusStr", statusText(workReq.getIntValue("status")));
        return bean;
    }

    private static boolean holds(JSONObject workReq, String key, JSONObject me) {
        return workReq.getJSONArray(key).contains(me.getIntValue("userId"));
    }

    /** isSelfCreate 1: the user's own instructions; 0: those the user approves. With the count waiting on the user. */
    private static Object workReqList(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        boolean own = "1".equals(request.get("isSelfCreate"));
        JSONArray rows = new JSONArray();
        int pending = 0;
        for (Object record : s.table("workReqs")) {
            JSONObject workReq = (JSONObject) record;
            pending += workReq.getIntValue("status") == 1 && holds(workReq, "handlers", me) ? 1 : 0;
            if (own ? workReq.getString("addUserId").equals(me.getString("userId")) : holds(workReq, "approvers", me)) {
                rows.add(workReqBean(s, workReq));
            }
        }
        newestFirst(rows);
        JSONObject answer = new JSONObject(true);
        answer.put("pendingHandleNum", pending);
        answer.put("workReqList", page(rows, request));
        return answer;
    }

    private static JSONObject button(int code, String name) {
        JSONObject button = new JSONObject(true);
        button.put("buttonCode", code);
        button.put("buttonName", name);
        return button;
    }

    /** One instruction with its pictures, approvers, a page of follow-ups and what the user may do with it. */
    private static Object workReqDetail(ApiServer s, ApiServer.Request request, String id) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject workReq = ApiServer.findBy(s.table("workReqs"), "id", id);
        if (workReq == null) {
            return new ApiServer.Failure(0, "该请示已删除");
        }
        JSONObject bean = workReqBean(s, workReq);
        bean.put("workReqPicList", pictures(s, workReq.getJSONArray("pics")));
        JSONArray approvers = new JSONArray();
        for (Object userId : workReq.getJSONArray("approvers")) {
            JSONObject approver = new JSONObject(true);
            approver.put("userId", userId);
            approver.put("userName", s.realName(userId));
            approvers.add(approver);
        }
        bean.put("workFlowUserList", approvers);
        JSONArray followUps = new JSONArray();
        for (Object record : workReq.getJSONArray("followUps")) {
            JSONObject followUp = (JSONObject) ((JSONObject) record).clone();
            JSONObject author = ApiServer.findBy(s.table("contacts"), "userId", followUp.get("userId"));
            followUp.put("addUser", author.getString("realName"));
            followUp.put("headPic", author.getString("headPic"));
            followUps.add(followUp);
        }
        bean.put("workReqFollowUpList", page(followUps, request));
        int status = workReq.getIntValue("status");
        JSONArray buttons = new JSONArray();
        if (workReq.getString("addUserId").equals(me.getString("userId"))) {
            if (status == 1) {
                buttons.add(button(0, "撤销"));
            } else {
                if (status == 3) {
                    buttons.add(button(4, "重新发起"));
                }
                buttons.add(button(1, "删除"));
            }
        } else if (status == 1 && holds(workReq, "handlers", me)) {
            buttons.add(button(2, "审批"));
        }
        bean.put("btnList", buttons);
        return bean;
    }

    private static Object addWorkReq(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONArray approvers = ids(s, request.get("userIds"), "contacts", "userId");
        JSONArray pics = ids(s, request.get("workReqPics"), "pictures", "id");
        if (blank(request.get("content")) || approvers == null || approvers.isEmpty()) {
            return new ApiServer.Failure(0, "请填写请示内容并选择请示人员");
        }
        if (pics == null) {
            return new ApiServer.Failure(0, "图片不存在");
        }
        JSONObject workReq = new JSONObject(true);
        workReq.put("id", nextId(s.table("workReqs")));
        workReq.put("content", request.get("content"));
        workReq.put("addUserId", me.getIntValue("userId"));
        workReq.put("addTime", String.valueOf(System.currentTimeMillis()));
        workReq.put("pics", pics);
        workReq.put("approvers", approvers);
        workReq.put("handlers", approvers.clone());
        workReq.put("status", 1);
        workReq.put("followUps", new JSONArray());
        s.table("workReqs").add(workReq);
        return null;
    }

    /** Its sender revokes a waiting instruction, or deletes one no longer waiting. */
    private static Object changeWorkReq(ApiServer s, ApiServer.Request request, boolean delete) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject workReq = ApiServer.findBy(s.table("workReqs"), "id", request.get("id"));
        if (workReq == null || !workReq.getString("addUserId").equals(me.getString("userId"))
                || (workReq.getIntValue("status") == 1) == delete) {
            return new ApiServer.Failure(0, delete ? "该请示无法删除" : "该请示无法撤销");
        }
        if (delete) {
            s.table("workReqs").remove(workReq);
        } else {
            workReq.put("status", 3);
        }
        return null;
    }

    /** A handler approves the instruction, or hands it on to another user who then handles it. */
    private static Object dealWorkReq(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        JSONObject workReq = ApiServer.findBy(s.table("workReqs"), "id", request.get("workReqId"));
        if (workReq == null || workReq.getIntValue("status") != 1 || !holds(workReq, "handlers", me)) {
            return new ApiServer.Failure(0, "您无权处理该请示");
        }
        boolean transfer = "true".equals(request.get("isTransfer"));
        JSONObject next = transfer ? ApiServer.findBy(s.table("contacts"), "userId", request.get("userId")) : null;
        if (blank(request.get("followUpDisp")) || (transfer && next == null)) {
            return new ApiServer.Failure(0, "请填写审批内容并选择转交人员");
        }
        JSONObject followUp = new JSONObject(true);
        followUp.put("userId", me.getIntValue("userId"));
        followUp.put("followUpDisp", request.get("followUpDisp"));
        followUp.put("statusStr", transfer ? "转交" + next.getString("realName") : "已审批");
        followUp.put("addTime", String.valueOf(System.currentTimeMillis()));
        workReq.getJSONArray("followUps").add(followUp);
        workReq.getJSONArray("handlers").clear();
        if (transfer) {
            workReq.getJSONArray("handlers").add(next.getIntValue("userId"));
            if (!workReq.getJSONArray("approvers").contains(next.getIntValue("userId"))) {
                workReq.getJSONArray("approvers").add(next.getIntValue("userId"));
            }
        } else {
            workReq.put("status", 2);
        }
        return null;
    }

    private static Object executionMonths(ApiServer s) {
        JSONArray months = new JSONArray();
        for (Object month : s.table("executionMonths")) {
            JSONObject row = new JSONObject(true);
            row.put("months", month);
            row.put("monthStrs", ((String) month).replaceFirst("(\\d+)-(\\d+)", "$1年$2月"));
            months.add(row);
        }
        return months;
    }

    /** The targets of the month asked for (all months when none), whose names hold targetName. */
    private static Object executions(ApiServer s, ApiServer.Request request) {
        String month = request.get("executionTime");
        String name = request.get("targetName");
        JSONArray rows = new JSONArray();
        for (Object record : s.table("executions")) {
            JSONObject execution = (JSONObject) record;
            if ((blank(month) || month.equals(execution.getString("month")))
                    && (blank(name) || execution.getString("targetName").contains(name))) {
                rows.add(execution);
            }
        }
        return page(rows, request);
    }

    /** File reports of one type (1: from above, 2: inside reports), read or unread by the user. */
    private static Object fileReports(ApiServer s, ApiServer.Request request) {
        JSONObject me = s.currentContact(request);
        if (me == null) {
            return ApiServer.signedOut();
        }
        boolean read = "true".equals(request.get("isRead"));
        JSONArray rows = new JSONArray();
        int unread = 0;
        for (Object record : s.table("fileReports")) {
            JSONObject report = (JSONObject) record;
            if (!report.getString("fileType").equals(request.get("fileType")) || !report.getString("moduleType").equals(request.get("moduleType"))) {
                continue;
            }
            boolean isRead = holds(report, "readBy", me);
            unread += isRead ? 0 : 1;
            if (isRead == read) {
                JSONObject bean = new JSONObject(true);
                for (String key : new String[]{"id", "title", "content", "addUser", "addTime"}) {
                    bean.put(key, report.get(key));
                }
                bean.put("unReadCounts", -1);
                rows.add(bean);
            }
        }
        newestFirst(rows);
        JSONObject answer = new JSONObject(true);
        answer.put("unreadCount", unread);
        answer.put("fileReportList", page(rows, request));
        return answer;
    }

    private static int count(Object answer, String key) {
        return answer instanceof JSONObject ? ((JSONObject) answer).getIntValue(key) : 0;
    }

    /** What waits on the user in each office module, for the office home's badges. */
    private static Object counts(ApiServer s, ApiServer.Request request) {
        if (s.currentContact(request) == null) {
            return ApiServer.signedOut();
        }
        ApiServer.Request unread = new ApiServer.Request(request.path);
        unread.headers.putAll(request.headers);
        unread.params.put("moduleType", request.get("moduleType"));
        unread.params.put("isRead", "false");
        JSONObject answer = new JSONObject(true);
        answer.put("noticeWaitReadCount", count(list(s, unread, "notices", NOTICE, "workNoticeList"), "unreadCount"));
        answer.put("meetingWaitReadCount", count(list(s, unread, "meetings", MEETING, "meetingList"), "unreadCount"));
        answer.put("flowWaitHandleCount", count(workReqList(s, unread), "pendingHandleNum"));
        unread.params.put("fileType", "1");
        answer.put("fileWaitReadCount", count(fileReports(s, unread), "unreadCount"));
        unread.params.put("fileType", "2");
        answer.put("reportWaitReadCount", count(fileReports(s, unread), "unreadCount"));
        answer.put("streetReportHandleCount", StreetRoutes.waiting(s, s.currentContact(request)));
        return answer;
    }

    /** Keeps the uploaded file (form field urlfile) and answers its record. */
    private static Object upload(ApiServer s, ApiServer.Request request, Map<Integer, byte[]> files) {
        byte[] file = request.files.get("urlfile");
        if (file == null || file.length == 0) {
            return new ApiServer.Failure(0, "请选择要上传的文件");
        }
        JSONObject picture = new JSONObject(true);
        int id = nextId(s.table("pictures"));
        String name = id + "_" + request.get("urlfile");
        picture.put("id", id);
        picture.put("name", name);
        picture.put("pic", "upload/" + request.get("pathCode") + "/" + name);
        picture.put("address", picture.get("pic"));
        picture.put("size", file.length);
        s.table("pictures").add(picture);
        files.put(id, file);
        return picture;
    }

    private static Object deleteFile(ApiServer s, ApiServer.Request request, Map<Integer, byte[]> files) {
        JSONObject picture = ApiServer.findBy(s.table("pictures"), "id", request.get("attachmentId"));
        if (picture == null) {
            return new ApiServer.Failure(0, "附件不存在");
        }
        s.table("pictures").remove(picture);
        files.remove(picture.getIntValue("id"));
        return null;
    }
}
