/*
 * Supplies a command handler through get.
 */
package com.tencent.tdf.develop.handler

/**
 * 提供命令处理器
 */
interface ICommandHandlerProvider {
    fun get(): ICommandHandler
}
