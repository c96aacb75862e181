/*
 * Pay status push whose message field has no setter, so it is null unless filled from outside. The
 * nested Message keeps one int, tradeAction, and defines equality on it.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * A pay status push; its message carries the trade action (1 paid, 5 expired).
 */
public class WeChatPayPushBean {
    private Message message;

    public static class Message {
        private int tradeAction;

        public void setTradeAction(int tradeAction) {
            this.tradeAction = tradeAction;
        }

        public int getTradeAction() {
            return tradeAction;
        }

        /**
         * Two messages are equal only when both are Message objects with the same tradeAction;
         * hashCode returns that int, so equal messages always share a hash.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Message && ((Message) o).tradeAction == tradeAction;
        }

        @Override
        public int hashCode() {
            return tradeAction;
        }
    }

    public Message getMessage() {
        return message;
    }
}
