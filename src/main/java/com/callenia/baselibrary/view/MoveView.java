/*
 * A frame the user drags around the screen with one finger. onTouchEvent() turns finger movement
 * into offsets, and movingXY() shifts the view with layout() and keeps it inside the screen. On
 * release the position is written into FrameLayout margins, so a later layout pass keeps it.
 * Callbacks report every raw event, whether a release ended a drag, and, only once, the first
 * release.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.callenia.baselibrary.callback.CallbackBoolean;
import com.callenia.baselibrary.callback.MotionEventCallback;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.KBaseAgent;

public class MoveView extends FrameLayout {
    private int lastX;
    private int lastY;
    private CallbackBoolean callback;
    private MotionEventCallback eventCallback;
    private boolean isMove;
    private boolean cancelMove;
    private CallbackBoolean moveCallback;
    private boolean hasMoveCallback = false;

    public void setCancelMove(boolean cancelMove) {
        this.cancelMove = cancelMove;
    }

    /**
     * Screen width and full height are stored in px, the height including the status bar. vH
     * defaults to 107 dp and is the height used both for clamping and for the params set on
     * release.
     */
    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sw = AppUtils.getWidthPx(KBaseAgent.Companion.getApplication().getApplicationContext());
        vH = AppUtils.dip2px(107);
        sH = AppUtils.getHeightPx(KBaseAgent.Companion.getApplication().getApplicationContext()) + AppUtils.getStatusBarHeight();
    }

    public void setMoveCallback(CallbackBoolean moveCallback) {
        this.moveCallback = moveCallback;
    }

    public void setCallback(CallbackBoolean callback) {
        this.callback = callback;
    }

    public void setEventCallback(MotionEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    private int vH;

    public void setvH(int vH) {
        this.vH = vH;
    }

    private int marginBottomSize;

    /**
     * Taken in dp and stored in px; it raises the lowest point the view may reach.
     */
    public void setMarginBottomSize(int dp) {
        marginBottomSize = AppUtils.dip2px(dp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (eventCallback != null) {
            eventCallback.onTouchEvent(event);
        }
        // Coordinates are relative to this view, and the view follows the finger. So the offset
        // from the down point is the finger's movement since the last shift.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int differenceX = x - lastX;
                int differenceY = y - lastY;
                // Either axis must move more than 5 px before the view is dragged.
                if (Math.abs(differenceX) > 5 || Math.abs(differenceY) > 5) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    if (!cancelMove) {
                        movingXY(differenceX, differenceY);
                        isMove = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (callback != null) {
                    callback.onBack(isMove);
                    isMove = false;
                }
                // Rebuilds the params at 80 dp by vH with the current left and top as margins, so
                // the dragged position survives the next layout.
                if (getLayoutParams() instanceof LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtils.dip2px(80), vH);
                    layoutParams.leftMargin = getLeft();
                    layoutParams.topMargin = getTop();
                    layoutParams.setMargins(getLeft(), getTop(), 0, 0);
                    setLayoutParams(layoutParams);
                }
                if (moveCallback != null) {
                    // hasMoveCallback is never reset, so moveCallback fires only on the first
                    // release, whether drag or tap.
                    if (!hasMoveCallback) {
                        hasMoveCallback = true;
                        moveCallback.onBack(true);
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    /**
     * The margin getters return the bounds last computed by movingXY(), which are zero before any
     * drag.
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    boolean isOutX = false;
    int vw = AppUtils.dip2px(80);
    int sw;
    int sH;

    public void movingXY(int differenceX, int differenceY) {
        // Moves first by the raw offset, then lays out again only when an edge is crossed.
        int r = getRight() + differenceX;
        int l = getLeft() + differenceX;
        int t = getTop() + differenceY;
        int b = getBottom() + differenceY;
        layout(l, t, r, b);

        boolean clamped = false;
        if (l < 0 && r < vw) {
            l = 0;
            r = vw;
            clamped = true;
        }
        // Example: sw 1080 and vw 240 (80 dp at density 3). l 900 gives r 1140, both past their
        // limits, so the view snaps to 840..1080.
        if (l > sw - vw && r > sw) {
            l = sw - vw;
            r = sw;
            clamped = true;
        }
        if (t < 0 && b < vH) {
            t = 0;
            b = vH;
            clamped = true;
        }
        // The lower limit is the screen height minus marginBottomSize, so the view stays that far
        // above the bottom.
        if (t > sH - vH - marginBottomSize && b > sH - marginBottomSize) {
            t = sH - vH - marginBottomSize;
            b = sH - marginBottomSize;
            clamped = true;
        }
        marginLeft = l;
        marginTop = t;
        marginRight = r;
        marginBottom = b;
        if (clamped) {
            layout(l, t, r, b);
        }

    }
}
