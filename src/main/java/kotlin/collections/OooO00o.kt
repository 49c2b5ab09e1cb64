/*
 * Small helpers for building text from exceptions, key specs, cipher parameters and ASN.1
 * identifiers, registering algorithm names on a security provider, null-checking arguments before
 * iterating, passing array elements reinterpreted as unsigned values to a transform, and combining
 * ints through static digest helpers. Several registration helpers also return a fresh
 * StringBuilder seeded with a start string, so a caller can build the next name right after
 * registering one. The functions share no state; each uses only its arguments and the provider or
 * map it is given.
 */
@file:JvmName("OooO00o")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNREACHABLE_CODE")

package kotlin.collections

import java.security.spec.KeySpec
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.noImpl
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.digests.MD4Digest
import org.bouncycastle.crypto.digests.MD5Digest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.math.ec.ECFieldElement
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.SPHINCSPlusKeyFactorySpi

/**
 * Text already in builder stays as a prefix; the exception's toString is added after it and the
 * whole content returned.
 */
fun OooO(exception: Exception, builder: StringBuilder): String {
    builder.append(exception.toString())
    return builder.toString()
}

/**
 * The first three arguments are summed with wrapping Int overflow before being passed with d to
 * the static digest helper.
 */
fun OooO00o(a: Int, b: Int, c: Int, d: Int): Int = MD4Digest.OooOOo(a + b + c, d)

/**
 * Same shape as OooO00o but through MD5Digest, with e added to the helper's result.
 */
fun OooO0O0(a: Int, b: Int, c: Int, d: Int, e: Int): Int = MD5Digest.OooOOo(a + b + c, d) + e

/**
 * Both arguments are checked, each throwing with its own name if null, before the text length is
 * returned; transform is checked but never called.
 */
fun OooO0OO(text: CharSequence?, textName: String, transform: Function1<*, *>?, transformName: String): Int {
    Intrinsics.checkNotNullParameter(text, textName)
    Intrinsics.checkNotNullParameter(transform, transformName)
    return text!!.length
}

fun OooO0Oo(text: CharSequence, index: Int, transform: (Any?) -> Any?): Any? {
    return transform(text[index])
}

/**
 * toUInt keeps the bits, so -1 reaches transform as 4294967295u.
 */
fun OooO0o(ints: IntArray, index: Int, transform: (Any?) -> Any?): Any? {
    return transform(ints[index].toUInt())
}

/**
 * A byte of -1 reaches transform as 255u; the short and long variants below work the same way.
 */
fun OooO0o0(bytes: ByteArray, index: Int, transform: (Any?) -> Any?): Any? {
    return transform(bytes[index].toUByte())
}

fun OooO0oO(longs: LongArray, index: Int, transform: (Any?) -> Any?): Any? {
    return transform(longs[index].toULong())
}

fun OooO0oo(shorts: ShortArray, index: Int, transform: (Any?) -> Any?): Any? {
    return transform(shorts[index].toUShort())
}

/**
 * Registers key under base+suffix and returns base+otherSuffix, giving two names from one base.
 */
fun OooOO0(base: String, suffix: String, provider: ConfigurableProvider, key: String, otherSuffix: String): String {
    provider.addAlgorithm(key, base + suffix)
    return base + otherSuffix
}

/**
 * A null identifier is appended as the text "null".
 */
fun OooOO0O(prefix: String, identifier: ASN1ObjectIdentifier?): String = StringBuilder(prefix).append(identifier).toString()

fun OooOO0o(prefix: String, identifier: ASN1ObjectIdentifier?, suffix: String?): String =
    StringBuilder(prefix).append(identifier).append(suffix).toString()

/**
 * Appending the Class object uses its toString, so the text begins with "class " before the type
 * name.
 */
fun OooOOO(spec: KeySpec, builder: StringBuilder, suffix: String?): String {
    builder.append(spec.javaClass)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Uses only the class name, without the "class " prefix that OooOOO writes.
 */
fun OooOOO0(prefix: String, parameters: CipherParameters): String = prefix + parameters.javaClass.name

fun OooOOOO(sequence: ASN1Sequence, builder: StringBuilder): String {
    builder.append(sequence.size())
    return builder.toString()
}

/**
 * After registering, hands back a new builder holding start for the next name.
 */
fun OooOOOo(base: String, suffix: String, provider: ConfigurableProvider, key: String, start: String): StringBuilder {
    provider.addAlgorithm(key, base + suffix)
    return StringBuilder(start)
}

fun OooOOo(provider: ConfigurableProvider, key: String, value: String, start: String): StringBuilder {
    provider.addAlgorithm(key, value)
    return StringBuilder(start)
}

/**
 * The identifier stays appended to the caller's builder, and the full builder text becomes the
 * algorithm key.
 */
fun OooOOo0(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, value: String, start: String): StringBuilder {
    builder.append(identifier)
    provider.addAlgorithm(builder.toString(), value)
    return StringBuilder(start)
}

/**
 * Replaces any list already stored under key; the caller fills the returned list, and the map sees
 * those changes because it holds the same object.
 */
fun OooOOoo(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

/**
 * A new parameter object is built on each call; a null key is allowed by HashMap.
 */
fun OooOo(height: Int, layers: Int, identifier: ASN1ObjectIdentifier, map: HashMap<Any?, Any?>, key: Int?) {
    map.put(key, XMSSMTParameters(height, layers, identifier))
}

/**
 * Mirrors OooO0OO for sequences: both checks run before the iterator is taken, and transform is
 * never called.
 */
fun OooOo0(sequence: Sequence<*>?, sequenceName: String, transform: Function1<*, *>?, transformName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(transform, transformName)
    return sequence!!.iterator()
}

fun OooOo00(iterable: Iterable<*>?, iterableName: String, transform: Function1<*, *>?, transformName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(transform, transformName)
    return iterable!!.iterator()
}

/**
 * noImpl has return type Nothing, so control never gets past it and no exception is returned.
 */
fun OooOo0O(): KotlinNothingValueException {
    noImpl()
    return KotlinNothingValueException()
}

fun OooOo0o(element: ECFieldElement, first: ECFieldElement, second: ECFieldElement): ECFieldElement {
    return element.OooOOOO().OooO00o(first).OooO00o(second)
}

/**
 * Each call registers a new key factory instance for the identifier.
 */
fun OooOoO(provider: BouncyCastleProvider, identifier: ASN1ObjectIdentifier) {
    provider.addKeyInfoConverter(identifier, SPHINCSPlusKeyFactorySpi())
}

/**
 * Same registration as OooOOo0, with no new builder returned.
 */
fun OooOoO0(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, value: String) {
    builder.append(identifier)
    provider.addAlgorithm(builder.toString(), value)
}

/**
 * a and b are summed before the helper call, and d is added to its result; the RIPEMD320 and
 * five-argument variants below follow the same pattern.
 */
fun OooOoOO(a: Int, b: Int, c: Int, d: Int): Int = RIPEMD160Digest.OooOOOO(a + b, c) + d

fun OooOoo(a: Int, b: Int, c: Int, d: Int): Int = RIPEMD320Digest.OooOOOO(a + b, c) + d

fun OooOoo0(a: Int, b: Int, c: Int, d: Int, e: Int): Int = RIPEMD160Digest.OooOOOO(a + b + c, d) + e

fun OooOooO(a: Int, b: Int, c: Int, d: Int, e: Int): Int = RIPEMD320Digest.OooOOOO(a + b + c, d) + e
