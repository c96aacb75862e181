package com.tencent.tsdapm.apmcore.storage

import android.os.Build
import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.File
import java.nio.file.Files

object StorageCalculator {

    private const val TAG = "StorageCalculator"

    data class DirTreeNode(
        val name: String,
        val relativePath: String,
        val layer: Int,
        var sizeBytes: Long = 0,
        val isFile: Boolean = false,
        val children: MutableList<DirTreeNode> = mutableListOf()
    ) {
        /**
         * Integer division truncates, for example 1,572,864 bytes gives 1 MB.
         */
        val sizeMB: Long get() = sizeBytes / (1024 * 1024)

        fun traverse(visitor: (DirTreeNode) -> Unit) {
            visitor(this)
            for (child in children) {
                child.traverse(visitor)
            }
        }
    }

    internal fun isSymbolicLink(file: File): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.isSymbolicLink(file.toPath())
            } else {
                // Before API 26, a link is detected by its canonical path differing from its
                // absolute path. A parent-directory link also gives a difference, so that file is
                // skipped as well.
                file.canonicalFile != file.absoluteFile
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Calculate total size of [dir] in MB
     */
    fun calculateDirSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0
        return try {
            calculateDirSizeBytes(dir) / (1024 * 1024)
        } catch (e: Exception) {
            Logger.e(TAG, "calculateDirSize error for ${dir.absolutePath}: ${e.message}", e)
            0
        }
    }

    private fun calculateDirSizeBytes(dir: File): Long {
        var total = 0L
        try {
            // Symbolic links are neither entered nor counted, so a link cycle can't loop and
            // linked data isn't counted twice. Errors partway through return the partial total.
            dir.walkTopDown()
                .onEnter { file -> !isSymbolicLink(file) }
                .filter { it.isFile && !isSymbolicLink(it) }
                .forEach { file -> total += file.length() }
        } catch (e: Exception) {
            Logger.e(TAG, "calculateDirSizeBytes error: ${e.message}", e)
        }
        return total
    }

    /**
     * Recursively expand [rootPath] by up to [maxDepth] layers, keeping at most [topN] children per node by size.
     */
    fun scanLayerTopN(
        rootPath: String,
        maxDepth: Int,
        topN: Int,
        excludePaths: Set<String> = emptySet(),
        minSizeMB: Long = 0
    ): DirTreeNode? {
        val rootDir = File(rootPath)
        if (!rootDir.exists() || !rootDir.isDirectory || !rootDir.canRead()) {
            return null
        }

        try {
            val root = DirTreeNode(rootDir.name, "", 0)
            // Example: a minSizeMB of 5 gives 5,242,880 bytes.
            val minSizeBytes = minSizeMB * 1024 * 1024

            buildDirTree(rootDir, root, maxDepth, topN, excludePaths, minSizeBytes)

            return root
        } catch (e: Exception) {
            Logger.e(TAG, "scanLayerTopN error: ${e.message}", e)
            return null
        }
    }

    private fun buildDirTree(
        dir: File,
        node: DirTreeNode,
        maxDepth: Int,
        topN: Int,
        excludePaths: Set<String>,
        minSizeBytes: Long
    ): Long {
        var totalSize = 0L

        try {
            // listFiles() returns null when the directory can't be read, which counts as size 0
            // instead of failing.
            val children = dir.listFiles() ?: return 0

            val currentLayer = node.layer + 1
            val basePath = if (node.relativePath.isEmpty()) "" else "${node.relativePath}/"

            for (child in children) {
                if (isSymbolicLink(child)) {
                    continue
                }

                val childRelPath = "$basePath${child.name}"

                if (child.isFile && !isSymbolicLink(child)) {
                    val fileSize = child.length()
                    totalSize += fileSize
                    if (fileSize >= minSizeBytes) {
                        node.children.add(DirTreeNode(child.name, childRelPath, currentLayer, fileSize, true))
                    }
                } else if (child.isDirectory) {
                    // Exclusion matches the full path relative to the scan root, such as "a/b",
                    // not a bare name; an excluded directory adds nothing to its parent's size.
                    if (excludePaths.contains(childRelPath)) {
                        continue
                    }

                    val childNode = DirTreeNode(child.name, childRelPath, currentLayer)
                    // At maxDepth the subtree is only measured, not expanded, so that childNode
                    // keeps an empty children list while its size is complete.
                    val dirSize = if (currentLayer < maxDepth) {
                        buildDirTree(child, childNode, maxDepth, topN, excludePaths, minSizeBytes)
                    } else {
                        calculateDirSizeBytes(child)
                    }

                    childNode.sizeBytes = dirSize
                    totalSize += dirSize

                    if (dirSize >= minSizeBytes) {
                        node.children.add(childNode)
                    }
                }
            }
        } catch (e: Exception) {
            // On error, the partial total and the children gathered so far are kept.
            Logger.e(TAG, "buildDirTree error at ${node.relativePath}: ${e.message}", e)
        }

        node.sizeBytes = totalSize

        if (node.children.size > 1) {
            node.children.sortByDescending { it.sizeBytes }
        }

        // Trimming runs after the sort, so the removed entries are always the smallest; a negative
        // topN leaves no children. totalSize was summed before trimming, so the node's size still
        // counts the dropped children and any below minSizeBytes.
        while (node.children.size > topN) {
            node.children.removeAt(node.children.lastIndex)
        }

        return totalSize
    }

}
