package com.zentatix.utils;

import com.zentatix.scxmwxlhphone.db.NoticeInfo;

import java.util.Comparator;

/**
 * 通知按接收时间排序，最新的在前
 */
public class DateComparator implements Comparator<NoticeInfo> {

    @Override
    public int compare(NoticeInfo o1, NoticeInfo o2) {
        // Times are "yyyy-MM-dd HH:mm:ss", so text order is time order. A missing time sorts last.
        String t1 = o1.getTime() == null ? "" : o1.getTime();
        String t2 = o2.getTime() == null ? "" : o2.getTime();
        int byTime = t2.compareTo(t1);
        // Times stop at the second: within one, the later-stored notice (larger id) comes first.
        return byTime != 0 ? byTime : Long.compare(o2.getId(), o1.getId());
    }
}
