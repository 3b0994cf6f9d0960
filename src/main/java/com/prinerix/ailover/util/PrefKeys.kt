/*
 * Holds the key strings used for stored or cached values, grouped by feature, along with a few int
 * codes. PREFIX constants are joined with an id or other suffix to make per-item keys. FORMAT
 * constants are templates with two %s slots. getSelfStartingSetKey builds its key from an id.
 * Because each value is the key itself, changing a string means later lookups use a different key
 * than before.
 */
package com.prinerix.ailover.util

object PrefKeys {

    // ========== 登录相关 ==========
    const val IS_LOGIN = "is_login"
    const val LOGIN_MODE = "login_mode"
    const val LOGIN_PHONE = "login_phone"

    const val IS_FIRST_CONVERSATION = "is_first_conversation"

    // ========== 引导相关 ==========
    const val IS_GUIDE = "is_guide"
    const val IS_NO_OPERATIONAL_DELAY = "is_no_operational_delay"


    // ========== 协议相关 ==========
    const val AGREEMENT_NOTIFICATION_AGREED = "agreement_notification_agreed"

    const val TEEM_MODE_PASS = "teem_mode_pass"

    // ========== 绑定手机号码 ==========
    const val TYPE = "type"
    const val TYPE_BINDPHONE_ENTERPHONE = "type_bindphone_enterphone"
    /**
     * Int codes kept next to the TYPE keys. Their values 1 and 2 are what callers compare against.
     */
    const val MODE_ONE: Int = 1
    const val MODE_TWO: Int = 2

    // ========== 新人奖励 ==========
    const val NEWCOMER_REWARDS = "newcomer_rewards"
    /**
     * Plain int codes for the rewards section, from STATUS_NONE = 0 to STATUS_THREE = 3. They are
     * not keys.
     */
    const val STYLE_ONE = 1
    const val STYLE_TWO = 2
    const val STATUS_TWO = 2
    const val STATUS_ONE = 1
    const val STATUS_THREE = 3
    const val STATUS_NONE = 0

    // ========== 基础数据缓存 ==========
    const val APP_CONFIG = "app_config" // 应用配置
    const val USER_INFO = "user_info"   // 用户信息
    /**
     * A full key is this prefix plus a caller-supplied suffix.
     */
    const val AI_LIST_PREFIX = "v2_ai_list_" // AI列表
    const val AI_DIY_LIST = "ai_diy_list"
    const val USER_BASE_CONFIG_PREFIX = "user_base_config_"
    const val TASK_CENTER_SHOW_PREFIX = "task_center_show_"
    const val CLICK_BACKGROUND_PERMISSION_PREFIX = "click_background_permission_"
    const val MSG_RECEIVE_TIME_PREFIX = "msg_receive_time_"

    // ========== 应用配置相关 ==========
    const val HAS_AGREED_PRIVACY = "has_agreed_privacy"
    const val CURRENT_DOMAIN = "current_domain"
    const val SHOW_THEME_LEVEL_PREFIX = "show_theme_level_"
    const val DEVICE_ID = "device_id"

    // ========== 首次弹窗通知 ==========
    const val FIRST_AUDIO_NOTICE_PREFIX = "isShowFirstAudioNotice_"
    const val FIRST_PIC_NOTICE_PREFIX = "isShowFirstPicNotice_"
    const val REFRESH_CONTEXT_PREFIX = "isShowRefreshContext_"

    // ========== 自启动设置 ==========
    fun getSelfStartingSetKey(id: String): String {
        return "is_self_starting_set_$id"
    }

    // ========== Diy 相关 ==========
    const val GENERATE_CACHE_FORMAT = "generateCache_%s_%s"
    const val DIY_SAVE_FORMAT = "diy_save_%s_%s"
    const val DIY_GENERATE_PIC_SAVE_FORMAT = "diy_generate_pic_save_%s_%s"

    // ========== 新标识与弹窗 ==========
    const val NEW_DRESS_SUFFIX = "_new_dress_"
    const val FIRST_INSERT_CONVERSATION_PREFIX = "first_insert_conversation_"
    const val DRESS_NEW_PREFIX = "isShowDressNew_"
    const val AI_GENERATE_NEW_PREFIX = "shouldShowAiGenerateNew_"
    const val CALL_DIALOG_PREFIX = "isShowCallDialog_"
    const val GENERATE_DIALOG_PREFIX = "isShowGenerateDialog_"
    const val VIP_NEW_PREFIX = "stateShowVipNew_"

    // ========== Animations ==========
    const val MSG_SCROLL_ANIM_PREFIX = "isShowMsgScrollAnim_"
    const val CONVERSATION_SCROLL_ANIM_PREFIX = "isShowConversationScrollAnim_"
    /**
     * Has no prefix, so it is one shared key rather than one key per item.
     */
    const val QUICK_REPLY_ANIM = "isShowQuickReplyAnim"
}
