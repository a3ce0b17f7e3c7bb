package com.zalmefen.launcher_177;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppListViewPageAdapter extends PagerAdapter {
    List<View> list=new ArrayList<>();

    public AppListViewPageAdapter() {
    }

    /**
     * The views are copied into this adapter's own list, so the caller may reuse or clear its list
     * afterwards.
     */
    public void setPageListData(List<View> newlist){
        this.list.clear();
        this.list.addAll(newlist);
        notifyDataSetChanged();

    }


    public void addPageItem(View view){
        list.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removes the page's own view: after a data change its position may be past the new list.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View itemView=list.get(position);
        final ViewGroup parent = (ViewGroup) itemView.getParent();
        // A view can have only one parent, so it leaves its old one first; its siblings stay.
        if (parent != null) {
            parent.removeView(itemView);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages.
        return POSITION_NONE;
    }
}
