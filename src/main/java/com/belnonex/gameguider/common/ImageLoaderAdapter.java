/*
 * Callback pair for being told that scrolling is under way and that it has ended.
 */
package com.belnonex.gameguider.common;

/**
 * 回调接口
 */
public interface ImageLoaderAdapter {
    void onScroll();

    void onScrollEnd();
}
