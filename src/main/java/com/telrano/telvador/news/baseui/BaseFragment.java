/*
 * Base fragment that keeps the host activity once attached. On creation it fetches the HttpClient
 * from shareInstance, the image loader instance and its own child fragment manager, so subclasses
 * can use these fields from onCreate onward.
 */
package com.telrano.telvador.news.baseui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrano.telvador.news.http.HttpClient;

/**
 * 新闻Fragment的基类：activity在onAttach后可用，其余在onCreate后可用；fm管理子Fragment
 */
public class BaseFragment extends Fragment {
    protected Activity activity;
    protected HttpClient httpClient;
    protected ImageLoader mImageLoader;
    protected FragmentManager fm;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpClient = HttpClient.shareInstance();
        mImageLoader = ImageLoader.getInstance();
        // The child manager ties nested fragments to this fragment's lifecycle rather than to the
        // activity's.
        fm = getChildFragmentManager();
    }
}
