/*
 * A deferred upper-bound lookup for one type parameter that recomputes on every call and caches
 * nothing. It reads the eraser from the context and checks whether the Java type is raw. It then
 * hands the eraser a copy of the attributes whose default type is the classifier's default type,
 * or null when there is no classifier.
 */
package syrovik

import descriptors.TypeParameter
import javamodel.JavaTypeModel
import types.TypeConstructorModel
import types.TypeModel

public class UpperBoundComputation public constructor(
    private val context: ResolverContext,
    private val typeParameter: TypeParameter,
    private val typeFlags: JavaTypeModel,
    private val attributes: JavaTypeAttributes,
    private val upperBoundProvider: TypeConstructorModel
) : () -> TypeModel {

    override fun invoke(): TypeModel {
        val eraser = context.upperBoundEraser
        val isRaw = typeFlags.isRaw()
        val classifier = upperBoundProvider.classifier()
        val defaultType = classifier?.defaultType()
        return eraser.erasedUpperBound(typeParameter, isRaw, attributes.copy(defaultType = defaultType))
    }

}
