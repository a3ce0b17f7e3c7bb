package com.zalmefen.launcher_177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void indicatorIsSizedByItsCountAndDrawsTheLargeDotUnderThePosition() {
        CustomIndicator indicator = new CustomIndicator(context);
        indicator.setCount(4);
        indicator.measure(0, 0);
        assertEquals(10 + 10 + 3 * 16, indicator.getMeasuredWidth());
        assertEquals(20, indicator.getMeasuredHeight());
        indicator.layout(0, 0, 68, 20);

        List<float[]> circles = new ArrayList<>();
        Canvas recorder = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, @NonNull Paint paint) {
                circles.add(new float[] {cx, cy, radius});
            }
        };
        indicator.setPosition(2);
        indicator.draw(recorder);
        assertEquals(5, circles.size());
        assertEquals(6 + 2 * 16, circles.get(0)[0], 0f);
        assertEquals(5, circles.get(0)[2], 0f);
        assertEquals(10, circles.get(0)[1], 0f);

        circles.clear();
        indicator.setOffset(1, 0.5f);
        indicator.draw(recorder);
        assertEquals(6 + 16, circles.get(0)[0], 0f);
    }

    @Test
    public void pagerClaimsDragsOnlyOutsideEditMode() {
        AppListViewPage pager = new AppListViewPage(context);
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0);
        assertTrue(pager.onInterceptTouchEvent(move));
        pager.setEditMode(true);
        assertFalse(pager.onInterceptTouchEvent(move));
    }

    @Test
    public void pagerAdapterKeepsItsOwnCopyAndMovesPagesIntoTheContainer() {
        List<View> views = new ArrayList<>(List.of(new View(context), new View(context)));
        AppListViewPageAdapter adapter = new AppListViewPageAdapter();
        adapter.setPageListData(views);
        views.clear();
        adapter.addPageItem(new View(context));
        assertEquals(3, adapter.getCount());

        FrameLayout oldParent = new FrameLayout(context);
        oldParent.addView(adapter.list.get(1));
        oldParent.addView(new View(context));
        FrameLayout container = new FrameLayout(context);
        Object page = adapter.instantiateItem(container, 1);
        assertTrue(adapter.isViewFromObject(adapter.list.get(1), page));
        assertSame(container, adapter.list.get(1).getParent());
        assertEquals(1, oldParent.getChildCount());
        adapter.destroyItem(container, 1, page);
        assertNull(adapter.list.get(1).getParent());

        AppListViewPage pager = new AppListViewPage(context);
        Robolectric.setupActivity(Activity.class).setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setAdapter(adapter);
        assertEquals(2, pager.getChildCount());
        View kept = new View(context);
        adapter.setPageListData(List.of(kept));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getChildCount());
        assertSame(kept, pager.getChildAt(0));
    }

    @Test
    public void gridAdapterShowsTheCallersListWithRowsFromTheDisplay() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppItemListAdapter adapter = new AppItemListAdapter(activity);
        List<AppInfoBean> apps = new ArrayList<>();
        adapter.notifyDataChange(apps);
        AppInfoBean bean = new AppInfoBean();
        bean.setSystemAppName("Alpha");
        bean.setSystemAppImg(new ColorDrawable(0xff336699));
        apps.add(bean);
        assertEquals(1, adapter.getCount());

        View cell = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Alpha", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        assertSame(bean.getSystemAppImg(), ((ImageView) cell.findViewById(R.id.app_icon)).getDrawable());
        int displayHeight = activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals(displayHeight / 2 - 10, cell.getLayoutParams().height);

        adapter.addListItem(new AppInfoBean());
        assertEquals(2, adapter.getList().size());
        adapter.removeItem(bean);
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void spacingGoesBeforeEachItemAndAfterTheLastOnly() {
        for (int orientation : new int[] {RecyclerView.VERTICAL, RecyclerView.HORIZONTAL}) {
            RecyclerView list = new AppListRecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                    View item = new View(context);
                    item.setLayoutParams(new RecyclerView.LayoutParams(20, 20));
                    return new RecyclerView.ViewHolder(item) { };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 3;
                }
            });
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 300, 300);
            SpaceItemDecoration decoration = new SpaceItemDecoration(4, 8);
            Rect first = new Rect();
            Rect last = new Rect();
            decoration.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
            decoration.getItemOffsets(last, list.getChildAt(2), list, new RecyclerView.State());
            if (orientation == RecyclerView.VERTICAL) {
                assertEquals(new Rect(4, 8, 4, 0), first);
                assertEquals(new Rect(4, 8, 4, 8), last);
            } else {
                assertEquals(new Rect(4, 8, 0, 8), first);
                assertEquals(new Rect(4, 8, 4, 8), last);
            }
        }
    }
}
