/*
 * Writing counterpart of CompositeDecoder that puts a structure's elements by descriptor and
 * index. Most primitive writers take a StructureDescriptor, while char, string and serializable
 * elements accept any Descriptor. endStructure is the closing call.
 */
package codec

import descriptor.Descriptor
import strategy.SerializationStrategy
import structure.StructureDescriptor

interface CompositeEncoder {

    fun encodeBooleanElement(descriptor: StructureDescriptor, index: Int, value: Boolean)

    fun encodeFloatElement(descriptor: StructureDescriptor, index: Int, value: Float)

    /**
     * Because of in T, a serializer for T or for any supertype of T is accepted; value itself is
     * non-null.
     */
    fun <T : Any> encodeSerializableElement(descriptor: Descriptor, index: Int, serializer: SerializationStrategy<in T>, value: T)

    /**
     * Takes only the descriptor, so the answer applies to the whole structure rather than one
     * element.
     */
    fun shouldEncodeElementDefault(descriptor: Descriptor): Boolean

    fun encodeShortElement(descriptor: StructureDescriptor, index: Int, value: Short)

    fun encodeLongElement(descriptor: StructureDescriptor, index: Int, value: Long)

    fun encodeCharElement(descriptor: Descriptor, index: Int, value: Char)

    fun encodeDoubleElement(descriptor: StructureDescriptor, index: Int, value: Double)

    fun encodeSized(index: Int, size: Int, descriptor: StructureDescriptor)

    fun endStructure(descriptor: Descriptor)

    fun encodeByteElement(descriptor: StructureDescriptor, index: Int, value: Byte)

    fun encodeStringElement(descriptor: Descriptor, index: Int, value: String)
}
