/*
 * Keeps two independent single-permit semaphores, one for configuration files and one for
 * resources, so each lock/unlock pair serialises access to its own side. Acquiring ignores
 * interrupts. Release is not tied to the acquiring thread, and each extra unlock adds one permit.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.concurrent.Semaphore;

/**
 * 配置文件和配置资源的锁
 */
public class ConfigResLock {

    public Semaphore configSemaphore;
    public Semaphore resSemaphore;

    public ConfigResLock() {
        this.configSemaphore = new Semaphore(1);
        this.resSemaphore = new Semaphore(1);
    }

    public void lockConfig() {
        try {
            this.configSemaphore.acquireUninterruptibly();
        } catch (Exception e) {
            TXLogUtil.info("[TXConfigIO] Failed to lock config!");
        }
    }

    public void lockRes() {
        try {
            this.resSemaphore.acquireUninterruptibly();
        } catch (Exception e) {
            TXLogUtil.info("[TXConfigIO] Failed to lock res!");
        }
    }

    public void unlockConfig() {
        this.configSemaphore.release();
    }

    public void unlockRes() {
        this.resSemaphore.release();
    }

}
