// Stand-in for the backend's character endpoints: home feed, ranking, search, recommend pager,
// character profile, likes (character, picture, video), cards (list, buy, price, cover, delete,
// collectors) and the chat-side character info (/v2/ai/query, /v2/ai/chatInfo, /v1/ai/plotChatInfo,
// /v1/ai/callUser). Lists are computed from the characters the state holds; page size 10.
package stubserver

private const val PAGE = 10

private fun creatorJson(c: Call, uid: Long) = c.state.users[uid].let {
    mapOf("uid" to uid, "headPic" to (it?.headPic ?: c.server.url("/static/img/system.png")), "nickname" to (it?.nickname ?: "官方"))
}

internal fun homeItemJson(c: Call, ai: Ai) = mapOf(
    "headPic" to ai.headPic, "image" to (ai.coverId?.let { c.state.cards[it]?.url } ?: ai.headPic), "likeNum" to ai.likeNum,
    "mid" to ai.mid, "nickname" to ai.nickname, "profile" to ai.profile, "prompt" to ai.prompt,
    "userName" to creatorJson(c, ai.creatorUid)["nickname"], "isLike" to (c.userOrNull?.likes?.contains(ai.mid) == true),
    "aiType" to ai.aiType, "uid" to ai.creatorUid, "bgImages" to ai.galleryIds.mapNotNull { c.state.cards[it]?.url },
    "video" to videoJson(ai), "isVip" to false,
)

/** The character's gallery video as a banner item (media.BannerVideo), or null. */
private fun videoJson(ai: Ai) = ai.video?.let { mapOf("url" to it, "cover" to ai.headPic) }

internal fun cardJson(c: Call, card: Card): Map<String, Any?> {
    val ai = c.state.ais[card.mid]
    return mapOf(
        "id" to card.id, "mid" to card.mid, "url" to card.url, "coin" to card.coin, "status" to 1,
        "isCover" to (ai?.coverId == card.id), "isAudit" to false, "aiType" to (ai?.aiType ?: 1), "aiNickname" to ai?.nickname,
        "creatorInfo" to creatorJson(c, card.ownerUid.takeIf { it != 0L } ?: (ai?.creatorUid ?: 0L)),
        "enablePlot" to card.enablePlot, "isBuy" to (c.userOrNull?.cards?.contains(card.id) == true || card.coin == 0),
    )
}

internal fun simpleAiJson(c: Call, ai: Ai, card: Card? = null): Map<String, Any?> {
    val u = c.userOrNull
    return mapOf(
        "mid" to ai.mid, "nickname" to ai.nickname, "headPic" to ai.headPic,
        "bgImg" to ai.galleryIds.mapNotNull { c.state.cards[it]?.url }, "aiType" to ai.aiType,
        "aiCallUser" to (u?.callNames?.get(ai.mid) ?: u?.nickname.orEmpty()),
        "sweetInfo" to c.state.sweetInfo(u?.uid ?: 0, ai.mid), "creatorInfo" to creatorJson(c, ai.creatorUid),
        "plotId" to (card?.plotId ?: 0), "cardId" to (card?.id ?: 0),
        "userProfileList" to ai.prologue.mapIndexed { i, t -> mapOf("add_time" to c.state.date(ai.created), "content" to t, "id" to i + 1, "mid" to ai.mid) },
    )
}

private fun aiInfoJson(c: Call, ai: Ai): Map<String, Any?> {
    val u = c.userOrNull
    val gallery = ai.galleryIds.mapNotNull { c.state.cards[it] }
    return mapOf(
        "gallery" to gallery.filter { it.coin == 0 }.map { mapOf("imgUrl" to it.url, "isLike" to (u?.galleryLikes?.contains(it.id) == true), "wardrobeImgId" to it.id) },
        "privacy" to gallery.filter { it.coin > 0 }.map { mapOf("imgUrl" to it.url, "isLike" to (u?.galleryLikes?.contains(it.id) == true), "wardrobeImgId" to it.id) },
        "videos" to emptyList<Any>(), "galleryVideo" to videoJson(ai), "images" to gallery.map { it.url },
        "mid" to ai.mid, "nickname" to ai.nickname,
        "profiles" to mapOf("hobby" to ai.hobbies, "personality" to ai.personality, "spareTime" to ai.hobbies),
        "sweetInfo" to c.state.sweetInfo(u?.uid ?: 0, ai.mid), "age" to ai.age, "birthday" to "",
        "height" to ai.height, "weight" to ai.weight, "career" to ai.career, "personality" to ai.personality, "hobbies" to ai.hobbies,
        "isChat" to (u != null && c.state.turns(u.uid, ai.mid) > 0), "privacyNum" to gallery.count { it.coin > 0 },
        "aiType" to ai.aiType, "likeNum" to ai.likeNum, "isLike" to (u?.likes?.contains(ai.mid) == true),
        "description" to ai.profile, "type" to ai.type, "creatorInfo" to creatorJson(c, ai.creatorUid), "chatNum" to ai.chatNum,
        "shareInfo" to mapOf("url" to c.server.url("/dist/share/chat.html?mid=${ai.mid}"), "text" to "来和${ai.nickname}聊天吧", "bgImg" to ai.headPic),
        "cardList" to gallery.map { cardJson(c, it) }, "isVip" to false,
    )
}

/** Likes or unlikes (type 1 like, 2 unlike) a character and answers its new count. */
private fun like(c: Call): Map<String, Any?> {
    val u = c.user
    val ai = c.state.ai(c.needLong("mid"))
    val like = (c.int("type") ?: 1) == 1
    if (like && u.likes.add(ai.mid)) ai.likeNum++
    if (!like && u.likes.remove(ai.mid)) ai.likeNum--
    return mapOf("mid" to ai.mid, "likeNum" to ai.likeNum, "isLike" to like)
}

/** Public characters for a home tab: 1 hot, 2 newest, 3.. a category (tab - 2); sex 1/2 filters. */
private fun feed(c: Call, tab: Int, sex: Int): List<Ai> {
    val all = c.state.publicAis().filter { sex !in 1..2 || it.sex == sex }
    return when (tab) {
        2 -> all.sortedByDescending { it.created * 1000 + it.mid }
        in 3..99 -> all.filter { it.category == tab - 2 }.sortedByDescending { it.likeNum + it.chatNum }
        else -> all.sortedByDescending { it.likeNum + it.chatNum }
    }
}

internal fun aiRoutes(s: StubServer) {
    s.route("/v2/ai/list") { c ->
        val page = c.int("page") ?: 1
        var list = feed(c, c.int("tab") ?: 1, c.int("sex") ?: 0)
        // Round 1 starts at the top; each later round starts the feed one item further on, so a new round shows a new order.
        val shift = (c.int("round") ?: 1) - 1
        if (list.isNotEmpty() && shift > 0) list = list.drop(shift % list.size) + list.take(shift % list.size)
        mapOf("list" to list.drop((page - 1) * PAGE).take(PAGE).map { homeItemJson(c, it) })
    }
    s.route("/v1/ai/recommendList") { c ->
        val page = c.int("page") ?: 1
        val seen = c.userOrNull?.let { u -> c.state.messages.filter { it.from == "${u.uid}" }.map { it.to.toLong() }.toSet() } ?: emptySet()
        val list = feed(c, 1, 0).sortedBy { it.mid in seen }
        mapOf("list" to list.drop((page - 1) * PAGE).take(PAGE).map { homeItemJson(c, it) })
    }
    s.route("/v2/ai/rank") { c ->
        val page = c.int("page") ?: 1
        val type = c.int("type") ?: 1
        // subType is the period (1 day, 2 week, 3 total); none of these counts keeps its time, so every period ranks them all.
        fun score(ai: Ai) = when (type) { 2 -> ai.chatNum; 3 -> ai.galleryIds.sumOf { id -> c.state.users.values.count { id in it.cards } }; else -> ai.likeNum }
        val ranked = c.state.publicAis().sortedByDescending { score(it) }
        mapOf("ranks" to ranked.mapIndexed { i, ai -> i to ai }.drop((page - 1) * PAGE).take(PAGE).map { (i, ai) ->
            val creator = creatorJson(c, ai.creatorUid)
            mapOf("aiHeadPic" to ai.headPic, "aiType" to ai.aiType, "headPic" to creator["headPic"], "mid" to ai.mid,
                "nickname" to ai.nickname, "rank" to i + 1, "score" to score(ai), "uid" to ai.creatorUid, "userName" to creator["nickname"])
        })
    }
    s.route("/v1/ai/search") { c ->
        val text = c.text("nickname").trim()
        val found = if (text.isEmpty()) emptyList() else c.state.publicAis().filter { it.nickname.contains(text, true) || it.profile.contains(text, true) }
        mapOf("searchText" to text, "list" to found.map { homeItemJson(c, it) })
    }
    s.route("/v2/ai/like", "/v1/ai/like") { c -> like(c) }
    s.route("/v2/ai/homepage", "/v1/ai/info") { c -> aiInfoJson(c, c.state.ai(c.needLong("mid"))) }
    s.route("/v2/ai/query") { c ->
        mapOf("list" to c.longs("mid").mapNotNull { c.state.ais[it]?.takeIf { ai -> !ai.deleted } }.map { simpleAiJson(c, it) })
    }
    s.route("/v2/ai/chatInfo") { c -> simpleAiJson(c, c.state.ai(c.needLong("mid"))) }
    s.route("/v1/ai/plotChatInfo") { c ->
        val ai = c.state.ai(c.needLong("mid"))
        val card = c.state.card(c.long("id")).takeIf { it.mid == ai.mid && it.enablePlot } ?: throw ApiError(1001, "剧情不可用")
        if (card.coin > 0 && card.id !in c.user.cards) throw ApiError(1001, "请先解锁卡片")
        simpleAiJson(c, ai, card) + mapOf("title" to card.title, "content" to card.content, "profile" to card.profile)
    }
    s.route("/v1/ai/callUser") { c ->
        val name = c.need("nickname").trim()
        if (name.length > 16) throw ApiError(1216, "称呼过长")
        c.user.callNames[c.state.ai(c.needLong("mid")).mid] = name
        null
    }
    s.route("/v1/ai/galleryLike") { c ->
        val u = c.user
        val card = c.state.card(c.long("wardrobeImgId"))
        if ((c.int("type") ?: 1) == 1) { if (u.galleryLikes.add(card.id)) card.likes++ } else if (u.galleryLikes.remove(card.id)) card.likes--
        mapOf("wardrobeImgId" to card.id, "isLike" to (card.id in u.galleryLikes), "likeNum" to card.likes)
    }
    s.route("/v1/ai/videoLike") { c ->
        val u = c.user
        val id = c.int("videoId") ?: throw ApiError(1001, "缺少参数 videoId")
        if ((c.int("type") ?: 1) == 1) u.videoLikes.add(id) else u.videoLikes.remove(id)
        mapOf("videoId" to id, "isLike" to (id in u.videoLikes))
    }
    s.route("/v1/ai/aiCardRank") { c ->
        val ai = c.state.ai(c.needLong("mid"))
        mapOf("list" to c.state.users.values.map { u -> u to ai.galleryIds.count { it in u.cards } }.filter { it.second > 0 }
            .sortedByDescending { it.second }.map { (u, n) -> mapOf("name" to u.nickname, "collectedCount" to n, "avatar" to u.headPic, "mid" to ai.mid) })
    }
    s.route("/v1/ai/queryAiCards") { c ->
        val ai = c.state.ai(c.needLong("mid"))
        val page = c.int("page") ?: 1
        // type 1 lists the cards this user owns (all of them for the creator), type 2 the others.
        val u = c.user
        val cards = ai.galleryIds.mapNotNull { c.state.cards[it] }.filter { (it.id in u.cards || ai.creatorUid == u.uid) == (c.int("type") != 2) }
        mapOf("list" to cards.drop((page - 1) * PAGE).take(PAGE).map { cardJson(c, it) })
    }
    s.route("/v1/ai/buyCard") { c ->
        val u = c.user
        val card = c.state.card(c.long("id"))
        // A price that changed since the client read it comes back as the new coin, with nothing bought.
        if (c.int("coin") != null && c.int("coin") != card.coin) return@route mapOf("coin" to card.coin, "toast" to "价格已变化，当前 ${card.coin} 金币")
        if (card.id in u.cards) throw ApiError(1001, "已拥有该卡片")
        if (card.coin > u.coin) throw ApiError(1709, "金币不足")
        u.coin -= card.coin
        u.cards += card.id
        c.state.users[card.ownerUid]?.let { it.coin += card.coin / 2 }
        mapOf("toast" to "解锁成功，剩余金币 ${u.coin}", "enablePlot" to card.enablePlot)
    }
    s.route("/v1/ai/cardModify") { c ->
        val card = ownCard(c)
        val coin = c.int("coin") ?: throw ApiError(1001, "缺少参数 coin")
        if (coin !in 10..1000) throw ApiError(1001, "价格需在10-1000之间")
        card.coin = coin
        cardJson(c, card)
    }
    s.route("/v1/ai/setCover") { c ->
        val card = ownCard(c)
        val ai = c.state.ai(card.mid)
        if ((c.int("type") ?: 1) == 1) ai.coverId = card.id else if (ai.coverId == card.id) ai.coverId = ai.galleryIds.firstOrNull { it != card.id }
        cardJson(c, card)
    }
    s.route("/v1/ai/deleteCard") { c ->
        val card = ownCard(c)
        c.state.ais[card.mid]?.let { ai -> ai.galleryIds.remove(card.id); if (ai.coverId == card.id) ai.coverId = ai.galleryIds.firstOrNull() }
        c.state.cards.remove(card.id)
        null
    }
    s.route("/v1/ai/diyDelete", "/v1/ai/delete") { c ->
        val ai = c.state.ai(c.needLong("mid"))
        if (ai.creatorUid != c.user.uid) throw ApiError(1001, "只能删除自己创建的角色")
        ai.deleted = true
        null
    }
}

/** A card of a character the user created. */
internal fun ownCard(c: Call): Card {
    val card = c.state.card(c.long("id"))
    val ai = c.state.ais[card.mid]
    if (ai?.creatorUid != c.user.uid && card.ownerUid != c.user.uid) throw ApiError(1001, "只能修改自己角色的卡片")
    return card
}
