/*
 * Fragment whose view is just the fragmenttalk layout, inflated without a parent, so no layout
 * params from the container are applied to it.
 */
package com.telrano.telvador.news.uifragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrano.telvador.R;
import com.telrano.telvador.news.baseui.BaseFragment;

public class FragmentTalk extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmenttalk, null);
    }

}
