/*
 * Reads single values from an input; structured values go through beginDecodingStructure, which
 * returns a CompositeDecoder for the element-level reads.
 */
package codec

import descriptor.Descriptor
import descriptor.EnumDescriptor

interface Decoder {

    fun decodeByte(): Byte

    fun decodeShort(): Short

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun beginDecodingStructure(descriptor: Descriptor): CompositeDecoder

    fun decodeNotNullMark(): Boolean

    fun decodeChar(): Char

    /**
     * Returns an element index as an Int rather than an enum constant.
     */
    fun decodeEnumElement(enumDescriptor: EnumDescriptor): Int

    fun decodeInt(): Int

    fun decodeStringValue(): String

    fun decodeLong(): Long

}
