package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Enterprise data: the companies, and their monthly figures (万元) from which every table row is
 * worked out: a month's value, the sum from January to that month, both of them a year earlier,
 * and the two rates against last year. Sales keep retail and wholesale (sales are their sum),
 * online sales keep sales, retail, online sales and online retail. Lists are filtered by area
 * ("000" for all), company type (0 for all) and search text, ordered, and paged from page 0.
 */
final class EnterpriseRoutes {
    private static final String[] SALE = {"saleAll", "retailSale", "wholeSale"};
    private static final String[] ONLINE = {"saleAll", "retailSale", "onlineSale", "retailOnlineSale"};

    private EnterpriseRoutes() {
    }

    static void register(ApiServer s) {
        String data = "/app/enterprisedatamanager/";
        s.route(data + "saledate/sale-date-list", request -> companyList(s, request, "saleMonths", SALE));
        s.route(data + "saledate/sale-date-one-list", request -> companyMonths(s, request, "saleMonths", SALE));
        s.route(data + "onlinesaledate/online-sale-date-list", request -> companyList(s, request, "onlineSaleMonths", ONLINE));
        s.route(data + "onlinesaledate/online-sale-date-one-list", request -> companyMonths(s, request, "onlineSaleMonths", ONLINE));
        s.route(data + "streetdate/street-date-list", request -> streetList(s, request));
        s.route(data + "streetdateanalysis/street-date-analysis-list", request -> streetAnalysis(s, request));
        s.route("/app/sysmanager/company/sys-company-detail", request -> {
            JSONObject company = ApiServer.findBy(s.table("companies"), "orgCode", request.get("orgCode"));
            return company == null ? new ApiServer.Failure(0, "企业不存在") : company;
        });
    }

    /** Months counted from year 0: "2024-03" is 2024 * 12 + 2; -1 for anything else. */
    static int month(String text) {
        try {
            String[] parts = text.split("-");
            return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]) - 1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String monthText(int month) {
        return String.format("%d-%02d", month / 12, month % 12 + 1);
    }

    /** A series' value at a month, or null outside it; sales are retail plus wholesale. */
    private static Integer value(JSONObject record, String name, int month) {
        if (name.equals("saleAll") && !record.containsKey(name)) {
            Integer retail = value(record, "retailSale", month), whole = value(record, "wholeSale", month);
            return retail == null ? null : retail + whole;
        }
        int index = month - month(record.getString("from"));
        JSONArray series = record.getJSONArray(name);
        return index < 0 || index >= series.size() ? null : series.getInteger(index);
    }

    /** The sum from January to the month over the months with figures, null when none has. */
    private static Integer yearToMonth(JSONObject record, String name, int month) {
        Integer sum = null;
        for (int m = month - month % 12; m <= month; m++) {
            Integer v = value(record, name, m);
            if (v != null) {
                sum = (sum == null ? 0 : sum) + v;
            }
        }
        return sum;
    }

    /** The change against last year in percent with one decimal, "" without both figures. */
    static String rate(Integer now, Integer last) {
        return now == null || last == null || last == 0 ? "" : String.valueOf(Math.round((now - last) * 1000.0 / last) / 10.0);
    }

    /** Puts the six figures of a series: now, 1 to now, both last year, both rates. */
    private static void putFigures(JSONObject row, String name, Integer[] four) {
        row.put(name, text(four[0]));
        row.put(name + "OneNow", text(four[1]));
        row.put(name + "Last", text(four[2]));
        row.put(name + "OneNowLast", text(four[3]));
        row.put(name + "Rate", rate(four[0], four[2]));
        row.put(name + "OneNowRate", rate(four[1], four[3]));
    }

    private static Integer[] four(JSONObject record, String name, int month) {
        return new Integer[]{value(record, name, month), yearToMonth(record, name, month),
                value(record, name, month - 12), yearToMonth(record, name, month - 12)};
    }

    private static String text(Integer value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A company's row for a month, or null when it has no figures that month. */
    private static JSONObject companyRow(ApiServer s, JSONObject record, String[] names, int month) {
        if (value(record, names[0], month) == null) {
            return null;
        }
        JSONObject company = company(s, record);
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"orgCode", "companyName", "areaName", "companyTypeName"}) {
            row.put(key, company.get(key));
        }
        row.put("nianYue", monthText(month));
        row.put("appNianYue", monthText(month));
        for (String name : names) {
            putFigures(row, name, four(record, name, month));
        }
        return row;
    }

    private static JSONObject company(ApiServer s, JSONObject record) {
        return ApiServer.findBy(s.table("companies"), "orgCode", record.get("orgCode"));
    }

    private static boolean matches(JSONObject company, ApiServer.Request request) {
        String area = request.get("areaCode"), search = request.get("searchName");
        int type = request.getInt("companyTypeId", 0);
        return (area == null || area.equals("000") || area.equals(company.getString("areaCode")))
                && (type == 0 || type == company.getIntValue("companyTypeId"))
                && (search == null || company.getString("companyName").contains(search));
    }

    /** The rows of one page, pageNo counted from 0; all rows when no page size is sent. */
    private static List<JSONObject> page(List<JSONObject> rows, ApiServer.Request request) {
        int size = request.getInt("pageSize", 0);
        if (size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), request.getInt("pageNo", 0) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The month's companies, ordered by this month's sales (1), the year's (2) or its rate (3). */
    private static Object companyList(ApiServer s, ApiServer.Request request, String table, String[] names) {
        int month = month(request.get("nianYue"));
        if (month < 0) {
            return new ApiServer.Failure(0, "请选择年月");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : s.table(table)) {
            JSONObject record = (JSONObject) item;
            JSONObject row = matches(company(s, record), request) ? companyRow(s, record, names, month) : null;
            if (row != null) {
                rows.add(row);
            }
        }
        String key = "3".equals(request.get("order")) ? "saleAllOneNowRate" : "2".equals(request.get("order")) ? "saleAllOneNow" : "saleAll";
        rows.sort(Comparator.comparingDouble((JSONObject row) -> number(row.getString(key))).reversed());
        return page(rows, request);
    }

    private static double number(String text) {
        return text.isEmpty() ? -Double.MAX_VALUE : Double.parseDouble(text);
    }

    /** One company's months from nianYue to nianYueEnd, the latest first. */
    private static Object companyMonths(ApiServer s, ApiServer.Request request, String table, String[] names) {
        JSONObject record = ApiServer.findBy(s.table(table), "orgCode", request.get("orgCode"));
        int from = month(request.get("nianYue")), to = month(request.get("nianYueEnd"));
        if (record == null || from < 0 || to < 0) {
            return new ApiServer.Failure(0, "请选择企业和时段");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (int m = to; m >= from; m--) {
            JSONObject row = companyRow(s, record, names, m);
            if (row != null) {
                rows.add(row);
            }
        }
        return page(rows, request);
    }

    /** Sales summed over the companies of each area and company type, for one month. */
    private static Object streetList(ApiServer s, ApiServer.Request request) {
        int month = month(request.get("nianYue"));
        if (month < 0) {
            return new ApiServer.Failure(0, "请选择年月");
        }
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        Map<String, Integer[]> sums = new LinkedHashMap<>();
        for (Object item : s.table("saleMonths")) {
            JSONObject record = (JSONObject) item;
            JSONObject company = company(s, record);
            if (value(record, "saleAll", month) == null || !matches(company, request)) {
                continue;
            }
            String key = company.getString("areaCode") + "-" + company.getIntValue("companyTypeId");
            if (!groups.containsKey(key)) {
                JSONObject row = new JSONObject(true);
                row.put("areaName", company.get("areaName"));
                row.put("companyTypeName", company.get("companyTypeName"));
                row.put("nianYue", monthText(month));
                groups.put(key, row);
                sums.put(key, new Integer[4]);
            }
            add(sums.get(key), four(record, "saleAll", month));
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        keys.sort(null);
        List<JSONObject> rows = new ArrayList<>();
        for (String key : keys) {
            putFigures(groups.get(key), "saleAll", sums.get(key));
            rows.add(groups.get(key));
        }
        return page(rows, request);
    }

    private static void add(Integer[] sum, Integer[] values) {
        for (int i = 0; i < sum.length; i++) {
            if (values[i] != null) {
                sum[i] = (sum[i] == null ? 0 : sum[i]) + values[i];
            }
        }
    }

    /** Each month of the period with sales of the chosen area and type: their sum and its rate. */
    private static Object streetAnalysis(ApiServer s, ApiServer.Request request) {
        int from = month(request.get("startNianYue")), to = month(request.get("endNianYue"));
        if (from < 0 || to < 0) {
            return new ApiServer.Failure(0, "请选择时段");
        }
        ApiServer.Request filter = new ApiServer.Request(request.path);
        filter.params.put("areaCode", request.get("areaCode"));
        filter.params.put("companyTypeId", request.get("industryId"));
        JSONArray answer = new JSONArray();
        for (int m = from; m <= to; m++) {
            Integer[] sum = new Integer[4];
            for (Object item : s.table("saleMonths")) {
                JSONObject record = (JSONObject) item;
                if (matches(company(s, record), filter)) {
                    add(sum, four(record, "saleAll", m));
                }
            }
            if (sum[0] != null) {
                JSONObject row = new JSONObject(true);
                row.put("appNianYue", monthText(m));
                row.put("saleAll", sum[0]);
                row.put("saleAllRate", rate(sum[0], sum[2]));
                answer.add(row);
            }
        }
        return answer;
    }
}
