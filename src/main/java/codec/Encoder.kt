/*
 * Writes single values to an output. Enums are written as an element index checked against an
 * EnumDescriptor. Structured values go through beginCollection or beginStructureWriter, which both
 * return a StructureEncoder for element-level writes.
 */
package codec

import descriptor.Descriptor
import descriptor.EnumDescriptor
import encoding.StructureEncoder
import io.jallatra.wallet.AbstractEncoder

interface Encoder {

    fun encodeEnumElement(enumDescriptor: EnumDescriptor, index: Int)

    fun encodeIntValue(value: Int)

    fun beginCollection(descriptor: Descriptor): StructureEncoder

    fun encodeLongValue(value: Long)

    fun encodeStringValue(value:String)

    /**
     * Same return type as CompositeDecoder.getModule.
     */
    fun getModule(): AbstractEncoder

    fun beginStructureWriter(descriptor: Descriptor):StructureEncoder

    fun encodeDoubleValue(value: Double)

    fun encodeShortValue(value:Short)

    fun encodeByteValue(value: Byte)

    fun encodeBooleanValue(value:Boolean)

    fun encodeFloatValue(value: Float)

    fun encodeCharValue(value: Char)

}
