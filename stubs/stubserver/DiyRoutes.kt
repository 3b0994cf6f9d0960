// Stand-in for the backend's DIY endpoints: creation config, checks, auto-filled profile, save,
// list, info, modify, picture upload (drafts until a save or modify takes them), picture generation
// tasks, generated-picture lists, and card plots. No AI model runs here: an auto-filled profile or plot
// is text built from the inputs, and a generated picture is a solid-colour PNG whose colour comes from
// the prompt. A generation task answers status 1 (running) on its first query and 2 (done) on later ones.
package stubserver

private val styles = listOf(1 to "写实", 2 to "动漫", 3 to "水彩", 4 to "油画")
private val voices = listOf(Triple(1, "温柔女声", 2), Triple(2, "活泼女声", 2), Triple(3, "沉稳男声", 1), Triple(4, "清朗男声", 1))
private val diyCategories = listOf(1 to "恋人", 2 to "朋友", 3 to "导师")

private fun styleJson(s: StubServer, id: Int) = styles.firstOrNull { it.first == id }.let {
    mapOf("id" to (it?.first ?: id), "url" to s.url("/static/img/style_$id.png"), "styleName" to (it?.second ?: "默认"), "isSelected" to false)
}

/** Uploaded or generated pictures become cards; a card of another user or character is refused. */
private fun claimCards(c: Call, ai: Ai, ids: List<Long>) {
    val u = c.user
    val claimed = ids.map { id ->
        val card = c.state.cards[id.toInt()] ?: c.state.images[id.toInt()]?.takeIf { it.first == u.uid }?.let { img ->
            c.state.images.remove(id.toInt())
            c.state.newCard(0, u.uid, img.second)
        } ?: throw ApiError(1001, "图片不存在: $id")
        if (card.ownerUid != u.uid || (card.mid != 0L && card.mid != ai.mid)) throw ApiError(1001, "图片不可用: $id")
        card.mid = ai.mid
        card.id
    }
    ai.galleryIds.filter { it !in claimed }.forEach { c.state.cards.remove(it) }
    ai.galleryIds.clear()
    ai.galleryIds += claimed
    if (ai.coverId !in claimed) ai.coverId = claimed.firstOrNull()
}

private fun illegal(c: Call, keys: List<String>): List<Int> = keys.mapIndexedNotNull { i, k ->
    val v = c.str(k) ?: return@mapIndexedNotNull null
    val max = if (i == 0) 16 else 1000
    // 0 = nickname, 2 = prompt, 3 = speaking style, 4 = profile (DiyAiLoverViewModel.requestCheck)
    if (v.isBlank() || v.length > max) (if (i == 0) 0 else i + 1) else null
}

private fun diyInfoJson(c: Call, ai: Ai) = mapOf(
    "id" to "${ai.mid}", "mid" to ai.mid, "sex" to ai.sex, "voiceId" to ai.voiceId, "type" to ai.type, "category" to ai.category,
    "nickname" to ai.nickname, "nicknameAudit" to false, "prompt" to ai.prompt, "promptAudit" to false,
    "speakingStyle" to ai.speakingStyle, "profile" to ai.profile, "profileAudit" to false,
    "headPic" to ai.headPic, "headPicAudit" to false, "auditstatus" to 1,
    "gallery" to ai.galleryIds.mapNotNull { c.state.cards[it] }.map { cardJson(c, it) },
)

private fun applyFields(c: Call, ai: Ai) {
    (c.str("nickname") ?: c.str("nickName"))?.trim()?.let { if (it.isEmpty() || it.length > 16) throw ApiError(1216, "名字需为1-16个字") else ai.nickname = it }
    c.str("prompt")?.let { ai.prompt = it }
    c.str("speakingStyle")?.let { ai.speakingStyle = it }
    c.str("profile")?.let { ai.profile = it }
    c.int("type")?.let { if (it in 1..2) ai.type = it }
    c.int("category")?.let { ai.category = it }
    c.int("voiceId")?.let { ai.voiceId = it }
    c.str("headPic")?.takeIf { it.isNotBlank() }?.let { ai.headPic = it }
}

private fun newTask(c: Call, code: Int, size: Int): GenTask {
    val u = c.user
    if (!u.vip) {
        if (u.diyGILeft <= 0) throw ApiError(code, "生成次数已用完")
        u.diyGILeft--
    }
    val task = GenTask(c.state.id().toInt(), u.uid, c.int("modelId") ?: styles.first().first, c.text("prompt"), size,
        c.int("seed")?.takeIf { it >= 0 } ?: c.state.random.nextInt(1_000_000), c.text("negativePrompt"), c.str("imageUrl"), c.long("mid"))
    c.state.tasks[task.taskId] = task
    return task
}

private fun taskJson(c: Call, task: GenTask): Map<String, Any?> {
    task.queries++
    if (task.queries >= 2 && task.imageIds.isEmpty()) repeat(task.size) { i ->
        val id = c.state.id().toInt()
        c.state.images[id] = task.uid to c.server.url("/static/img/gen_${Integer.toHexString((task.prompt + task.seed).hashCode())}_${task.taskId}_$i.png")
        task.imageIds += id
    }
    val done = task.imageIds.isNotEmpty()
    val u = c.state.users[task.uid]
    return mapOf(
        "model" to styleJson(c.server, task.modelId), "taskId" to task.taskId, "status" to if (done) 2 else 1,
        "progressProcess" to if (done) 100 else 50, "progress" to if (done) 100 else 50, "progressMsg" to if (done) "已完成" else "生成中",
        "nickname" to u?.nickname, "picRatio" to "1:1", "avatar" to u?.headPic, "reviewStatus" to 1,
        "images" to task.imageIds.map { id -> mapOf("url" to (c.state.images[id]?.second ?: c.state.cards[id]?.url), "reviewStatus" to 1, "galleryId" to id, "isSelected" to false) },
        "size" to task.size, "seed" to task.seed, "prompt" to task.prompt, "negativePrompt" to task.negativePrompt,
        "result" to if (done) "success" else null, "diyGILeft" to u?.diyGILeft,
    )
}

private fun plotJson(card: Card) = mapOf("title" to card.title, "content" to card.content, "profile" to card.profile)

internal fun diyRoutes(s: StubServer) {
    s.route("/v1/ai/diyConf") { c ->
        mapOf(
            // DiyConfig 按性别分开：maleModel/femaleModel（1 男，2 女），maleVoice/femaleVoice
            "maleModel" to styles.map { st -> mapOf("id" to st.first, "text" to st.second, "url" to s.url("/static/img/style_${st.first}_1.png")) },
            "femaleModel" to styles.map { st -> mapOf("id" to st.first, "text" to st.second, "url" to s.url("/static/img/style_${st.first}_2.png")) },
            "maleVoice" to voices.filter { it.third == 1 }.map { mapOf("id" to it.first, "text" to it.second, "url" to s.url("/static/audio/voice_${it.first}.wav?t=${it.second}")) },
            "femaleVoice" to voices.filter { it.third == 2 }.map { mapOf("id" to it.first, "text" to it.second, "url" to s.url("/static/audio/voice_${it.first}.wav?t=${it.second}")) },
            "categoryList" to diyCategories.map { mapOf("id" to it.first, "text" to it.second, "url" to null) },
            "galleryMaxNum" to 9, "diyNum" to (c.userOrNull?.let { u -> c.state.liveAis().count { it.creatorUid == u.uid } } ?: 0),
        )
    }
    s.route("/v1/ai/diyCheck") { c ->
        c.user
        val bad = illegal(c, listOf("nickName", "prompt", "speakingStyle", "profile")).toMutableList()
        val name = c.str("nickName")?.trim()
        if (name != null && 0 !in bad && c.state.liveAis().any { it.nickname == name && it.creatorUid != c.user.uid }) bad += 0
        mapOf("illegalParam" to bad)
    }
    s.route("/v2/ai/diyGenerate") { c ->
        c.user
        // Text built from the picture and the chosen sex, in place of a model's description of the picture.
        val sex = c.int("sex") ?: 2
        val seed = c.text("imageUrl").hashCode() and 0x7FFFFFFF
        val name = listOf("安", "晴", "言", "沐", "夏", "星")[seed % 6] + listOf("然", "川", "雨", "辰", "夕")[seed / 6 % 5]
        val who = if (sex == 1) "他" else "她"
        mapOf("nickname" to name, "prompt" to "你是$name，${who}温和友善，喜欢和人聊天。", "speakingStyle" to "语气轻松自然",
            "profile" to "$name，一个${if (sex == 1) "男生" else "女生"}，照片里的${who}看起来很开心。", "sex" to sex)
    }
    s.route("/v2/ai/diySave") { c ->
        val u = c.user
        val ai = Ai(c.state.id(), "", c.int("sex")?.takeIf { it in 1..2 } ?: 2, u.uid)
        applyFields(c, ai)
        if (ai.nickname.isBlank()) throw ApiError(1216, "请填写名字")
        val ids = c.longs("galleryIds")
        if (ids.isEmpty()) throw ApiError(1001, "请至少上传一张图片")
        claimCards(c, ai, ids)
        if (ai.headPic.isBlank()) ai.headPic = ai.coverId?.let { c.state.cards[it]?.url }.orEmpty()
        ai.prologue += listOf("你好，我是${ai.nickname}", ai.profile.take(30).ifBlank { "很高兴认识你" })
        c.state.ais[ai.mid] = ai
        mapOf("mid" to ai.mid)
    }
    s.route("/v2/ai/diyList") { c ->
        val u = c.user
        val page = c.int("page") ?: 1
        val mine = c.state.liveAis().filter { it.creatorUid == u.uid }.sortedByDescending { it.mid }
        mapOf("pageCount" to maxOf(1, (mine.size + 9) / 10), "total" to mine.size, "maxCount" to u.diyMax, "list" to mine.drop((page - 1) * 10).take(10).map { ai ->
            mapOf("id" to ai.mid, "mid" to ai.mid, "name" to ai.nickname, "description" to ai.profile, "headPic" to ai.headPic,
                "type" to ai.type, "likeNum" to ai.likeNum, "chatNum" to ai.chatNum,
                "shareInfo" to if (ai.type == 2) mapOf("url" to s.url("/dist/share/chat.html?mid=${ai.mid}"), "text" to "来和${ai.nickname}聊天吧", "bgImg" to ai.headPic) else null)
        })
    }
    s.route("/v2/ai/diyInfo") { c ->
        val ai = c.state.ai(c.needLong("mid"))
        if (ai.creatorUid != c.user.uid) throw ApiError(1001, "只能编辑自己创建的角色")
        diyInfoJson(c, ai)
    }
    s.route("/v2/ai/diyModify") { c ->
        val ai = c.state.ai(c.needLong("mid"))
        if (ai.creatorUid != c.user.uid) throw ApiError(1001, "只能编辑自己创建的角色")
        applyFields(c, ai)
        if (c.params.containsKey("galleryIds")) claimCards(c, ai, c.longs("galleryIds"))
        c.long("coverId")?.toInt()?.takeIf { it in ai.galleryIds }?.let { ai.coverId = it }
        diyInfoJson(c, ai)
    }
    s.route("/v1/ai/diyUpload") { c ->
        val u = c.user
        val part = c.files["data"] ?: c.files.values.firstOrNull() ?: throw ApiError(1001, "缺少文件")
        if (!looksLikeImage(part.bytes)) throw ApiError(1219, "图片未通过审核")
        val card = c.state.newCard(0, u.uid, storeUpload(s, part))
        cardJson(c, card) + mapOf("type" to c.int("type"), "generateImg" to false)
    }
    s.route("/v1/ai/diyGenerateImage") { c -> newTask(c, 1712, 4).let { mapOf("taskId" to it.taskId, "diyGILeft" to c.user.diyGILeft) } }
    s.route("/v1/ai/generateImage") { c ->
        // 付费生图的 data 就是任务号本身（DiyAiGeneratePicViewModel 按数字读取）
        newTask(c, 1710, (c.int("size") ?: 4).coerceIn(1, 4)).taskId
    }
    s.route("/v1/ai/queryGenerateImage") { c ->
        val task = c.state.tasks[c.long("taskId")?.toInt()]?.takeIf { it.uid == c.user.uid } ?: throw ApiError(1001, "任务不存在")
        taskJson(c, task)
    }
    s.route("/v1/ai/queryGenerateImages") { c ->
        val u = c.user
        val before = c.long("taskId")?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val tasks = c.state.tasks.values.filter { it.uid == u.uid && it.taskId < before && it.imageIds.isNotEmpty() }.sortedByDescending { it.taskId }.take(5)
        mapOf("taskId" to (tasks.lastOrNull()?.taskId ?: 0),
            "list" to tasks.flatMap { t -> t.imageIds.filter { it in c.state.images }.map { mapOf("id" to it, "url" to c.state.images[it]!!.second) } })
    }
    s.route("/v1/ai/generateImageConf") { c ->
        val u = c.user
        val sex = c.int("sex") ?: 2
        val who = if (sex == 1) "男生" else "女生"
        mapOf("prompt" to listOf("阳光下微笑的$who", "在咖啡馆看书的$who", "海边散步的$who"),
            "model" to styles.map { styleJson(s, it.first) }, "costTips" to if (u.vip) "会员不限次数" else "剩余 ${u.diyGILeft} 次",
            // 首次生图须知：非会员看 tips（含开通会员的链接），会员看 vipTips
            "negativePrompt" to "模糊, 变形", "tips" to listOf(mapOf("text" to "描述越具体，图片越符合预期"),
                mapOf("text" to "开通会员不限生成次数", "color" to "#1AF1FF", "jumpUrl" to s.url("/dist/vip/buy.html?isFull=1"))),
            "vipTips" to listOf(mapOf("text" to "描述越具体，图片越符合预期"), mapOf("text" to "会员不限生成次数")))
    }
    s.route("/v1/ai/generateImageList") { c ->
        val u = c.user
        val lastId = c.long("lastId")?.takeIf { it > 0 } ?: Long.MAX_VALUE
        mapOf("tips" to "共 ${c.state.tasks.values.count { it.uid == u.uid }} 次生成",
            "list" to c.state.tasks.values.filter { it.uid == u.uid && it.taskId < lastId }.sortedByDescending { it.taskId }.take(20).map { t ->
                mapOf("taskId" to t.taskId, "size" to t.size, "status" to if (t.imageIds.isEmpty()) 1 else 2,
                    "imageUrl" to t.imageIds.firstOrNull()?.let { c.state.images[it]?.second ?: c.state.cards[it]?.url }.orEmpty())
            })
    }
    s.route("/v1/ai/uploadGenerateImages") { c ->
        val u = c.user
        mapOf("list" to c.longs("ids").map { id ->
            val img = c.state.images[id.toInt()]?.takeIf { it.first == u.uid } ?: throw ApiError(1001, "图片不存在: $id")
            c.state.images.remove(id.toInt())
            val card = c.state.newCard(0, u.uid, img.second)
            c.state.tasks.values.forEach { t -> t.imageIds.replaceAll { if (it == id.toInt()) card.id else it } }
            mapOf("id" to card.id, "url" to card.url)
        })
    }
    s.route("/v1/ai/getCardPlot") { c -> plotJson(c.state.card(c.long("id"))) }
    s.route("/v1/ai/plotModify") { c ->
        val card = ownCard(c)
        card.title = c.text("title").trim()
        card.content = c.text("content").trim()
        card.profile = c.text("profile").trim()
        val rejected = listOf(card.title, card.content, card.profile).mapIndexedNotNull { i, v -> if (v.isBlank() || v.length > 1000) i + 1 else null }
        mapOf("rejectedItems" to rejected, "isEnabled" to card.enablePlot)
    }
    s.route("/v1/ai/plotGenerate") { c ->
        c.user
        val ai = c.state.ai(c.needLong("mid"))
        // A plot built from the character and the picture, in place of a model's story.
        val n = (c.text("url").hashCode() and 0xFFFF) % 3
        val place = listOf("黄昏的海边", "雨天的书店", "热闹的夜市")[n]
        mapOf("title" to "${ai.nickname}在$place", "content" to "你和${ai.nickname}在${place}相遇，${ai.nickname}笑着向你走来。",
            "profile" to "${ai.nickname}：${ai.profile}")
    }
}
