/*
 * Streams a URL to a file through one shared OkHttpClient created by the first get(). download
 * enqueues the request and returns at once, and OkHttp then calls the listener on its own worker
 * thread, not the caller's. The body is copied in 2048-byte chunks with onDownloading after each,
 * then onDownloadSuccess is called. A network error, an error status or a failed write goes to
 * onDownloadFailed instead.
 */
package com.fenrivan.ringtoned.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    //使用单例模式
    public static DownloadUtil get() {
        // Created lazily on first use; later calls return the same instance and its client.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载
     *
     * @param url  下载连接
     * @param filePath 保存路径
     * @param listener 下载监听
     */
    public void download(String url, final String filePath, final OnDownloadListener listener) {
        //构造请求对象
        Request request = new Request.Builder().url(url).build();
        //OkHttpClient的链式请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                //缓冲区字节数
                byte[] buf = new byte[2048];
                //本次读取的字节数
                int len = 0;
                FileOutputStream fos = null;
                try {
                    //拿到网络返回的输入流
                    is = response.body().byteStream();
                    // An error status (404, 500, ...) carries no file: it is reported as a failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server sends no length, which the progress line
                    // maps to 0. With total 10000, after two full reads sum is 4096 and progress
                    // is (int) 40.96 = 40.
                    long total = response.body().contentLength();
                    //创建这个文件
                    File file = new File(filePath);
                    // Replaces any existing file at filePath; a missing parent directory throws
                    // here and is reported through onDownloadFailed.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        //计算出已用字节值
                        sum += len;
                        //用百分比算出进度条 (0 while the server gives no length)
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        //传递回去
                        listener.onDownloading(progress);
                    }
                    // Flushed before the success callback because the stream is closed only in
                    // finally, after that callback returns.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Each close has its own try, so a failure closing the input still lets the
                    // output close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 下载监听接口
     */
    public interface OnDownloadListener {
        /**
         * 成功后的回调
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         *
         * @param progress 百分比
         */
        void onDownloading(int progress);

        /**
         * 下载异常信息
         */
        void onDownloadFailed(Exception ex);
    }
}
