package purple.night.videopriva.utils

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * HTTP data sources for ExoPlayer that send the given Referer with every request.
 */
@UnstableApi
class RefererDataSourceFactory(private val referer: String) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        return DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(mapOf("Referer" to referer))
            .createDataSource()
    }
}
