/*
 * ViewPager that, outside edit mode, claims every drag for itself by intercepting each
 * ACTION_MOVE, so children never keep a move gesture. In edit mode the superclass alone decides.
 */
package com.zalmefen.launcher_177;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class AppListViewPage extends ViewPager {
    boolean isEditMode = false;
    public AppListViewPage(@NonNull Context context) {
        super(context);
    }

    public AppListViewPage(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEditMode&&ev.getAction()==MotionEvent.ACTION_MOVE){
            // Called so the superclass still tracks the gesture; its answer is ignored.
            super.onInterceptTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
