package unnamed

/**
 * 广告展示结果：关闭后为 true，加载或展示失败为 false
 */
fun interface AdResultCallback {
    fun accept(result: Boolean)
}
