/*
 * Rotates a list of single-line texts in a TextSwitcher, sliding each one up into place. One
 * Runnable, mNextTip, advances mIndex and posts itself again. setTipList and attaching to a window
 * start it, while detaching and every setTipList call remove it first, so at most one loop is ever
 * pending.
 */
package com.dalranix.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的文字轮播：setTipList 后每 3 秒换下一条 (新的一条从下方移入，旧的向上移出)，
 * 最后一条之后回到第一条。getCurrentView() 是当前显示的 TextView。
 */
public class CarouselUpDownView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private final List<String> mTips = new ArrayList<>();
    private int mIndex;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // The index wraps past the end: with 3 tips, index 2 becomes (2 + 1) % 3 = 0. This
            // runnable is posted only when there are at least two tips, so the size is never zero
            // here.
            mIndex = (mIndex + 1) % mTips.size();
            setText(mTips.get(mIndex));
            postDelayed(this, INTERVAL);
        }
    };

    public CarouselUpDownView(Context context) {
        this(context, null);
    }

    public CarouselUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView for the switcher's two TextViews, and setText alternates
        // between them.
        setFactory(this);
        // The values are fractions of the view's own height: the new text starts one full height
        // below, and the old text ends one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    /**
     * 设置轮播的文字并从第一条开始显示；只有一条时不滚动，null 或空列表时不显示文字
     */
    public void setTipList(List<String> tips) {
        removeCallbacks(mNextTip);
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        mIndex = 0;
        // setCurrentText shows the first tip at once, without the slide animation.
        setCurrentText(mTips.isEmpty() ? "" : mTips.get(0));
        if (mTips.size() > 1) {
            postDelayed(mNextTip, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any post queued while detached, such as one from setTipList, so attaching does
        // not start a second loop.
        removeCallbacks(mNextTip);
        if (mTips.size() > 1) {
            postDelayed(mNextTip, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so that nothing is posted to a view that has left the window.
        removeCallbacks(mNextTip);
        super.onDetachedFromWindow();
    }
}
