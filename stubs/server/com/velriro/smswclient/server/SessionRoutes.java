/*
 * Answers the client-version query from the "clientVersions" table and adds a link to this
 * server's copy of the install file. One download route is registered per version record when the
 * routes are registered, so records added later get no route. The signed-in user's email, phone,
 * head-picture and password edits are checked and then written straight into that user's record.
 */
package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * The client version check with its downloadable install file (the "clientVersions" table), and
 * the signed-in user's own edits: email, phone, password and head picture.
 */
final class SessionRoutes {
    private static final String USER = "/app/usermanager/sysuser/";
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private SessionRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/sysmanager/clientversion/getClientVersion", request -> version(s, request));
        for (Object o : s.table("clientVersions")) {
            JSONObject record = (JSONObject) o;
            s.route("/download/" + record.getString("file"), request -> installFile(record));
        }
        s.route(USER + "sys-user-email-edit", request -> edit(s, request, "email"));
        s.route(USER + "sys-user-phone-edit", request -> edit(s, request, "mobile"));
        s.route(USER + "sys-user-head-pic-edit", request -> edit(s, request, "headPic"));
        s.route(USER + "sys-user-password-edit", request -> password(s, request));
    }

    /** The latest version of the asking client type, its link pointing at this server's copy. */
    private static Object version(ApiServer s, ApiServer.Request request) {
        JSONObject record = ApiServer.findBy(s.table("clientVersions"), "client_type", request.get("clientType"));
        if (record == null) {
            return null;
        }
        JSONObject answer = new JSONObject(true);
        answer.putAll(record);
        answer.put("linker", "http://" + request.headers.get("host") + "/download/" + record.getString("file"));
        return answer;
    }

    /** The install file's bytes: the version's name repeated up to the file's size. */
    private static byte[] installFile(JSONObject record) {
        byte[] name = ("SMSW " + record.getString("version") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[record.getIntValue("fileSize")];
        for (int i = 0; i < file.length; i++) {
            file[i] = name[i % name.length];
        }
        return file;
    }

    private static Object edit(ApiServer s, ApiServer.Request request, String field) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        String value = request.get(field);
        if (value == null) {
            return new ApiServer.Failure(0, "参数错误");
        }
        if ("email".equals(field) && !value.isEmpty() && !EMAIL.matcher(value).matches()) {
            return new ApiServer.Failure(0, "邮箱格式不正确");
        }
        if ("mobile".equals(field) && !value.matches("1\\d{10}")) {
            return new ApiServer.Failure(0, "手机号格式不正确");
        }
        user.put(field, value);
        return null;
    }

    private static Object password(ApiServer s, ApiServer.Request request) {
        JSONObject user = s.currentUser(request);
        if (user == null) {
            return ApiServer.signedOut();
        }
        if (!user.getString("password").equals(request.get("oldPassword"))) {
            return new ApiServer.Failure(0, "原密码错误");
        }
        String next = request.get("newPassword");
        if (next == null || next.length() < 6 || next.length() > 30) {
            return new ApiServer.Failure(0, "密码范围6-30位");
        }
        user.put("password", next);
        return null;
    }
}
