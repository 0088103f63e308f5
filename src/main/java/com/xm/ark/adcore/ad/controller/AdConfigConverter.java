package com.xm.ark.adcore.ad.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.DiscardUnknownFieldsParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.view.ObservableRemoveView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配置的 protobuf 消息转成业务实体（消息的字段名即实体的 JSON 名）；
 * 以及广告视图被移除时的回调
 */
public class AdConfigConverter {

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp resp) {
        if (resp == null) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(toJson(resp));
            // map 字段在 JSON 里是键值对列表，单独取
            json.remove("predictEcpmMap");
            PositionConfigBean config = json.toJavaObject(PositionConfigBean.class);
            config.predictEcpmMap = new HashMap<>(resp.getPredictEcpmMapMap());
            // JSON 里省去了空的 repeated 字段：与 protobuf 一样给空列表（分层加载直接遍历它们）
            config.adConfig = config.adConfig != null ? config.adConfig : new ArrayList<>();
            config.bidConfigs = config.bidConfigs != null ? config.bidConfigs : new ArrayList<>();
            return config;
        } catch (RuntimeException e) {
            // 转换失败：与空配置一样走请求方的失败回调
            return null;
        }
    }

    public static GlobalConfigBean convert(GlobalConfigBeanPb.Resp resp) {
        if (resp == null) {
            return null;
        }
        return JSON.parseObject(toJson(resp), GlobalConfigBean.class);
    }

    /**
     * 消息转 JSON：不认识的字段与 protobuf 一样略过（JsonFormat 会照原样写出它们，fixed32/fixed64 写成 JSON 读不了的 0x…）
     */
    private static String toJson(Message message) {
        try {
            message = DiscardUnknownFieldsParser.wrap(message.getParserForType()).parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            // 消息自己的字节总能读回
        }
        return JsonFormat.printToString(message);
    }

    /**
     * 视图（为空时是容器）离开窗口后回调一次：移除完成后再回调，回调里可以销毁这个视图
     */
    public static void observeRemoval(ViewGroup container, View view, ObservableRemoveView.RemoveCallback callback) {
        View target = view != null ? view : container;
        if (target == null || callback == null) {
            return;
        }
        final RemoveCallbackWrapper wrapper = new RemoveCallbackWrapper(callback);
        target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                new Handler(Looper.getMainLooper()).post(wrapper::onRemoved);
            }
        });
    }

    public static void attachView(ViewGroup container, View adView, ObservableRemoveView.RemoveCallback callback) {
        observeRemoval(container, adView, callback);
    }

    public static void addCloseListener(ViewGroup container, View adView, ObservableRemoveView.RemoveCallback callback) {
        observeRemoval(container, adView, callback);
    }

    public static void bindDestroyCallback(ViewGroup container, View adView, ObservableRemoveView.RemoveCallback callback) {
        observeRemoval(container, adView, callback);
    }
}
