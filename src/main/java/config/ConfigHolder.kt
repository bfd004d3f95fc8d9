/*
 * Process-wide client configuration, replaced as a whole; cliId is null until one is set.
 */
package config

/**
 * The client configuration of the running verification, set when the verification screen starts.
 */
object ConfigHolder {

    data class ClientConfig(val cliId: String?)

    @Volatile
    var config: ClientConfig = ClientConfig(cliId = null)
}
