package com.tencent.beacon.event;

public class UserAction {
}
