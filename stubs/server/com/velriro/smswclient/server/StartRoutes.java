/*
 * Serves the signed-in user's messages from the shared "noticeMsgs" table, matched by userName.
 * The list is paged and walks the table from its end, so later rows come first. It also counts
 * unread messages and marks a message read only if it is the user's own. The user's details are
 * returned without the password, and the push client id is stored on the user's record.
 */
package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The inside home and the user: the signed-in user's messages (the "noticeMsgs" table, each
 * owned by a userName) with their unread count and read marks, the user's details for the user
 * center, and the push client id bound to the user.
 */
final class StartRoutes {
    private static final String MSG = "/app/usermanager/noticemsg/";

    private StartRoutes() {
    }

    static void register(ApiServer s) {
        s.route(MSG + "notice-msg-list", request -> messages(s, request));
        s.route(MSG + "notice-msg-unread-counts", request -> unreadCount(s, request));
        s.route(MSG + "notice-msg-update-read", request -> markRead(s, request));
        s.route("/app/usermanager/sysuser/sys-user-detail", request -> userDetail(s, request));
        s.route("/app/userpushset/saveShopPush", request -> bindClient(s, request));
    }

    /** The user's messages, newest first, a page at a time (pageNo counts from 0). */
    private static Object messages(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        JSONArray mine = new JSONArray();
        JSONArray all = s.table("noticeMsgs");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (user.getString("userName").equals(all.getJSONObject(i).getString("userName"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        int size = request.getInt("pageSize", 20);
        int from = Math.max(0, request.getInt("pageNo", 0)) * size;
        return new JSONArray(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
    }

    private static Object unreadCount(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        int count = 0;
        for (Object o : s.table("noticeMsgs")) {
            JSONObject msg = (JSONObject) o;
            if (user.getString("userName").equals(msg.getString("userName")) && !msg.getBooleanValue("isRead")) {
                count++;
            }
        }
        return count;
    }

    private static Object markRead(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        JSONObject msg = ApiServer.findBy(s.table("noticeMsgs"), "id", request.get("noticeMsgId"));
        if (msg == null || !user.getString("userName").equals(msg.getString("userName"))) {
            return new ApiServer.Failure(0, "消息不存在");
        }
        msg.put("isRead", true);
        return null;
    }

    private static Object userDetail(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        JSONObject answer = new JSONObject(true);
        answer.putAll(user);
        answer.remove("password");
        return answer;
    }

    private static Object bindClient(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        user.put("pushClientId", request.get("clientId"));
        return null;
    }
}
