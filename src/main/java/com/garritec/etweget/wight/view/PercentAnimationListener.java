/*
 * Receives each animation frame, copies the value into the view's percent truncated to two
 * decimals, and asks the view to redraw.
 */
package com.garritec.etweget.wight.view;

import android.animation.ValueAnimator;

import java.math.BigDecimal;

class PercentAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final CirclePercentView view;

    PercentAnimationListener(CirclePercentView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.percent = (Float) valueAnimator.getAnimatedValue();
//        在百分比固定，画布固定的情况下，动态更新画布的角度即可实现动画效果
        BigDecimal big = new BigDecimal(((Float) valueAnimator.getAnimatedValue()).floatValue());
        // ROUND_DOWN truncates toward zero, so 12.3456 becomes 12.34.
        view.percent = big.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
        // Schedules onDraw so the arc and text reflect the new percent.
        view.invalidate();
        //强制刷新。本View并不是界面中的实时刷新View，所以一般自定义控件需要手动刷新
    }
}
