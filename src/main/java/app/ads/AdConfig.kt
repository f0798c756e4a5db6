package app.ads

object AdConfig {
    /** The server's chance (percent) of showing an ad; the server sends none, so there is none to pass on. */
    fun probability(): Int? = null
}
