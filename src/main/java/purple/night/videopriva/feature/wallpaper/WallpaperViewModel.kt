/*
 * Holds a fixed text string in LiveData; text exposes it read-only while the mutable backing stays
 * private.
 */
package purple.night.videopriva.feature.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WallpaperViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
