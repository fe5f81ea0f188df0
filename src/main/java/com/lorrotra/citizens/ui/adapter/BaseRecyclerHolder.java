/*
 * A view holder for RecyclerView rows that finds child views by id and caches them in a
 * SparseArray, so each id is searched in the item view only once per holder. Its setters fetch a
 * child through getView, change it and return the holder, so calls can be chained.
 */
package com.lorrotra.citizens.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> views;

    private BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<View>();
    }

    /**
     * Creates holders through this factory, because the constructor is private.
     */
    public static BaseRecyclerHolder getRecyclerHolder(Context context,
                                                       View itemView) {

        return new BaseRecyclerHolder(context, itemView);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        // A cached entry is returned directly. If the id is missing from the layout, the null
        // result is stored and the next call searches again. The unchecked cast to T fails with
        // ClassCastException at the caller's assignment if the view is of another type.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseRecyclerHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, int drawableId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableId);
        return this;
    }

    public BaseRecyclerHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public BaseRecyclerHolder setImageByUrl(int viewId, String url) {
        return this;
    }
}
