/*
 * Holds a fixed list of AdStrategy instances, filled once in the static initializer with
 * CrashReporter's and AnalyticsManager's instances, and passes mode and enabled changes to each of
 * them in list order.
 */
package com.garritec.etweget.ads;

import com.garritec.etweget.pdk.CrashReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdStrategyRegistry {
    
    private static List<AdStrategy> strategies;
    
    static {
        // The list is built when the class loads, so both strategies' getInstance() calls run the
        // first time this class is used.
        strategies = new ArrayList<AdStrategy>();
        strategies.add(CrashReporter.getInstance());
        strategies.add(AnalyticsManager.getInstance());
    }

    /**
     * 为所有已注册的策略设置广告模式
     * 
     * @param mode 广告模式值
     */
    public static void setModeForAll(int mode){
        
        if((strategies != null)) {
            Iterator iter = strategies.iterator();

            while(iter.hasNext()) {
                AdStrategy strategy = (AdStrategy)iter.next();
                // Null entries are skipped. setMode calls onModeChanged only on a real change, so
                // sending the same mode twice triggers it at most once per strategy.
                if(strategy != null) {
                    strategy.setMode(mode);
                }
            }

        }
    }

    /**
     * 为所有已注册的策略设置启用状态
     * 
     * @param flag 是否启用
     */
    public static void setEnabledForAll(boolean flag){
        
        if((strategies != null)) {
            Iterator iter = strategies.iterator();
            
            while(iter.hasNext()) {
                AdStrategy strategy = (AdStrategy)iter.next();
                if(strategy != null) {
                    strategy.setEnabled(flag);
                }
            }

        }
    }

}
