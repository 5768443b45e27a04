/*
 * Retrofit request converter that hands each outgoing value, with the fixed media type and the
 * strategy chosen for its type, to the shared Serializer to build the body.
 */
package converter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

public class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val loader: SerializationStrategy<T>,
    private val serializer: Serializer,
) : Converter<T, RequestBody> {
    public override fun convert(value: T): RequestBody {
        return serializer.toRequestBody(contentType, loader, value)
    }
}
