/*
 * Builds signed request parameters. Values are normalised, a copy of the map is ordered by key,
 * and a secretcode is computed over that order plus the stored tokencode, then added back to the
 * caller's map. The upload method signs a map holding only userId in the same way, then turns it,
 * along with a scaled image, into multipart RequestBody parts.
 */
package com.telrano.telvador.utils;

import com.telrano.telvador.app.BaseApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamUtils {
    /**
     * 网络请求的通用参数：这里用于获取secretcode的值，此方法内部会调用getSecurity（）
     *
     * @param param
     * @return
     */
    public static Map<String, Object> getRequestParam(Map<String, Object> param) {
        // 如果信息为空或有包含中文，进行转码
        // 信息为null或空
        Iterator<Map.Entry<String, Object>> it = param.entrySet().iterator();
        Map.Entry<String, Object> entry;
        // 遍历Map
        while (it.hasNext()) {
            entry = it.next();
            // 如果信息为空 设置为空字符
            if (entry.getValue() == null || StringUtils.isNull(entry.getValue().toString())) {
                entry.setValue("");
            }
            // Runs after the null step, so toString never sees a null here. A value that
            // StringUtils.isContainsChinese flags is replaced by its UTF-8 URL encoding, e.g. 中
            // becomes %E4%B8%AD.
            if (StringUtils.isContainsChinese(entry.getValue().toString())) {
                try {
                    entry.setValue(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                }

            }
        }
        // 根据key排序
        Map<String, Object> sortParam = sortMapByKey(param);
        // 生成secretcode
        String secretcode = getSecurity(sortParam);
        // secretcode is added only after the signature is computed, so the signature never covers
        // itself. The caller's own map is changed and returned, not the sorted copy.
        param.put("secretcode", secretcode);

        return param;
    }


    public static Map<String, RequestBody> getUploadFileRequestParam(String imgPath) {
        Map<String, Object> simpleParams = new HashMap<>();
        simpleParams.put("userId", DefaultUserUtils.getUserId());
        simpleParams = getRequestParam(simpleParams);

        Map<String, RequestBody> upLoadFileMap = new HashMap<>();
        if (imgPath.startsWith("file://")) {
            imgPath = imgPath.replace("file://", "");
        }
        File file = new File(imgPath);
        if (!file.exists() || file.isDirectory()) {
            // A missing path or a directory yields null instead of a map, so callers must check
            // for null before sending.
            return null;
        }
        String src = file.getName();

        byte[] bytes = BitmapUtils.getScaledBitmap(file, 60, 60);

        Iterator<Map.Entry<String, Object>> it = simpleParams.entrySet().iterator();
        Map.Entry<String, Object> entry;
        while (it.hasNext()) {
            entry = it.next();
            upLoadFileMap.put(entry.getKey().toString(), RequestBody.create(
                    MediaType.parse("multipart/form-data"), entry.getValue().toString()));
        }
        RequestBody fileBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), bytes);
        // The key embeds a filename clause. Written into a quoted form-data name, it reads
        // name="headpath"; filename="a.jpg", which gives the image part its file name.
        upLoadFileMap.put("headpath" + "\"; filename=\"" + src, fileBody);
        return upLoadFileMap;
    }

    /**
     * 排序Map的key值
     *
     * @param param
     * @return
     */
    private static Map<String, Object> sortMapByKey(Map<String, Object> param) {
        if (param == null) {
            // Null input gives null. An empty map gives an empty map, so a request without
            // parameters is signed over the tokencode alone.
            return null;
        }
        // MapKeyComparator decides the entry order, and that order fixes the exact string that
        // getSecurity hashes.
        Map<String, Object> sortMap = new TreeMap<String, Object>(
                new MapKeyComparator());
        sortMap.putAll(param);
        return sortMap;
    }

    /**
     * 生成签名
     *
     * @param paramMap
     * @return
     */
    private static String getSecurity(Map<String, Object> paramMap) {
        StringBuilder sb = new StringBuilder();
        // 取得保存的tokencode
        String tokencode = (String) SPUtil.get(BaseApplication.getInstance(), "tokencode", "");

        Iterator iter = paramMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            // Each entry adds key=value&, and tokencode is appended last. For example, entries a=1
            // then b=2 with token T give a=1&b=2&tokencode=T before hashing.
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        sb.append("tokencode" + "=" + tokencode);
        return MD5Utils.encryptForMD5(sb.toString());
    }

}
