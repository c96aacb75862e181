/*
 * Creates an IMViewModel, drains the main looper, and subscribes to its normalMessages and
 * joinMessages live data. It then feeds four messages straight into messageRecvListener and drains
 * the looper only once. The assertions require that both NORMAL messages reach the chat observer
 * and both GROUP_JOIN messages reach the join observer, each in arrival order and none dropped.
 */
package com.tencent.wecarnavi.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.tsdm.usercenter.im.CustomMessageType;
import com.tencent.tsdm.usercenter.im.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Realtime group messages as the IM service hands them to the chat page: each one that arrives,
 * however close behind the one before, reaches the page's observer.
 */
@RunWith(RobolectricTestRunner.class)
public class IMViewModelTest {

    @Test
    public void backToBackMessagesEachReachTheChat() {
        IMViewModel model = new IMViewModel();
        // If the first drain throws a NullPointerException, a second drain runs the tasks still
        // queued, so work queued during construction is done before the observers attach.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<IMMessage> chat = new ArrayList<>();
        List<IMMessage> joins = new ArrayList<>();
        // observeForever needs no lifecycle owner, so both observers stay active for the whole
        // test.
        model.normalMessages().observeForever(chat::add);
        model.joinMessages().observeForever(joins::add);

        IMMessage hello = message("m1", CustomMessageType.NORMAL);
        IMMessage reply = message("m2", CustomMessageType.NORMAL);
        IMMessage alice = message("j1", CustomMessageType.GROUP_JOIN);
        IMMessage bob = message("j2", CustomMessageType.GROUP_JOIN);
        // All four calls happen back to back; only the single idle below lets the queued
        // deliveries run.
        model.messageRecvListener.onRecvNewMessage(hello);
        model.messageRecvListener.onRecvNewMessage(reply);
        model.messageRecvListener.onRecvNewMessage(alice);
        model.messageRecvListener.onRecvNewMessage(bob);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(hello, reply), chat);
        assertEquals(Arrays.asList(alice, bob), joins);
    }

    /**
     * Sets only the id and the custom type, and the type decides which stream the message is
     * expected on.
     */
    private static IMMessage message(String id, CustomMessageType type) {
        IMMessage message = new IMMessage();
        message.setMsgId(id);
        message.setCustomMsgType(type);
        return message;
    }
}
