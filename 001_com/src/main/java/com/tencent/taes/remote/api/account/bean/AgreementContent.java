package com.tencent.taes.remote.api.account.bean;

public class AgreementContent {
    public static class AgreementBean {
    public String getName() {
            return null;
        }

        public interface Listener {
        }

    public AgreementContent.AgreementBean.Listener getListener() {
            return null;
        }

    public Object getUrlNight() {
            return null;
        }

    public Object getUrlDay() {
            return null;
        }
    }

    public Object getContent() {
        return null;
    }

    public Object getAgreeList() {
        return null;
    }
}
