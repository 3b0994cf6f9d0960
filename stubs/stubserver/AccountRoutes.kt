// Stand-in for the backend's app, login, user, report, feedback and recharge endpoints
// (/v1/app/*, /v1/login/*, /v1/user/*, /v2/user/*, /v1/logout, /v1/report/*, /v1/recharge/*).
// Login is by phone and code: /v1/user/code or /v1/login/code (with no code) hands out a random
// 6-digit code, valid 5 minutes, that the next /v1/login/mobile or /v1/login/code must give. The app
// sends the phone RSA-encrypted; without the private key the stand-in cannot read it, so a code is
// matched by the phone value or, failing that, by the session that asked for it. Recharge orders
// stay unpaid (see StubServer.markOrderPaid).
package stubserver

private fun masked(phone: String?) = phone?.let { if (it.length >= 7) it.take(3) + "****" + it.takeLast(4) else it }

internal fun userJson(u: User) = mapOf(
    "uid" to u.uid, "birthday" to u.birthday, "nickname" to u.nickname, "headPic" to u.headPic,
    "sendNum" to u.sendNum, "coin" to "${u.coin}", "sex" to u.sex, "isUpdateInfo" to u.isUpdateInfo,
    "headPicAudit" to u.headPicAudit, "newcomerAward" to u.newcomerAward,
)

internal fun userInfoJson(s: StubServer, u: User) = mapOf(
    "user" to userJson(u),
    "vip" to mapOf("endTime" to if (u.vip) "${u.vipEnd / 1000}" else "0", "endStr" to if (u.vip) s.state.date(u.vipEnd) else "",
        "vipStatus" to if (u.vip) 2 else if (u.vipEnd > 0) 3 else 1),
    "diyGILeft" to u.diyGILeft,
)

private val categories = listOf(1 to "恋人", 2 to "朋友", 3 to "导师")

/** The phone number a `mobile` parameter carries: plain digits, or RSA/PKCS1 Base64 read with StubServer.rsaPrivateKey. */
private fun phoneOf(c: Call, mobile: String): String {
    if (mobile.matches(Regex("\\+?\\d{5,15}"))) return mobile
    val key = c.server.rsaPrivateKey ?: return mobile
    return runCatching {
        val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key)
        String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(mobile)))
    }.getOrDefault(mobile)
}

/** Checks a code handed out for this phone (or this session) and uses it up. */
private fun useCode(c: Call, bindType: Int?): PendingCode {
    val code = c.need("code").trim()
    val mobile = phoneOf(c, c.text("mobile"))
    val now = System.currentTimeMillis()
    c.state.codes.values.removeIf { it.expires < now }
    val pending = c.state.codes.values.lastOrNull { it.code == code && (it.phone == mobile || it.sid == c.session.sid) &&
        (bindType == null || it.bindType == bindType) } ?: throw ApiError(1002, "验证码错误或已过期")
    c.state.codes.values.removeIf { it.phone == pending.phone }
    return pending
}

/** Logs in the user of an account key ("mobile:<phone>", "wechat:<openId>", ...); a phone also finds a user who bound it. */
private fun loginAs(c: Call, account: String): Map<String, Any?> {
    val phone = account.removePrefix("mobile:").takeIf { account.startsWith("mobile:") }
    val user = phone?.let { p -> c.state.users.values.firstOrNull { it.phone == p } }
        ?: c.state.userByAccount(account).also { u -> if (phone != null) u.phone = phone }
    c.state.login(c.session, user)
    return mapOf("uid" to user.uid, "isNew" to !user.isUpdateInfo, "isUpdateInfo" to user.isUpdateInfo)
}

private fun sendCode(c: Call, bindType: Int): Map<String, Any?> {
    val mobile = phoneOf(c, c.need("mobile"))
    if (bindType == 2 && c.user.phone == null) throw ApiError(1001, "未绑定手机号")
    val code = String.format("%06d", c.state.random.nextInt(1_000_000))
    c.state.codes["${c.session.sid}:$mobile:$bindType"] = PendingCode(mobile, code, bindType, c.session.sid)
    return mapOf("code" to code, "expire" to 300)
}

private fun updateProfile(c: Call): Map<String, Any?> {
    val u = c.user
    c.str("nickname")?.trim()?.let {
        if (it.isEmpty() || it.length > 16) throw ApiError(1216, "昵称需为1-16个字")
        u.nickname = it
    }
    c.int("sex")?.let { if (it in 1..2) u.sex = it }
    c.str("birthday")?.takeIf { it.isNotBlank() }?.let { u.birthday = it }
    c.files["headPic"]?.let {
        if (!looksLikeImage(it.bytes)) throw ApiError(1219, "头像未通过审核")
        u.headPic = storeUpload(c.server, it)
    }
    return userJson(u)
}

internal fun accountRoutes(s: StubServer) {
    s.route("/v1/app/getConfig") { c ->
        mapOf(
            "urlDomain" to s.baseUrl, "staticDomain" to s.baseUrl, "statDomain" to s.baseUrl, "checkStatus" to 1,
            "ws" to listOf(s.hostPort), "indexTab" to 1,
            "diyTabs" to listOf(mapOf("tab" to 1, "tabName" to "推荐", "showType" to 1), mapOf("tab" to 2, "tabName" to "最新", "showType" to 1)) +
                categories.map { mapOf("tab" to it.first + 2, "tabName" to it.second, "showType" to 2) },
            "mp4Background" to null, "backgroundUrl" to s.url("/static/img/login_bg.png"),
            "slogan" to "已有 ${c.state.users.size} 位用户在这里聊天", "jiguangLogin" to false, "openVipAfterReg" to 0,
        )
    }
    s.route("/v1/app/index") { c ->
        val u = c.user
        mapOf(
            "userSig" to "stub-${u.uid}-${Integer.toHexString(("sig" + u.uid).hashCode())}",
            "disclaimer" to "对话内容由程序生成，仅供娱乐", "aiDisclaimer" to "角色内容由程序生成",
            "defaultTab" to 1, "chatTheme" to listOf("默认", "夜晚", "清新"),
            "isNewcomerAward" to u.newcomerAward, "canBindInvite" to (u.invitedBy == null),
            "isHideTextToAudio" to false, "diyTips" to "还可生成 ${u.diyGILeft} 次图片", "signWin" to false,
            "audioCallTips" to listOf(mapOf("text" to "通话每20秒消耗1金币，当前余额 ${u.coin}", "color" to null, "jumpUrl" to null)),
            "audioCallVipTips" to listOf(mapOf("text" to "会员通话不消耗金币", "color" to null, "jumpUrl" to null)),
            "isHideGI" to false, "isHideSL" to false, "checkStatus" to 1, "creatDiyAI" to true,
        )
    }
    s.route("/v1/app/getLatestVersion") { c ->
        val r = c.state.latestRelease
        mapOf("versionCode" to r.versionCode, "updateType" to r.updateType, "versionName" to r.versionName, "description" to r.description, "downloadUrl" to r.downloadUrl)
    }
    s.route("/v1/app/ping") { _ -> mapOf("time" to System.currentTimeMillis() / 1000) }
    s.route("/v1/app/upload") { c ->
        c.user
        val part = c.files.values.firstOrNull() ?: throw ApiError(1001, "缺少文件")
        mapOf("url" to storeUpload(s, part), "upType" to c.int("upType"))
    }
    s.route("/v2/app/banner") { c ->
        c.state.publicAis().sortedByDescending { it.likeNum }.take(3).map {
            mapOf("img" to s.url("/static/img/banner_${it.mid}.png"), "jumpUrl" to s.url("/dist/vip/buy.html?mid=${it.mid}"))
        }.let { mapOf("banner" to it, "position" to c.text("position")) }
    }

    // ---- login ----
    s.route("/v1/user/code") { c -> sendCode(c, c.int("bindType") ?: 1) }
    s.route("/v1/login/code") { c ->
        if (c.str("code").isNullOrBlank()) sendCode(c, 0) else loginAs(c, "mobile:" + useCode(c, null).phone)
    }
    s.route("/v1/login/mobile") { c -> loginAs(c, "mobile:" + useCode(c, null).phone) }
    s.route("/v1/login/token") { c -> loginAs(c, "token:" + c.need("loginToken")) }
    s.route("/v1/login/wechat") { c -> loginAs(c, "wechat:" + c.need("openId")) }
    s.route("/v1/login/qq") { c -> loginAs(c, "qq:" + c.need("openId")) }
    s.route("/v1/logout") { c -> c.user; c.state.logout(c.session); null }

    // ---- user ----
    s.route("/v1/user/getMyInfo") { c -> userInfoJson(s, c.user) }
    s.route("/v1/user/phone") { c -> mapOf("phone" to masked(c.user.phone)) }
    s.route("/v1/user/bindPhone") { c ->
        val u = c.user
        val pending = useCode(c, 1)
        c.state.users.values.firstOrNull { it.phone == pending.phone && it.uid != u.uid }?.let { throw ApiError(1001, "该手机号已绑定其他账号") }
        u.phone = pending.phone
        mapOf("phone" to masked(u.phone))
    }
    s.route("/v1/user/cancel") { c ->
        val u = c.user
        useCode(c, 2)
        u.likes.forEach { mid -> c.state.ais[mid]?.let { it.likeNum-- } }
        c.state.liveAis().filter { it.creatorUid == u.uid }.forEach { it.deleted = true }
        c.state.users.remove(u.uid)
        c.state.sessions.values.filter { it.uid == u.uid }.forEach { c.state.logout(it) }
        null
    }
    s.route("/v1/user/saveInfo") { c ->
        val u = c.user
        updateProfile(c)
        if (u.nickname.isBlank() || u.sex == 0) throw ApiError(1001, "请填写昵称和性别")
        c.str("deviceId")?.let { u.deviceId = it }
        c.str("code")?.takeIf { it.isNotBlank() }?.let { bindInvite(c, u, it) }
        u.isUpdateInfo = true
        userInfoJson(s, u)
    }
    s.route("/v2/user/updateMyInfo") { c -> updateProfile(c) + ("headPicUrl" to c.user.headPic) }
    s.route("/v1/user/bindInviteCode") { c -> bindInvite(c, c.user, c.need("code")); userInfoJson(s, c.user) }
    s.route("/v1/user/medal") { c ->
        val u = c.long("uid")?.let { c.state.users[it] } ?: c.user
        val medals = listOf(
            Triple("初次见面", "chat1", c.state.messages.any { it.from == "${u.uid}" }),
            Triple("无话不谈", "chat100", c.state.messages.count { it.from == "${u.uid}" } >= 100),
            Triple("造梦师", "diy", c.state.ais.values.any { it.creatorUid == u.uid }),
            Triple("心动收藏", "like5", u.likes.size >= 5),
            Triple("卡片收藏家", "card", u.cards.isNotEmpty()),
            Triple("尊贵会员", "vip", u.vip),
        )
        val page = c.int("page") ?: 1
        mapOf("list" to medals.drop((page - 1) * 20).take(20).map { (name, key, got) ->
            mapOf("name" to name, "icon" to s.url("/static/img/medal_$key.png"),
                "subIcon" to if (got) s.url("/static/img/medal_${key}_on.png") else null, "status" to if (got) 1 else 0)
        })
    }
    s.route("/v1/user/queryMyCard") { c ->
        val u = c.user
        val page = c.int("page") ?: 1
        mapOf("list" to u.cards.mapNotNull { c.state.cards[it] }.drop((page - 1) * 20).take(20).map { cardJson(c, it) })
    }
    s.route("/v2/user/homepage") { c ->
        val uid = c.long("uid") ?: c.user.uid
        val owner = c.state.users[uid] ?: throw ApiError(1001, "用户不存在")
        val page = c.int("page") ?: 1
        val mine = c.userOrNull?.uid == uid
        val list = c.state.liveAis().filter { it.creatorUid == uid && (mine || it.type == 2) }.drop((page - 1) * 20).take(20)
        mapOf("userName" to owner.nickname, "headPic" to owner.headPic, "type" to if (mine) 1 else 2,
            "aiList" to list.map { mapOf("headPic" to it.headPic, "isLike" to (c.userOrNull?.likes?.contains(it.mid) == true),
                "likeNum" to it.likeNum, "mid" to it.mid, "nickname" to it.nickname, "profiles" to it.profile) })
    }

    // ---- reports ----
    s.route("/v1/report/deviceInfo") { c ->
        c.userOrNull?.deviceId = c.str("deviceId")
        c.state.reports += mapOf("kind" to "device", "uid" to c.userOrNull?.uid, "udid" to c.str("udid"))
        null
    }
    s.route("/v1/report/JPushId") { c -> c.user.jgId = c.need("jgId"); null }
    s.route("/v1/report/log/device") { c -> c.user.logUrl = c.need("url"); null }

    // ---- feedback and complaints ----
    s.route("/v1/app/feedback") { c ->
        val u = c.user
        val fb = Feedback(c.state.id(), u.uid, c.int("reason") ?: 3, c.need("desc"), c.str("url"), c.int("formatType"))
        // The stand-in's service desk answers each feedback at once; the reply is unread until its detail is opened.
        fb.replyContent = "已收到您的反馈「${fb.desc.take(20)}」，我们会尽快处理。"
        fb.replyTime = System.currentTimeMillis()
        fb.status = 2
        c.state.feedback[fb.id] = fb
        mapOf("id" to fb.id)
    }
    s.route("/v1/app/feedback/list") { c ->
        val u = c.user
        val lastId = c.long("lastId") ?: Long.MAX_VALUE
        mapOf("list" to c.state.feedback.values.filter { it.uid == u.uid && it.id < lastId }.sortedByDescending { it.id }.take(20)
            .map { mapOf("id" to it.id, "status" to it.status, "date" to c.state.date(it.createTime), "reason" to it.reason) })
    }
    s.route("/v1/app/feedback/detail") { c ->
        val fb = c.state.feedback[c.long("feedbackId") ?: c.long("id")]?.takeIf { it.uid == c.user.uid } ?: throw ApiError(1001, "反馈不存在")
        if (fb.status == 2) fb.status = 3
        mapOf("content" to fb.desc, "pictures" to fb.url, "createTime" to c.state.date(fb.createTime), "feedbackType" to (fb.formatType ?: 0),
            "replyContent" to fb.replyContent, "replyTime" to fb.replyTime?.let { c.state.date(it) }, "status" to fb.status)
    }
    s.route("/v1/app/feedback/reply") { c -> mapOf("hasReply" to c.state.feedback.values.any { it.uid == c.user.uid && it.status == 2 }) }
    s.route("/v1/app/complaintConf") { _ ->
        mapOf("reason" to listOf("色情低俗", "政治敏感", "侮辱谩骂", "其他").mapIndexed { i, t -> mapOf("id" to i + 1, "text" to t) },
            "issue" to listOf("角色形象", "角色对话", "角色资料").mapIndexed { i, t -> mapOf("id" to i + 1, "text" to t) })
    }
    s.route("/v1/app/complaint") { c ->
        c.state.complaints += mapOf("uid" to c.user.uid, "mid" to c.long("mid"), "reasonId" to c.int("reasonId"),
            "issueId" to c.int("issueId"), "remark" to c.str("remark"))
        null
    }

    // ---- recharge: orders are made, never paid here ----
    for (path in listOf("/v1/recharge/genZMemberApp", "/v1/recharge/genZCoinApp", "/v1/recharge/genWMemberApp", "/v1/recharge/genWCoinApp")) {
        s.route(path) { c ->
            val u = c.user
            val price = c.need("reallyPrice")
            if ((price.toDoubleOrNull() ?: 0.0) <= 0) throw ApiError(1001, "金额错误")
            val order = Order("S${System.currentTimeMillis()}${c.state.id()}", u.uid, path.contains("Member"), price, c.str("productId"))
            c.state.orders[order.orderNo] = order
            if (path.contains("genZ")) {
                mapOf("orderNo" to order.orderNo, "param" to "app_id=stub&out_trade_no=${order.orderNo}&total_amount=$price&subject=${if (order.member) "member" else "coin"}")
            } else {
                val nonce = java.lang.Long.toHexString(c.state.random.nextLong())
                mapOf("orderNo" to order.orderNo, "partnerId" to "stub", "prepayId" to "wx${order.orderNo}", "appId" to "stub",
                    "package" to "Sign=WXPay", "nonceStr" to nonce, "timeStamp" to "${System.currentTimeMillis() / 1000}",
                    "sign" to Integer.toHexString((order.orderNo + nonce).hashCode()))
            }
        }
    }
}

private fun bindInvite(c: Call, u: User, code: String) {
    if (u.invitedBy != null) throw ApiError(1001, "已绑定过邀请码")
    val inviter = c.state.users.values.firstOrNull { it.inviteCode.equals(code.trim(), true) } ?: throw ApiError(1001, "邀请码无效")
    if (inviter.uid == u.uid) throw ApiError(1001, "不能绑定自己的邀请码")
    u.invitedBy = inviter.uid
    // Both sides get ten more free messages.
    u.sendNum += 10
    inviter.sendNum += 10
}
