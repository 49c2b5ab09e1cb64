/*
 * Provides stateless helpers, exposed to Java as static methods through @JvmStatic, that build
 * strings by appending pieces to a StringBuilder, do small integer and float arithmetic, mix hash
 * codes, and assemble Bouncy Castle ASN.1 values. Nothing is kept between calls; methods handed a
 * StringBuilder change it in place and also return its text. StringBuilder.append writes the
 * literal "null" for a null argument, so nullable pieces appear as that text.
 */
package app.text

import java.io.IOException
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERSequence

object Helpers {
    /**
     * Yields prefix followed by the decimal value, for example "id=" and 5 give "id=5".
     */
    @JvmStatic
    fun appendInt(value: Int, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun appendLong(value: Long, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

    /**
     * The caller's builder keeps the appended message, and a null message adds "null".
     */
    @JvmStatic
    fun appendErrorMessage(e: IOException, builder: StringBuilder): String =
            builder.append(e.message).toString()

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String, suffix: String?): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

    /**
     * Shifts by src, scales, then adds base: value 5, src 2, scale 3, base 1 gives (5 - 2) * 3 + 1
     * = 10.
     */
    @JvmStatic
    fun mapRange(value: Float, src: Float, scale: Float, base: Float): Float =
            (value - src) * scale + base

    /**
     * Integer division truncates toward zero before base is added: value 7, offset 1, divisor 4,
     * base 10 gives 10 + 6 / 4 = 11; a divisor of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun divideOffset(value: Int, offset: Int, divisor: Int, base: Int): Int =
            base + (value - offset) / divisor

    /**
     * Long.hashCode folds the high and low 32 bits together with xor, and the sum and product wrap
     * on overflow: key 3, seed 2, multiplier 31 gives (3 + 2) * 31 = 155.
     */
    @JvmStatic
    fun combineLongHash(seed: Int, multiplier: Int, key: Long): Int =
            (key.hashCode() + seed) * multiplier

    @JvmStatic
    fun combineStringHash(seed: Int, multiplier: Int, key: String): Int =
            (key.hashCode() + seed) * multiplier

    /**
     * Keeps the low 64 bits of the product, which match a signed Long multiply bit for bit, so
     * large results wrap.
     */
    @JvmStatic
    fun multiplyUnsigned(first: Long, second: Long): Long =
            (first.toULong() * second.toULong()).toLong()

    /**
     * Counts from the end with index 1 as the last element: size 4 and index 1 read items[3];
     * index 0 or an index above size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(index: Int, items: List<*>): Any? = items[items.size - index]

    @JvmStatic
    fun concatStrings(left: String, right: String): String =
            "$left$right"

    @JvmStatic
    fun concatThree(prefix: String, middle: String?, suffix: String?): String =
            StringBuilder(prefix).append(middle).append(suffix).toString()

    /**
     * Only char is appended; builder is changed in place and its whole text returned.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun appendChar(builder: StringBuilder, char: Char, expression: String): String =
            builder.append(char).toString()

    /**
     * Appends in the order prefix, number, suffix, value, newSuffix: number 1, prefix "a", value
     * 2, suffix "b", newSuffix "c" give "a1b2c".
     */
    @JvmStatic
    fun buildMixed(number: Int, prefix: String, value: Int, suffix: String?, newSuffix: String?): StringBuilder =
            StringBuilder(prefix).append(number).append(suffix).append(value).append(newSuffix)

    // The name parameters only describe the checked arguments
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun checkedBuilder(
            first: CharSequence,
            firstName: String,
            second: CharSequence,
            secondName: String,
            content: CharSequence?,
    ): StringBuilder = StringBuilder().append(content)

    /**
     * Like checkedBuilder, only content reaches the result: a new builder holding content, or
     * "null" when content is null.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun checkedBuilderForFunction(
            first: CharSequence,
            firstName: String,
            function: Function1<*, *>,
            functionName: String,
            content: CharSequence?,
    ): StringBuilder = StringBuilder().append(content)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun checkedBuilderForBiFunction(
            first: CharSequence,
            firstName: String,
            function: Function2<*, *, *>,
            functionName: String,
            content: CharSequence?,
    ): StringBuilder = StringBuilder().append(content)

    @JvmStatic
    fun buildWithInt(value: Int, prefix: String, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun appendTwo(first: StringBuilder, second: String?, third: String?): String =
            first.append(second).append(third).toString()

    @JvmStatic
    fun buildThree(prefix: String, middle: String?, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(middle).append(suffix)

    /**
     * The function's return value is dropped, and first + second wraps on Int overflow.
     */
    @JvmStatic
    fun invokeWithSum(first: Int, second: Int, function: (Int) -> Any?) {
        function(first + second)
    }

    @JvmStatic
    fun sumFour(first: Int, second: Int, third: Int, fourth: Int): Int {
        return first + third + second + fourth
    }

    @JvmStatic
    fun joinThree(first: String, second: String, third: String): String {
        return first + second + third
    }

    @JvmStatic
    fun joinTwo(first: String, second: String): String {
        return first + second
    }

    /**
     * first 10, last 5, second 3, third 2 give 10 + 5 - 3 - 2 = 10.
     */
    @JvmStatic
    fun sumMinusTwo(first: Int, last: Int, second: Int, third: Int): Int {
        return first + last - second - third
    }

    @JvmStatic
    fun newBuilderWith(prefix: String?, middle: String?): StringBuilder =
            StringBuilder().append(prefix).append(middle)

    /**
     * Adds children to parent as one DER SEQUENCE, then returns a new empty vector for the next
     * group; children itself is not cleared.
     */
    @JvmStatic
    fun wrapAndAddSequence(children: ASN1EncodableVector, parent: ASN1EncodableVector): ASN1EncodableVector {
        parent.add(DERSequence(children))
        return ASN1EncodableVector()
    }

    /**
     * intern() returns one shared instance for equal identifiers, so repeated calls with the same
     * dotted string give the same object; a malformed string makes the constructor throw.
     */
    @JvmStatic
    fun internedIdentifier(oid: String): ASN1ObjectIdentifier {
        return ASN1ObjectIdentifier(oid).intern()
    }

    /**
     * Each branch call checks its arc and builds a child identifier under identifier, which is
     * immutable and stays unchanged.
     */
    @JvmStatic
    fun branchFour(identifier: ASN1ObjectIdentifier, first: String, second: String, third: String, fourth: String) {
        identifier.branch(first)
        identifier.branch(second)
        identifier.branch(third)
        identifier.branch(fourth)
    }
}
