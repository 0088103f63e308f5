package com.quavafen.callshow.application.part

import unnamed.LaunchDelegate

/**
 * 启动流程的代理，各步由 SdkInitializer2 执行
 */
class SceneCallback : LaunchDelegate(SdkInitializer2())
