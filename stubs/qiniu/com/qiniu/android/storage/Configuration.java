// The project's replacement of the Qiniu upload SDK (com.qiniu.android), whose served version lacks
// members the app calls.
package com.qiniu.android.storage;

/**
 * Upload settings. The timeouts (seconds) are applied to the upload requests. useHttps,
 * useConcurrentResumeUpload and concurrentTaskCount are accepted and kept, but change nothing:
 * uploads go to the app's host in one form request each (see UploadManager).
 */
public final class Configuration {

    final int connectTimeout;
    final int responseTimeout;
    final boolean useHttps;
    final boolean useConcurrentResumeUpload;
    final int concurrentTaskCount;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        concurrentTaskCount = builder.concurrentTaskCount;
    }

    public static class Builder {

        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload;
        private int concurrentTaskCount = 3;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            this.useConcurrentResumeUpload = useConcurrentResumeUpload;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
