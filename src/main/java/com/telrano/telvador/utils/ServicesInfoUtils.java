/*
 * Assigns 1-based integer ids to two fixed lists of Chinese names, provinces and legal case
 * categories, and stores those ids in two SharedPreferences files. It also returns fixed index
 * slices of the category list as grouped option lists. initServicesInfo must run before
 * getProvinceId or getTypeCodeId, because those read the stored ids back and return 0 for any name
 * never written. The list getters read the arrays by index, so they work without initialization.
 */
package com.telrano.telvador.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ServicesInfoUtils {

    private Context context;

    public ServicesInfoUtils(Context context) {
        this.context = context;
    }

    /**
     * commit writes synchronously, so the ids can be read as soon as this returns; running it
     * again rewrites the same values.
     */
    public void initServicesInfo() {
        initProvinceInfo();
        initTypeCodeInfo();
    }

    /**
     * Position decides the stored id: index i is saved as i+1, so the first entry gets 1, and
     * reordering changes every id.
     */
    private String[] provinces = {"北京市", "上海市", "天津市", "重庆市", "广东省",
            "河北省", "河南省", "黑龙江省", "吉林省", "辽宁省", "湖北省", "湖南省", "江苏省",
            "江西省", "安徽省", "福建省", "浙江省", "山东省", "山西省", "陕西省", "四川省",
            "贵州省", "云南省", "海南省", "青海省", "甘肃省", "内蒙古自治区", "宁夏回族自治区", "新疆维吾尔自治区",
            "广西壮族自治区", "西藏自治区", "香港特别行政区", "澳门特别行政区", "台湾省"};

    private void initProvinceInfo() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ProvinceInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < provinces.length; i++) {
            // Ids start at 1 so that the lookup default of 0 can stand for an unknown name.
            editor.putInt(provinces[i], i+1);
        }
        editor.commit();
    }

    public List<String> getAllProvince() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.length; i++)
            names.add(provinces[i]);
        return names;
    }

    public int getProvinceId(String provinceName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ProvinceInfo", Context.MODE_PRIVATE);
        // Returns 0 for a name not in the array or when initProvinceInfo has not run yet.
        return sharedPreferences.getInt(provinceName, 0);
    }

    /**
     * The group getters read this array by fixed index: 0, 10, 20, 26 and 38 are taken as
     * top-level entries, and the runs between them as members, so inserting an entry shifts both
     * the groups and the stored ids.
     */
    private String[] typeCodes = {"民事类", "婚姻家庭", "遗产继承", "合同纠纷", "劳动纠纷", "人身损害", "消费维权", "医疗纠纷", "交通事故", "民事其他",
            "刑事类", "正当防卫", "故意伤害", "故意杀人", "盗窃", "抢劫", "诈骗", "强奸", "贪污贿赂", "刑事其他",
            "商经类", "房产买卖", "土地纠纷", "公司法务", "知识产权", "经济其他",
            "行政类", "行政执法", "公安管理", "工商税务", "诉讼程序", "申请仲裁", "办理公证", "聘请律师", "司法鉴定", "裁判案例", "其他",
            "行政诉讼", "程序类"};

    private void initTypeCodeInfo() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TypeCodeInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < typeCodes.length; i++) {
            editor.putInt(typeCodes[i], i+1);
        }
        editor.commit();
    }

    public int getTypeCodeId(String typeCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TypeCodeInfo", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(typeCode, 0);
    }

    public List<String> getTypes() {
        List<String> types = new ArrayList<>();
        types.add(typeCodes[0]);
        types.add(typeCodes[10]);
        types.add(typeCodes[20]);
        types.add(typeCodes[26]);
        // Index 38 is the last of the 39 entries.
        types.add(typeCodes[38]);
        return types;
    }

    public List<String> getCivilTypes() {
        List<String> civilTypes = new ArrayList<>();
        // Indices 1 to 9, the nine entries after the top-level entry at index 0.
        for (int i = 1; i < 10; i++) {
            civilTypes.add(typeCodes[i]);
        }
        return civilTypes;
    }

    public List<String> getCriminalTypes() {
        List<String> criminalTypes = new ArrayList<>();
        for (int i = 11; i < 20; i++) {
            criminalTypes.add(typeCodes[i]);
        }
        return criminalTypes;
    }

    public List<String> getBusinessTypes() {
        List<String> businessTypes = new ArrayList<>();
        // Indices 21 to 25, five entries; index 26 is the next top-level entry.
        for (int i = 21; i < 26; i++) {
            businessTypes.add(typeCodes[i]);
        }
        return businessTypes;
    }

    /**
     * Combines indices 27 to 29 with 37, leaving indices 30 to 36 to getProgramTypes.
     */
    public List<String> getAdministrationTypes() {
        List<String> administrationTypes = new ArrayList<>();
        administrationTypes.add(typeCodes[27]);
        administrationTypes.add(typeCodes[28]);
        administrationTypes.add(typeCodes[29]);
        administrationTypes.add(typeCodes[37]);
        return administrationTypes;
    }

    public List<String> getProgramTypes() {
        List<String> programTypes = new ArrayList<>();
        for (int i = 30; i < 37; i++) {
            programTypes.add(typeCodes[i]);
        }
        return programTypes;
    }

}
