package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeSet;

/**
 * The shared inside-system screens: contacts and their groups, a meeting turned over to other
 * people, the receivers of a notice, and the filter choices (months, areas, company types, orders,
 * industries) that the list screens hand to their drop-down menus.
 */
final class CommonRoutes {
    private CommonRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/officemanager/contacts/user-list", request -> s.table("contacts"));
        s.route("/app/usermanager/group/difference-group-user-list-intersection", request -> groupUsers(s, request));
        s.route("/app/officemanager/meeting/meeting-turn-to", request -> turnMeeting(s, request));
        s.route("/app/usermanager/noticemsg/notice-msg-receiver-list", request -> receivers(s, request));
        for (String list : new String[]{"sale", "onlinesale", "street", "streetany"}) {
            s.route("/app/usermanager/cityareacompanytype/cityareacompanytype" + list + "-list", request -> companyFilters(s));
        }
        for (String kind : new String[]{"ensure", "unsure"}) {
            s.route("/app/usermanager/cityareainvestindustry/cityareainvestindustry-" + kind, request -> industryFilters(s));
        }
    }

    /** The groups, and the users of the group asked for (all users for group 0). */
    private static Object groupUsers(ApiServer s, ApiServer.Request request) {
        JSONObject group = ApiServer.findBy(s.table("groups"), "id", request.get("groupId"));
        if (group == null && request.getInt("groupId", 0) != 0) {
            return new ApiServer.Failure(0, "分组不存在");
        }
        JSONArray users = new JSONArray();
        for (Object user : s.table("contacts")) {
            String groupNames = "," + ((JSONObject) user).getString("groupNames") + ",";
            if (group == null || groupNames.contains("," + group.getString("groupName") + ",")) {
                users.add(user);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("groupsList", s.table("groups"));
        answer.put("userGroupsList", users);
        return answer;
    }

    /** Records that the meeting goes over to the given members, who must all be known users. */
    private static Object turnMeeting(ApiServer s, ApiServer.Request request) {
        String members = request.get("memberIds");
        if (request.getInt("meetingId", -1) < 0 || members == null || members.isEmpty()) {
            return new ApiServer.Failure(0, "请选择会议和转办人员");
        }
        for (String id : members.split(",")) {
            if (ApiServer.findBy(s.table("contacts"), "userId", id) == null) {
                return new ApiServer.Failure(0, "转办人员不存在");
            }
        }
        JSONObject turn = new JSONObject(true);
        turn.put("meetingId", request.getInt("meetingId", -1));
        turn.put("memberIds", members);
        turn.put("time", System.currentTimeMillis());
        s.table("meetingTurns").add(turn);
        // the members join the meeting as its receivers
        JSONObject meeting = ApiServer.findBy(s.table("meetings"), "id", request.get("meetingId"));
        for (String id : meeting == null ? new String[0] : members.split(",")) {
            OfficeRoutes.addReceiver(s, meeting, "0", id);
        }
        return null;
    }

    /** The receivers of one notice or meeting of one module, with their names and read state. */
    private static Object receivers(ApiServer s, ApiServer.Request request) {
        JSONArray answer = new JSONArray();
        for (Object item : s.table("receivers")) {
            JSONObject receiver = (JSONObject) item;
            if (receiver.getString("moduleType").equals(request.get("moduleType"))
                    && receiver.getString("serviceType").equals(request.get("serviceType"))
                    && receiver.getString("serviceId").equals(request.get("serviceId"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(ApiServer.findBy(s.table("contacts"), "userId", receiver.get("userId")));
                row.put("isRead", receiver.getIntValue("isRead"));
                answer.add(row);
            }
        }
        return answer;
    }

    /** Months with data (the latest is the default), areas, company types and orders. */
    private static Object companyFilters(ApiServer s) {
        JSONArray months = s.table("dataMonths");
        TreeSet<String> years = new TreeSet<>();
        for (Object month : months) {
            years.add(((String) month).substring(0, 4));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("startNianYue", months.getString(0));
        answer.put("endNianYue", months.getString(months.size() - 1));
        answer.put("lastNianYue", months.getString(months.size() - 1));
        answer.put("years", years);
        answer.put("area", s.table("areas").get(0));
        answer.put("type", s.table("companyTypes").get(0));
        answer.put("originalOrder", s.table("orders").get(0));
        answer.put("cityAreaVOs", s.table("areas"));
        answer.put("companyTypeVOs", s.table("companyTypes"));
        answer.put("orders", s.table("orders"));
        return answer;
    }

    /** Areas and industries, the first of each as the default, over the months with data. */
    private static Object industryFilters(ApiServer s) {
        JSONArray months = s.table("dataMonths");
        JSONObject answer = new JSONObject(true);
        answer.put("startTime", months.getString(0) + "-01");
        answer.put("endTime", months.getString(months.size() - 1) + "-28");
        answer.put("area", s.table("areas").get(0));
        answer.put("industry", s.table("industries").get(0));
        answer.put("cityAreaVOs", s.table("areas"));
        answer.put("investIndustryVOs", s.table("industries"));
        return answer;
    }
}
