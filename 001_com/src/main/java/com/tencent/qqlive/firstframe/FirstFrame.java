/*
 * Holds the state of extracting a first frame from an image: the chosen decoder, the parse status,
 * the frame bytes and size, and timing details. Callers set the parser and status through the
 * setters. They then ask canParseMore whether to feed more data, and isSupportedFormat whether the
 * chosen decoder is one the registry knows.
 */
package com.tencent.qqlive.firstframe;

import app.image.decoder.FallbackDecoder;
import app.image.decoder.ImageDecoder;
import image.decode.DecoderRegistry;

public class FirstFrame {
    public static enum type {
        UNPARSE, GIF, WEBP_ANIMATED, NOSUPPORT
    }

    public String url;
    public ParseResult result;
    public byte[] frameData;
    /**
     * Width and height stay -1 until assigned, so -1 marks a frame size not yet known.
     */
    public int frameWidth = -1;
    public int frameHeight = -1;
    /**
     * Starts as a FallbackDecoder, so the getName calls in canParseMore and isSupportedFormat have
     * a decoder to ask unless null is assigned later.
     */
    public ImageDecoder parser = new FallbackDecoder();
    public status currentStatus = status.START;
    public boolean ready;
    public DetailInfo detailInfo;

    public ParseResult getResult() {
        return result;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public status getCurrentStatus() {
        return currentStatus;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public ImageDecoder getParser() {
        return parser;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Pairs the decoder used with a Throwable from the parse, both held exactly as passed in.
     */
    public static class ParseResult {
        public ParseResult(ImageDecoder parser, Throwable error) {
            this.parser = parser;
            this.error = error;
        }

        public ImageDecoder parser;
        public Throwable error;
    }

    /**
     * Returns false whenever the parser's name equals the registry's no-support tag, whatever the
     * status. Otherwise parsing may continue only in START or NEEDMOREDATA, so SUCCESS and ERROR
     * both end it.
     */
    public boolean canParseMore() {
        if (DecoderRegistry.NOSUPPORT_TAG.equals(parser.getName())) {
            return false;
        }
        return (getCurrentStatus() == FirstFrame.status.START) || (getCurrentStatus() == FirstFrame.status.NEEDMOREDATA);
    }

    /**
     * Compares the parser's name with every registered decoder's name. The loop does not stop at a
     * match, but the result is the same: true if any name matches, and false for an empty
     * registry.
     */
    public boolean isSupportedFormat() {
        String parserName = parser.getName();
        boolean isSupport = false;
        for (ImageDecoder decoder : DecoderRegistry.getDecoders()) {
            if (decoder.getName().equals(parserName)) {
                isSupport = true;
            }
        }
        return isSupport;
    }

    public static enum status {
        START, SUCCESS, NEEDMOREDATA, ERROR,
    }

    public void setDetailInfo(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setResult(ParseResult result) {
        this.result = result;
    }

    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCurrentStatus(status currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setParser(ImageDecoder parser) {
        this.parser = parser;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Measurements of one parse; toString prints all four fields.
     */
    public static class DetailInfo {
        public long parseDuration;
        public ImageDecoder parseType;
        public long receiverDataSize;
        public long firstFrameBitmapSize;

        @Override
        public String toString() {
            return "DetailInfo{" +
                    "parseDuration=" + parseDuration +
                    ", parseType=" + parseType +
                    ", receiverDataSize=" + receiverDataSize +
                    ", firstFrameBitmapSize=" + firstFrameBitmapSize +
                    '}';
        }
    }
}
