/*
 * Interface for reading one structure's elements by descriptor and element index.
 * Decoder.beginDecodingStructure returns it, and endStructure is its closing call. Primitive reads
 * take a StructureDescriptor, while strings and nested values take a plain Descriptor.
 */
package codec

import descriptor.Descriptor
import io.jallatra.wallet.AbstractEncoder
import strategy.DeserializationStrategy
import structure.StructureDescriptor

interface CompositeDecoder {

    fun getElementCount(descriptor: Descriptor):Int

    fun close()

    fun readByte(descriptor: StructureDescriptor, index: Int): Byte

    fun readFloat(descriptor: StructureDescriptor, index: Int): Float

    fun readString(descriptor: Descriptor, index: Int):String

    fun getModule(): AbstractEncoder


    fun endStructure(descriptor: Descriptor)

    fun readInt(descriptor: StructureDescriptor, index: Int):Int


    /**
     * Hands a nested element to the given strategy and returns that strategy's result;
     * previousValue may be null.
     */
    fun <T> readSerializableElement(descriptor: Descriptor, i: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T

    fun readShort(descriptor: StructureDescriptor, index: Int): Short

    fun readChar(descriptor: StructureDescriptor, index: Int): Char

    fun readBoolean(descriptor: StructureDescriptor, index: Int): Boolean

    fun readLong(descriptor: StructureDescriptor, index: Int):Long

    fun readDouble(descriptor: StructureDescriptor, index: Int): Double

}
