/*
 * Maps a form field's hint text to a FieldType by keyword, lowercasing it first so "Email" also
 * matches. Branches are tried top to bottom and the first hit wins.
 */
package com.brinonor.formfill.data

/** 字段类型 */
enum class FieldType {
    NAME,        // 姓名
    PHONE,       // 手机号
    ADDRESS,     // 地址
    ID_CARD,     // 身份证
    EMAIL,       // 邮箱
    UNKNOWN;     // 无法识别

    companion object {
        /**
         * 根据输入框的提示文字判断字段类型。邮箱先于地址，免得“邮箱地址”被当成地址；电话先于姓名，
         * 免得“收件人电话”被当成姓名。
         */
        fun fromHint(hint: CharSequence?): FieldType {
            val text = hint?.toString()?.lowercase() ?: return UNKNOWN
            // The ID-card test comes first, so a hint like "身份证地址" gives ID_CARD, not ADDRESS.
            return when {
                "身份证" in text -> ID_CARD
                "邮箱" in text || "email" in text -> EMAIL
                "手机" in text || "电话" in text -> PHONE
                "地址" in text || "住址" in text -> ADDRESS
                listOf("姓名", "名字", "收货人", "收件人", "联系人").any { it in text } -> NAME
                else -> UNKNOWN
            }
        }
    }
}
