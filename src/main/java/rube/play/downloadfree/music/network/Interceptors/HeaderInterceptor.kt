package rube.play.downloadfree.music.network.Interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import rube.play.downloadfree.music.StringFog

/**
 * Adds one fixed header to every request passing through this interceptor. addHeader appends, so a
 * header of the same name set earlier is kept alongside it.
 */
class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().addHeader(
                StringFog.IL1Iii(
                    "Mgd0qkiDqXIJAA==\n",
                    "Z3QR2GXCzhc=\n"
                ),
                StringFog.IL1Iii(
                    "pi1xlrIOl/DebDs=\n",
                    "60IL/95i9t8=\n"
                )
            ).build()
        )
    }
}
