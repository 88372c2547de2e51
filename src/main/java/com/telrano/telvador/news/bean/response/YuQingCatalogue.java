/*
 * Models a catalogue response: a result code and message plus a list of ContentsBean entries, one
 * per article. Every field is a public String, with no accessors or logic.
 */
package com.telrano.telvador.news.bean.response;

import java.util.List;

/**
 * @Class: 舆情目录（索引）
 * @description: resultcode : 0
resultmsg :
contents : [{"articleId":"61","magazineId":"29","headline":"人狗抗争之潮白河大逃亡","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"62","magazineId":"30","headline":"四孩怪象","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"78","magazineId":"34","headline":"骄阳枫林过暑假","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"81","magazineId":"34","headline":"梨园的历史流变","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"82","magazineId":"34","headline":"辣味梨园","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"131","magazineId":"122","headline":"平凡的角落——流浪动物及其生存命","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"132","magazineId":"122","headline":"毁猫良知之毁不掉的净界","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"136","magazineId":"32","headline":"一个学者与整个国家的意见交锋","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"137","magazineId":"32","headline":"谁在追逐利益？","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"140","magazineId":"32","headline":"“英雄母亲\u201d一夜成名","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"141","magazineId":"33","headline":"天价租金背后\u201c卖豆腐公司\u201d的谎言","sortno":"1","typecode":"1","typename":"要闻"},{"articleId":"121","magazineId":"31","headline":"知识产权保护应面对的是公众利益，而不是独占利益","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"184","magazineId":"89","headline":"新书推荐：波旁王朝的康乾时代","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"221","magazineId":"88","headline":"\u201c央视难民\u201d接连上岸","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"225","magazineId":"37","headline":"寻找易经","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"226","magazineId":"37","headline":"我在\u201c走亲访友\u201d","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"227","magazineId":"37","headline":"一个城乡问题学者的治学路","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"238","magazineId":"270","headline":"《舌尖上的中国 2》：\u201c吃\u201d出一个国家的时代变局","sortno":"2","typecode":"1","typename":"要闻"},{"articleId":"241","magazineId":"270","headline":"《舌尖上的中国2》：“过日子”有可能过出没滋没味","sortno":"2","typecode":"1","typename":"要闻"}]
*/
public class YuQingCatalogue {
    /**
     * Text, not a number, so callers compare it as a string.
     */
    public String resultcode;
    public String resultmsg;
    /**
     * articleId : 61
     * magazineId : 29
     * headline : 人狗抗争之潮白河大逃亡
     * sortno : 1
     * typecode : 1
     * typename : 要闻
     */

    public List<ContentsBean> contents;

    /**
     * A static nested class, so entries can be built without a YuQingCatalogue instance, unlike
     * the inner classes in the other response beans.
     */
    public static class ContentsBean {
        public String articleId;
        public String magazineId;
        public String headline;
        /**
         * Held as text, so ordering by it is lexicographic: "10" sorts before "2" unless callers
         * parse it to an int first.
         */
        public String sortno;
        /**
         * typecode and typename are separate strings, and nothing here keeps them consistent with
         * each other.
         */
        public String typecode;
        public String typename;
    }
}
