/*
 * ShortcutParcel.id and the shortcut ids and extras built from name depend on these constants, so
 * renaming one changes them too.
 */
package callshow.common.function.shortcut

/**
 * 从哪里进入应用: 桌面快捷方式、小组件、通知栏、来电弹窗。
 * LaunchActivity 按 ordinal 区分埋点, 顺序不可改。
 */
enum class ShortcutType {
    SHORTCUT_CALL_SHOW,
    SHORTCUT_RINGTONE,
    DESKTOP_ICON,
    WIDGET_1X1,
    WIDGET_CALL,
    WIDGET_FUNCTION,
    WIDGET_FUNCTION_CALL_SHOW,
    WIDGET_FUNCTION_RINGTONE,
    NOTIFY_RESIDENT,
    NOTIFY_PUSH,
    NOTIFY_PUSH_IMAGE,
    DIALOG_CALL,
    NOTIFY_CLOSE,
    WIDGET_GUIDE,
    SHORTCUT_ENTRY
}
