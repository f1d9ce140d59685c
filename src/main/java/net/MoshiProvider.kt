package net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Makes the app's one Moshi, which reads and writes Kotlin classes. */
object MoshiProvider {

    fun create(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
