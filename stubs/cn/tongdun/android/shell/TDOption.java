// Stand-in for the Tongdun device-risk SDK: init options.
package cn.tongdun.android.shell;

public class TDOption {
}
