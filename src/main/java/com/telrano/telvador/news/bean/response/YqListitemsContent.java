/*
 * Holds one article entry as private Strings, with a setter and getter per field that neither
 * transform nor check values.
 */
package com.telrano.telvador.news.bean.response;

public class YqListitemsContent {

    private String articleId;
    private String headline;
    private String imagePath;
    private String digest;
    private String publishTime;
    private String copyright;
    private String editor;
    
    /**
     * The accessor names spell the property as Articleid while the field is articleId, so
     * JavaBeans introspection sees a property named articleid, not articleId.
     */
    public void setArticleid(String articleid) {
         this.articleId = articleid;
     }
     public String getArticleid() {
         return articleId;
     }

    public void setHeadline(String headline) {
         this.headline = headline;
     }
     public String getHeadline() {
         return headline;
     }

    /**
     * The same casing split applies to imagePath and publishTime, whose accessors use Imagepath
     * and Publishtime.
     */
    public void setImagepath(String imagepath) {
         this.imagePath = imagepath;
     }
     public String getImagepath() {
         return imagePath;
     }

    public void setDigest(String digest) {
         this.digest = digest;
     }
     public String getDigest() {
         return digest;
     }

    public void setPublishtime(String publishtime) {
         this.publishTime = publishtime;
     }
     public String getPublishtime() {
         return publishTime;
     }

    public void setCopyright(String copyright) {
         this.copyright = copyright;
     }
     public String getCopyright() {
         return copyright;
     }

    public void setEditor(String editor) {
         this.editor = editor;
     }
     public String getEditor() {
         return editor;
     }

}
