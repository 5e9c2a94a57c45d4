package com.zentatix.scxmwxlhphone.rx.event;

/**
 * 下拉刷新事件
 */
public class PullRefreshEvent {
}
