/*
 * Holds two strings for a navigation request: the original intent text and the processed command.
 * Plain getters and setters read and write them with no checks, so both start null; toString
 * prints each one quoted.
 */
package com.tencent.pangu.routebiz;

public class AiTransInfo {

    /**
     * 原始导航意图
     */
    private String searchOrgDesc;

    /**
     * 处理后的导航意图
     */
    private String searchCmd;


    public AiTransInfo()
    {
    }


    public String getSearchCmd()
    {
        return searchCmd;
    }


    public String getSearchOrgDesc()
    {
        return searchOrgDesc;
    }


    public void setSearchCmd(final String searchCmd)
    {
        this.searchCmd = searchCmd;
    }


    public void setSearchOrgDesc(final String searchOrgDesc)
    {
        this.searchOrgDesc = searchOrgDesc;
    }


    @Override
    public String toString()
    {
        return "AiTransInfo{" +
        "searchOrgDesc='" + searchOrgDesc + '\'' +
        ", searchCmd='" + searchCmd + '\'' +
        '}';
    }
}
