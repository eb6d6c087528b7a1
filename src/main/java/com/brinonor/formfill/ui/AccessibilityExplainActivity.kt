/*
 * Shows a fixed Chinese explanation of how the app uses the accessibility service to fill form
 * fields, and what that service does not do. onCreate inflates the layout and puts the whole text
 * from getExplanationText into one TextView; nothing on the screen changes after that.
 */
package com.brinonor.formfill.ui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brinonor.formfill.R

/**
 * 无障碍服务功能说明页面
 * 给老人看的通俗，全面，易懂的说明
 */
class AccessibilityExplainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_explain)

        // This lookup must come after setContentView, because findViewById only searches the
        // layout that is already inflated.
        findViewById<TextView>(R.id.tvAccessibilityExplainContent).text = getExplanationText()
    }

    /**
     * trimIndent strips the shared leading spaces from every line, so the text starts at the left
     * margin. The blank lines stay in and act as paragraph breaks in the TextView.
     */
    private fun getExplanationText(): String {
        return """
            躺赚使用 Android 无障碍服务（AccessibilityService）来帮助老年人自动填写表单，让老年人轻松躺赚取幸福生活。以下是详细说明：

            一、为什么需要无障碍服务？

            老年人在使用外卖、快递、购物等应用时，经常需要反复填写姓名、电话、地址等信息。手动输入对老年人来说操作困难、容易出错。

            本应用通过无障碍服务，可以自动识别其他应用中的输入框，并将预设的信息自动填入，帮助老年人一键完成填表操作。

            二、无障碍服务具体做了什么？

            1. 识别输入框：当您点击"帮我填写"按钮时，服务会查找当前页面中的输入框（如姓名框、电话框、地址框等）。

            2. 判断字段类型：通过输入框的提示文字（如"请输入姓名"、"请输入电话"等），判断每个输入框应该填什么内容。

            3. 自动填写：将您预先设置好的对应信息（如您的姓名、电话、地址）自动填入对应的输入框。

            三、无障碍服务不会做什么？

            1. 不会后台监控：服务不会在后台持续监控您的操作，只在您主动点击"帮我填写"按钮时才会工作。

            2. 不会读取隐私内容：服务只读取输入框的提示文字和类型标识，不会读取您在其他应用中已输入的文字、聊天记录、密码等隐私内容。

            3. 不会收集数据：服务不会收集或记录您访问了哪些应用、浏览了哪些页面。

            4. 不会联网上传：本应用不具备联网功能，所有操作均在手机本地完成，不会将任何信息上传至服务器。

            四、适用场景

            本功能适用于以下常见场景：
            - 外卖点餐时填写收货地址（如美团、饿了么）
            - 网购时填写收件信息（如淘宝、京东）
            - 快递下单时填写寄件/收件信息
            - 注册账号时填写个人信息

            五、安全保障

            - 服务仅在您主动触发时工作
            - 您可以随时在系统设置中关闭本服务
            - 关闭服务后，本应用的其他功能（如管理预设信息）不受影响
            - 所有数据本地存储，加密保护

            如有任何疑问，欢迎联系我们：support@formfill-app.example
        """.trimIndent()
    }
}
