/*
 * Subclass that fixes Map<String, Any> as the TypeHolder type for Moshi.
 */
package app.upload

import reflect.TypeHolder

class MapTypeToken : TypeHolder<Map<String, Any>>()
