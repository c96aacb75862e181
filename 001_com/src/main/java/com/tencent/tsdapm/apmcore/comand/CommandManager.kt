/*
 * Declares CommandManager as an empty class with no members, state or behavior.
 */
package com.tencent.tsdapm.apmcore.comand

class CommandManager
