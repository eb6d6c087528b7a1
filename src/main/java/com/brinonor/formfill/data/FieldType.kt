package com.brinonor.formfill.data

/** 字段类型 */
enum class FieldType {
    NAME,        // 姓名
    PHONE,       // 手机号
    ADDRESS,     // 地址
    ID_CARD,     // 身份证
    EMAIL,       // 邮箱
    UNKNOWN      // 无法识别
}
