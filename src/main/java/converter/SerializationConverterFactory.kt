/*
 * Retrofit converter factory that picks a serialization strategy from the Serializer for each
 * declared body type and wraps it in the matching request or response converter, ignoring all
 * annotations.
 */
package converter

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

public class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: Serializer,
) : Converter.Factory() {
    public override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // Neither method returns null, so Retrofit uses this factory for every body type and
        // consults no factory registered after it.
        val loader = serializer.serializer(type)
        return ResponseBodyConverter(loader, serializer)
    }

    public override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val loader = serializer.serializer(type)
        return RequestBodyConverter(contentType, loader, serializer)
    }
}
