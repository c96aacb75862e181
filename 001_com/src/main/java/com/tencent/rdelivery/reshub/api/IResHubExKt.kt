/*
 * Adds batch lookups to IResHub that call a single-resource getter once per id and gather the
 * non-null results into a map keyed by id. All three go through batchResOperate, which first drops
 * empty ids.
 */
package com.tencent.rdelivery.reshub.api

// 根据 resId 批量获取资源
fun IResHub.batchGet(ids: Set<String>): Map<String, IRes> {
    return batchResOperate(this, ids) { i, id ->
        i.get(id)
    }
}

// 根据 resId 批量获取最新资源
fun IResHub.batchGetLatest(ids: Set<String>): Map<String, IRes> {
    return batchResOperate(this, ids) { i, id ->
        i.getLatest(id)
    }
}

// 根据 resId 批量获取指定资源
fun IResHub.batchGetSpecific(resAndTaskIds: Map<String, Long>): Map<String, IRes> {
    // Each id is a key of resAndTaskIds itself, so its task id is looked up from the same map.
    return batchResOperate(this, resAndTaskIds.keys) { i, id ->
        i.getSpecific(id, resAndTaskIds.get(id)!!)
    }
}

// 执行批量操作
private fun batchResOperate(
    iResHub: IResHub,
    ids: Set<String>, operate: (IResHub, String) -> IRes?
): Map<String, IRes> {
    val result = hashMapOf<String, IRes>()
    val filterIds = ids.filterEmptyString()
    // Input that is empty or holds only empty strings yields an empty map without calling operate.
    if (filterIds.isEmpty()) return result
    filterIds.forEach {
        // Ids whose getter returns null are left out, e.g. {"a","","b"} with b missing gives
        // {"a"=res}.
        operate(iResHub, it)?.also { res -> result[it] = res }
    }
    return result
}

// 过滤掉空字符串
fun Set<String>.filterEmptyString(): Set<String> {
    val filteredIds = hashSetOf<String>()
    this.forEach {
        if (it.isNotEmpty()) {
            filteredIds.add(it)
        }
    }
    return filteredIds
}
