// Stand-in for the Tencent COS upload task: copies the file into the CosXmlService stand-in's
// local folder on a worker thread, then reports on the main thread through the result listener:
// onSuccess with the copy's file:// address, or onFail. A cancelled task reports nothing.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CosXmlService service;
    private final TransferConfig config;
    private final CosXmlRequest request;

    private volatile boolean cancelled;
    private volatile CosXmlResultListener listener;
    /** Set once the copy has finished: the result, or the failure. */
    private CosXmlResult result;
    private CosXmlClientException failure;
    private boolean finished;
    private boolean reported;

    COSXMLUploadTask(CosXmlService service, TransferConfig config, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.config = config;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    void start() {
        Thread worker = new Thread(this::copy, "cos-upload");
        worker.setDaemon(true);
        worker.start();
    }

    /** The listener may be set after the upload has started, as COSHelper does. */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
        MAIN.post(this::report);
    }

    public void cancel() {
        cancelled = true;
    }

    private void copy() {
        CosXmlResult ok = null;
        CosXmlClientException error = null;
        File target = null;
        try {
            String srcPath = request.getSrcPath();
            if (srcPath == null || srcPath.isEmpty()) {
                throw new IOException("empty source path");
            }
            File source = new File(srcPath);
            if (!source.isFile()) {
                throw new IOException("source file not found: " + srcPath);
            }
            target = service.objectFile(request.getBucket(), request.getCosPath());
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            byte[] buffer = new byte[(int) Math.max(8192, Math.min(config == null ? 65536 : config.getSliceSizeForUpload(), 1 << 20))];
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("upload cancelled");
                    }
                    out.write(buffer, 0, n);
                }
            }
            ok = new CosXmlResult(Uri.fromFile(target).toString());
        } catch (IOException | RuntimeException e) {
            if (target != null && cancelled) {
                target.delete();
            }
            error = new CosXmlClientException(e.getMessage(), e);
        }
        final CosXmlResult doneResult = ok;
        final CosXmlClientException doneError = error;
        MAIN.post(() -> {
            result = doneResult;
            failure = doneError;
            finished = true;
            report();
        });
    }

    /** Runs on the main thread; reports once, when both the copy and the listener are there. */
    private void report() {
        CosXmlResultListener target = listener;
        if (!finished || reported || target == null || cancelled) {
            return;
        }
        reported = true;
        if (result != null) {
            target.onSuccess(request, result);
        } else {
            target.onFail(request, failure, null);
        }
    }
}
