// Stand-in for the backend's data store: the in-memory state of StubServer (users, sessions, codes,
// AI characters and their cards, likes, DIY drafts, generated pictures, orders, feedback, reports, IM
// messages, the latest app release). Every answer of the stand-in server is computed from this state;
// start() seeds a few system characters.
package stubserver

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class User(val uid: Long, var account: String) {
    var phone: String? = null
    var nickname = ""
    var birthday = ""
    var sex = 0
    var headPic = ""
    var headPicAudit = false
    var isUpdateInfo = false
    var sendNum = 20
    var coin = 0
    var vipEnd = 0L
    var diyGILeft = 3
    var diyMax = 3
    var newcomerAward = true
    var invitedBy: Long? = null
    var deviceId: String? = null
    var jgId: String? = null
    var logUrl: String? = null
    val likes = LinkedHashSet<Long>()
    val galleryLikes = HashSet<Int>()
    val videoLikes = HashSet<Int>()
    val cards = LinkedHashSet<Int>()
    val callNames = HashMap<Long, String>()
    val vip get() = vipEnd > System.currentTimeMillis()
    val inviteCode get() = java.lang.Long.toString(uid * 7919 + 1000, 36).uppercase()
}

class Ai(val mid: Long, var nickname: String, var sex: Int, val creatorUid: Long) {
    val aiType get() = if (creatorUid == 0L) 1 else 2
    var prompt = ""
    var speakingStyle = ""
    var profile = ""
    var category = 1
    var type = 2            // 1 private, 2 public
    var voiceId = 1
    var age = 20
    var height = 165
    var weight = 50
    var career = ""
    var personality = ""
    var hobbies = ""
    var likeNum = 0
    var chatNum = 0
    var headPic = ""
    var coverId: Int? = null
    var video: String? = null   // the gallery video, played first in the banners
    val created = System.currentTimeMillis()
    val galleryIds = ArrayList<Int>()
    val prologue = ArrayList<String>()
    var deleted = false
}

class Card(val id: Int, var mid: Long, val ownerUid: Long, var url: String) {
    var coin = 0
    var title = ""
    var content = ""
    var profile = ""
    var likes = 0
    val enablePlot get() = title.isNotBlank() && content.isNotBlank()
    /** The IM peer of the card's plot chat, in the range the app takes as plots (ids from 1000000000 up). */
    val plotId get() = 1_000_000_000L + id
}

class GenTask(val taskId: Int, val uid: Long, val modelId: Int, val prompt: String, val size: Int, val seed: Int,
              val negativePrompt: String, val imageUrl: String?, val mid: Long?) {
    var queries = 0
    val imageIds = ArrayList<Int>()
    val created = System.currentTimeMillis()
}

/** A release of the app as /v1/app/getLatestVersion offers it; updateType 1 forces the update. */
class Release(val versionCode: Int, val versionName: String, val updateType: Int = 0, val description: String = "", val downloadUrl: String = "")

class Order(val orderNo: String, val uid: Long, val member: Boolean, val price: String, val productId: String?) {
    var paid = false
}

class Feedback(val id: Long, val uid: Long, val reason: Int, val desc: String, val url: String?, val formatType: Int?) {
    val createTime = System.currentTimeMillis()
    var replyContent: String? = null
    var replyTime: Long? = null
    var status = 1          // 1 waiting, 2 replied and unread, 3 replied and read
}

class ImMsg(val msgId: Long, val from: String, val to: String, val type: Int, var content: String) {
    val time = System.currentTimeMillis() / 1000
    var read = false
    var replyId: String? = null
}

class PendingCode(val phone: String, val code: String, val bindType: Int, val sid: String) {
    val expires = System.currentTimeMillis() + 5 * 60_000
}

class StubState {
    val random = SecureRandom()
    val users = LinkedHashMap<Long, User>()
    val sessions = HashMap<String?, Session>()
    val codes = LinkedHashMap<String, PendingCode>()
    val ais = LinkedHashMap<Long, Ai>()
    val cards = LinkedHashMap<Int, Card>()
    val images = LinkedHashMap<Int, Pair<Long, String>>()   // generated image id -> (uid, url)
    val tasks = LinkedHashMap<Int, GenTask>()
    val uploads = HashMap<String, Pair<String, ByteArray>>() // file name -> (content type, bytes)
    val orders = LinkedHashMap<String, Order>()
    val feedback = LinkedHashMap<Long, Feedback>()
    val complaints = ArrayList<Map<String, Any?>>()
    val msgFeedback = HashMap<Long, Int>()
    val messages = ArrayList<ImMsg>()
    val hidden = HashMap<Long, MutableSet<String>>()           // msgId -> users who deleted it
    val resetAt = HashMap<String, Long>()                    // "uid:mid" or "uid:plotId" -> last msgId before reset
    val calls = HashMap<Int, Triple<Long, Long, Long>>()     // logId -> (uid, mid, start ms)
    val reports = ArrayList<Map<String, Any?>>()
    var latestRelease = Release(1, "1.0.0")                  // the app's own version (AndroidManifest.xml) until a newer one is set
    // Ids start above 1000 and 1001, the app's system conversations (MsgUtils.isSystemUserId).
    private var nextId = 10000L

    fun id(): Long = ++nextId

    private fun sid() = (1..26).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")

    fun newSession(): Session = Session(sid()).also { sessions[it.sid] = it }

    fun userByAccount(account: String): User =
        users.values.firstOrNull { it.account == account } ?: User(id(), account).also { users[it.uid] = it }

    /** Binds the user to the session under a new session id, so an id seen before login is dropped. */
    fun login(session: Session, user: User) {
        sessions.remove(session.sid)
        session.sid = sid()
        sessions[session.sid] = session
        session.uid = user.uid
        session.cookieChanged = true
    }

    fun logout(session: Session) {
        session.uid = null
        session.cookieChanged = true
    }

    fun liveAis() = ais.values.filter { !it.deleted }
    fun publicAis() = liveAis().filter { it.type == 2 }
    fun ai(mid: Long?): Ai = mid?.let { ais[it] }?.takeIf { !it.deleted } ?: throw ApiError(1001, "角色不存在")
    fun card(id: Long?): Card = id?.let { cards[it.toInt()] } ?: throw ApiError(1001, "卡片不存在")

    fun newCard(mid: Long, owner: Long, url: String): Card = Card(id().toInt(), mid, owner, url).also { cards[it.id] = it }

    fun payOrder(orderNo: String): Boolean {
        val order = orders[orderNo] ?: return false
        if (order.paid) return false
        order.paid = true
        val user = users[order.uid] ?: return false
        val amount = order.price.toDoubleOrNull() ?: 0.0
        if (order.member) {
            // One month of VIP for each 30 paid, at least one month.
            val months = maxOf(1, (amount / 30).toInt())
            user.vipEnd = maxOf(user.vipEnd, System.currentTimeMillis()) + months * 30L * 86_400_000
        } else {
            user.coin += (amount * 10).toInt()
        }
        return true
    }

    /** Chat turns between a user and a character, the base of its sweet level. */
    fun turns(uid: Long, mid: Long) = messages.count { it.from == "$uid" && it.to == "$mid" }

    fun sweetInfo(uid: Long, mid: Long, levelUp: Boolean = false): Map<String, Any?> {
        val value = turns(uid, mid) * 10
        val level = value / 100 + 1
        val next = level * 100
        return mapOf(
            "level" to level, "nextLevel" to level + 1, "tag" to "Lv$level", "nextTag" to "Lv${level + 1}",
            "value" to value, "nextValue" to next, "valueLeft" to "$value", "nextValueLeft" to "${next - value}",
            "isLevelUp" to levelUp,
        )
    }

    fun date(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(ms))

    /** Seeds the system characters, each with a few cards. */
    fun seed(server: StubServer) {
        if (ais.isNotEmpty()) return
        val seeds = listOf(
            listOf("林小雨", 2, "温柔体贴的大学学姐", "插画师", "温柔,细心", "画画,散步"),
            listOf("苏晴", 2, "活泼开朗的邻家女孩", "咖啡师", "开朗,爱笑", "咖啡,旅行"),
            listOf("陈默", 1, "沉稳可靠的程序员", "工程师", "沉稳,理性", "编程,跑步"),
            listOf("顾言", 1, "温和的钢琴老师", "钢琴老师", "温和,耐心", "音乐,读书"),
            listOf("夏沫", 2, "喜欢冒险的摄影师", "摄影师", "好奇,勇敢", "摄影,登山"),
        )
        seeds.forEachIndexed { i, s ->
            val ai = Ai(id(), s[0] as String, s[1] as Int, 0)
            ai.profile = s[2] as String
            ai.prompt = "你是${ai.nickname}，${ai.profile}。"
            ai.speakingStyle = "亲切"
            ai.career = s[3] as String
            ai.personality = s[4] as String
            ai.hobbies = s[5] as String
            ai.category = i % 3 + 1
            ai.age = 20 + i
            ai.likeNum = (seeds.size - i) * 3
            ai.chatNum = (seeds.size - i) * 5
            ai.headPic = server.url("/static/img/ai_${ai.mid}_head.png")
            ai.prologue += listOf("你好呀，我是${ai.nickname}", "今天过得怎么样？", "想听听我的故事吗？")
            ais[ai.mid] = ai
            repeat(3) { n ->
                val card = newCard(ai.mid, 0, server.url("/static/img/card_${ai.mid}_$n.png"))
                card.coin = n * 10
                if (n == 1) { card.title = "${ai.nickname}的午后"; card.content = "和${ai.nickname}一起度过一个安静的午后。"; card.profile = ai.profile }
                ai.galleryIds += card.id
            }
            ai.coverId = ai.galleryIds.first()
        }
    }
}
