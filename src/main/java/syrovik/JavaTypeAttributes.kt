/*
 * Five attributes describing one type use, compared by value. As a data class, equality and copy
 * cover all five fields, while hashCode and toString are written by hand.
 */
package syrovik

import androidx.appcompat.widget.d_2
import androidx.fragment.app.a1_2
import descriptors.TypeParameter
import enumsupport.EnumSupport
import hashsupport.HashSupport
import types.SimpleTypeModel

public data class JavaTypeAttributes public constructor(
    public val howThisTypeIsUsed: Int,
    public val flexibility: Int = 1,
    public val isForAnnotationParameter: Boolean = false,
    public val visitedTypeParameters: Set<TypeParameter>? = null,
    public val defaultType: SimpleTypeModel? = null
) {

    /**
     * Same result as copy(flexibility = flexibility): the other four fields carry over unchanged.
     */
    public fun withFlexibility(flexibility: Int): JavaTypeAttributes {
        return JavaTypeAttributes(howThisTypeIsUsed, flexibility, isForAnnotationParameter, visitedTypeParameters, defaultType)
    }

    /**
     * Fields fold in declaration order, each step adding a field's hash and then multiplying by
     * 31. A false flag, a null set or a null default type adds 0, and the last field is added
     * without a final multiply.
     */
    override fun hashCode(): Int {
        var result = EnumSupport.hashOf(howThisTypeIsUsed) * 31
        result = HashSupport.mix(flexibility, result, 31)
        result = (result + (if (isForAnnotationParameter) 1 else 0)) * 31
        result = (result + (visitedTypeParameters?.hashCode() ?: 0)) * 31
        return result + (defaultType?.hashCode() ?: 0)
    }

    // The two Int fields are printed through their display-name helpers.
    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + a1_2.i(howThisTypeIsUsed) + ", flexibility=" +
            d_2.f(flexibility) + ", isForAnnotationParameter=" + isForAnnotationParameter + ", visitedTypeParameters=" +
            visitedTypeParameters + ", defaultType=" + defaultType + ")"
    }

}
