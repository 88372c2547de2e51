package com.telrano.telvador.news.baseui;

/**
 * 含Fragment的新闻页面的基类
 */
public class MBaseFmActivity extends MBaseActivity {
}
