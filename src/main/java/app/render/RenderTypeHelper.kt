package app.render

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

/** Analytics listener event without effect, plus property reference and render type name helpers. */
public class RenderTypeHelper(
    eventTime: AnalyticsListener.EventTime,
    first: Int,
    second: Int,
) : ListenerSet.Event<AnalyticsListener> {

    // Only requires the listener to be present
    override fun invoke(listener: AnalyticsListener) {}

    public companion object {
        /**
         * Creates a property reference for [name] declared in [owner].
         */
        @JvmStatic
        public fun createReference(
            owner: Class<*>,
            name: String?,
            signature: String?,
            flags: Int,
        ): KProperty1<*, *> {
            // Goes through Reflection so callers get a KProperty1 for owner.name.
            return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        /** Maps a render type code to its name. */
        @JvmStatic
        public fun typeName(type: Int): String {
            // Codes other than 1 and 2 return the text "null", never a null reference.
            return when (type) {
                1 -> "Document"
                2 -> "RenderOptions"
                else -> "null"
            }
        }
    }
}
