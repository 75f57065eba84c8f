/*
 * Parsed history of Excel batch uploads: historyList holds one entry per file with its name,
 * uploader and upload time, all strings read through getters only.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.util.List;

/**
 * The Excel batch upload history.
 */
public class UploadFileBean {

    /**
     * Null if the response omits the field, so check before iterating.
     */
    private List<FileHistoryBean> historyList;

    public List<FileHistoryBean> getHistoryList() {
        return historyList;
    }

    public static class FileHistoryBean {

        private String fileName;
        private String linkman;
        private String uploadTime;

        public String getFileName() {
            return fileName;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getUploadTime() {
            return uploadTime;
        }
    }
}
