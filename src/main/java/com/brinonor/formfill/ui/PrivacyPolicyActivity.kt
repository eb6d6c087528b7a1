/*
 * Shows the app's privacy policy on one screen. onCreate inflates the layout, passes the fixed
 * HTML string from getPrivacyPolicyHtml through Html.fromHtml, and puts the resulting styled text
 * into a single TextView. The text lives in code rather than in resources, so it is the same
 * whatever the device language, and no fields carry anything between calls.
 */
package com.brinonor.formfill.ui

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R

/**
 * Holds no state of its own, so a recreated instance simply rebuilds the same text in onCreate.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookup below, because findViewById searches the
        // inflated view tree. In the reverse order there would be no view to find.
        setContentView(R.layout.activity_privacy_policy)

        // If the layout has no view with this id, the result is null and the assignment on the
        // next line throws a NullPointerException.
        val tv = findViewById<TextView>(R.id.tvPrivacyPolicyContent)
        // The two-argument fromHtml overload exists from API level 24. Parsing turns <b> into bold
        // spans and <font color> into colored spans, so the sensitive-data notices show in red.
        // The TextView receives a Spanned rather than plain text.
        tv.text = Html.fromHtml(getPrivacyPolicyHtml(), Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Builds the whole policy as one HTML string by joining literals. It takes no input and
     * returns the same text on every call.
     */
    private fun getPrivacyPolicyHtml(): String {
        // Line breaks on screen come only from the <br/> tags, because the HTML parser treats the
        // literal newline characters as whitespace and collapses them into spaces. Quotes inside
        // the text are escaped as \" so they stay within the Kotlin literals. The indent before
        // each permission's detail lines is a full-width space character.
        return "躺赚 隐私政策<br/><br/>\n\n" +
            "更新日期：2026年4月9日<br/>\n" +
            "生效日期：2026年4月9日<br/><br/>\n\n" +

            "运营者基本情况：<br/>\n" +
            "公司名称：示例运营服务社<br/>\n" +
            "注册地址：示例省示例市示例区示例路100号<br/>\n" +
            "个人信息保护负责人：张三<br/>\n" +
            "联系电话：12300000000<br/><br/>\n\n" +

            "「躺赚」（以下简称\"本应用\"）是一款帮助老年人躺赚取幸福生活的智能填表工具，" +
            "由示例运营服务社（以下简称\"我们\"）运营。" +
            "我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全。" +
            "请您在使用本应用前，仔细阅读并了解本隐私政策。<br/><br/>\n\n" +

            "<b>一、我们收集的信息</b><br/><br/>\n\n" +
            "本应用为帮助您快速填写表单，需要您主动提供以下信息：<br/><br/>\n\n" +
            "1. 姓名（必填）：用于自动填写表单中的姓名字段<br/>\n" +
            "2. <b><font color=\"#D32F2F\">电话号码（必填）：用于自动填写表单中的电话字段。电话号码属于个人敏感信息。</font></b><br/>\n" +
            "3. 地址（必填）：用于自动填写表单中的地址字段<br/>\n" +
            "4. <b><font color=\"#D32F2F\">身份证号（选填）：用于自动填写表单中的身份证字段。身份证号属于个人敏感信息。</font></b><br/>\n" +
            "5. 邮箱（选填）：用于自动填写表单中的邮箱字段<br/><br/>\n\n" +
            "<b><font color=\"#D32F2F\">个人敏感信息提示：上述信息中，电话号码、身份证号属于个人敏感信息，" +
            "一旦泄露或被非法使用，可能危害您的人身和财产安全。本应用对此类信息采取了加密存储等安全保护措施，" +
            "且所有信息仅存储在您的手机本地，不会上传至任何服务器，不会通过网络传输。本应用不具备联网功能。</font></b><br/><br/>\n\n" +

            "<b>二、信息存储与保护</b><br/><br/>\n\n" +
            "1. 存储位置：所有个人信息仅存储在您手机的应用私有目录中，其他应用无法直接访问。<br/>\n" +
            "2. <b><font color=\"#D32F2F\">加密保护：身份证号等个人敏感信息采用加密方式存储。</font></b><br/>\n" +
            "3. 备份策略：本应用已禁用系统备份功能，您的个人信息不会被系统自动备份。<br/><br/>\n\n" +

            "<b>三、权限使用说明</b><br/><br/>\n\n" +
            "本应用需要以下权限才能正常运行：<br/><br/>\n\n" +

            "1. 无障碍服务权限<br/>\n" +
            "　用途：识别其他应用中的输入框类型（如姓名、电话、地址），并自动填入您预设的信息。<br/>\n" +
            "　说明：本服务仅在您点击\"帮我填写\"按钮时才会读取当前页面的输入框信息，不会在后台持续监控您的操作。" +
            "读取的信息仅包括输入框的提示文字和类型标识，不会读取您在其他应用中已输入的内容。<br/><br/>\n\n" +

            "2. 悬浮窗权限<br/>\n" +
            "　用途：在屏幕上显示\"帮我填写\"悬浮按钮，方便您在任何应用中一键填表。<br/>\n" +
            "　说明：悬浮按钮仅用于触发填表功能，不会遮挡其他应用的重要内容，可随时拖动或关闭。<br/><br/>\n\n" +

            "3. 电池优化白名单<br/>\n" +
            "　用途：防止悬浮窗服务被系统后台关闭，确保按钮持续可用。<br/>\n" +
            "　说明：本应用不会在后台执行耗电操作。<br/><br/>\n\n" +

            "4. 开机自启动<br/>\n" +
            "　用途：开机后自动显示悬浮按钮，老年人无需手动开启应用。<br/>\n" +
            "　说明：此功能可在应用设置中关闭。<br/><br/>\n\n" +

            "<b>四、剪贴板使用说明</b><br/><br/>\n\n" +
            "在部分应用中，直接设置文本可能不被支持。此时本应用会临时将您的预设信息复制到系统剪贴板进行粘贴操作。" +
            "粘贴完成后，剪贴板内容会被立即清除，以保护您的信息安全。<br/><br/>\n\n" +

            "<b>五、信息共享与披露</b><br/><br/>\n\n" +
            "本应用不会与任何第三方共享您的个人信息。本应用不包含任何第三方SDK、广告组件或数据分析工具。<br/><br/>\n\n" +

            "<b>六、您的权利</b><br/><br/>\n\n" +
            "1. 查看权利：您可以随时在\"设置信息\"页面查看您已保存的所有个人信息。<br/>\n" +
            "2. 修改权利：您可以随时在\"设置信息\"页面修改您的个人信息。<br/>\n" +
            "3. 删除权利：您可以在\"设置信息\"页面点击\"清除所有个人信息\"按钮，一键删除所有已保存的个人信息。卸载本应用也会同时删除所有数据。<br/><br/>\n\n" +

            "<b>七、账号注销与数据删除</b><br/><br/>\n\n" +
            "本应用无需注册账号即可使用，不存在账号体系。如您希望删除所有个人数据，可通过以下方式操作：<br/>\n" +
            "1. 在应用内进入\"设置信息\"页面，点击\"清除所有个人信息\"按钮，即可一键删除所有已保存的个人信息；<br/>\n" +
            "2. 直接卸载本应用，应用卸载后所有本地存储的个人数据将被同步删除，不可恢复。<br/><br/>\n\n" +

            "<b>八、儿童个人信息保护</b><br/><br/>\n\n" +
            "本应用主要面向老年人群体，不主动向14周岁以下的儿童提供服务，也不会主动收集儿童的个人信息。" +
            "<b><font color=\"#D32F2F\">不满十四周岁未成年人的个人信息属于个人敏感信息。</font></b>" +
            "如果您是14周岁以下的未成年人，请您在取得监护人同意后使用本应用，并请监护人帮助您完成信息的填写与管理。<br/>\n" +
            "如果我们发现在未获得监护人同意的情况下收集了14周岁以下儿童的个人信息，我们将尽快删除相关数据。" +
            "若监护人发现相关儿童个人信息被收集，请通过本隐私政策公布的联系方式与我们联系，我们将及时处理。<br/><br/>\n\n" +

            "<b>九、隐私政策更新</b><br/><br/>\n\n" +
            "我们可能会适时修订本隐私政策。更新后的隐私政策将在应用内及官网同步展示，内容保持一致。" +
            "如涉及重大变更，我们会在应用内以弹窗方式通知您，并需要您重新确认同意。<br/><br/>\n\n" +

            "<b>十、联系我们</b><br/><br/>\n\n" +
            "如您对本隐私政策有任何疑问、意见或建议，可通过以下方式与我们联系：<br/>\n" +
            "公司名称：示例运营服务社<br/>\n" +
            "联系人：张三<br/>\n" +
            "联系电话：12300000000<br/>\n" +
            "联系地址：示例省示例市示例区示例路100号<br/>\n" +
            "邮箱：support@company.example<br/>\n" +
            "我们将在15个工作日内回复您的请求。<br/><br/>\n\n" +

            "<b>十一、其他</b><br/><br/>\n\n" +
            "本应用不联网，不收集设备信息（如IMEI、MAC地址等），不进行用户行为分析，不投放广告，不进行个性化推荐。" +
            "所有功能均在本地完成。"
    }
}
