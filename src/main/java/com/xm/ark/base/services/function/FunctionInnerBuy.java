/*
 * Declares an in-app purchase service: a user ID, commodity list queries, placing and subscribing
 * orders, order status and history lookups, and binding a phone to a global user, all answering
 * through success and error callbacks rather than return values. Nested annotations mark the
 * payment mode and commodity type arguments, and four nested value classes carry order
 * configuration, order results, order status and global user data. Each value class keeps private
 * fields behind getters and setters, an equals that compares every field and checks canEqual on
 * the other side, and a hashCode built from the same fields.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every method except getUserId and queryOrderHistoryList is marked Keep, so shrinking keeps it
 * under its name. Only the newer orderWithCommodity overload takes an Activity and a PayMode; the
 * OrderConfig-only form is deprecated. Results arrive through CallBackListener and failures
 * through CallBackErrorListener, except getGlobalUser, which takes no error listener.
 */
public interface FunctionInnerBuy {

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * 设置用户ID
     */
    @Keep
    void setUserId(String userId);

    /**
     * 查询商品列表
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询指定类型的商品列表
     */
    @Keep
    void queryCommodityList(@CommodityType final String type,
                            CallBackListener<JSONArray> callBackListener,
                            CallBackErrorListener callBackErrorListener);

    /**
     * 发起订单
     */
    @Deprecated
    @Keep
    void orderWithCommodity(OrderConfig orderConfig,
                            CallBackListener<OrderResult> callBackListener,
                            CallBackErrorListener callBackErrorListener);

    /**
     * 按指定支付方式发起订单
     */
    @Keep
    void orderWithCommodity(Activity activity,
                            @PayMode int payMode,
                            OrderConfig orderConfig,
                            CallBackListener<OrderResult> callBackListener,
                            CallBackErrorListener callBackErrorListener);

    /**
     * 支付宝订阅
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig,
                                    CallBackListener<OrderResult> callBackListener,
                                    CallBackErrorListener callBackErrorListener);

    /**
     * 用户订单查询
     */
    @Keep
    void queryOrderStatus(String orderId,
                          CallBackListener<OrderStatus> callBackListener,
                          CallBackErrorListener callBackErrorListener);

    /**
     * 获取当前用户订单列表
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener,
                               CallBackErrorListener callBackErrorListener);

    /**
     * 绑定用户手机号
     */
    @Keep
    void bindPhoneToGlobalUser(String phone,
                               CallBackListener<String> callBackListener,
                               CallBackErrorListener callBackErrorListener);

    /**
     * 获取全局用户信息
     */
    @Keep
    void getGlobalUser(CallBackListener<GlobalUser> callBackListener);

    /**
     * Because of IntDef, lint checks arguments annotated PayMode against these three constants;
     * retention is SOURCE, so nothing checks the value at run time.
     */
    @Keep
    @IntDef({PayMode.BOTH, PayMode.WECHAT, PayMode.ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayMode {
        /**
         * 微信支付和支付宝支付
         */
        int BOTH = 0;
        /**
         * 微信支付
         */
        int WECHAT = 1;
        /**
         * 支付宝支付
         */
        int ALIPAY = 2;
    }

    /**
     * Marks the type argument of queryCommodityList; retention is SOURCE and it carries no IntDef
     * or StringDef, so the annotation itself restricts no value; the constants below are the only
     * values named for it.
     */
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
        /**
         * These strings are decoded when CommodityType is first initialised, so they are runtime
         * values, not compile-time constants, and cannot serve as switch case labels.
         */
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }

    /**
     * 全局用户数据结构
     */
    @Keep
    class GlobalUser {
        /**
         * Kept by name under shrinking, like phone; as a long it is compared by value in equals
         * and its two 32-bit halves are folded in hashCode.
         */
        @Keep
        private long userId;
        @Keep
        private String phone;

        /**
         * equals calls this on the other object, so a subclass that overrides it to accept only
         * its own type makes equality false in both directions against a plain GlobalUser.
         */
        protected boolean canEqual(Object o) {
            boolean result = o instanceof GlobalUser;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        /**
         * Equal when userId matches and phone is null on both sides or equal by String.equals; the
         * same reference returns true at once and any non-GlobalUser gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GlobalUser)) {
                return false;
            }
            GlobalUser other = (GlobalUser) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (getUserId() != other.getUserId()) {
                return false;
            }
            String phone = getPhone();
            String otherPhone = other.getPhone();
            if (phone == null ? otherPhone != null : !phone.equals(otherPhone)) {
                return false;
            }
            return true;
        }

        public String getPhone() {
            String phone = this.phone;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return phone;
        }

        public long getUserId() {
            long userId = this.userId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return userId;
        }

        @Override
        public int hashCode() {
            long userId = getUserId();
            String phone = getPhone();
            // Folds the long into an int by XOR of its high and low halves, then mixes with 59,
            // using 43 for a null phone. Example: userId 1 with phone null gives ((1 ^ 0) + 59) *
            // 59 + 43 = 3583; userId 4294967296 also folds to 1 and hashes the same.
            return ((int) (userId ^ userId >>> 32) + 59) * 59 + (phone == null ? 43 : phone.hashCode());
        }

        public void setPhone(String phone) {
            this.phone = phone;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setUserId(long userId) {
            this.userId = userId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String toString() {
            // Concatenates decoded labels around userId and phone; a null phone prints as "null".
            return StringDecoder.decode("") + getUserId()
                    + StringDecoder.decode("") + getPhone() + StringDecoder.decode("");
        }
    }

    /**
     * 订单支付状态
     */
    @Keep
    class OrderStatus {
        /**
         * An int, so a status never set reads as 0.
         */
        @Keep
        private int status;
        @Keep
        private String desc;

        protected boolean canEqual(Object o) {
            boolean result = o instanceof OrderStatus;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        /**
         * Same pattern as GlobalUser: status compared as an int, desc compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderStatus)) {
                return false;
            }
            OrderStatus other = (OrderStatus) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (getStatus() != other.getStatus()) {
                return false;
            }
            String desc = getDesc();
            String otherDesc = other.getDesc();
            if (desc == null ? otherDesc != null : !desc.equals(otherDesc)) {
                return false;
            }
            return true;
        }

        public String getDesc() {
            String desc = this.desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return desc;
        }

        public int getStatus() {
            int status = this.status;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return status;
        }

        @Override
        public int hashCode() {
            // Example: status 2 with desc null gives (2 + 59) * 59 + 43 = 3642; status 0 with desc
            // null gives 3524.
            int result = getStatus() + 59;
            String desc = getDesc();
            return result * 59 + (desc == null ? 43 : desc.hashCode());
        }

        public void setDesc(String desc) {
            this.desc = desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setStatus(int status) {
            this.status = status;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + getStatus()
                    + StringDecoder.decode("") + getDesc() + StringDecoder.decode("");
        }
    }

    /**
     * 订单配置
     */
    @Keep
    class OrderConfig {
        /**
         * Together with commodityNum the whole state of an order request; equals and hashCode use
         * both.
         */
        @Keep
        private String commodityID;
        /**
         * Defaults to 0 when never set; the setter does no range check, so zero or negative counts
         * pass through unchanged.
         */
        @Keep
        private int commodityNum;

        protected boolean canEqual(Object o) {
            boolean result = o instanceof OrderConfig;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderConfig)) {
                return false;
            }
            OrderConfig other = (OrderConfig) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // A count mismatch returns false before the ID strings are compared.
            if (getCommodityNum() != other.getCommodityNum()) {
                return false;
            }
            String commodityID = getCommodityID();
            String otherCommodityID = other.getCommodityID();
            if (commodityID == null ? otherCommodityID != null : !commodityID.equals(otherCommodityID)) {
                return false;
            }
            return true;
        }

        public String getCommodityID() {
            String commodityID = this.commodityID;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return commodityID;
        }

        public int getCommodityNum() {
            int commodityNum = this.commodityNum;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return commodityNum;
        }

        @Override
        public int hashCode() {
            // Example: commodityNum 3 with commodityID null gives (3 + 59) * 59 + 43 = 3701.
            int result = getCommodityNum() + 59;
            String commodityID = getCommodityID();
            return result * 59 + (commodityID == null ? 43 : commodityID.hashCode());
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + getCommodityID()
                    + StringDecoder.decode("") + getCommodityNum() + StringDecoder.decode("");
        }
    }

    /**
     * 订单服务返回
     */
    @Keep
    class OrderResult {
        /**
         * Not marked Keep, unlike the other value classes' fields; equals, hashCode and toString
         * depend on it alone.
         */
        private String orderId;

        protected boolean canEqual(Object o) {
            boolean result = o instanceof OrderResult;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderResult)) {
                return false;
            }
            OrderResult other = (OrderResult) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String orderId = getOrderId();
            String otherOrderId = other.getOrderId();
            if (orderId == null ? otherOrderId != null : !orderId.equals(otherOrderId)) {
                return false;
            }
            return true;
        }

        public String getOrderId() {
            String orderId = this.orderId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return orderId;
        }

        @Override
        public int hashCode() {
            String orderId = getOrderId();
            // With a single field the result is 59 plus the ID's hash, or 59 + 43 = 102 for a null
            // ID, so every result without an ID hashes to 102.
            return 59 + (orderId == null ? 43 : orderId.hashCode());
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public String toString() {
            // Places the order ID between decoded labels; a null ID prints as "null".
            return StringDecoder.decode("") + getOrderId()
                    + StringDecoder.decode("");
        }
    }
}
