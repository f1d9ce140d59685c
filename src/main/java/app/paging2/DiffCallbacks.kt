package app.paging2

import android.annotation.SuppressLint

/**
 * 比较回调的工厂。
 */
object DiffCallbacks {

    /**
     * 创建一个基于 key 的 ItemCallback。
     * 使用 `KeyedItem` 接口作为判断逻辑。
     */
    fun <T : Any> createCallback(): ItemDiffCallback<T> {
        return KeyedDiffCallback()
    }

    /**
     * 基于 KeyedItem 的 key 比较。
     */
    private class KeyedDiffCallback<T : Any> : ItemDiffCallback<T>() {
        /**
         * Keyed items have the same contents when they are equal, so an item whose key is
         * unchanged but whose fields differ is redrawn.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            if (oldItem is KeyedItem && newItem is KeyedItem) {
                return oldItem == newItem
            }
            // Items without keys always count as changed, so they are rebound on every diff.
            return false
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            if (oldItem is KeyedItem && newItem is KeyedItem) {
                return oldItem.key == newItem.key
            }
            // 如果类型不支持 keyed 比较，回退到 equals（不会抛异常）
            return oldItem == newItem
        }
    }
}
