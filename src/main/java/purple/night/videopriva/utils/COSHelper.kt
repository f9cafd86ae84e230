/*
 * Uploads local files to a Tencent COS bucket and lets callers cancel an upload by its local path.
 * setup must run first, since upload reads the lateinit service and would throw if it is unset.
 * Each upload builds its own TransferManager, stores the task in taskMap under the file's path,
 * and reports through the success or failure lambda, which run on the thread the COS listener is
 * called on.
 */
package purple.night.videopriva.utils

import android.content.Context
import android.util.Log
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import java.util.UUID

object COSHelper {
    private const val COS_REGION = "ap-guangzhou"
    private const val COS_BUCKET = "feedback-YOUR_APP_ID"
    private const val COS_PATH = "feedback_imags/"
    private lateinit var cosXmlService: CosXmlService
    private val taskMap = mutableMapOf<String, COSXMLUploadTask>()

    fun setup(context: Context, accessKeyId : String, accessKeySecret: String) {
        val credentialProvider: QCloudCredentialProvider =
            ShortTimeCredentialProvider(accessKeyId, accessKeySecret, 300)
        val cosXmlServiceConfig =
            CosXmlServiceConfig.Builder().setRegion(COS_REGION).isHttps(true).builder()

        cosXmlService = CosXmlService(context, cosXmlServiceConfig, credentialProvider)


    }


    //成功、失败
    fun upload(
        absolutePath: String, fileName: String,
        onSucceed: (accessUrl: String) -> Unit, onFailed: () -> Unit
    ) {
        // Files above 2 MiB go as multipart uploads in 1 MiB slices, so a 5 MiB file becomes five
        // parts; smaller files go in one request.
        val transferConfig: TransferConfig = TransferConfig.Builder()
            .setDivisionForUpload(2L * 1024 * 1024)
            .setSliceSizeForUpload(1L * 1024 * 1024)
            .setForceSimpleUpload(false)
            .build()

        val fm = TransferManager(cosXmlService, transferConfig)

        // The object key is the folder prefix, a random UUID and the file name, e.g.
        // feedback_imags/<uuid>-a.jpg, so uploading the same name twice never overwrites an
        // earlier object.
        val task = fm.upload(
            COS_BUCKET,
            COS_PATH + UUID.randomUUID() + "-" + fileName, absolutePath, null
        )
        // Keyed by local path so cancelUpload can find the task. A second upload of the same path
        // replaces the entry, so only the newest can be cancelled. A finished task leaves the map.
        taskMap[absolutePath] = task
        task.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                Log.d(
                    TAG,
                    "onSuccess() called with: request = $request, result = ${result?.accessUrl}"
                )
                onSucceed(result?.accessUrl ?: "")
                // The two-argument remove drops the entry only while it still maps to this task,
                // leaving a newer task for the same path in place.
                taskMap.remove(absolutePath, task)
            }

            override fun onFail(
                request: CosXmlRequest, clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                Log.e(
                    TAG,
                    "onFail() called with: request = $request, clientException = $clientException, serviceException = $serviceException"
                )
                onFailed()
                taskMap.remove(absolutePath, task)
            }
        })
    }

    private const val TAG = "COSHelper"


    fun cancelUpload(absolutePath: String) {
        // Looks up the task by the same absolutePath passed to upload; an unknown or finished path
        // does nothing.
        taskMap[absolutePath]?.cancel()
    }

}
