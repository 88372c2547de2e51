package com.telrano.telvador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.telrano.telvador.stubserver.Store.arr;
import static com.telrano.telvador.stubserver.Store.has;
import static com.telrano.telvador.stubserver.Store.newest;
import static com.telrano.telvador.stubserver.Store.now;
import static com.telrano.telvador.stubserver.Store.num;
import static com.telrano.telvador.stubserver.Store.o;
import static com.telrano.telvador.stubserver.Store.s;

/**
 * Stand-in server (stubs/server): the news API, form posts to {@code .../fz_jhxt/api.php?s=/Ctrl/action}
 * answered with {@code {code, msg, data}} (200 ok, 201 no data, 202 no more pages, 209 refused,
 * 403 failed), and the news pages under api.php and index.php. Lists are paged by a 1-based
 * {@code Page} and {@code PageSize}. {@code uid} is the user id of the Retrofit API.
 */
final class NewsHandlers {
    private final Store st;

    NewsHandlers(Store st) {
        this.st = st;
    }

    /** A JSON reply, or a page's HTML text. */
    Object handle(Req r) {
        String[] seg = r.s("s").split("/");
        String route = seg.length > 2 ? seg[1] + "/" + seg[2] : "";
        if (seg.length == 4) r.p.put("id", seg[3]);
        for (int i = 3; i + 1 < seg.length; i += 2) r.p.put(seg[i], seg[i + 1]);
        JsonObject u = r.s("uid").isEmpty() ? null : st.user(r.s("uid"));
        String uid = s(u, "userId");
        JsonObject n = st.find("news", "nid", r.s("nid").isEmpty() ? r.s("id") : r.s("nid"));
        switch (route) {
            // ---- pages ----
            case "News/newsInfo2Html":
            case "Public/newsview":
                return n == null ? Pages.html("新闻不存在", "") : Pages.article(n, st.user(s(n, "writer")));
            case "Public/photoview": {
                JsonObject a = st.find("albums", "pid", r.s("id"));
                return a != null ? Pages.photos(s(a, "title"), arr(a, "photos")) : n != null ? Pages.photos(s(n, "title"), arr(n, "imgs")) : Pages.html("图片不存在", "");
            }
            case "Ordernews/orderNewsList": {
                String id = r.s("celebrityid").isEmpty() ? r.s("id") : r.s("celebrityid");
                JsonObject sub = st.find("subs", "celebrityid", id);
                return Pages.list(sub == null ? "订阅不存在" : s(sub, "type"), newest(filter("celebrityid", id), "update_time"));
            }
            case "Credit/mall":
                return Pages.html("积分商城", "<p>" + (u == null ? "请先登录" : s(u, "nickname") + " 的积分：" + num(u, "credits")) + "</p>");

            // ---- channels, credits ----
            case "Type/getTypeListCache": {
                List<JsonObject> l = st.all("channels");
                l.sort(Comparator.comparingLong(c -> num(c, "sort_order")));
                return res(200, Store.list(l));
            }
            case "Credit/getEventList":
                return res(200, arr(st.db, "events"));
            case "Credit/setCredit": {
                JsonObject ev = st.find("events", "eventid", r.s("eventid"));
                if (u == null || ev == null) return res(403, "积分事件无效", null);
                u.addProperty("credits", num(u, "credits") + num(ev, "rewardnum"));
                st.add("creditLog", o("uid", uid, "eventid", s(ev, "eventid"), "time", now()));
                return res(200, o("credits", String.valueOf(num(u, "credits"))));
            }
            case "Credit/buildCreditAutoLogin": {
                JsonObject o = res(200, null);
                o.addProperty("url", "/fz_jhxt/index.php?s=/Credit/mall/uid/" + uid);
                return o;
            }

            // ---- news ----
            case "News/getNewsListCache": {
                String tid = r.s("tid");
                List<JsonObject> l = visible(r);
                if (tid.equals("-4")) {
                    JsonObject city = city(r.s("cnname"));
                    l.removeIf(x -> !s(x, "areacode").equals(s(city, "areacode")));
                } else {
                    l.removeIf(x -> tid.equals("0") ? s(x, "tid").equals("-4") : !s(x, "tid").equals(tid));
                }
                List<JsonObject> flash = l.stream().filter(x -> x.has("flash")).map(this::bean).collect(Collectors.toList());
                l.removeIf(x -> x.has("flash"));
                JsonObject page = page(newest(l, "update_time"), r, 20, this::bean);
                if (num(page, "code") != 200 && (flash.isEmpty() || r.i("Page") > 1)) return page;
                return res(200, o("common", page.has("data") ? page.get("data") : new JsonArray(), "flash", r.i("Page") > 1 ? List.of() : flash));
            }
            case "News/search": {
                String key = r.s("content").isEmpty() ? r.s("keyword") : r.s("content");
                List<JsonObject> l = visible(r);
                l.removeIf(x -> key.isEmpty() || !s(x, "title").contains(key) && !s(x, "body").contains(key));
                return page(newest(l, "update_time"), r, 20, this::bean);
            }
            case "News/getSpecialNews":
                if (n == null) return res(403, "专题不存在", null);
                return res(200, o("info", bean(n), "list", Store.list(newest(filter("sid", s(n, "nid")), "update_time").stream().map(this::bean).collect(Collectors.toList()))));
            case "News/newsinfo": {
                if (n == null) return res(403, "新闻不存在", null);
                JsonObject d = bean(n), w = st.user(s(n, "writer"));
                d.addProperty("comflag", n.has("comflag") ? s(n, "comflag") : "1");
                d.addProperty("ispraise", u != null && has(arr(n, "praisers"), uid) ? "1" : "0");
                d.addProperty("isfavorite", u != null && has(arr(u, "favorites"), s(n, "nid")) ? "1" : "0");
                d.addProperty("praise", praise(n));
                d.add("writerinfo", o("uid", s(w, "userId"), "headimg", s(w, "headpath"), "nickname", s(w, "nickname"),
                        "isfocus", u != null && has(arr(u, "focus"), s(w, "userId")) ? "1" : "0"));
                return res(200, d);
            }
            case "News/getRelateNews": {
                if (n == null) return res(403, "新闻不存在", null);
                List<JsonObject> l = visible(r);
                l.removeIf(x -> !s(x, "tid").equals(s(n, "tid")) || x.equals(n));
                return res(200, o("list", Store.list(newest(l, "update_time").stream().limit(5).map(this::bean).collect(Collectors.toList()))));
            }
            case "News/getNewsTags": {
                if (n == null) return res(403, "新闻不存在", null);
                JsonObject ch = st.find("channels", "tid", s(n, "tid"));
                List<JsonObject> tags = new ArrayList<>();
                if (ch != null) tags.add(o("tagid", "tid:" + s(n, "tid"), "tagname", s(ch, "cnname")));
                tags.add(o("tagid", "src:" + s(n, "copyfrom"), "tagname", s(n, "copyfrom")));
                return res(200, o("tags", tags));
            }
            case "NewsRecommend/doNotLike": {
                if (n == null || r.s("device").isEmpty()) return res(403, "操作失败", null);
                JsonArray hidden = hidden(r.s("device"));
                hidden.add("nid:" + s(n, "nid"));
                for (String t : r.s("tagid").split(",")) if (!t.isEmpty()) hidden.add(t);
                return res(200, null);
            }
            case "News/areacodeList":
                return res(200, arr(st.db, "cities"));
            case "Stat/setView":
                if (n == null) return res(403, "新闻不存在", null);
                n.addProperty("views", num(n, "views") + Math.max(1, r.l("num")));
                return res(200, o("views", String.valueOf(num(n, "views"))));

            // ---- comments, praise, favourites, follows ----
            case "Comment/getCommentList":
            case "TalkingComment/comlist":
                return page(comments(r.s("nid")), r, 20, c -> comment(c, false));
            case "Comment/setComment":
            case "TalkingComment/setComment": {
                if (u == null) return res(403, "请先登录", null);
                if (n == null) return res(403, "新闻不存在", null);
                if (r.s("content").isEmpty()) return res(209, "评论内容不能为空", null);
                JsonObject to = r.s("cid").isEmpty() ? null : st.find("comments", "cid", r.s("cid"));
                if (!r.s("cid").isEmpty() && (to == null || !s(to, "nid").equals(s(n, "nid")))) return res(403, "回复的评论不存在", null);
                JsonObject c = st.add("comments", o("cid", st.next("comments", "cid"), "nid", s(n, "nid"), "uid", num(u, "userId"),
                        "content", r.s("content"), "dateline", now().substring(0, 16), "praise", 0));
                if (to != null) c.addProperty("replyto", num(to, "cid"));
                return res(200, comment(c, false));
            }
            case "Comment/lawyerComment":
                for (JsonObject c : comments(r.s("nid"))) {
                    JsonObject w = st.user(s(c, "uid"));
                    JsonObject lw = st.find("lawyers", "lawyerId", s(w, "lawyer"));
                    if (lw != null)
                        return res(200, o("avatar_path", s(w, "headpath"), "nickname", s(lw, "realname") + "律师", "creattime", s(c, "dateline"), "content", s(c, "content")));
                }
                return res(201, "暂无律师点评", null);
            case "Praise/praiseOnContent":
            case "TalkingPraise/dopraise":
            case "Praise/praiseOnComment": {
                JsonObject target = route.endsWith("Comment") ? st.find("comments", "cid", r.s("cid")) : n;
                if (u == null) return res(403, "请先登录", null);
                if (target == null) return res(403, "内容不存在", null);
                if (has(arr(target, "praisers"), uid)) return res(209, "您已经赞过了", null);
                arr(target, "praisers").add(uid);
                return res(200, o("praise", praise(target)));
            }
            case "Favorite/setFavorite": {
                JsonObject f = st.find("news", "nid", r.s("typeid"));
                if (u == null) return res(403, "请先登录", null);
                if (f == null) return res(403, "新闻不存在", null);
                JsonArray favs = arr(u, "favorites");
                boolean had = remove(favs, s(f, "nid"));
                if (!had) favs.add(s(f, "nid"));
                return res(200, o("status", had ? "0" : "1"));
            }
            case "User/focusOnUser":
            case "User/removeFocus": {
                JsonObject w = st.user(r.s("focusid"));
                if (u == null || w == null || w == u) return res(403, "操作失败", null);
                JsonArray focus = arr(u, "focus");
                remove(focus, s(w, "userId"));
                if (route.endsWith("focusOnUser")) focus.add(s(w, "userId"));
                return res(200, null);
            }

            // ---- albums, notes, e-paper ----
            case "Album/getAlbumLastListCache":
                return page(st.all("albums"), r, 15, this::album);
            case "Album/getAlbumInfo": {
                JsonObject a = st.find("albums", "pid", r.s("id").isEmpty() ? r.s("pid") : r.s("id"));
                return a == null ? res(403, "图集不存在", null) : res(200, album(a));
            }
            case "TalkingNews/getNewsInfo": {
                if (n == null) return res(403, "内容不存在", null);
                JsonObject w = st.user(s(n, "writer")), info = o("nid", s(n, "nid"), "imgs", arr(n, "imgs"),
                        "ispraise", u != null && has(arr(n, "praisers"), uid) ? "1" : "0",
                        "comcount", String.valueOf(comments(s(n, "nid")).size()), "praisecount", praise(n),
                        "url", "/fz_jhxt/api.php?s=/News/newsInfo2Html/nid/" + s(n, "nid"), "comflag", n.has("comflag") ? s(n, "comflag") : "1");
                for (String k : new String[]{"title", "opinion", "update_time", "copyfrom", "newsflag"}) info.addProperty(k, s(n, k));
                return res(200, o("ninfo", info, "uinfo", o("avatar_path", s(w, "headpath"), "nickname", s(w, "nickname"), "identify", s(w, "lawyer").isEmpty() ? "0" : "1")));
            }
            case "Epaper/getPaper": {
                List<JsonObject> papers = newest(st.all("papers"), "date");
                JsonObject p = r.s("date").isEmpty() ? (papers.isEmpty() ? null : papers.get(0)) : st.find("papers", "date", r.s("date"));
                if (p == null) return res(201, "该日没有报纸", null);
                return res(200, o("date", s(p, "date"), "dates", papers.stream().map(x -> s(x, "date")).collect(Collectors.toList()), "list", arr(p, "pages")));
            }

            // ---- subscriptions ----
            case "Ordernews/orderRecommonList":
                return res(200, subs(st.all("subs"), u));
            case "Ordernews/getUserOrder": {
                if (u == null) return res(403, "请先登录", null);
                List<JsonObject> l = st.all("subs");
                l.removeIf(x -> !has(arr(u, "subs"), s(x, "celebrityid")));
                return l.isEmpty() ? res(201, "暂无订阅", null) : res(200, subs(l, u));
            }
            case "Ordernews/setUserOrder": {
                JsonObject sub = st.find("subs", "celebrityid", r.s("stid"));
                if (u == null) return res(403, "请先登录", null);
                if (sub == null) return res(403, "订阅不存在", null);
                if (!has(arr(u, "subs"), r.s("stid"))) arr(u, "subs").add(r.s("stid"));
                return res(200, null);
            }
            case "Ordernews/orderTypelistCache":
                return res(200, arr(st.db, "subcats"));
            case "Ordernews/orderUserListCache":
                return res(200, subs(filterIn("subs", "oid", r.s("oid")), u));
            case "Ordernews/orderSearch": {
                List<JsonObject> l = st.all("subs");
                l.removeIf(x -> r.s("content").isEmpty() || !s(x, "type").contains(r.s("content")) && !s(x, "introduction").contains(r.s("content")));
                return l.isEmpty() ? res(403, "没有找到相关订阅", null) : res(200, subs(l, u));
            }
            default:
                return res(404, "接口不存在：" + route, null);
        }
    }

    private static JsonObject res(int code, Object data) {
        return res(code, "成功", data);
    }

    private static JsonObject res(int code, String msg, Object data) {
        JsonObject o = o("code", code, "msg", msg);
        if (data != null) o.add("data", Store.G.toJsonTree(data));
        return o;
    }

    /** One page of a list; an empty page is 201 (nothing at all) or 202 (nothing more). */
    private static JsonObject page(List<JsonObject> all, Req r, int size, Function<JsonObject, JsonObject> map) {
        int page = Math.max(1, r.i("Page")), n = r.i("PageSize") > 0 ? r.i("PageSize") : size;
        List<JsonObject> l = all.stream().skip((long) (page - 1) * n).limit(n).map(map).collect(Collectors.toList());
        return l.isEmpty() ? res(page > 1 ? 202 : 201, page > 1 ? "已到最后" : "暂无数据", null) : res(200, Store.list(l));
    }

    private List<JsonObject> filter(String key, String val) {
        return filterIn("news", key, val);
    }

    private List<JsonObject> filterIn(String list, String key, String val) {
        List<JsonObject> l = st.all(list);
        l.removeIf(x -> !s(x, key).equals(val));
        return l;
    }

    private static boolean remove(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) return a.remove(i) != null;
        return false;
    }

    /** What a device said it does not want: "nid:..", "tid:.." (a channel) or "src:.." (a source). */
    private JsonArray hidden(String device) {
        JsonObject d = st.db.has("dislikes") ? st.db.getAsJsonObject("dislikes") : new JsonObject();
        st.db.add("dislikes", d);
        return arr(d, device);
    }

    private List<JsonObject> visible(Req r) {
        JsonArray h = hidden(r.s("device"));
        List<JsonObject> l = st.all("news");
        l.removeIf(x -> has(h, "nid:" + s(x, "nid")) || has(h, "tid:" + s(x, "tid")) || has(h, "src:" + s(x, "copyfrom")));
        return l;
    }

    /** The city whose code or name is given, else the first one. */
    private JsonObject city(String name) {
        for (JsonObject c : st.all("cities")) if (s(c, "areacode").equals(name) || s(c, "areaname").equals(name)) return c;
        return st.all("cities").get(0);
    }

    private JsonObject bean(JsonObject n) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"nid", "tid", "sid", "title", "type", "rtype", "rvalue", "copyfrom", "update_time", "newsflag"}) b.addProperty(k, s(n, k));
        JsonArray imgs = arr(n, "imgs");
        b.add("imgs", imgs);
        b.addProperty("imgurl", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        b.addProperty("newsurl", "/fz_jhxt/api.php?s=/News/newsInfo2Html/nid/" + s(n, "nid"));
        b.addProperty("comcount", String.valueOf(comments(s(n, "nid")).size()));
        return b;
    }

    /** The count shown: the stored praise plus one per user who praised since. */
    private static String praise(JsonObject x) {
        return String.valueOf(num(x, "praise") + arr(x, "praisers").size());
    }

    private List<JsonObject> comments(String nid) {
        List<JsonObject> l = filterIn("comments", "nid", nid);
        l.sort(Comparator.comparingLong((JsonObject c) -> num(c, "cid")).reversed());
        return l;
    }

    private JsonObject comment(JsonObject c, boolean quoted) {
        JsonObject w = st.user(s(c, "uid"));
        JsonObject b = o("cid", s(c, "cid"), "nickname", w == null ? "网友" : s(w, "nickname"), "avatar_path", s(w, "headpath"),
                "content", s(c, "content"), "dateline", s(c, "dateline"), "praise", praise(c),
                "count", String.valueOf(filterIn("comments", "replyto", s(c, "cid")).size()), "commenttype", c.has("replyto") ? "2" : "1",
                "info", o("contentid", s(c, "nid"), "contenttype", "1"));
        JsonObject to = c.has("replyto") ? st.find("comments", "cid", s(c, "replyto")) : null;
        if (!quoted && to != null) b.add("replyto", comment(to, true));
        return b;
    }

    private JsonObject album(JsonObject a) {
        JsonArray photos = new JsonArray();
        for (JsonElement e : arr(a, "photos")) photos.add(o("subphoto", e.getAsString()));
        return o("pid", s(a, "pid"), "title", s(a, "title"), "creator", s(a, "creator"), "subphoto", photos);
    }

    private JsonArray subs(List<JsonObject> l, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject x : l) {
            JsonObject c = x.deepCopy();
            c.addProperty("is_order", u != null && has(arr(u, "subs"), s(x, "celebrityid")) ? "1" : "0");
            out.add(c);
        }
        return out;
    }
}
