package com.brinonor.formfill.data

/**
 * 预设的个人信息 — 自动填写时填入输入框的内容
 */
data class UserPresetData(
    val name: String,
    val phone: String,
    val address: String,
    val idCard: String,
    val email: String
)
