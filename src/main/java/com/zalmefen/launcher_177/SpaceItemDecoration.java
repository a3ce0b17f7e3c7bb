/*
 * Adds fixed spacing around items of a RecyclerView laid out by a LinearLayoutManager: leftRight
 * pixels at the sides and topBottom along the scroll axis. Each item gets a gap before it along
 * that axis, and the last item also gets one after it.
 */
package com.zalmefen.launcher_177;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int leftRight,topBottom;
    public SpaceItemDecoration(int leftRight, int topBottom) {
        super();
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
    //在这个方法里指定item的间距
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast needs a LinearLayoutManager or a subclass; any other layout manager makes it
        // throw.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if(mLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL){
            //垂直布局最底下的分割线需要判断
            //垂直布局
            if(parent.getChildAdapterPosition(view) == (mLayoutManager.getItemCount() - 1)){
                //最后一个
                outRect.bottom = topBottom;
            }
            // Each item gets a top gap, so gaps between items never double. With topBottom 8 and
            // two items: 8 above the first, 8 between, 8 below the last.
            outRect.top = topBottom;
            outRect.left = outRect.right = leftRight ;
        }else{
            // The horizontal layout mirrors the vertical one: the trailing gap goes on the right
            // of the last item only.
            if(parent.getChildAdapterPosition(view) == (mLayoutManager.getItemCount() - 1)){
                //最后一个
                outRect.right = leftRight;
            }
            // Each item gets a left gap, and the top and bottom padding are equal.
            outRect.left = leftRight;
            outRect.top = outRect.bottom = topBottom ;
        }
    }
}
