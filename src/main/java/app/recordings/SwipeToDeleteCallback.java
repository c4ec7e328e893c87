/*
 * Left swipe that reveals a delete button in a RecyclerView. While a row is swiped, onChildDraw
 * shifts it by a quarter of the finger's travel and paints a red button into the gap, recording
 * the button's rectangle and position. onSwiped remembers the swiped row and rebinds the
 * previously swiped one. A touch listener feeds touches within the swiped row's band into a
 * GestureDetector. Each confirmed single tap is tested against the button rectangle, and a hit is
 * passed to SwipeButtonListener.onClick with the row position. Dragging is refused.
 */
package app.recordings;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.voice.IconResources;


@SuppressLint("ClickableViewAccessibility")
public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final Context context;
    /**
     * Adapter position of the last swiped row, -1 until the first swipe; touches are ignored while
     * it is negative.
     */
    private int swipedPosition;
    private GestureDetector gestureDetector;
    /**
     * Rebuilt on every swipe draw frame; holds the bounds from the latest draw.
     */
    private SwipeButton swipeButton;
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // A tap before any button has been drawn finds no button and is not consumed.
            if (SwipeToDeleteCallback.getSwipeButton(SwipeToDeleteCallback.this) != null) {
                SwipeToDeleteCallback.SwipeButton swipeButton = SwipeToDeleteCallback.getSwipeButton(SwipeToDeleteCallback.this);
                Intrinsics.checkNotNull(swipeButton);
                return swipeButton.onTouch(e.getX(), e.getY());
            }
            return false;
        }
    };
    private final View.OnTouchListener touchListener;

    public SwipeToDeleteCallback(Context context, RecyclerView recyclerView, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.context = context;
        this.swipedPosition = -1;
        // Forwards touches inside the swiped row to the gesture detector
        this.touchListener = (v, event) -> {
            if (swipedPosition < 0) {
                return false;
            }
            final RecyclerView.ViewHolder swipedViewHolder =
                    recyclerView.findViewHolderForAdapterPosition(swipedPosition);
            if (swipedViewHolder != null) {
                final View itemView = swipedViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "swipedViewHolder.itemView");
                final Point point = new Point((int) event.getRawX(), (int) event.getRawY());
                final Rect rect = new Rect();
                itemView.getGlobalVisibleRect(rect);
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Only the row's vertical band is tested, so a tap anywhere across the row
                    // reaches the detector; the button rectangle decides the hit.
                    if (rect.top < point.y && rect.bottom > point.y) {
                        Intrinsics.checkNotNull(gestureDetector);
                        gestureDetector.onTouchEvent(event);
                    }
                }
            }
            // Returns false in every case, so the RecyclerView still processes the event itself.
            return false;
        };
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        recyclerView.setOnTouchListener(this.touchListener);
    }

    public static final SwipeButton getSwipeButton(SwipeToDeleteCallback swipeToDeleteCallback) {
        return swipeToDeleteCallback.swipeButton;
    }

    private final void drawButton(Canvas canvas, SwipeButton button, View itemView, int position, float dX) {
        final float right = itemView.getRight();
        // The left edge is right plus dX: with right 1080 and dX -100, the button spans 980 to
        // 1080 across the full row height.
        final RectF rect = new RectF(right - (-1) * dX, itemView.getTop(), right, itemView.getBottom());
        button.draw(canvas, rect, position);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        final int position = viewHolder.getBindingAdapterPosition();
        final int n = this.swipedPosition;
        // When a different row is swiped, the earlier one is rebound through notifyItemChanged so
        // that it is redrawn.
        if (n != -1 && n != position) {
            final RecyclerView.Adapter adapter = viewHolder.getBindingAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(this.swipedPosition);
            }
        }
        this.swipedPosition = position;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Only a swipe (ItemTouchHelper.ACTION_STATE_SWIPE, value 1) with a negative, leftward dX
        // is drawn. For other states and for zero or rightward offsets, neither the button nor the
        // default translation is applied.
        if (actionState == 1 && dX <= 0.0f && dX < 0.0f) {
            // Only a quarter of the swipe distance is applied, revealing the button behind the row
            float cappedDX = 0.25f * dX;
            int position = viewHolder.getBindingAdapterPosition();
            // The icon is decoded and a new button is built on every frame of the swipe.
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), IconResources.DELETE_ICON);
            Intrinsics.checkNotNullExpressionValue(decodeResource, "bitmap");
            swipeButton = new SwipeButton(decodeResource, Color.parseColor("#d21919"), new SwipeButtonViewHolderListener(viewHolder));
            SwipeButton swipeButton2 = this.swipeButton;
            Intrinsics.checkNotNull(swipeButton2);
            final View itemView = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
            // Button and row both use the capped offset, so with dX -400 the row moves 100 px left
            // and the button fills exactly that gap.
            drawButton(canvas, swipeButton2, itemView, position, cappedDX);
            // The default implementation applies the capped offset as the row's translation.
            super.onChildDraw(canvas, recyclerView, viewHolder, cappedDX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * A coloured rectangle with a centred icon that remembers where it was last drawn and for
     * which position, so a later tap can be matched to it.
     */
    public static final class SwipeButton {
        private final Bitmap icon;
        private int position;
        private RectF bounds;
        private Bitmap currentIcon;
        private final int backgroundColor;
        private final SwipeButtonListener clickListener;

        public SwipeButton(Bitmap bitmap, int color, SwipeButtonListener clickListener) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.icon = bitmap;
            this.backgroundColor = color;
            this.clickListener = clickListener;
            this.currentIcon = bitmap;
        }

        /**
         * The tap coordinates and the stored bounds are both in the RecyclerView's coordinate
         * space. A hit clears the bounds, so a second tap does nothing until the button is drawn
         * again.
         */
        public final boolean onTouch(float x, float y) {
            if (this.bounds != null) {
                RectF rectF = this.bounds;
                Intrinsics.checkNotNull(rectF);
                if (rectF.contains(x, y)) {
                    this.bounds = null;
                    clickListener.onClick(this.position);
                    return true;
                }
            }
            return false;
        }

        public final void draw(Canvas canvas, RectF rect, int position) {
            Intrinsics.checkNotNullParameter(canvas, "c");
            Intrinsics.checkNotNullParameter(rect, "rect");
            final Paint paint = new Paint();
            paint.setColor(this.backgroundColor);
            canvas.drawRect(rect, paint);
            // The icon's top-left is offset by half its size from the rectangle centre, e.g. a 48
            // px icon centred at (1030, 60) starts at (1006, 36).
            canvas.drawBitmap(this.currentIcon, rect.centerX() - icon.getWidth() / 2, rect.centerY() - icon.getHeight() / 2, null);
            this.bounds = rect;
            this.position = position;
        }
    }

    /**
     * Receives the adapter position stored at the button's last draw when a tap lands on it.
     */
    public interface SwipeButtonListener {
        void onClick(int position);
    }
}
