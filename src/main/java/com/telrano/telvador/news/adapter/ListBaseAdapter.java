/*
 * Base adapter for list rows. It owns a single list of items, offers methods to replace, append or
 * prepend items, and leaves row creation to getMyView in subclasses. None of the mutators notify,
 * so callers must call notifyDataSetChanged afterwards, as the activities do.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表适配器的基类：持有数据列表，子类在getMyView中生成行。追加数据后由调用方notifyDataSetChanged
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Activity context;
    /**
     * Created once here; getAdapterData hands out this same object, so changes made through it
     * show after a notify.
     */
    protected List<T> list = new ArrayList<T>();
    protected LayoutInflater inflater;
    protected ImageLoader mImageLoader;

    public ListBaseAdapter(Activity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Shared ImageLoader singleton that subclasses use to load row images.
        this.mImageLoader = ImageLoader.getInstance();
    }

    /**
     * 追加数据，isClearOld为true时先清空；data为null时只清空
     */
    public void appendData(List<T> data, boolean isClearOld) {
        // With clear set and null data the list ends empty, which callers rely on to drop stale
        // rows.
        if (isClearOld) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
    }

    /**
     * 追加一条数据
     */
    public void appendData(T data, boolean isClearOld) {
        if (isClearOld) {
            list.clear();
        }
        if (data != null) {
            list.add(data);
        }
    }

    /**
     * 数据加在列表前面
     */
    public void appendDataTop(List<T> data, boolean isClearOld) {
        if (isClearOld) {
            list.clear();
        }
        if (data != null) {
            // Inserted at index 0 in their own order; for example [c] plus [a, b] becomes [a, b,
            // c].
            list.addAll(0, data);
        }
    }

    public void clear() {
        list.clear();
    }

    public List<T> getAdapterData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row comes from the subclass's getMyView, which can reuse convertView when it is
        // not null.
        return getMyView(position, convertView, parent);
    }

    public abstract View getMyView(int position, View convertView, ViewGroup parent);
}
