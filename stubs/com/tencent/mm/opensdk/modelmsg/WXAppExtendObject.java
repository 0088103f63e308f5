// Stand-in for the WeChat OpenSDK (no client installed here): app-extend message object.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}
