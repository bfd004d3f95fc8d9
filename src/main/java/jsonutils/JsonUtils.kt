package jsonutils

import org.json.JSONObject

/** The value under [key], or null when the key is missing or holds JSON null. */
fun JSONObject.optOrNull(key: String): Any? = if (has(key) && !isNull(key)) opt(key) else null
