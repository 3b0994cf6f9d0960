/*
 * Collects the app's server routes: relative API paths as compile-time constants grouped by
 * feature, full URLs for hosted web pages built through ServerConfig.resolveUrl, and a WebSocket
 * address builder. The constants hold only the path, so the host comes from whatever base URL they
 * are combined with. The page URLs are rebuilt on every read, because each getter or function
 * calls resolveUrl afresh. Some constants carry the library's EncryptRule annotation, so a renamed
 * or replaced constant has to keep that annotation to stay marked.
 */
package com.prinerix.ailover.net

import com.zenlenix.lib.util.AppInfo
import com.zenlenix.lib.util.ChannelUtils
import app.session.ServerConfig

/**
 * Holds no instance state; every member lives in the companion and is read through the class name,
 * as in ApiPaths.APP_INDEX.
 */
class ApiPaths {
    companion object {
        /*************************** APP 模块 ********************************************************************************************************************/
        /** 应用首页 **/
        const val APP_INDEX = "/v1/app/index"

        /** 反馈投诉配置 **/
        const val APP_COMPLAINT_CONF = "/v1/app/complaintConf"

        /** 反馈投诉 **/
        const val APP_COMPLAINT = "/v1/app/complaint"

        /** 意见反馈 **/
        const val APP_FEEDBACK = "/v1/app/feedback"

        /** 意见反馈列表 **/
        const val APP_FEEDBACK_LIST = "/v1/app/feedback/list"

        /** 意见反馈详情 **/
        const val APP_FEEDBACK_DETAIL = "/v1/app/feedback/detail"

        /** 意见反馈回复 **/
        const val APP_FEEDBACK_REPLY = "/v1/app/feedback/reply"

        /** 公共资源上传 **/
        @com.zenlenix.lib.network.encrypt.EncryptRule
        const val APP_UPLOAD = "/v1/app/upload"

        /** 应用配置获取 **/
        const val APP_CONFIG = "/v1/app/getConfig"

        /** 获取最新应用版本 **/
        const val APP_LATEST_VERSION = "/v1/app/getLatestVersion"

        /*************************** LOGIN 模块 ********************************************************************************************************************/
        /** 手机号登录 **/
        const val LOGIN_MOBILE = "/v1/login/mobile"

        /** 验证码登录 **/
        const val LOGIN_CODE = "/v1/login/code"

        /** 微信登录 **/
        const val LOGIN_WECHAT = "/v1/login/wechat"

        /** QQ 登录 **/
        const val LOGIN_QQ = "/v1/login/qq"

        /** 令牌登录 **/
        const val LOGIN_TOKEN = "/v1/login/token"

        /*************************** USER 模块 ********************************************************************************************************************/
        /** 用户手机号 **/
        const val USER_PHONE = "/v1/user/phone"

        /** 发送验证码 **/
        const val USER_CODE = "/v1/user/code"

        /** 手机号绑定 **/
        const val USER_BIND_PHONE = "/v1/user/bindPhone"

        /** 注销 **/
        const val USER_CANCEL = "/v1/user/cancel"

        /** 退出登录 **/
        const val LOGOUT = "/v1/logout"

        /** 用户主页 **/
        const val USER_HOMEPAGE_V2 = "/v2/user/homepage"

        /** 绑定邀请码 **/
        const val USER_BIND_INVITE_CODE = "/v1/user/bindInviteCode"

        /** 我的信息获取 **/
        const val USER_MY_INFO = "/v1/user/getMyInfo"

        /** 更新我的信息 **/
        @com.zenlenix.lib.network.encrypt.EncryptRule
        const val USER_UPDATE_MY_INFO_V2 = "/v2/user/updateMyInfo"

        /** 用户信息保存 **/
        const val USER_SAVE_INFO = "/v1/user/saveInfo"

        /** 用户勋章获取 **/
        const val USER_MEDAL = "/v1/user/medal"

        /** 查询我的卡片信息 **/
        const val USER_QUERY_MY_CARD = "/v1/user/queryMyCard"

        /*************************** AI 模块 ********************************************************************************************************************/
        const val AI_SEARCH = "/v1/ai/search"

        /**获取推荐列表**/
        const val AI_RECOMMEND_LIST = "/v1/ai/recommendList"

        /** 切换或选择 **/
        const val AI_CHOOSE = "/v1/ai/choose"

        /**
         * Like the other v1 routes placed between v2 ones here, this path has no v2 counterpart in
         * this list.
         */
        const val AI_CALL_USER = "/v1/ai/callUser"

        /** 自定义配置 **/
        const val AI_DIY_CONF = "/v1/ai/diyConf"

        /** 自定义上传 **/
        @com.zenlenix.lib.network.encrypt.EncryptRule
        const val AI_DIY_UPLOAD = "/v1/ai/diyUpload"

        /** 保存自定义 **/
        const val AI_DIY_SAVE_V2 = "/v2/ai/diySave"

        /**
         * 获取自定义列表
         */
        const val AI_DIY_LIST_V2 = "/v2/ai/diyList"

        /**
         * 获取自定义信息
         */
        const val AI_DIY_INFO_V2 = "/v2/ai/diyInfo"

        /**
         * 自定义生成图片
         */
        const val AI_DIY_GENERATE_IMAGE = "/v1/ai/diyGenerateImage"

        /**
         * 修改自定义
         */
        @com.zenlenix.lib.network.encrypt.EncryptRule
        const val AI_DIY_MODIFY_V2 = "/v2/ai/diyModify"

        /**
         * 检查是否可定制
         */
        const val AI_DIY_CHECK = "/v1/ai/diyCheck"

        /**
         * 删除自定义
         */
        const val AI_DIY_DELETE = "/v1/ai/diyDelete"

        /**
         * 自定义生成
         * */
        const val AI_DIY_GENERATE_V2 = "/v2/ai/diyGenerate"

        /**
         * 获取AI对话信息
         */
        const val AI_CHAT_INFO_V2 = "/v2/ai/chatInfo"

        /**
         * 设置封面
         */
        const val AI_SET_COVER = "/v1/ai/setCover"

        /**
         * 获取排行榜
         */
        const val AI_RANK_V2 = "/v2/ai/rank"

        /**
         * 点赞 AI
         */
        const val AI_LIKE_V2 = "/v2/ai/like"

        /**
         * aiCardRank is a separate v1 route from AI_RANK_V2 above; the two strings share neither
         * version nor segment, so neither can be derived from the other.
         */
        const val AI_CARD_RANK = "/v1/ai/aiCardRank"

        /**
         * 获取卡片剧情
         */
        const val AI_GET_CARD_PLOT = "/v1/ai/getCardPlot"

        /**查询剧情模式的聊天信息**/
        const val PLOT_CHAT_INFO = "/v1/ai/plotChatInfo"

        /**生成剧情**/
        const val PLOT_GENERATE = "/v1/ai/plotGenerate"

        /**修改剧情模式的内容**/
        const val PLOT_MODIFY = "/v1/ai/plotModify"


        const val AI_GALLERY_LIKE = "/v1/ai/galleryLike"

        const val AI_CARD_MODIFY = "/v1/ai/cardModify"

        const val AI_BUY_CARD = "/v1/ai/buyCard"

        const val AI_VIDEO_LIKE = "/v1/ai/videoLike"

        const val AI_DELETE_CARD = "/v1/ai/deleteCard"

        /**
         * 获取 AI 首页信息
         */
        const val AI_HOMEPAGE_V2 = "/v2/ai/homepage"

        /**
         * queryAiCards repeats the Ai segment inside the path and is a distinct route from
         * AI_QUERY_V2 below.
         */
        const val AI_QUERY_CARDS = "/v1/ai/queryAiCards"

        /**
         * 获取 AI 列表信息
         */
        const val AI_LIST_V2 = "/v2/ai/list"

        /**
         * 查询 AI
         */
        const val AI_QUERY_V2 = "/v2/ai/query"

        /**
         * 获取 BANNER
         */
        const val APP_BANNER_V2 = "/v2/app/banner"


        /*************************** 对话 模块 ********************************************************************************************************************/
        /** 重置对话 **/
        const val IM_RESET_CHAT = "/v1/im/resetChat"

        /** 发送信息 **/
        const val IM_SEND_MSG = "/v1/im/sendMsg"

        /** 语音文本 **/
        const val IM_AUDIO_TEXT = "/v1/im/audioText"

        /** 用户推荐回复列表 **/
        const val IM_PROMPT_REPLY = "/v1/im/promptReply"

        /** 文本转音频 **/
        const val IM_TXT_TO_AUDIO = "/v1/im/txtToAudio"

        /** 语音通话预请求 **/
        const val IM_PRE_AUDIO_CALL = "/v1/im/preAudioCall"

        /** 特殊图片 **/
        const val IM_SPECIAL_IMAGE = "/v1/im/specialImage"

        /**
         * 获取图片
         */
        const val IM_SHOW_PIC = "/v1/im/showPic"

        /**
         * 对话主题
         */
        const val IM_THEME = "/v1/im/theme"

        /**
         * 提交反馈意见
         */
        const val IM_FEEDBACK = "/v1/im/feedback"


        /**
         * These image-generation routes sit in the dialog section but use the /v1/ai prefix, so
         * the section headings do not tell which server module a route belongs to.
         */
        const val AI_QUERY_GENERATE_IMAGES = "/v1/ai/queryGenerateImages"

        const val AI_GENERATE_IMAGE = "/v1/ai/generateImage"

        const val AI_QUERY_GENERATE_IMAGE = "/v1/ai/queryGenerateImage"

        const val AI_GENERATE_IMAGE_LIST = "/v1/ai/generateImageList"

        const val AI_GENERATE_IMAGE_CONF = "/v1/ai/generateImageConf"

        const val AI_UPLOAD_GENERATE_IMAGES = "/v1/ai/uploadGenerateImages"

        /**
         * The four recharge routes follow one pattern, /v1/recharge/gen plus a letter plus Member
         * or Coin plus App; nothing builds these strings, so a new variant needs its own constant.
         */
        const val RECHARGE_GEN_Z_MEMBER_APP = "/v1/recharge/genZMemberApp"

        const val RECHARGE_GEN_Z_COIN_APP = "/v1/recharge/genZCoinApp"

        const val RECHARGE_GEN_W_MEMBER_APP = "/v1/recharge/genWMemberApp"

        const val RECHARGE_GEN_W_COIN_APP = "/v1/recharge/genWCoinApp"


        /*************************** 上报 模块 ********************************************************************************************************************/
        /** 设备数据上报 **/
        const val REPORT_DEVICE_INFO = "/v1/report/deviceInfo"

        /** 極光 id 上报 **/
        const val REPORT_JPUSH_ID = "/v1/report/JPushId"

        /**
         * Nests one segment deeper than the other report paths, under /v1/report/log.
         */
        const val REPORT_LOG_DEVICE = "/v1/report/log/device"


        /**
         * Computed on every read with no cached value, so the URL follows whatever resolveUrl
         * returns at that moment.
         */
        val privacySummaryUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/privacySummary.html")

        val privacyPolicyUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/privacyPolicy.html")

        val privacySdkUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/privacySDK.html")

        val privacySelfUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/privacySelf.html")

        /**
         * Builds the recharge page with type=0 and isFull=1 fixed and scene appended as a decimal;
         * getRechargeUrl() yields scene=0, and getRechargeUrl(3) passes
         * .../index.html?type=0&isFull=1&scene=3 to resolveUrl.
         */
        fun getRechargeUrl(scene:Int = 0): String {
            return ServerConfig.resolveUrl("/dist/recharge/index.html?type=0&isFull=1&scene=$scene")
        }

        /**
         * Full-screen purchase page; unlike buyPanel it sends isFull rather than isTransparent.
         */
        val buyUrl: String
            get() = ServerConfig.resolveUrl("/dist/vip/buy.html?isFull=1")

        /**
         * Same page as buyMsgTransparentUrl, but with type=1 and isFull=1 instead of type=0 and
         * isTransparent=1.
         */
        val buyMsgUrl: String
            get() = ServerConfig.resolveUrl("/dist/vip/buyMsg.html?type=1&isFull=1")

        /**
         * scene defaults to 1, and null drops the parameter: getBuyPanelUrl(null) gives
         * resolveUrl's result for .../buyPanel.html?isTransparent=1, while getBuyPanelUrl(2) adds
         * &scene=2. The scene goes onto the string resolveUrl returns, not into its argument, so
         * it always lands at the very end.
         */
        fun getBuyPanelUrl(scene: Int? = 1): String {
            return ServerConfig.resolveUrl("/dist/vip/buyPanel.html?isTransparent=1") + (scene?.let { "&scene=$it" } ?: "")
        }

        val buyRecordUrl: String
            get() = ServerConfig.resolveUrl("/dist/vip/buyRecord.html")

        val buyMsgTransparentUrl: String
            get() = ServerConfig.resolveUrl("/dist/vip/buyMsg.html?type=0&isTransparent=1")


        val rechargeRecordUrl: String
            get() = ServerConfig.resolveUrl("/dist/recharge/record.html")

        /**
         * Same recharge page as getRechargeUrl, but with type=1 and neither isFull nor scene.
         */
        val rechargeTypeOneUrl: String
            get() = ServerConfig.resolveUrl("/dist/recharge/index.html?type=1")

        val inviterUrl: String
            get() = ServerConfig.resolveUrl("/dist/invite/inviter.html")

        val taskUrl: String
            get() = ServerConfig.resolveUrl("/dist/task/index.html?isFull=1")

        val rechargeProtocolUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/recharge.html")

        val memberServiceUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/memberService.html")

        val termsOfUseUrl: String
            get() = ServerConfig.resolveUrl("/dist/protocol/termsOfUse.html")

        val signInAwardUrl: String
            get() = ServerConfig.resolveUrl("/dist/signin/award.html?isTransparent=1")

        /**
         * A fixed absolute address that does not pass through resolveUrl, so changing the
         * configured server domain does not change it.
         */
        val shareChatUrl: String
            get() = "https://m.app.example/dist/share/chat.html"

        /**
         * 获取 websocket 链接
         */
        fun buildWebSocketUrl(url: String, sid: String, uid: String): String {
            return "ws://$url/?sid=$sid&uid=$uid&platform=android&packageId=${AppInfo.getPackageId()}&version=${ChannelUtils.getVersionName()}&sourceType=app"
        }
    }
}
