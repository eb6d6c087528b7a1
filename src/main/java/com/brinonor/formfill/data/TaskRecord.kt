package com.brinonor.formfill.data

/**
 * 任务执行记录
 */
data class TaskRecord(
    val startTime: Long,   // 开始时间
    val endTime: Long,     // 结束时间
    val clickCount: Int    // 本次执行的点击次数
)
