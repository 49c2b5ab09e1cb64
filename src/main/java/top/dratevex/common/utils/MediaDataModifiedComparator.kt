/*
 * Orders MediaData by modifiedDate, ascending, so a smaller modifiedDate sorts first.
 */
package top.dratevex.common.utils

import top.dratevex.common.bean.MediaData

/**
 * 按修改时间比较Media
 */
private class MediaDataModifiedComparator : Comparator<MediaData> {

    override fun compare(o1: MediaData, o2: MediaData): Int {
        return compareValues(o1.modifiedDate, o2.modifiedDate)
    }
}
