package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Invite investment: the ensured projects and the projects in conduct, listed by area, industry,
 * date range and search word, page by page; their details; and the follow-ups of a project in
 * conduct, which the logged-in user adds, edits and deletes.
 */
final class InvestRoutes {
    private InvestRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/investmanager/ensureitem/ensure-item-list", request -> projects(s.table("ensureItems"), "nianYue", request));
        s.route("/app/investmanager/ensureitem/ensure-item-detail", request -> detail(s.table("ensureItems"), request.get("ensureItemId")));
        s.route("/app/investmanager/unsureitem/unsure-item-list", request -> projects(s.table("unsureItems"), "addTime", request));
        s.route("/app/investmanager/unsureitem/unsure-item-detail", request -> detail(s.table("unsureItems"), request.get("unsureItemId")));
        s.route("/app/investmanager/unsureitem/item-followup-list", request -> followUps(s, request));
        s.route("/app/investmanager/unsureitem/item-followup-add", request -> saveFollowUp(s, request));
        s.route("/app/investmanager/unsureitem/item-followup-delete", request -> deleteFollowUp(s, request));
    }

    /** A value the app sends as "null" (never chosen), empty, or the "all" choice sets no filter. */
    private static boolean unset(String value, String all) {
        return value == null || value.isEmpty() || "null".equals(value) || all.equals(value);
    }

    /** The page asked for (pageNo counts from 0) of the records matching the filters. */
    static JSONArray page(JSONArray matching, ApiServer.Request request) {
        int size = request.getInt("pageSize", 20);
        int from = request.getInt("pageNo", 0) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < matching.size() && i < from + size; i++) {
            page.add(matching.get(i));
        }
        return page;
    }

    private static Object projects(JSONArray records, String dateKey, ApiServer.Request request) {
        String area = request.get("areaCode");
        String industry = request.get("industryId");
        String start = request.get("startTime");
        String end = request.get("endTime");
        String word = request.get("searchName");
        JSONArray matching = new JSONArray();
        for (Object item : records) {
            JSONObject project = (JSONObject) item;
            String date = project.getString(dateKey);
            if ((unset(area, "000") || area.equals(project.getString("areaCode")))
                    && (unset(industry, "0") || industry.equals(project.getString("industryId")))
                    && (unset(start, "") || compareDates(date, start) >= 0)
                    && (unset(end, "") || compareDates(date, end) <= 0)
                    && (unset(word, "") || project.getString("companyName").contains(word))) {
                matching.add(project);
            }
        }
        return page(matching, request);
    }

    /** Compares as far as both dates go, so "2024-01" lies within "2024-01-01" to "2024-01-28". */
    private static int compareDates(String date, String bound) {
        int length = Math.min(date.length(), bound.length());
        return date.substring(0, length).compareTo(bound.substring(0, length));
    }

    private static Object detail(JSONArray records, String id) {
        JSONObject project = ApiServer.findBy(records, "id", id);
        return project == null ? new ApiServer.Failure(0, "项目不存在") : project;
    }

    /** The follow-ups of one project not deleted, newest first. */
    private static Object followUps(ApiServer s, ApiServer.Request request) {
        JSONArray matching = new JSONArray();
        for (Object item : s.table("followUps")) {
            JSONObject followUp = (JSONObject) item;
            if (followUp.getString("unsureItemId").equals(request.get("unsureItemId")) && followUp.getIntValue("status") == 1) {
                matching.add(0, followUp);
            }
        }
        return page(matching, request);
    }

    /** Adds a follow-up, or edits the one given by id, in the user's name. */
    private static Object saveFollowUp(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return new ApiServer.Failure(0, "请先登录");
        }
        String content = request.get("followUpDisp");
        if (content == null || content.trim().isEmpty()) {
            return new ApiServer.Failure(0, "跟进内容不能为空");
        }
        if (ApiServer.findBy(s.table("unsureItems"), "id", request.get("unsureItemId")) == null) {
            return new ApiServer.Failure(0, "项目不存在");
        }
        JSONArray records = s.table("followUps");
        JSONObject followUp;
        if (request.get("id") != null) {
            followUp = ApiServer.findBy(records, "id", request.get("id"));
            if (followUp == null || followUp.getIntValue("status") != 1) {
                return new ApiServer.Failure(0, "跟进记录不存在");
            }
            if (followUp.getIntValue("addUserId") != user.getIntValue("id")) {
                return new ApiServer.Failure(0, "只能修改自己的跟进记录");
            }
        } else {
            int id = 0;
            for (Object item : records) {
                id = Math.max(id, ((JSONObject) item).getIntValue("id"));
            }
            followUp = new JSONObject(true);
            followUp.put("id", id + 1);
            followUp.put("unsureItemId", request.getInt("unsureItemId", 0));
            followUp.put("addUserId", user.getIntValue("id"));
            followUp.put("addUser", user.getString("realName"));
            followUp.put("headPic", user.containsKey("headPic") ? user.getString("headPic") : "");
            records.add(followUp);
        }
        followUp.put("followUpDisp", content.trim());
        followUp.put("status", request.getInt("status", 1));
        followUp.put("modTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return null;
    }

    /** Marks the user's own follow-up with the status sent (2, deleted), so lists leave it out. */
    private static Object deleteFollowUp(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return new ApiServer.Failure(0, "请先登录");
        }
        JSONObject followUp = ApiServer.findBy(s.table("followUps"), "id", request.get("itemFollowUpId"));
        if (followUp == null || followUp.getIntValue("status") != 1) {
            return new ApiServer.Failure(0, "跟进记录不存在");
        }
        if (followUp.getIntValue("addUserId") != user.getIntValue("id")) {
            return new ApiServer.Failure(0, "只能删除自己的跟进记录");
        }
        followUp.put("status", request.getInt("status", 2));
        return null;
    }
}
