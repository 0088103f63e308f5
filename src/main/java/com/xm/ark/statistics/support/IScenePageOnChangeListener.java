/*
 * Page-change listener for a ViewPager. Scroll and scroll-state callbacks do nothing, while a page
 * selection looks up the selected page through getScenePage and the current ad path through
 * getAdPath, both supplied by the subclass.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 滑动监听器，子类提供当前页面及其广告路径
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ScenePage scenePage = getScenePage(position);
        SceneAdPath sceneAdPath = getAdPath();
        if (scenePage != null) {
            throw null;
        }
        new SceneAdPath(sceneAdPath);
        throw null;
    }

    /**
     * May return null for a position, and onPageSelected tests for that case.
     */
    public abstract ScenePage getScenePage(int position);
    public abstract SceneAdPath getAdPath();
}
