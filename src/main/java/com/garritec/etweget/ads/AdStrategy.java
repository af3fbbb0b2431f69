package com.garritec.etweget.ads;

import android.app.Activity;

public abstract class AdStrategy {
    
    protected boolean enabled = true;
    protected int mode = 2;

    /**
     * 获取策略所需的广告模式
     * 
     * @return 所需的广告模式值
     */
    protected abstract int getRequiredMode();
    
    /**
     * 广告模式变更回调
     * 当模式发生变化时调用
     */
    protected abstract void onModeChanged();
    
    /**
     * 检查广告是否已准备就绪
     * 
     * @return 是否准备就绪
     */
    protected abstract boolean isReady();

    /**
     * 设置广告模式
     * 如果模式发生变化，触发 onModeChanged() 回调
     * 
     * @param mode 新的广告模式值
     */
    public void setMode(int mode) {
        
        if (this.mode != mode)
        {
            this.onModeChanged();
        }
        
        this.mode = mode;
    }

    /**
     * 设置策略启用状态
     * 
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        
        this.enabled = enabled;
    }

    /**
     * 检查当前是否可以展示广告
     * 综合判断广告准备状态、模式匹配、启用状态和活动有效性
     * 
     * @param activity 当前活动
     * @return 是否可以展示广告
     */
    protected boolean canShow(Activity activity) {
        
        return this.isReady() && this.mode == this.getRequiredMode() && this.enabled && activity != null;
    }

}
