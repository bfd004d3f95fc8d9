package extensions

/**
 * The text that replaces a {placeholder} of a translated instruction: its name without the
 * braces and surrounding blanks.
 */
fun formatPlaceholder(placeholder: String): String = placeholder.trim().removePrefix("{").removeSuffix("}").trim()
