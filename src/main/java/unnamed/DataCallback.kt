package unnamed

/**
 * 异步数据回调
 */
fun interface DataCallback<T> {
    fun accept(data: T)
}
