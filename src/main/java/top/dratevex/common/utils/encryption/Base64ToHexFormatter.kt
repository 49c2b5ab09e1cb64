/*
 * Formats one byte as two lowercase hex digits, so -1 gives "ff".
 */
package top.dratevex.common.utils.encryption

private object Base64ToHexFormatter : (Byte) -> CharSequence {
    override fun invoke(p1: Byte): CharSequence {
        return String.format("%02x", p1)
    }
}
