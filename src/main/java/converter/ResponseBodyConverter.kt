/*
 * Retrofit response converter that decodes each response body through the shared Serializer with
 * the deserialization strategy fixed at construction.
 */
package converter

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

public class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: Serializer,
) : Converter<ResponseBody, T> {
    public override fun convert(value: ResponseBody): T {
        return serializer.fromResponseBody(loader, value)
    }
}
