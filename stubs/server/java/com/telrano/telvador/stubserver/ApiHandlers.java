package com.telrano.telvador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.telrano.telvador.stubserver.Store.all;
import static com.telrano.telvador.stubserver.Store.arr;
import static com.telrano.telvador.stubserver.Store.has;
import static com.telrano.telvador.stubserver.Store.newest;
import static com.telrano.telvador.stubserver.Store.now;
import static com.telrano.telvador.stubserver.Store.num;
import static com.telrano.telvador.stubserver.Store.o;
import static com.telrano.telvador.stubserver.Store.s;
import static com.telrano.telvador.stubserver.Store.strings;
import static com.telrano.telvador.stubserver.Store.today;

/**
 * Stand-in server (stubs/server): the Retrofit API ({@code api/BaseHttpService}) under
 * {@code .../JurisprudenceInterface/}. Replies are {@code {resultcode:1000, resultmsg, contents, ...}};
 * lists are paged by a 0-based {@code pageno}, ten a page, with pageno and pagesize beside contents.
 */
final class ApiHandlers {
    private static final int PAGE = 10;
    private final Store st;

    ApiHandlers(Store st) {
        this.st = st;
    }

    JsonObject handle(String path, Req r) {
        JsonObject u = st.user(r.l("userId"));
        switch (path) {
            // ---- users ----
            case "user/register/general.json":
                return userReply(deviceUser(r), "注册成功");
            case "user/login/default.json":
                return userReply(u != null ? u : deviceUser(r), "登录成功");
            case "user/login/phone.json": {
                JsonObject p = st.find("users", "mobilephone", r.s("mobilephone"));
                if (r.s("mobilephone").isEmpty() || p == null || !s(p, "cipher").equals(r.s("cipher")))
                    return err("手机号或密码错误");
                return userReply(p, "登录成功");
            }
            case "user/register/phone.json": {
                if (!r.s("mobilephone").matches("\\d{11}")) return err("手机号格式不正确");
                if (st.find("users", "mobilephone", r.s("mobilephone")) != null) return err("该手机号已注册");
                if (!smsSent(r, "register")) return err("验证码不正确");
                if (r.s("cipher").isEmpty()) return err("请输入密码");
                JsonObject n = u == null || !s(u, "mobilephone").isEmpty() ? deviceUser(r) : u;
                n.addProperty("mobilephone", r.s("mobilephone"));
                n.addProperty("cipher", r.s("cipher"));
                n.addProperty("statuscode", 1);
                return userReply(n, "注册成功");
            }
            case "message/sms/register.json":
            case "message/sms/forget.json": {
                String phone = r.s("mobilephone");
                boolean known = st.find("users", "mobilephone", phone) != null, reg = path.contains("register");
                if (!phone.matches("\\d{11}")) return err("手机号格式不正确");
                if (reg && known) return err("该手机号已注册");
                if (!reg && !known) return err("该手机号未注册");
                JsonObject sms = st.add("sms", o("mobilephone", phone, "purpose", reg ? "register" : "forget",
                        "checkcode", st.digits(6), "serialno", st.token().substring(0, 16), "time", now()));
                System.out.println("[stub-server] SMS to " + phone + ": " + s(sms, "checkcode"));
                return ok(o("checkcode", s(sms, "checkcode"), "serialno", s(sms, "serialno")), "验证码已发送");
            }
            case "user/update/forget.json": {
                JsonObject p = st.find("users", "mobilephone", r.s("mobilephone"));
                if (p == null || r.s("mobilephone").isEmpty()) return err("该手机号未注册");
                if (!smsSent(r, "forget")) return err("验证码不正确");
                if (r.s("cipher").isEmpty()) return err("请输入新密码");
                p.addProperty("cipher", r.s("cipher"));
                return ok(null, "密码重置成功");
            }
            case "user/update/cipher.json":
                if (u == null || !s(u, "cipher").equals(r.s("oldcipher"))) return err("原密码错误");
                if (r.s("newcipher").isEmpty()) return err("请输入新密码");
                u.addProperty("cipher", r.s("newcipher"));
                return ok(null, "修改成功");
            case "user/update/nickname.json":
                if (u == null) return err("用户不存在");
                if (r.s("nickname").isEmpty()) return err("昵称不能为空");
                u.addProperty("nickname", r.s("nickname"));
                return ok(null, "修改成功");
            case "user/update/headpath.json":
                if (u == null) return err("用户不存在");
                if (r.file == null || r.file.length == 0) return err("请选择头像");
                u.addProperty("headpath", st.putImage("head-" + s(u, "userId") + "-" + st.next("uploads", "") + ".png", r.file));
                return ok(o("headpath", s(u, "headpath")), "头像修改成功");
            case "user/update/config.json":
                if (u == null || !config(u).has(r.s("typecode"))) return err("设置项不存在");
                config(u).addProperty(r.s("typecode"), String.valueOf(r.i("valuecode")));
                return ok(null, "设置成功");
            case "client/feedback/backmsg.json":
                if (r.s("contents").isEmpty()) return err("请填写反馈内容");
                st.add("feedback", o("userId", r.l("userId"), "typecode", r.s("typecode"), "versioncode", r.s("versioncode"),
                        "linkman", r.s("linkman"), "linkphone", r.s("linkphone"), "contents", r.s("contents"), "time", now()));
                return ok(null, "感谢您的反馈");
            case "client/version/upgrade.json": {
                JsonObject v = st.db.getAsJsonObject("version").deepCopy();
                v.addProperty("patternFlag", num(v, "versioncode") > r.l("versioncode") ? 1 : 0);
                return ok(v, "成功");
            }

            // ---- opinion readings ----
            case "yuqing/reading/newsList.json":
                return page(newest(st.all("readings"), "publishTime"), this::reading, r);
            case "yuqing/reading/newsItem.json": {
                JsonObject a = st.find("readings", "articleId", r.l("articleId"));
                if (a == null) return err("文章不存在");
                JsonObject c = reading(a);
                c.addProperty("collectFlag", collected(u, "reading", a) ? "1" : "0");
                c.addProperty("voteFlag", arr(a, "votes").size() > 0 ? "1" : "0");
                c.addProperty("votecode", "");
                JsonObject res = ok(c, "成功");
                res.add("textList", blocks(a));
                JsonArray votes = new JsonArray();
                int i = 0;
                for (JsonElement e : arr(a, "votes")) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    v.addProperty("sortno", String.valueOf(++i));
                    v.addProperty("typecode", "1");
                    votes.add(v);
                }
                res.add("voteList", votes);
                return res;
            }
            case "yuqing/reading/share.json": {
                JsonObject a = st.find("readings", "articleId", r.l("articleId"));
                if (a == null) return err("文章不存在");
                a.addProperty("shares", num(a, "shares") + 1);
                return ok(null, "分享成功");
            }
            case "yuqing/reading/collect.json":
            case "yuqing/magazine/collect.json": {
                String kind = path.split("/")[1];
                JsonObject a = kind.equals("reading") ? st.find("readings", "articleId", r.l("articleId")) : magArticle(r.l("articleId"));
                if (u == null || a == null) return err("文章不存在");
                JsonArray c = arr(u, kind + "Collects");
                for (int i = c.size() - 1; i >= 0; i--) if (c.get(i).getAsLong() == r.l("articleId")) c.remove(i);
                if (r.i("collectFlag") == 1) c.add(r.l("articleId"));
                return ok(null, r.i("collectFlag") == 1 ? "收藏成功" : "已取消收藏");
            }
            case "yuqing/reading/collectList.json":
                return page(collects(u, "reading"), id -> reading(st.find("readings", "articleId", id)), r);
            case "yuqing/magazine/collectList.json":
                return page(collects(u, "magazine"), id -> magItem(magArticle(id)), r);

            // ---- products, magazines ----
            case "yuqing/product/introduce.json": {
                JsonObject p = st.find("products", "productId", r.s("productId"));
                if (p == null) return err("产品不存在");
                JsonObject c = p.deepCopy();
                JsonObject res = ok(c, "成功");
                List<JsonObject> rights = rights(u).stream().filter(x -> s(x, "productId").equals(r.s("productId"))).collect(Collectors.toList());
                res.add("rightList", rights.isEmpty() && r.s("productId").equals("1001") ? null : Store.list(rights));
                return res;
            }
            case "yuqing/magazine/publishList.json":
                return page(newest(st.all("magazines"), "publishTime"), m -> {
                    JsonObject c = o("magazineId", s(m, "magazineId"), "articleId", s(first(m), "articleId"));
                    for (String k : new String[]{"cncode", "cnname", "headline", "iamgePath3", "imagePath2", "publishTime"}) c.addProperty(k, s(m, k));
                    return c;
                }, r);
            case "yuqing/magazine/cataLogList.json": {
                JsonObject m = st.find("magazines", "magazineId", r.l("magazineId"));
                if (m == null) return err("期刊不存在");
                JsonArray c = new JsonArray();
                for (JsonObject a : catalog(m)) {
                    JsonObject row = o("articleId", s(a, "articleId"), "headline", s(a, "headline"), "isCopyRight", a.has("isCopyRight"), "magazineId", s(m, "magazineId"));
                    for (String k : new String[]{"sortno", "typecode", "typename"}) row.addProperty(k, s(a, k));
                    c.add(row);
                }
                return ok(c, "成功");
            }
            case "yuqing/magazine/magazineItem.json": {
                JsonObject a = magArticle(r.l("articleId"));
                if (a == null) return err("文章不存在");
                JsonObject m = magazineOf(a);
                List<JsonObject> cat = catalog(m);
                int i = 0;
                while (cat.get(i).has("isCopyRight") || !s(cat.get(i), "articleId").equals(s(a, "articleId"))) i++;
                JsonObject c = magItem(a);
                c.addProperty("collectFlag", collected(u, "magazine", a) ? "1" : "0");
                c.addProperty("copyright", s(st.find("copyrights", "copyrightId", s(m, "copyrightId")), "unitname"));
                c.addProperty("editor", s(a, "editor"));
                link(c, "front", i > 0 ? cat.get(i - 1) : null);
                link(c, "next", i + 1 < cat.size() ? cat.get(i + 1) : null);
                JsonObject res = ok(c, "成功");
                res.add("textList", blocks(a));
                return res;
            }
            case "yuqing/magazine/copyright.json": {
                JsonObject c = st.find("copyrights", "copyrightId", r.l("copyrightId"));
                return c == null ? err("版权页不存在") : ok(c, "成功");
            }
            case "yuqing/magazine/search.json": {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject m : newest(st.all("magazines"), "publishTime"))
                    for (JsonObject a : all(m, "articles")) if (s(a, "headline").contains(r.s("keyword"))) hits.add(a);
                return page(hits, this::magItem, r);
            }
            case "yuqing/magazine/saleprice.json":
                return ok(price("1001"), "成功");
            case "yuqing/report/saleprice.json":
                return ok(Store.list(st.all("prices").stream().filter(p -> s(p, "productId").equals("1002")).map(p -> price(s(p, "commodityId"))).collect(Collectors.toList())), "成功");
            case "yuqing/magazine/order/ordering.json":
            case "yuqing/report/order/ordering.json": {
                boolean mag = path.contains("magazine");
                List<String> ids = mag ? List.of("1001") : Arrays.asList(r.s("commodityId").split("\\s*,\\s*"));
                String start = r.s("startTime");
                if (u == null) return err("用户不存在");
                if (!start.matches("\\d{4}(0[1-9]|1[0-2])")) return err("请选择起始时间");
                if (r.i("quantity") < 1) return err("请填写订购数量");
                long money = 0;
                for (String id : ids) {
                    JsonObject p = st.find("prices", "commodityId", id);
                    if (p == null || id.equals("1001") != mag) return err("请选择报告种类");
                    money += Math.round(Double.parseDouble(s(p, "salePrice"))) * r.i("quantity");
                }
                LocalDate from = LocalDate.of(Integer.parseInt(start.substring(0, 4)), Integer.parseInt(start.substring(4)), 1);
                JsonObject order = st.add("orders", o("orderId", st.next("orders", "orderId"), "kind", mag ? "magazine" : "report",
                        "userId", num(u, "userId"), "statuscode", 0, "fromer", 0, "quantity", r.i("quantity"), "money", money,
                        "invoice", r.s("invoice"), "checkTime", now(), "startTime", from.toString(),
                        "endTime", from.plusYears(1).minusDays(1).toString(), "paycode", "", "payTime", "",
                        "commodityIds", ids.stream().map(Long::valueOf).collect(Collectors.toList()), "openList", new ArrayList<>()));
                JsonObject c = new JsonObject();
                for (String k : new String[]{"orderId", "checkTime", "startTime", "endTime", "fromer", "invoice", "money", "quantity", "statuscode"})
                    c.addProperty(k, s(order, k));
                JsonObject res = ok(c, "订购成功");
                if (!mag) res.add("commodityList", Store.list(ids.stream().map(this::price).collect(Collectors.toList())));
                return res;
            }

            // ---- reports ----
            case "yuqing/report/simple/simpleList.json":
                return page(reports(2000, 2000), this::report, r);
            case "yuqing/report/daily/dailyList.json":
            case "yuqing/report/week/weekList.json":
                return page(reports(r.i("commodityId"), r.i("commodityId")), this::report, r);
            case "yuqing/report/week/search.json": {
                List<JsonObject> l = r.i("commodityId") > 0 ? reports(r.i("commodityId"), r.i("commodityId")) : reports(2003, 2003);
                l.removeIf(x -> s(x, "publishTime").compareTo(r.s("beginTime")) < 0 || s(x, "publishTime").compareTo(r.s("endTime")) > 0);
                return page(l, this::report, r);
            }
            case "yuqing/report/daily/search.json":
            case "yuqing/report/daily/dailyItem.json": {
                JsonObject rep = null;
                for (JsonObject x : reports(2001, 2002))
                    if (path.contains("search") ? num(x, "commodityId") == 2001 && s(x, "publishTime").equals(r.s("publishTime")) : num(x, "reportId") == r.l("reportId")) rep = x;
                if (rep == null) return err(path.contains("search") ? "该日期没有日报" : "报告不存在");
                JsonObject res = ok(report(rep), "成功");
                res.add("textList", blocks(rep));
                return res;
            }
            case "yuqing/report/week/weekItem.json": {
                JsonObject rep = st.find("reports", "reportId", r.l("reportId"));
                if (rep == null || num(rep, "commodityId") < 2003) return err("报告不存在");
                JsonObject c = o("reportId", s(rep, "reportId"), "filepath", "/files/report-" + s(rep, "reportId") + ".pdf", "digest", plain(rep));
                for (String k : new String[]{"headline", "editor", "imagePath", "publishTime"}) c.addProperty(k, s(rep, k));
                return ok(c, "成功");
            }
            case "yuqing/report/backmsg.json":
                if (r.s("backmsg").isEmpty()) return err("请填写反馈内容");
                if (st.find("reports", "reportId", r.l("reportId")) == null) return err("报告不存在");
                st.add("reportBacks", o("userId", r.l("userId"), "reportId", r.l("reportId"), "commodityId", r.s("commodityId"), "backmsg", r.s("backmsg"), "time", now()));
                return ok(null, "反馈成功");

            // ---- orders, notices ----
            case "yuqing/magazine/order/orderList.json":
            case "yuqing/report/order/orderList.json": {
                String kind = path.split("/")[1];
                List<JsonObject> l = st.all("orders");
                l.removeIf(x -> u == null || num(x, "userId") != num(u, "userId") || !s(x, "kind").equals(kind) || num(x, "statuscode") == 3);
                return page(newest(l, "checkTime"), this::order, r);
            }
            case "yuqing/magazine/order/orderItem.json":
            case "yuqing/report/order/orderItem.json": {
                JsonObject x = ownOrder(r, u);
                if (x == null) return err("订单不存在");
                JsonObject c = order(x);
                c.addProperty("paycode", s(x, "paycode"));
                c.addProperty("payTime", s(x, "payTime"));
                c.add("mobilephone", arr(x, "openList"));
                JsonObject res = ok(c, "成功");
                res.add("openList", arr(x, "openList"));
                if (s(x, "kind").equals("report")) {
                    JsonArray l = new JsonArray();
                    for (String id : strings(x, "commodityIds")) {
                        JsonObject p = st.find("prices", "commodityId", id);
                        l.add(o("productId", num(p, "productId"), "salePrice", Math.round(Double.parseDouble(s(p, "salePrice"))),
                                "commodityId", num(p, "commodityId"), "comments", s(p, "comments"), "commodity", s(p, "commodity")));
                    }
                    res.add("commodityList", l);
                }
                return res;
            }
            case "yuqing/magazine/order/dealwith.json":
            case "yuqing/report/order/dealwith.json": {
                JsonObject x = ownOrder(r, u);
                if (x == null) return err("订单不存在");
                long status = num(x, "statuscode");
                if (status > 1) return err("订单已处理");
                x.addProperty("statuscode", status == 0 ? 2 : 3);
                return ok(null, status == 0 ? "订单已取消" : "订单已关闭");
            }
            case "yuqing/magazine/order/open.json": {
                JsonObject x = ownOrder(r, u);
                if (x == null) return err("订单不存在");
                if (num(x, "statuscode") != 1) return err("订单未支付，不能开通账号");
                JsonArray open = arr(x, "openList");
                List<String> phones = new ArrayList<>();
                for (String p : r.s("mobilephone").split("\\s*,\\s*"))
                    if (p.matches("\\d{11}") && !has(open, p) && !phones.contains(p)) phones.add(p);
                if (phones.isEmpty()) return err("请填写正确的手机号");
                if (phones.size() > num(x, "quantity") - open.size()) return err("最多还能开通" + (num(x, "quantity") - open.size()) + "个账号");
                phones.forEach(open::add);
                return ok(null, "开通成功");
            }
            case "yuqing/message/notice.json":
                return ok(notices(u), "成功");

            // ---- legal questions and lawyers ----
            case "service/user/question/firstList.json":
            case "service/user/question/searchList.json":
            case "service/user/question/myselfList.json": {
                List<JsonObject> l = newest(st.all("questions"), "askTime");
                if (path.contains("myself")) l.removeIf(q -> u == null || num(q, "userId") != num(u, "userId"));
                if (r.i("provinceId") > 0) l.removeIf(q -> num(q, "provinceId") != r.i("provinceId"));
                if (r.i("typecode") > 0) l.removeIf(q -> num(q, "typecode") != r.i("typecode"));
                l.removeIf(q -> !s(q, "headline").contains(r.s("keyword")) && !s(q, "contents").contains(r.s("keyword")));
                return page(l, this::question, r);
            }
            case "service/user/question/questionItem.json": {
                JsonObject q = st.find("questions", "questionId", r.l("questionId"));
                if (q == null) return err("问题不存在");
                q.addProperty("viewTotal", num(q, "viewTotal") + 1);
                JsonObject asker = st.user(s(q, "userId")), c = question(q);
                c.addProperty("userId", s(q, "userId"));
                c.add("contents", arr(q, "contents"));
                for (String k : new String[]{"nickname", "headpath", "mobilephone"}) c.addProperty(k, s(asker, k));
                JsonObject res = ok(c, "成功");
                JsonArray replies = new JsonArray();
                for (JsonObject a : all(q, "replies")) {
                    JsonObject lw = st.find("lawyers", "lawyerId", s(a, "lawyerId"));
                    replies.add(o("answerId", s(a, "answerId"), "bestcode", s(a, "bestcode"), "headpath", s(st.find("users", "lawyer", s(a, "lawyerId")), "headpath"),
                            "realname", s(lw, "realname"), "replyTime", s(a, "replyTime"), "lawyerId", s(a, "lawyerId"), "contents", arr(a, "contents")));
                }
                res.add("replyList", replies);
                return res;
            }
            case "service/user/question/consulting.json": {
                int type = r.i("typecode"), province = r.i("provinceId");
                if (u == null) return err("用户不存在");
                if (type < 1 || type > arr(st.db, "types").size()) return err("请选择问题类型");
                if (province < 1 || province > 34) return err("请选择省份");
                if (r.s("headline").isEmpty() || r.s("contents").isEmpty()) return err("请填写标题和内容");
                st.add("questions", o("questionId", st.next("questions", "questionId"), "userId", num(u, "userId"), "typecode", type,
                        "provinceId", province, "headline", r.s("headline"), "contents", List.of(r.s("contents")), "askTime", now(),
                        "acceptcode", "2", "viewTotal", 0, "replies", new ArrayList<>()));
                return ok(null, "发起咨询成功");
            }
            case "service/user/question/accept.json": {
                JsonObject q = st.find("questions", "questionId", r.l("questionId")), a = null;
                if (q == null || u == null || num(q, "userId") != num(u, "userId")) return err("只有提问者可以采纳");
                if (s(q, "acceptcode").equals("1")) return err("该问题已采纳过回答");
                for (JsonObject x : all(q, "replies")) if (num(x, "answerId") == r.l("answerId")) a = x;
                if (a == null) return err("回答不存在");
                q.addProperty("acceptcode", "1");
                a.addProperty("bestcode", "1");
                return ok(null, "采纳成功");
            }
            case "service/lawyer/authentication.json": {
                String code = r.s("lawyercode"), spec = r.s("speciality");
                if (u == null) return err("用户不存在");
                if (r.s("realname").isEmpty()) return err("请填写真实姓名");
                if (!code.matches("\\d{1,18}")) return err("执业证号应为数字");
                if (!spec.matches("\\d+(,\\d+)*") || Arrays.stream(spec.split(",")).anyMatch(t -> Integer.parseInt(t) < 1 || Integer.parseInt(t) > 39))
                    return err("请选择擅长领域");
                String id = String.valueOf(Long.parseLong(code));
                JsonObject other = st.find("users", "lawyer", id), lw = st.find("lawyers", "lawyerId", id);
                if (other != null && other != u) return err("该执业证号已被认证");
                if (lw == null) lw = st.add("lawyers", o("lawyerId", id, "introduce", new ArrayList<>()));
                lw.addProperty("realname", r.s("realname"));
                lw.addProperty("lawyercode", code);
                lw.addProperty("speciality", spec);
                u.addProperty("lawyer", id);
                return ok(null, "认证成功");
            }
            case "service/lawyer/introduce.json": {
                JsonObject lw = st.find("lawyers", "lawyerId", r.l("lawyerId"));
                if (lw == null && u != null) lw = st.find("lawyers", "lawyerId", s(u, "lawyer"));
                if (lw == null) return err("律师不存在");
                JsonObject c = o("introduce", arr(lw, "introduce"), "headpath", s(st.find("users", "lawyer", s(lw, "lawyerId")), "headpath"),
                        "speciality", Arrays.stream(s(lw, "speciality").split(",")).map(this::typename).collect(Collectors.joining("、")));
                for (String k : new String[]{"realname", "officename", "address", "linkphone", "email", "webURL", "lawyerId", "lawyercode", "position"})
                    c.addProperty(k, s(lw, k));
                return ok(c, "成功");
            }
            case "service/lawyer/question/firstList.json": {
                JsonObject lw = u == null ? null : st.find("lawyers", "lawyerId", s(u, "lawyer"));
                if (lw == null) return err("请先进行律师认证");
                List<JsonObject> l = newest(st.all("questions"), "askTime");
                if (r.i("typecode") == 1002) l.removeIf(q -> arr(q, "replies").size() > 0);
                else l.removeIf(q -> s(q, "acceptcode").equals("1"));
                if (r.i("typecode") == 1000) {
                    List<String> spec = Arrays.asList(s(lw, "speciality").split(","));
                    List<JsonObject> mine = l.stream().filter(q -> spec.contains(s(q, "typecode"))).collect(Collectors.toList());
                    if (!mine.isEmpty()) l = mine;
                }
                return page(l, this::question, r);
            }
            case "service/lawyer/question/myselfList.json": {
                String lawyer = s(u, "lawyer");
                if (lawyer.isEmpty()) return err("请先进行律师认证");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject q : st.all("questions")) {
                    List<String> msgs = new ArrayList<>();
                    String last = "";
                    for (JsonObject a : all(q, "replies"))
                        if (s(a, "lawyerId").equals(lawyer)) {
                            msgs.addAll(strings(a, "contents"));
                            last = s(a, "replyTime");
                        }
                    if (!msgs.isEmpty())
                        rows.add(o("questionId", num(q, "questionId"), "headline", s(q, "headline"), "acceptcode", s(q, "acceptcode"),
                                "replyTime", last, "contentList", arr(q, "contents"), "replyMsg", msgs));
                }
                return page(newest(rows, "replyTime"), x -> x, r);
            }
            case "service/lawyer/question/answer.json": {
                JsonObject q = st.find("questions", "questionId", r.l("questionId"));
                if (u == null || st.find("lawyers", "lawyerId", s(u, "lawyer")) == null) return err("请先进行律师认证");
                if (q == null) return err("问题不存在");
                if (r.s("contents").isEmpty()) return err("请填写回答内容");
                long id = 1;
                for (JsonObject x : st.all("questions")) for (JsonObject a : all(x, "replies")) id = Math.max(id, num(a, "answerId") + 1);
                arr(q, "replies").add(o("answerId", id, "lawyerId", s(u, "lawyer"),
                        "contents", List.of(r.s("contents")), "replyTime", now(), "bestcode", "0"));
                return ok(null, "回答成功");
            }
            default:
                return err("接口不存在：" + path);
        }
    }

    // ---- replies ----

    static JsonObject ok(JsonElement contents, String msg) {
        JsonObject o = o("resultcode", 1000, "resultmsg", msg);
        if (contents != null) o.add("contents", contents);
        return o;
    }

    static JsonObject err(String msg) {
        return o("resultcode", 1001, "resultmsg", msg);
    }

    private <T> JsonObject page(List<T> all, Function<T, JsonObject> map, Req r) {
        int p = Math.max(0, r.i("pageno"));
        JsonArray a = new JsonArray();
        for (int i = p * PAGE; i < Math.min(all.size(), (p + 1) * PAGE); i++) a.add(map.apply(all.get(i)));
        JsonObject o = ok(a, "成功");
        o.addProperty("pageno", String.valueOf(p));
        o.addProperty("pagesize", String.valueOf(PAGE));
        return o;
    }

    // ---- users ----

    /** The device's anonymous user (never one with a phone), made on first use. */
    private JsonObject deviceUser(Req r) {
        for (JsonObject u : st.all("users"))
            if (s(u, "devicecode").equals(r.s("devicecode")) && !r.s("devicecode").isEmpty() && s(u, "mobilephone").isEmpty()) return u;
        long id = st.next("users", "userId");
        return st.add("users", o("userId", id, "devicecode", r.s("devicecode"), "modelcode", r.s("modelcode"), "mobilephone", "",
                "cipher", "", "nickname", "用户" + id, "headpath", "", "lawyer", "", "statuscode", 2, "registerTime", now()));
    }

    /** Whether an SMS for the purpose went to the request's phone with its checkcode and serialno. */
    private boolean smsSent(Req r, String purpose) {
        for (JsonObject m : st.all("sms"))
            if (s(m, "mobilephone").equals(r.s("mobilephone")) && s(m, "purpose").equals(purpose)
                    && s(m, "checkcode").equals(r.s("checkcode")) && s(m, "serialno").equals(r.s("serialno"))) return true;
        return false;
    }

    private JsonObject userReply(JsonObject u, String msg) {
        u.addProperty("tokencode", st.token());
        JsonObject c = o("userId", num(u, "userId"), "statuscode", num(u, "statuscode"));
        for (String k : new String[]{"headpath", "registerTime", "tokencode", "mobilephone", "nickname", "lawyer"}) c.addProperty(k, s(u, k));
        JsonObject res = ok(c, msg);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : config(u).entrySet()) list.add(Store.list(List.of(e.getKey(), e.getValue().getAsString())));
        res.add("configList", list);
        return res;
    }

    /** typecode to valuecode: 3000 font size 1-4, 3001 night mode, 2000-2003 notification switches. */
    private static JsonObject config(JsonObject u) {
        if (!u.has("config")) u.add("config", o("3000", "2", "3001", "0", "2000", "1", "2001", "1", "2002", "1", "2003", "1"));
        return u.getAsJsonObject("config");
    }

    // ---- opinion content ----

    private JsonObject reading(JsonObject a) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"articleId", "copyright", "digest", "editor", "headline", "imagePath", "publishTime"}) c.addProperty(k, s(a, k));
        return c;
    }

    private boolean collected(JsonObject u, String kind, JsonObject a) {
        return u != null && has(arr(u, kind + "Collects"), s(a, "articleId"));
    }

    private List<String> collects(JsonObject u, String kind) {
        List<String> l = u == null ? new ArrayList<>() : strings(u, kind + "Collects");
        java.util.Collections.reverse(l);
        return l;
    }

    private static JsonObject first(JsonObject magazine) {
        return all(magazine, "articles").get(0);
    }

    private JsonObject magArticle(Object articleId) {
        for (JsonObject m : st.all("magazines"))
            for (JsonObject a : all(m, "articles")) if (s(a, "articleId").equals(String.valueOf(articleId))) return a;
        return null;
    }

    private JsonObject magazineOf(JsonObject article) {
        for (JsonObject m : st.all("magazines")) if (all(m, "articles").contains(article)) return m;
        return null;
    }

    /** The issue's articles by sortno, then its copyright page (isCopyRight, articleId = copyrightId). */
    private List<JsonObject> catalog(JsonObject m) {
        List<JsonObject> l = all(m, "articles");
        l.sort((a, b) -> Long.compare(num(a, "sortno"), num(b, "sortno")));
        l.add(o("articleId", s(m, "copyrightId"), "headline", "版权页", "isCopyRight", true, "sortno", l.size() + 1, "typecode", 0, "typename", "版权"));
        return l;
    }

    /** Previous or next link of a magazine article: type "1" an article, "2" the copyright page. */
    private static void link(JsonObject c, String side, JsonObject to) {
        c.addProperty(side + "Id", to == null ? "" : s(to, "articleId"));
        c.addProperty(side + "name", to == null ? "" : s(to, "headline"));
        c.addProperty(side + "Type", to == null ? "" : to.has("isCopyRight") ? "2" : "1");
    }

    private JsonObject magItem(JsonObject a) {
        JsonObject m = magazineOf(a);
        JsonObject c = o("magazineId", num(m, "magazineId"), "cncode", s(m, "cncode"), "cnname", s(m, "cnname"));
        for (String k : new String[]{"sortno", "articleId", "headline", "typecode", "typename"}) c.addProperty(k, s(a, k));
        return c;
    }

    /** Body blocks from the text lines: '#' title, '##' subtitle, '~' note, '/img/..' image, else body text. */
    private static JsonArray blocks(JsonObject o) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (String t : strings(o, "text")) {
            boolean img = t.startsWith("/img/");
            String bold = t.startsWith("##") ? "2" : t.startsWith("#") ? "1" : t.startsWith("~") ? "-1" : "0";
            out.add(o("conentId", s(o, o.has("reportId") ? "reportId" : "articleId") + "-" + i, "sortno", String.valueOf(++i), "comments", "",
                    "centercode", img || bold.equals("1") ? "1" : "0", "typecode", img ? "1001" : "1000",
                    "blodcode", img ? "0" : bold, "contents", img ? t : t.replaceFirst("^(##|#|~)", "")));
        }
        return out;
    }

    private static List<String> plain(JsonObject o) {
        return strings(o, "text").stream().filter(t -> !t.startsWith("/img/")).map(t -> t.replaceFirst("^(##|#|~)", "")).collect(Collectors.toList());
    }

    private JsonObject price(String commodityId) {
        JsonObject p = st.find("prices", "commodityId", commodityId), c = o("isChecked", false);
        for (String k : new String[]{"comments", "commodity", "commodityId", "productId", "salePrice"}) c.addProperty(k, s(p, k));
        return c;
    }

    /** Published reports of the commodities from..to, newest first. */
    private List<JsonObject> reports(int from, int to) {
        List<JsonObject> l = st.all("reports");
        l.removeIf(x -> num(x, "commodityId") < from || num(x, "commodityId") > to || s(x, "publishTime").compareTo(today()) > 0);
        return newest(l, "publishTime");
    }

    private JsonObject report(JsonObject x) {
        JsonObject c = o("isDownLoad", false, "textList", plain(x), "contents", String.join("\n", plain(x)));
        for (String k : new String[]{"reportId", "headline", "digest", "editor", "imagePath", "publishTime"}) c.addProperty(k, s(x, k));
        return c;
    }

    /** The order the request names, when it is the user's; null otherwise. */
    private JsonObject ownOrder(Req r, JsonObject u) {
        JsonObject x = st.find("orders", "orderId", r.l("orderId"));
        return x == null || u == null || num(x, "userId") != num(u, "userId") ? null : x;
    }

    private JsonObject order(JsonObject x) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"orderId", "fromer", "quantity", "money", "statuscode"}) c.addProperty(k, num(x, k));
        for (String k : new String[]{"invoice", "checkTime", "startTime", "endTime"}) c.addProperty(k, s(x, k));
        return c;
    }

    /**
     * The user's rights: the commodities of paid orders not yet ended that he placed or that opened an
     * account for his phone; per commodity the latest end.
     */
    private List<JsonObject> rights(JsonObject u) {
        Map<String, JsonObject> r = new TreeMap<>();
        if (u == null) return new ArrayList<>();
        for (JsonObject x : st.all("orders")) {
            boolean mine = num(x, "userId") == num(u, "userId") || !s(u, "mobilephone").isEmpty() && has(arr(x, "openList"), s(u, "mobilephone"));
            if (!mine || num(x, "statuscode") != 1 || s(x, "endTime").compareTo(today()) < 0) continue;
            for (String id : strings(x, "commodityIds")) {
                JsonObject p = st.find("prices", "commodityId", id), old = r.get(id);
                if (old == null || s(old, "endTime").compareTo(s(x, "endTime")) < 0)
                    r.put(id, o("commodity", s(p, "commodity"), "commodityId", id, "endTime", s(x, "endTime"),
                            "startTime", s(x, "startTime"), "productId", s(p, "productId")));
            }
        }
        return new ArrayList<>(r.values());
    }

    /** Reports published in the user's rights since they began, each told once (when report notices are on). */
    private JsonArray notices(JsonObject u) {
        JsonArray out = new JsonArray();
        if (u == null || !s(config(u), "2002").equals("1")) return out;
        JsonArray told = arr(u, "noticed");
        for (JsonObject right : rights(u)) {
            int c = Integer.parseInt(s(right, "commodityId"));
            if (c < 2000) continue;
            for (JsonObject x : reports(c, c)) {
                if (has(told, s(x, "reportId")) || s(x, "publishTime").compareTo(s(right, "startTime")) < 0) continue;
                told.add(num(x, "reportId"));
                out.add(o("noticeId", st.next("notices", "noticeId"), "message", c == 2000 ? String.join("\n", plain(x)) : s(x, "headline"),
                        "publishTime", s(x, "publishTime"), "entityId", num(x, "reportId"), "commodityId", c));
            }
        }
        return out;
    }

    // ---- questions ----

    private String typename(Object typecode) {
        JsonArray t = arr(st.db, "types");
        int i = Integer.parseInt(String.valueOf(typecode)) - 1;
        return i >= 0 && i < t.size() ? t.get(i).getAsString() : "";
    }

    private JsonObject question(JsonObject q) {
        JsonObject c = o("replyTotal", String.valueOf(arr(q, "replies").size()), "typename", typename(s(q, "typecode")));
        for (String k : new String[]{"questionId", "headline", "acceptcode", "viewTotal", "askTime", "typecode"}) c.addProperty(k, s(q, k));
        return c;
    }
}
