/*
 * Rows are scrolled sideways on a horizontal drag to reveal a menu laid out past their right edge,
 * while taps and vertical drags fall through to normal RecyclerView handling. Every adapter is
 * wrapped, so each row becomes a SwipeRow holding the original item view and a LinearLayout of
 * TextView buttons. These buttons are rebuilt on each bind from the SwipeMenuItems the creator
 * fills in. Touch state is set on ACTION_DOWN in onInterceptTouchEvent and read by startSwipe and
 * onTouchEvent for the rest of the gesture. openRow is shared by all rows, so opening one closes
 * the previous one.
 */
package com.parking.carsystem.parkingchargesystem.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A RecyclerView whose rows, swiped left, show the right-hand menu that the SwipeMenuCreator built
 * for that row; a right swipe closes it. The adapter given to setAdapter is wrapped: each row
 * holds the original item view with the menu laid out beyond its right edge, and getAdapter()
 * returns the wrapper.
 */
public class SwipeRecyclerView extends RecyclerView {
    /**
     * Scaled touch slop in pixels; a sideways drag must exceed it before it counts as a swipe.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnItemClickListener itemClickListener;
    private OnItemMenuClickListener menuClickListener;
    /**
     * Row under the finger at ACTION_DOWN, or null when the touch started on no SwipeRow; a null
     * row never starts a swipe.
     */
    private SwipeRow touchRow;
    /**
     * The single row whose menu is shown, if any, as kept by SwipeRow.open and SwipeRow.close.
     */
    private SwipeRow openRow;
    private float downX;
    private float downY;
    /**
     * Scroll offset of the touched row at ACTION_DOWN, so dragging an already open row continues
     * from its current offset instead of jumping back to zero.
     */
    private int downScroll;
    /**
     * True from the move that starts a swipe until the gesture's UP or CANCEL, and reset on every
     * DOWN.
     */
    private boolean swiping;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Ends a load-more round. This list draws no load-more footer, so there is nothing to update.
     */
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            swiping = false;
            View child = findChildViewUnder(downX, downY);
            touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            // Touching anywhere but the open row closes its menu before the new gesture goes on.
            if (openRow != null && openRow != touchRow) {
                openRow.close();
            }
            downScroll = touchRow == null ? 0 : touchRow.getScrollX();
        } else if (startSwipe(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Taps and vertical drags are left to RecyclerView's own handling. startSwipe can also
        // begin the swipe here when events reach this method directly.
        if (!startSwipe(e)) {
            return super.onTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // The drag distance is added to the offset at DOWN and clamped between 0 and the menu
            // width. With a 240 px menu, an open row dragged 100 px right gives 240 - 100 = 140. A
            // closed row dragged 300 px left gives 300, which is clamped to 240.
            int scroll = downScroll + (int) (downX - e.getX());
            touchRow.scrollTo(Math.max(0, Math.min(touchRow.menuWidth(), scroll)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            // On release the row snaps by direction only: any finish left of the DOWN point opens
            // the menu fully, and anything else closes it.
            if (e.getX() < downX) {
                touchRow.open();
            } else {
                touchRow.close();
            }
        }
        return true;
    }

    /**
     * A drag becomes a swipe once it goes sideways past the touch slop, on a row that has a menu.
     */
    private boolean startSwipe(MotionEvent e) {
        // Only moves of a gesture not yet swiping are checked, and only on a row whose menu has
        // buttons and has been measured.
        if (!swiping && e.getActionMasked() == MotionEvent.ACTION_MOVE && touchRow != null && touchRow.menuWidth() > 0) {
            float dx = e.getX() - downX;
            // With a slop of 16 px, dx -30 and dy 10 starts a swipe, while dx -30 and dy 40 stays
            // a vertical scroll. Both directions count, so a right drag that closes an open row is
            // also a swipe.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                swiping = true;
                if (getParent() != null) {
                    // Stops any scrolling parent from taking the gesture once it is a swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return swiping;
    }

    /**
     * One row: the original item view at full width and the menu to its right, shown by
     * scrolling the row.
     */
    class SwipeRow extends FrameLayout {
        /**
         * Moved beyond the row's right edge by onLayout; it holds one TextView per menu item and
         * is emptied and refilled on every bind.
         */
        final LinearLayout menu;

        SwipeRow(Context context, View content) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(content);
            menu = new LinearLayout(context);
            menu.setGravity(Gravity.CENTER_VERTICAL);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        int menuWidth() {
            // Uses the measured width, so the result is 0 before the first measure as well as when
            // the menu has no buttons; in both cases the row cannot swipe.
            return menu.getChildCount() == 0 ? 0 : menu.getMeasuredWidth();
        }

        void open() {
            // Closing the other row first keeps at most one menu open.
            if (openRow != null && openRow != this) {
                openRow.close();
            }
            scrollTo(menuWidth(), 0);
            openRow = this;
        }

        void close() {
            scrollTo(0, 0);
            if (openRow == this) {
                openRow = null;
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // FrameLayout places both children at the left, so the menu is then moved to start at
            // the row's width. For a 1080 px row with a 300 px menu, the menu spans 1080 to 1380.
            // scrollTo(300, 0) then shows content from 300 to 1080 plus the whole menu.
            super.onLayout(changed, left, top, right, bottom);
            int width = right - left;
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    static class RowHolder extends ViewHolder {
        /**
         * The origin adapter's own holder, which the origin creates and binds; the wrapper's
         * holder only carries the SwipeRow.
         */
        final ViewHolder inner;
        final SwipeRow row;

        RowHolder(SwipeRow row, ViewHolder inner) {
            super(row);
            this.row = row;
            this.inner = inner;
        }
    }

    @SuppressWarnings("unchecked")
    private class Wrapper extends Adapter<ViewHolder> {
        final Adapter origin;
        /**
         * Forwards each change the origin reports to the wrapper's observers, so the list updates
         * as if the origin were attached directly. It is registered only while the wrapper is
         * attached.
         */
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // notifyItemMoved moves a single item, so a move of several items falls back to a
                // full refresh.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        Wrapper(Adapter origin) {
            this.origin = origin;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            origin.registerAdapterDataObserver(observer);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            origin.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return origin.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return origin.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // createViewHolder runs the origin's onCreateViewHolder and records the view type on
            // the inner holder. Its item view then becomes the row's content.
            ViewHolder inner = origin.createViewHolder(parent, viewType);
            return new RowHolder(new SwipeRow(parent.getContext(), inner.itemView), inner);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            final RowHolder holder = (RowHolder) viewHolder;
            origin.bindViewHolder(holder.inner, position);
            if (itemClickListener != null) {
                holder.inner.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from the bind, so
                        // it stays right after items move. NO_POSITION, as for a removed row, is
                        // ignored.
                        int adapterPosition = holder.getAdapterPosition();
                        if (itemClickListener != null && adapterPosition != NO_POSITION) {
                            itemClickListener.onItemClick(v, adapterPosition);
                        }
                    }
                });
            }
            // Fresh menus are made on every bind; the creator may fill both, but only the
            // right-hand menu's items are built below.
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.onCreateMenu(leftMenu, rightMenu, position);
            }
            // A recycled row may still be open or hold another row's buttons, so it is scrolled
            // back and emptied before the new buttons go in.
            holder.row.close();
            holder.row.menu.removeAllViews();
            List<SwipeMenuItem> items = rightMenu.items;
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView itemView = new TextView(getContext());
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.text);
                itemView.setTextColor(item.textColor);
                if (item.background != 0) {
                    itemView.setBackgroundResource(item.background);
                }
                final int menuPosition = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (menuClickListener != null && adapterPosition != NO_POSITION) {
                            menuClickListener.onItemClick(new SwipeMenuBridge(holder.row, -1, menuPosition), adapterPosition);
                        }
                    }
                });
                holder.row.menu.addView(itemView, new LinearLayout.LayoutParams(item.width, item.height));
            }
        }
    }
}
