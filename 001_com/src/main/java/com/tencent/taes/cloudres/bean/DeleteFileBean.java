/*
 * Plain holder for one file to delete by name and path, tagged with an int type.
 */
package com.tencent.taes.cloudres.bean;

/**
 * 待删除的文件，fileType: 1 渠道配置, 2 渠道资源, 3 flavor配置, 4 flavor资源
 */
public class DeleteFileBean {

    private String fileName;
    private String filePath;
    /**
     * Starts at 0, outside the listed 1 to 4, until setFileType is called.
     */
    private int fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
