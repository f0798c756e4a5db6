/*
 * Spaces RecyclerView items by given dp gaps between columns, between rows and at the outer edges,
 * for grid, vertical staggered-grid and vertical linear layouts. On its first call getItemOffsets
 * turns the dp values into pixels and works out spanCount and cellSize. It then picks each item's
 * offsets from its 1-based adapter position: which column it sits in, and whether it is in the
 * first or last row. Subclasses can exempt items through shouldSkipItem or renumber them through
 * toAdjustedPosition. Any other layout manager, or a horizontal linear or staggered one, throws
 * RuntimeException.
 */
package com.fenrivan.ringtoned.ui.list.adapter;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class AverageGapItemDecoration extends RecyclerView.ItemDecoration {
    public float columnGapDp = 0; // 列间距
    public float rowGapDp = 0; // 行间距
    public float edgeGapDp = 0; // 首尾间距
    /**
     * -1 means not yet converted; getItemOffsets fills these three from the dp fields on its first
     * call.
     */
    public int columnGapPx = -1;
    public int rowGapPx = -1;
    public int edgeGapPx = -1;
    public int cellSize = -1; // 每个条目左右偏移之和
    public int spanCount = -1;


    public AverageGapItemDecoration(float columnGapDp, float rowGapDp, float edgeGapDp) {
        this.columnGapDp = columnGapDp;
        this.rowGapDp = rowGapDp;
        this.edgeGapDp = edgeGapDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || parent.getAdapter() == null) {
            return;
        }
        // Runs once. After it, the pixel gaps, spanCount and cellSize stay as computed, so a later
        // change to the span count or to the dp fields is not picked up.
        if (this.columnGapPx < 0 || this.rowGapPx < 0) { // 一般只要第一个满足就可以了, 所以这里simple处理
            final DisplayMetrics outMetrics = new DisplayMetrics();
            parent.getDisplay().getMetrics(outMetrics);
            this.columnGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.columnGapDp, outMetrics);
            this.rowGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.rowGapDp, outMetrics);
            this.edgeGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.edgeGapDp, outMetrics);

            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or a grid
            // would take the linear branch; the dispatch below keeps the same order.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = gridLayoutManager.getSpanCount();
                this.spanCount = spanCount;
                // 总间距(列间距 + 两侧边距)按列数平均分配
                this.cellSize = (this.columnGapPx * (spanCount - 1) + this.edgeGapPx * 2) / spanCount;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                this.spanCount = spanCount;
                // 默认的cellSize大小
                this.cellSize = (this.columnGapPx * (spanCount - 1)) / spanCount;
                if (staggeredGridLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                    // Items already get columnGapPx / 2 on each side, so the padding tops the
                    // outer sides up to edgeGap. Edge 16 and column gap 12 give 16 - 6 = 10, and
                    // 10 + 6 = 16; a negative result clamps to 0.
                    int padding = this.edgeGapPx - this.columnGapPx / 2;
                    padding = padding < 0 ? 0 : padding;
                    parent.setPadding(padding, 0, padding, 0);
                } else {
                    int padding = this.edgeGapPx - this.rowGapPx / 2;
                    padding = padding < 0 ? 0 : padding;
                    parent.setPadding(padding, 0, padding, 0);
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                int spanCount = this.spanCount = 1;
                // With one span this reduces to edgeGapPx * 2, the left plus right that
                // linearOffsets gives each item.
                this.cellSize = (this.columnGapPx * (spanCount - 1) + this.edgeGapPx * 2) / spanCount;
            } else {
                throw new RuntimeException("不支持的LayoutManager");
            }
        }

        // 从0计数
        int position = parent.getChildAdapterPosition(view);
        // 跳过头部或者脚部等特殊view
        if (this.shouldSkipItem(outRect, view, parent, state, position)) {
            return; // 无需处理
        }

        if (layoutManager instanceof GridLayoutManager) {
            this.gridOffsets(outRect, view, parent, state, position);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            this.staggeredOffsets((StaggeredGridLayoutManager) layoutManager, outRect, view, parent, state, position);
        } else if (layoutManager instanceof LinearLayoutManager) {
            this.spanCount = 1;
            this.linearOffsets((LinearLayoutManager) layoutManager, outRect, view, parent, state, position);
        } else {
            throw new RuntimeException("不支持的LayoutManager");
        }
    }

    /**
     * 将位置转换为从 1 开始计数
     */
    public int toAdjustedPosition(int position) {
        // Makes positions 1-based so that position % spanCount is 1 in the first column and 0 in
        // the last. With span 3, positions 1, 4 and 7 open rows and 3, 6 and 9 close them.
        return position + 1;
    }

    /**
     * 跳过一些视图的偏移计算, 例如: 头部, 脚步, 普通视图等, 记住: 偏移是干扰或者隔开视图而已, 不是只能在头部, 尾部设置偏移
     */
    public boolean shouldSkipItem(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int position) {
        // Returning true leaves outRect as RecyclerView passed it, so that view gets none of the
        // gaps; the default spaces every item.
        return false;
    }

    /**
     * 瀑布流偏移设置
     */
    public final void staggeredOffsets(StaggeredGridLayoutManager staggeredGridLayoutManager, Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int position) {
        // 暂时不支持横向滚动
        if (staggeredGridLayoutManager.getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
            throw new RuntimeException("暂不支持");
        }

        int itemCount = parent.getAdapter().getItemCount();

        // Every side is set here, so nothing outRect held before survives; rowGapPx on top is the
        // gap to the row above.
        outRect.left = outRect.right = 0;
        outRect.top = this.rowGapPx;
        outRect.bottom = 0;

        // 位置从 1 开始计数
        position = this.toAdjustedPosition(position);
        // 这里要注意: columnGapPx 的值必须为偶数
        outRect.left = outRect.right = this.columnGapPx / 2;

        // Rows are taken from the position alone, not from the span the layout assigns each item.
        if (position - this.spanCount <= 0) {
            outRect.top = this.edgeGapPx;
        } else if (this.isInLastRow(position, spanCount, itemCount)) {
            outRect.bottom = this.edgeGapPx;
        }
    }

    /**
     * 线性布局偏移设置
     */
    public final void linearOffsets(LinearLayoutManager linearLayoutManager, Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int position) {
        // 暂时不支持横向滚动
        if (linearLayoutManager.getOrientation() != LinearLayoutManager.VERTICAL) {
            throw new RuntimeException("暂不支持");
        }

        int itemCount = parent.getAdapter().getItemCount();

        outRect.left = outRect.right = 0;
        outRect.top = this.rowGapPx;
        outRect.bottom = 0;

        // 位置从 1 开始计数
        position = this.toAdjustedPosition(position);

        // Linear items have only the outer edges, so edgeGapPx goes on both sides and columnGapPx
        // is not used.
        outRect.right = outRect.left = this.edgeGapPx;

        if (position - this.spanCount <= 0) {
            outRect.top = this.edgeGapPx;
        } else if (this.isInLastRow(position, spanCount, itemCount)) {
            outRect.bottom = this.edgeGapPx;
        }
    }

    /**
     * 网格布局偏移设置
     */
    public final void gridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int position) {
        int itemCount = parent.getAdapter().getItemCount();

        outRect.left = 0;
        outRect.right = 0;
        outRect.top = this.rowGapPx;
        outRect.bottom = 0;

        // 位置从 1 开始计数
        position = this.toAdjustedPosition(position);

        // Column comes from position alone, which holds only when every item takes one span. With
        // cellSize 18, left/right are 15/3 in the first column, 9/9 in the middle and 3/15 in the
        // last, so neighbours meet at 3 + 9 = 12; each further middle column's left moves by
        // columnGap - cellSize. With one span every item takes the last-column branch and gets
        // edgeGap on both sides.
        if (position % this.spanCount == 1) { // 首列
            // left + right = cellSize
            outRect.right = this.cellSize - (outRect.left = this.edgeGapPx);
        } else if (position % this.spanCount == 0) { // 尾列
            // left + right = cellSize
            outRect.left = this.cellSize - (outRect.right = this.edgeGapPx);
        } else { // 其它列
            // left + right = cellSize
            outRect.right = this.cellSize - (outRect.left = this.edgeGapPx + ((position - 1) % this.spanCount) * (this.columnGapPx - this.cellSize));
        }
        // A 1-based position of at most spanCount means the first row. Because of the else-if, a
        // single-row list gets the top edge and keeps a bottom of 0.
        if (position - this.spanCount <= 0) { // 第一行
            outRect.top = this.edgeGapPx;
        } else if (this.isInLastRow(position, spanCount, itemCount)) { // 最后一行
            outRect.bottom = this.edgeGapPx;
        }
    }

    /**
     * The last row holds itemCount % spanCount items, or a full row when that is 0. For example, 7
     * items over 3 spans give offset 1, so only position 7 counts; 6 items give offset 3, so
     * positions 4 to 6 count.
     */
    public final boolean isInLastRow(int position, int spanCount, int itemCount) {
        int offset = (itemCount % spanCount);
        offset = offset == 0 ? spanCount : offset; // 补齐
        return position > itemCount - offset;
    }
}
