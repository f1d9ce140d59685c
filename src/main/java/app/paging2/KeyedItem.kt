package app.paging2

/**
 * 代表一个用于 Diff 计算的 Item Key。
 */
interface KeyedItem {
    /**
     * Must stay the same for the same logical entry across reloads, since diffing matches items by
     * it.
     */
    val key: Any
}
