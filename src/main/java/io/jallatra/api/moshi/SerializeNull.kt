package io.jallatra.api.moshi

import com.squareup.moshi.JsonQualifier

/**
 * Annotation used to tell Moshi that a null value should be serialized instead of being ignored
 */
@JsonQualifier
annotation class SerializeNull
