/*
 * Steps a view implements to set itself up: bind views from the layout, attach listeners, load
 * data and fill the views.
 */
package com.belnonex.gameguider.common;

/**
 * 初始化视图接口
 */
public interface ViewInit {
    public void initViewFromXML();

    public void initListener();

    public void initData();

    public void fillView();
}
