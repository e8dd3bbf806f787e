// Stand-in for members that only a shrunk build of androidx.credentials:credentials-play-services-auth holds.
package androidx.credentials.playservices

object CredentialProviderPlayServicesImpl {
    /** Hands a task's result to its callback. */
    @JvmStatic
    fun `$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(callback: j0.f_2, result: Any?) = callback.invoke(result)
}
