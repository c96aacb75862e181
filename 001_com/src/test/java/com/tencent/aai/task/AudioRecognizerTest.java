/*
 * Feeds hand-written server messages straight into the recognizer's webSocketListener with a null
 * socket, so no connection is ever opened. The recognizer itself is built with null arguments.
 * Every listener callback is recorded as a string in heard, so a single list comparison checks
 * both which callbacks ran and their order.
 */
package com.tencent.aai.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The voice search recognizer's answer stream from the speech server: each sentence keeps only its
 * newest partial result, the final packet hands over the whole text in sentence order, and a server
 * error or a message that is not JSON is reported as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecognizerTest {
    /**
     * Gets one entry per callback, except that onRawMessage adds nothing and onEmptyText adds one
     * only when its flag is true.
     */
    final List<String> heard = new ArrayList<>();

    final AudioRecognizer.RecognitionListener asr = new AudioRecognizer.RecognitionListener() {
        @Override
        public void onStart() {
            heard.add("start");
        }

        @Override
        public void onSegment(AudioRecognizeResult result) {
            heard.add("segment " + result.getSeq() + " " + result.getText());
        }

        @Override
        public void onRawMessage(String message) {
        }

        @Override
        public void onEmptyText(boolean isEmptyText) {
            if (isEmptyText) {
                heard.add("empty");
            }
        }

        @Override
        public void onSuccess() {
            heard.add("success");
        }

        @Override
        public void onFinalText(String finalText) {
            heard.add("final " + finalText);
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientError, ServerException serverError, String responseString) {
            // A server failure records its code, and any failure without a server exception is
            // recorded as "client".
            heard.add("failure " + (serverError != null ? "server " + serverError.getCode() : "client"));
        }
    };

    /**
     * Builds a message with code 0 and slice_type 1, where index picks the sentence slot the text
     * belongs to.
     */
    static String segment(int index, String text) {
        return "{\"code\":0,\"message\":\"ok\",\"voice_id\":\"v1\",\"result\":{\"voice_text_str\":\"" + text
                + "\",\"slice_type\":1,\"index\":" + index + ",\"start_time\":0,\"end_time\":500}}";
    }

    @Test
    public void sentencesAreJoinedInOrderWhenTheFinalPacketComes() {
        AudioRecognizer recognizer = new AudioRecognizer(null, null, null, null);
        recognizer.setListener(asr);

        recognizer.webSocketListener.onMessage(null, segment(0, "导航"));
        recognizer.webSocketListener.onMessage(null, segment(1, "天安门"));
        // Index 0 arrives again with longer text, and the final text keeps only this newer version
        // of sentence 0.
        recognizer.webSocketListener.onMessage(null, segment(0, "导航到"));
        // A blank sentence is still kept, and its single space ends the final string.
        recognizer.webSocketListener.onMessage(null, segment(2, " "));
        // The final packet carries "final":1 and no result, and produces "empty", then the joined
        // text, then "success".
        recognizer.webSocketListener.onMessage(null, "{\"code\":0,\"message\":\"ok\",\"final\":1}");

        // The final text joins the newest text of index 0, then index 1, then index 2, in index
        // order.
        assertEquals(Arrays.asList("segment 0 导航", "segment 1 天安门", "segment 0 导航到",
                "segment 2  ", "empty", "final 导航到天安门 ", "success"), heard);
    }

    @Test
    public void serverErrorAndBrokenMessageAreFailures() {
        AudioRecognizer recognizer = new AudioRecognizer(null, null, null, null);
        recognizer.setListener(asr);

        // A nonzero code is reported as a server failure carrying 4008.
        recognizer.webSocketListener.onMessage(null, "{\"code\":4008,\"message\":\"timeout\"}");
        // Text that is not JSON yields a failure with no server exception.
        recognizer.webSocketListener.onMessage(null, "<html>");

        assertEquals(Arrays.asList("failure server 4008", "failure client"), heard);
    }
}
