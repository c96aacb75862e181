/*
 * String constants naming the script lifecycle callbacks: create, mount, unmount, destroy,
 * visible, invisible and configuration change.
 */
package com.tencent.tdf.script

//创建
const val SCRIPT_FUNCTION_onCreate = "onCreate"

//组件挂载到dom树
const val SCRIPT_FUNCTION_onMounted = "onMounted"

const val SCRIPT_FUNCTION_onUnmounted = "onUnmounted"

//摧毁
const val SCRIPT_FUNCTION_onDestroy = "onDestroy"

//可见
const val SCRIPT_FUNCTION_onVisible = "onVisible"

//不可见
const val SCRIPT_FUNCTION_onInvisible = "onInvisible"


const val SCRIPT_FUNCTION_onConfigChanged = "onConfigChanged"
