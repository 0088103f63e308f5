package com.quavafen.callshow.bean

/**
 * 应用启动时按阶段初始化的 SDK 类型
 */
enum class SdkType {
    Alive,
    Noya,
    Wake,
    Scene
}
