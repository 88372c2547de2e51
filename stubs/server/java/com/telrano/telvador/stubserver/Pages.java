package com.telrano.telvador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.telrano.telvador.stubserver.Store.s;
import static com.telrano.telvador.stubserver.Store.strings;

/**
 * Stand-in server (stubs/server): the pages and files the app loads by URL: the user agreement,
 * article, album and subscription pages, the credit page and the weekly report PDF.
 */
final class Pages {
    private Pages() {
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String agreement(Store st) {
        List<String> l = strings(st.db, "agreement");
        StringBuilder b = new StringBuilder();
        for (String p : l.subList(1, l.size())) b.append("<p>").append(esc(p)).append("</p>");
        return html(l.get(0), b.toString());
    }

    static String article(JsonObject n, JsonObject writer) {
        StringBuilder b = new StringBuilder("<p>" + esc(s(n, "copyfrom") + " " + s(writer, "nickname") + " " + s(n, "update_time")) + "</p>");
        for (String img : strings(n, "imgs")) b.append("<img src=\"").append(img).append("\" width=\"100%\">");
        for (String p : strings(n, "body")) b.append("<p>").append(esc(p)).append("</p>");
        return html(s(n, "title"), b.toString());
    }

    static String photos(String title, JsonArray imgs) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : imgs) b.append("<img src=\"").append(e.getAsString()).append("\" width=\"100%\">");
        return html(title, b.toString());
    }

    static String list(String title, List<JsonObject> news) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject n : news)
            b.append("<li><a href=\"/fz_jhxt/api.php?s=/News/newsInfo2Html/nid/").append(s(n, "nid")).append("\">")
                    .append(esc(s(n, "title"))).append("</a></li>");
        return html(title, b.append("</ul>").toString());
    }

    /** The weekly (or longer) report as a one-page PDF, at /files/report-<reportId>.pdf. */
    static byte[] pdf(Store st, String path) {
        JsonObject rep = st.find("reports", "reportId", path.replaceAll("\\D", ""));
        if (rep == null || Store.num(rep, "commodityId") < 2003) return null;
        String text = "BT /F1 14 Tf 30 150 Td (Report " + s(rep, "reportId") + "  " + s(rep, "publishTime") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
