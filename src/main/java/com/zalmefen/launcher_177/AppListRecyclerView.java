/*
 * RecyclerView subclass that stores the Context passed to whichever of its three constructors
 * runs, whether it is inflated from XML or built in code. All scrolling and layout behaviour is
 * inherited unchanged.
 */
package com.zalmefen.launcher_177;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AppListRecyclerView extends RecyclerView {
    Context context;
    public AppListRecyclerView(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public AppListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public AppListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

}
