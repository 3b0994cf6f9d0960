// Stand-in for the image/audio host (AppConfig.staticDomain) and the H5 pages under /dist/ of the
// backend. No picture or voice model is run here: a "generated" picture is a solid-colour PNG whose
// colour is computed from its name, and a voice clip is a short WAV tone whose pitch and length are
// computed from its text. The sweet-level animations are empty one-second SVGA files and their
// label pictures solid-colour PNGs. Uploaded files are served back as they were sent.
package stubserver

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.sin

/** A solid-colour RGB PNG of the given size. */
fun solidPng(rgb: Int, width: Int = 64, height: Int = 64): ByteArray {
    val raw = ByteArrayOutputStream()
    repeat(height) {
        raw.write(0)
        repeat(width) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
    }
    val deflater = Deflater()
    deflater.setInput(raw.toByteArray())
    deflater.finish()
    val zipped = ByteArrayOutputStream()
    val buf = ByteArray(8192)
    while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf))
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val tb = type.toByteArray() + body
        data.write(tb)
        data.writeInt(CRC32().apply { update(tb) }.value.toInt())
    }
    val ihdr = ByteArrayOutputStream()
    DataOutputStream(ihdr).apply { writeInt(width); writeInt(height); write(8); write(2); write(0); write(0); write(0) }
    chunk("IHDR", ihdr.toByteArray())
    chunk("IDAT", zipped.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

/** A colour computed from a name, kept light enough for a picture placeholder. */
fun colourOf(name: String): Int {
    val h = name.hashCode()
    return (0x60 + (h and 0x7F) shl 16) or (0x60 + (h shr 8 and 0x7F) shl 8) or (0x60 + (h shr 16 and 0x7F))
}

/** A mono 16-bit 8 kHz WAV tone: pitch from the text's hash, 0.4 s plus 0.12 s per character (at most 10 s). */
fun toneWav(text: String): ByteArray {
    val rate = 8000
    val seconds = minOf(10.0, 0.4 + 0.12 * text.length)
    val samples = (rate * seconds).toInt()
    val freq = 220.0 + (text.hashCode() and 0xFF) * 2
    val out = ByteArrayOutputStream()
    fun le32(v: Int) { out.write(v and 0xFF); out.write(v shr 8 and 0xFF); out.write(v shr 16 and 0xFF); out.write(v shr 24 and 0xFF) }
    fun le16(v: Int) { out.write(v and 0xFF); out.write(v shr 8 and 0xFF) }
    out.write("RIFF".toByteArray()); le32(36 + samples * 2); out.write("WAVE".toByteArray())
    out.write("fmt ".toByteArray()); le32(16); le16(1); le16(1); le32(rate); le32(rate * 2); le16(2); le16(16)
    out.write("data".toByteArray()); le32(samples * 2)
    for (i in 0 until samples) le16((sin(2 * PI * freq * i / rate) * 6000).toInt())
    return out.toByteArray()
}

/** An SVGA 1.x file: a zip holding only movie.spec, a JSON movie of one second (20 frames at 20 fps) with no images or sprites. */
fun emptySvga(): ByteArray {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use {
        it.putNextEntry(ZipEntry("movie.spec"))
        it.write("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":64,\"height\":64},\"fps\":20,\"frames\":20},\"images\":{},\"sprites\":[]}".toByteArray())
    }
    return out.toByteArray()
}

/** Whether bytes start like an image the app may upload (PNG, JPEG, GIF, WebP). */
fun looksLikeImage(b: ByteArray): Boolean = b.size > 12 && (
    (b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte()) ||
        (b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte()) ||
        (b[0] == 'G'.code.toByte() && b[1] == 'I'.code.toByte()) ||
        (String(b, 0, 4) == "RIFF" && String(b, 8, 4) == "WEBP"))

private fun bytes(type: String, body: ByteArray) =
    MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(body))

/**
 * /static/img/<name>.png, /static/audio/<name>.wav (text from a message or ?t=), /static/upload/<name>,
 * /animations/sweet/heart/sweet_heart_lv<level>.svga, /animations/sweet/label/sweet_label_lv<level>.svga and .png.
 */
internal fun staticFile(server: StubServer, path: String, text: String?): MockResponse {
    val name = path.substringAfterLast('/')
    return when {
        path.startsWith("/static/upload/") -> server.state.uploads[name]?.let { bytes(it.first, it.second) }
            ?: MockResponse().setResponseCode(404)
        path.startsWith("/static/img/") || path.startsWith("/animations/sweet/label/") && name.endsWith(".png") ->
            bytes("image/png", solidPng(colourOf(name.substringBeforeLast('.'))))
        path.startsWith("/animations/sweet/") && name.endsWith(".svga") -> bytes("application/octet-stream", emptySvga())
        path.startsWith("/static/audio/") -> {
            val msgId = name.removePrefix("msg_").substringBefore('.').toLongOrNull()
            val spoken = text ?: msgId?.let { id -> server.state.messages.firstOrNull { it.msgId == id } }?.let { msgText(it) } ?: name
            bytes("audio/wav", toneWav(spoken))
        }
        else -> MockResponse().setResponseCode(404)
    }
}

/** Stores an uploaded file and returns its URL on this host. */
internal fun storeUpload(server: StubServer, part: Part): String {
    val ext = part.fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() && it.length <= 5 } ?: "bin"
    val name = "u${server.state.id()}.$ext"
    server.state.uploads[name] = (part.contentType ?: "application/octet-stream") to part.bytes
    return server.url("/static/upload/$name")
}

private val pageTitles = mapOf(
    "protocol/privacySummary" to "隐私政策摘要", "protocol/privacyPolicy" to "隐私政策", "protocol/privacySDK" to "第三方SDK清单",
    "protocol/privacySelf" to "个人信息收集清单", "protocol/termsOfUse" to "用户协议", "protocol/recharge" to "充值协议",
    "protocol/memberService" to "会员服务协议", "recharge/index" to "充值", "recharge/record" to "充值记录",
    "vip/buy" to "开通会员", "vip/buyMsg" to "购买消息", "vip/buyPanel" to "会员", "vip/buyRecord" to "购买记录",
    "invite/inviter" to "邀请好友", "task/index" to "任务中心", "signin/award" to "签到奖励",
)

/** A plain HTML page for an H5 URL, showing the state of the session's user that the page is about. */
internal fun h5Page(server: StubServer, path: String, url: HttpUrl, session: Session): MockResponse {
    val key = path.removePrefix("/dist/").removeSuffix(".html")
    val title = pageTitles[key] ?: key
    val user = session.uid?.let { server.state.users[it] }
    val state = server.state
    val body = StringBuilder()
    when {
        user == null && !key.startsWith("protocol/") -> body.append("<p>请先登录</p>")
        key.startsWith("vip/") -> body.append("<p>会员状态：${if (user!!.vip) "有效期至 " + state.date(user.vipEnd) else "未开通"}</p>")
            .append("<p>剩余消息：${user.sendNum}</p>")
            .append(state.orders.values.filter { it.uid == user.uid && it.member }.joinToString("") {
                "<p>订单 ${it.orderNo}：${it.price} 元，${if (it.paid) "已支付" else "未支付"}</p>" })
        key.startsWith("recharge/") -> body.append("<p>金币余额：${user!!.coin}</p>")
            .append(state.orders.values.filter { it.uid == user.uid && !it.member }.joinToString("") {
                "<p>订单 ${it.orderNo}：${it.price} 元，${if (it.paid) "已支付" else "未支付"}</p>" })
        key == "invite/inviter" -> body.append("<p>我的邀请码：${user!!.inviteCode}</p>")
            .append("<p>已邀请：${state.users.values.count { it.invitedBy == user.uid }} 人</p>")
        key == "task/index" || key == "signin/award" -> body.append("<p>${user!!.nickname}，今日剩余消息 ${user.sendNum} 条</p>")
        else -> body.append("<p>$title</p>")
    }
    url.queryParameterNames.forEach { body.append("<p class=\"param\">$it=${url.queryParameter(it)}</p>") }
    val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>"
    return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
}
