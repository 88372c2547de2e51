/*
 * Maps three content kinds to the string codes "1" to "3", and toString returns that code rather
 * than the constant's name.
 */
package com.telrano.telvador.news.utils;

public class Constant {

    public enum TYPE {
        NewsA("1"), //文章
        AlbumA("2"),
        VideoA("3");

        private String type;

        TYPE(String type) {
            this.type = type;
        }

        public String toString() {
            return type;
        }
    }
}
