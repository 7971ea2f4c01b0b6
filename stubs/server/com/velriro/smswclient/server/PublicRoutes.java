/*
 * Serves the article-list endpoint from the in-memory "articles" table, filtering by category and
 * optional type, sorting newest addTime first and returning one page.
 */
package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The public information screens' endpoints: the article lists of today's situation (category 0),
 * announcements (1), economy and trade (2) and investment services (3, by articleTypeId).
 */
final class PublicRoutes {
    private PublicRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/view/officearticle/article-list", request -> articleList(s, request));
    }

    /**
     * The articles of a category (and type, when given), newest first, one page of pageSize;
     * pageNo counts from 0, as the screens send it.
     */
    static Object articleList(ApiServer s, ApiServer.Request request) {
        String cate = request.get("articleCate");
        String type = request.get("articleTypeId");
        int pageNo = request.getInt("pageNo", 0);
        int pageSize = request.getInt("pageSize", 20);
        if (cate == null || pageNo < 0 || pageSize <= 0) {
            return new ApiServer.Failure(0, "参数错误");
        }
        JSONArray matching = new JSONArray();
        for (Object record : s.table("articles")) {
            JSONObject article = (JSONObject) record;
            if (cate.equals(article.getString("articleCate"))
                    && (type == null || type.isEmpty() || type.equals(article.getString("articleTypeId")))) {
                matching.add(article);
            }
        }
        matching.sort((a, b) -> ((JSONObject) b).getString("addTime").compareTo(((JSONObject) a).getString("addTime")));
        int from = Math.min(pageNo * pageSize, matching.size());
        return matching.subList(from, Math.min(from + pageSize, matching.size()));
    }
}
