/*
 * Turns Chinese text into toneless lowercase pinyin with pinyin4j. One shared format object is
 * configured once in the private constructor and reused by every call through the eager singleton.
 */
package com.telrano.telvador.news.utils.pinying;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，由pinyin4j完成；非汉字原样保留
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 词组转拼音，如"北京"得"beijing"
     */
    public String getSpelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null input yields an empty string instead of an exception.
        if (chs == null) {
            return "";
        }
        for (char c : chs.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters it has no reading for, such as Latin
                // letters and digits, which then fall through to the else branch.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Characters with several readings contribute only the first listed one, so the
                // result may differ from the word's actual pronunciation.
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
