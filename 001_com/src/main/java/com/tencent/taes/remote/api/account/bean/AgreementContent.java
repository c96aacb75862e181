/*
 * Immutable text plus a list of agreement entries; each entry has a name, day and night URLs and a
 * click listener that is handed the entry back.
 */
package com.tencent.taes.remote.api.account.bean;

import java.util.List;

public class AgreementContent {
    private final String content;
    private final List<AgreementBean> agreeList;

    public AgreementContent(String content, List<AgreementBean> agreeList) {
        this.content = content;
        // The list reference is stored as given, not copied, so getAgreeList returns the caller's
        // own list.
        this.agreeList = agreeList;
    }

    public static class AgreementBean {
        private final String name;
        private final String urlDay;
        private final String urlNight;
        /**
         * Can be null, since nothing here checks it before getListener hands it out.
         */
        private final Listener listener;

        public AgreementBean(String name, String urlDay, String urlNight, Listener listener) {
            this.name = name;
            this.urlDay = urlDay;
            this.urlNight = urlNight;
            this.listener = listener;
        }

        public String getName() {
            return name;
        }

        public interface Listener {
            /**
             * Receives the clicked entry itself, so one listener can serve several entries.
             */
            void onClickCallBack(AgreementBean bean);
        }

        public AgreementContent.AgreementBean.Listener getListener() {
            return listener;
        }

        public String getUrlNight() {
            return urlNight;
        }

        public String getUrlDay() {
            return urlDay;
        }
    }

    public String getContent() {
        return content;
    }

    public List<AgreementBean> getAgreeList() {
        return agreeList;
    }
}
