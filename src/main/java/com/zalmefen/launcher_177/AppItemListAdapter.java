/*
 * Backs a grid of app entries. The activity hands it a list of AppInfoBean, and getView fills one
 * cell per entry with its label and icon, reusing recycled cells through a view holder kept in the
 * view's tag. Cell height comes from the screen height, measured once at construction.
 * notifyDataChange keeps the caller's list by reference rather than copying it, so changes the
 * caller later makes to that list appear after the next notify call.
 */
package com.zalmefen.launcher_177;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppItemListAdapter extends BaseAdapter {
    /**
     * After notifyDataChange this is the caller's own list instance, not a copy.
     */
    List<AppInfoBean> list = new ArrayList<>();
    Context context;
    int height = 0;
    int width;
    private AppInfoBean currentSelectedApp;
    private boolean isCanMove = false;
    private boolean isShowDelete=false;
    public AppItemListAdapter(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws. Row height is half of what
        // getScreenHeight returns.
        height = getScreenHeight((Activity) context) / 2;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public AppInfoBean getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppItemViewHolder viewHolder=null;
        // Inflating only when no recycled view is offered limits the findViewById lookups to once
        // per cell; the holder rides in the tag so reuse skips them.
        if(view==null){
            viewHolder=new AppItemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.all_app_item_view,null);
            viewHolder.app_icon = view.findViewById(R.id.app_icon);
            viewHolder.app_name = view.findViewById(R.id.app_name);
            // Only newly inflated cells get this size, and recycled ones keep it. On a
            // 1280-pixel-tall screen, height is 640 and each cell is 630 pixels tall.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - 10));
            view.setTag(viewHolder);
        }else{
            viewHolder= (AppItemViewHolder) view.getTag();
        }

        AppInfoBean bean=list.get(i);
        // A null entry leaves a recycled cell showing the label and icon of whatever entry it
        // showed before.
        if(bean!=null){
            viewHolder.app_name.setText(bean.getSystemAppName());
            viewHolder.app_icon.setImageDrawable(bean.getSystemAppImg());

        }


        return view;
    }


    public void notifyDataChange(List<AppInfoBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    public void addListItem(AppInfoBean bean){
        if(list!=null){
            this.list.add(bean);
        }
    }

    public AppInfoBean getCurrentSelectedApp() {
        return currentSelectedApp;
    }

    public List<AppInfoBean> getList() {
        return list;
    }

    public void removeItem(AppInfoBean item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Reads the default display's full height in pixels through DisplayMetrics.
     */
    public int getScreenHeight(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


  class AppItemViewHolder {
        ImageView app_icon;
        TextView app_name;
        ImageView delete_icon;
    }

}
