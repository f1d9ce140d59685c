/*
 * Copies up to 64 bytes without consuming the receiver and checks at most 16 code points. Any
 * non-whitespace control character rejects the content.
 */
package app.io.text

import okio.Buffer
import java.io.EOFException

/**
 * 判断缓冲区内容是否可作为文本展示。
 */
fun Buffer.isPrintableText(): Boolean {
    return try {
        val prefix = Buffer()
        copyTo(prefix, 0L, minOf(size, 64L))
        repeat(16) {
            if (prefix.exhausted()) return true
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        // Read failures count as non-text.
        false
    }
}
