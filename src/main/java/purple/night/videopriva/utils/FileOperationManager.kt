package purple.night.videopriva.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.IOException

// 获取文件名
fun Uri.getFileName(contentResolver: ContentResolver): String? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            // Returns null when the provider gives no cursor or no row.
            contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    } else null
                }
        }

        else -> path?.substringAfterLast('/')
    }
}

// 构建子Uri
fun Uri.buildChildUri(fileName: String): Uri {
    return buildUpon().appendPath(fileName).build()
}

// 文件复制逻辑
fun Uri.copyTo(contentResolver: ContentResolver, destination: Uri): Boolean {
    // Returns false when either stream cannot be opened or copying throws IOException. A partly
    // written destination is left as it is.
    return try {
        contentResolver.openInputStream(this)?.use { input ->
            contentResolver.openOutputStream(destination)?.use { output ->
                input.copyTo(output)
                true
            } ?: false
        } ?: false
    } catch (e: IOException) {
        false
    }
}
