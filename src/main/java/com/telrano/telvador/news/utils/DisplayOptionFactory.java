/*
 * Builds a universal-image-loader DisplayImageOptions for a named display style, so callers pick a
 * style instead of configuring the loader themselves. Every branch turns on memory and disk
 * caching, EXACTLY scaling and RGB_565 bitmaps. The branches differ only in the placeholder image
 * and the displayer. Each call builds a new options object rather than reusing one.
 */
package com.telrano.telvador.news.utils;

import android.graphics.Bitmap;

import com.telrano.telvador.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayOptionFactory {
    /**
     * 统一配置
     */
    public enum OptionTp{
        Small,
        Big,
        Paper,
        Logo, //logo图标
        Circllogo,
        retRound,
        commentRound,
        replayCommentRound,

    }

    /**
     * The placeholder is shown while loading, after a failed load and for an empty URI. The
     * default branch ensures options is always set before the return. A null type throws
     * NullPointerException at the switch.
     */
    public static DisplayImageOptions getOption(OptionTp type){
        DisplayImageOptions   options;
        switch (type){
            // Big and Paper give identical options: the default_bg placeholder and no custom
            // displayer.
            case Big: {
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(R.mipmap.default_bg)
                        .showImageOnFail(R.mipmap.default_bg)
                        .showImageForEmptyUri(R.mipmap.default_bg)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }
            case Paper: {
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(R.mipmap.default_bg)
                        .showImageOnFail(R.mipmap.default_bg)
                        .showImageForEmptyUri(R.mipmap.default_bg)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }
            // Same as Big plus rounded corners with a radius of 8 pixels.
            case retRound: {
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(R.mipmap.default_bg)
                        .showImageOnFail(R.mipmap.default_bg)
                        .showImageForEmptyUri(R.mipmap.default_bg)
                        .cacheOnDisk(true)
                        .displayer(new RoundedBitmapDisplayer(8))
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }
            // Comment avatars use the head_icon placeholder and a corner radius of 19 pixels.
            // replayCommentRound below has exactly the same settings.
            case commentRound: {
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(R.mipmap.head_icon)
                        .showImageOnFail(R.mipmap.head_icon)
                        .showImageForEmptyUri(R.mipmap.head_icon)
                        .cacheOnDisk(true)
                        .displayer(new RoundedBitmapDisplayer(19))
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }
            case replayCommentRound: {
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(R.mipmap.head_icon)
                        .showImageOnFail(R.mipmap.head_icon)
                        .showImageForEmptyUri(R.mipmap.head_icon)
                        .cacheOnDisk(true)
                        .displayer(new RoundedBitmapDisplayer(19))
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }


            // Same settings as Big; only the order of the builder calls differs, and that order
            // does not change the result.
            case Logo: {
                options = new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY) //设置图片以如何的编码方式显示
                        .showImageOnFail(R.mipmap.default_bg) //设置图片加载失败后显示的图片
                        .showImageForEmptyUri(R.mipmap.default_bg)
                        .showImageOnLoading(R.mipmap.default_bg)//设置图片加载/解码过程中图片显示
                        .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }
            // Adds CircleBitmapDisplayer, which draws the loaded bitmap cropped to a circle.
            case Circllogo: {
                options = new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY) //设置图片以如何的编码方式显示
                        .showImageOnFail(R.mipmap.default_bg) //设置图片加载失败后显示的图片
                        .showImageForEmptyUri(R.mipmap.default_bg)
                        .showImageOnLoading(R.mipmap.default_bg)//设置图片加载/解码过程中图片显示
                        .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new CircleBitmapDisplayer())
                        .build();
                break;
            }
            // Reached by Small, since no case above handles it.
            default: {
                options = new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY) //设置图片以如何的编码方式显示
                        .showImageOnFail(R.mipmap.default_bg) //设置图片加载失败后显示的图片
                        .showImageForEmptyUri(R.mipmap.default_bg)
                        .showImageOnLoading(R.mipmap.default_bg)//设置图片加载/解码过程中图片显示
                        .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                break;
            }
        }
        return options;
    }

}
